// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): a picker's result or cancel callback.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
