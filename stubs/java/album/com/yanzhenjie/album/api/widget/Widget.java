// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): the picker screen's
// title and its (dark) title bar colour.
package com.yanzhenjie.album.api.widget;

import android.content.Context;

public class Widget {
    private final String title;
    private final int barColor;

    private Widget(Builder builder) {
        title = builder.title;
        barColor = builder.barColor;
    }

    public String getTitle() {
        return title;
    }

    public int getBarColor() {
        return barColor;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder(0xFF333333);
    }

    public static class Builder {
        private final int barColor;
        private String title;

        private Builder(int barColor) {
            this.barColor = barColor;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
