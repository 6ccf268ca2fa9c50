// Stand-in for the VLC player wrapper (org.videolan.vlc, not served here; a video renderer and network player): the
// player's events.
package org.videolan.vlc.listener;

public interface MediaListenerEvent {
    void eventBuffing(int event, float buffing);

    void eventPlayInit(boolean openClose);

    void eventStop(boolean isPlayError);

    void eventError(int error, boolean show);

    void eventPlay(boolean isPlaying);
}
