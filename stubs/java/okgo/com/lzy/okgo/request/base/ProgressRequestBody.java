package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps a body and reports uploadProgress on the main looper while it is written. */
public class ProgressRequestBody<T> extends RequestBody {
    private final RequestBody delegate;
    private final Callback<T> callback;

    public ProgressRequestBody(RequestBody delegate, Callback<T> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        final Progress progress = new Progress();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                final Progress p = progress.update(byteCount, total);
                if (p != null) HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.uploadProgress(p);
                    }
                });
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
