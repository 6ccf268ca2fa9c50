// Stand-in for the EZVIZ open SDK (not served here): the player's message codes.
package com.videogo.openapi;

public class EZConstants {
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    }
}
