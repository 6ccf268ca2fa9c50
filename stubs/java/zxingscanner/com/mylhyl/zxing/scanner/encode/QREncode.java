// Stand-in for the mylhyl zxing scanner's encoder (not served here): a QR code of the contents, drawn in the given
// colour on white by zxing core, with the logo (if any) in its middle; as wide as three quarters of the screen's
// shorter side.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QREncode {
    private final Builder builder;

    private QREncode(Builder builder) {
        this.builder = builder;
    }

    /** The QR bitmap, or null when there are no contents or they can't be encoded. */
    public Bitmap encodeAsBitmap() {
        if (builder.contents == null || builder.contents.isEmpty()) return null;
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        int size = Math.max(64, Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The logo hides the middle of the code: the highest error correction still reads it.
        hints.put(EncodeHintType.ERROR_CORRECTION,
                builder.logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.L);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(builder.contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? builder.color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (builder.logo != null) {
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(builder.logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }

    public static class Builder {
        private final Context context;
        private int color = Color.BLACK;
        private String contents;
        private Bitmap logo;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
