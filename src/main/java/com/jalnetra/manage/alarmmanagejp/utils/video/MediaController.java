/*
 * Remuxes a video into an MP4 beside it with a "_cache.mp4" suffix, copying each track's samples
 * without re-encoding. MediaExtractor reads samples from all selected tracks, and MediaMuxer
 * writes each one to its matching output track; both are released in finally. A single lazily
 * created instance is shared.
 */
package com.jalnetra.manage.alarmmanagejp.utils.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * 视频处理：把录制或选取的视频重新封装到同目录的 "原名_cache.mp4"，供上传使用。
 * 音视频轨道按原样复制（不重新编码），失败或被中断时返回 false
 */
public class MediaController {
    private static volatile MediaController instance;

    public static MediaController getInstance() {
        if (instance == null) {
            synchronized (MediaController.class) {
                if (instance == null) {
                    instance = new MediaController();
                }
            }
        }
        return instance;
    }

    public boolean convertVideo(String sourcePath) {
        // Replaces the last four characters, so "/a/v.mp4" becomes "/a/v_cache.mp4".
        String destPath = sourcePath.substring(0, sourcePath.length() - 4) + "_cache.mp4";
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each extractor track index to the muxer track index used when writing samples.
            int[] muxerTracks = new int[trackCount];
            // The read buffer is at least 1 MiB, raised to the largest KEY_MAX_INPUT_SIZE any
            // track declares.
            int maxInputSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxInputSize = Math.max(maxInputSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            if (trackCount == 0) {
                return false;
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(maxInputSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!Thread.currentThread().isInterrupted()) {
                // readSampleData returns a negative size at the end of the stream, which ends the
                // copy.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                // Only the sync flag is carried over, as the key-frame flag the muxer expects.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            // If the thread is interrupted, the loop exits early and the output is stopped with
            // partial content, but false is returned.
            return !Thread.currentThread().isInterrupted();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
