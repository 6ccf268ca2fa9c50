// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): the picker screen, built
// in code. It lists the image (and, for album(), video) files found under the device's Pictures, DCIM and Movies
// folders, newest first, after the files already checked; a tap picks one (single choice) or checks it (multiple
// choice, confirmed with 确定); 拍照 adds a picture from the stand-in camera. Back is a cancel.
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.AlbumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends Activity {
    static BasicChoiceWrapper<?> sRequest;

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    private BasicChoiceWrapper<?> mRequest;
    private final List<AlbumFile> mFiles = new ArrayList<>();
    private final ArrayList<AlbumFile> mChecked = new ArrayList<>();
    private TextView mConfirm;
    private BaseAdapter mAdapter;
    private boolean mAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = sRequest;
        sRequest = null;
        if (mRequest == null) {
            finish();
            return;
        }
        loadFiles();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(mRequest.widget != null ? mRequest.widget.getBarColor() : Color.DKGRAY);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String title = mRequest.widget != null ? mRequest.widget.getTitle() : null;
        TextView titleView = barText(title == null || title.isEmpty() ? "选择图片" : title);
        mConfirm = barText("确定");
        mConfirm.setVisibility(mRequest.multiple ? View.VISIBLE : View.GONE);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(mChecked);
            }
        });
        bar.addView(back);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mConfirm);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(mRequest.columnCount);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(17);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The checked files first (the caller's own objects), then the files found on storage. */
    private void loadFiles() {
        List<File> found = new ArrayList<>();
        // The list comes from walking the public Pictures and DCIM folders (and Movies when video
        // is allowed) up to four levels down, skipping dot-names and judging type by file
        // extension. The Album library instead reads media from MediaStore, so files elsewhere on
        // storage never appear in this stub.
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 4);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 4);
        if (mRequest.withVideo) scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), found, 4);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> checkedPaths = new ArrayList<>();
        if (mRequest.checked != null) {
            for (AlbumFile file : mRequest.checked) {
                if (file == null || file.getPath() == null || checkedPaths.contains(file.getPath())) continue;
                checkedPaths.add(file.getPath());
                mFiles.add(file);
                mChecked.add(file);
            }
        }
        for (File file : found) {
            if (!checkedPaths.contains(file.getAbsolutePath())) mFiles.add(toAlbumFile(file));
        }
    }

    private void scan(File dir, List<File> found, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) {
                if (depth > 0) scan(child, found, depth - 1);
            } else if (typeOf(child) == AlbumFile.TYPE_IMAGE || (mRequest.withVideo && typeOf(child) == AlbumFile.TYPE_VIDEO)) {
                found.add(child);
            }
        }
    }

    private static int typeOf(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        return IMAGES.contains(ext) ? AlbumFile.TYPE_IMAGE : VIDEOS.contains(ext) ? AlbumFile.TYPE_VIDEO : 0;
    }

    private static AlbumFile toAlbumFile(File file) {
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(file.getAbsolutePath());
        albumFile.setMediaType(typeOf(file));
        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (ms != null) albumFile.setDuration(Long.parseLong(ms));
            } catch (RuntimeException unreadable) {
                // a video whose length can't be read shows 00:00
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return albumFile;
    }

    private int cameraCells() {
        return mRequest.camera ? 1 : 0;
    }

    private void onCellClick(int position) {
        AlbumFile file;
        if (position < cameraCells()) {
            String path = ImageCameraWrapper.takePicture(this);
            if (path == null) {
                Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
                return;
            }
            file = toAlbumFile(new File(path));
            mFiles.add(0, file);
        } else {
            file = mFiles.get(position - cameraCells());
        }
        if (!mRequest.multiple) {
            ArrayList<AlbumFile> one = new ArrayList<>();
            one.add(file);
            answer(one);
            return;
        }
        if (mChecked.contains(file)) {
            mChecked.remove(file);
        } else if (mChecked.size() >= mRequest.selectCount) {
            Toast.makeText(this, "最多选择" + mRequest.selectCount + "个", Toast.LENGTH_SHORT).show();
        } else if (file.getMediaType() == AlbumFile.TYPE_VIDEO && videoCount() >= mRequest.selectVideoCount) {
            Toast.makeText(this, "最多选择" + mRequest.selectVideoCount + "个视频", Toast.LENGTH_SHORT).show();
        } else {
            mChecked.add(file);
        }
        mAdapter.notifyDataSetChanged();
        showCount();
    }

    private int videoCount() {
        int count = 0;
        for (AlbumFile file : mChecked) if (file.getMediaType() == AlbumFile.TYPE_VIDEO) count++;
        return count;
    }

    private void showCount() {
        if (mRequest.selectCount == Integer.MAX_VALUE) {
            mConfirm.setText("确定(" + mChecked.size() + ")");
        } else {
            mConfirm.setText("确定(" + mChecked.size() + "/" + mRequest.selectCount + ")");
        }
    }

    private void answer(ArrayList<AlbumFile> files) {
        if (mAnswered) return;
        mAnswered = true;
        finish();
        if (mRequest.result != null) mRequest.result.onAction(new ArrayList<>(files));
    }

    @Override
    public void onBackPressed() {
        if (!mAnswered) {
            mAnswered = true;
            if (mRequest.cancel != null) mRequest.cancel.onAction("cancel");
        }
        super.onBackPressed();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraCells() + mFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : mFiles.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = getResources().getDisplayMetrics().widthPixels / mRequest.columnCount;
            FrameLayout cell = new FrameLayout(AlbumActivity.this) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec); // square cells
                }
            };
            cell.setPadding(2, 2, 2, 2);
            if (position < cameraCells()) {
                TextView camera = new TextView(AlbumActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.GRAY);
                cell.addView(camera);
                return cell;
            }
            AlbumFile file = mFiles.get(position - cameraCells());
            boolean checked = mChecked.contains(file);
            cell.setBackgroundColor(checked ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
            ImageView image = new ImageView(AlbumActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image);
            Album.getAlbumConfig().getAlbumLoader().load(image, file);
            if (mRequest.multiple) {
                TextView mark = new TextView(AlbumActivity.this);
                mark.setText(checked ? String.valueOf(mChecked.indexOf(file) + 1) : "");
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(checked ? Color.rgb(0, 150, 136) : Color.argb(120, 0, 0, 0));
                cell.addView(mark, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
            }
            if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
                TextView duration = new TextView(AlbumActivity.this);
                duration.setText(AlbumUtils.convertDuration(file.getDuration()));
                duration.setTextColor(Color.WHITE);
                duration.setBackgroundColor(Color.argb(120, 0, 0, 0));
                cell.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            }
            return cell;
        }
    }
}
