package com.lzy.okgo.model;

import com.lzy.okgo.OkGo;

import java.io.Serializable;

/** Upload or download progress. fraction runs from 0 to 1. */
public class Progress implements Serializable {
    public float fraction;
    public long totalSize = -1;
    public long currentSize;

    private transient long lastReport; // System.nanoTime() of the last report, 0 = none yet

    /**
     * Stand-in helper: adds written bytes and returns a copy to deliver when OkGo would report
     * (the first time, then at most every OkGo.REFRESH_TIME ms, and always at the end), else null.
     */
    public Progress update(long written, long total) {
        totalSize = total;
        currentSize += written;
        fraction = total > 0 ? currentSize * 1.0f / total : 0;
        long now = System.nanoTime();
        boolean due = lastReport == 0 || (now - lastReport) / 1000000L >= OkGo.REFRESH_TIME;
        if (!due && currentSize != total) return null;
        lastReport = now;
        Progress copy = new Progress();
        copy.fraction = fraction;
        copy.totalSize = totalSize;
        copy.currentSize = currentSize;
        return copy;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize + "}";
    }
}
