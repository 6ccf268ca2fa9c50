// Stand-in for czt mp3recorder (not served here; it records the microphone, a device, and encodes with native LAME):
// start() opens the file, stop() writes as many MP3 frames as the recording lasted (MPEG-1 Layer III, 44.1 kHz mono,
// 128 kbit/s) holding silence, since no microphone is read, and closes it.
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    /** 144 * bitrate / sample rate bytes, without padding. */
    private static final int FRAME_BYTES = 144 * 128000 / SAMPLE_RATE;

    private final File file;
    private OutputStream out;
    private long startedAt;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (out != null) return;
        out = new FileOutputStream(file);
        startedAt = SystemClock.elapsedRealtime();
    }

    public boolean isRecording() {
        return out != null;
    }

    public void stop() {
        if (out == null) return;
        long frames = Math.max(1, (SystemClock.elapsedRealtime() - startedAt) * SAMPLE_RATE / 1000 / SAMPLES_PER_FRAME);
        // Header: sync, MPEG-1, Layer III, no CRC; 128 kbit/s, 44.1 kHz, no padding; mono. Zero side
        // information and main data decode as silence.
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        try {
            for (long i = 0; i < frames; i++) out.write(frame);
        } catch (IOException ignored) {
            // the file keeps the frames written before the failure
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
