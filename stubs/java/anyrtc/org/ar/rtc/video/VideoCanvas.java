// Stand-in for the anyRTC RTC SDK (not served here): binds a render view to a user id.
package org.ar.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public String uid;

    public VideoCanvas(View view, int renderMode, String uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
