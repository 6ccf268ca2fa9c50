/*
 * Shows a camera scanner, returns the first decoded code text to the caller and closes; the back
 * button closes without a result. The scanner view is resumed and paused together with the
 * activity.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

/**
 * 巡更点扫码：扫到二维码后把内容以 code_txt 返回（resultCode 1024），由巡更任务签到
 */
public class ScanningCodeActivity extends BaseActivity implements OnScannerCompletionListener, View.OnClickListener {
    public static final int RESULT_CODE = 1024;
    public static final String CODE_TXT = "code_txt";
    private ScannerView mScannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanning_code;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫码签到");
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
    }

    @Override
    protected void initListener() {
        mScannerView.setOnScannerCompletionListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
        // The raw decoded text is returned unparsed; parsedResult and the barcode bitmap are not
        // used.
        Intent intent = new Intent();
        intent.putExtra(CODE_TXT, result.getText());
        // The fixed code 1024 is used instead of RESULT_OK, so the caller must compare the result
        // against RESULT_CODE.
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        // The scanner is resumed and paused before the superclass calls, so it runs only while the
        // activity is in the foreground.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }
}
