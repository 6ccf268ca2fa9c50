// Stand-in for the anyRTC RTC SDK (not served here): video encoder settings, held as given.
package org.ar.rtc;

public class VideoEncoderConfiguration {

    /**
     * This stub declares only 15 fps, while the SDK's enum offers other frame rates too.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
