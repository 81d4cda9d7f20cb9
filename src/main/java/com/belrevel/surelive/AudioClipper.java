/*
 * Copies the raw compressed samples of the first audio track between two times, given in
 * milliseconds, into an output file, with no decoding and no container. The extractor is opened,
 * seeked, then read one sample at a time until the end time is passed. Both the extractor and the
 * output stream are released in the finally block on every exit.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Each read gets a fresh buffer of this size, so any single sample has to fit within 200 KB.
 */
public class AudioClipper {
    private final static int BUFFER_SIZE = 200 * 1024;
    /**
     * 截取一段时间段的音频
     */
    public static boolean extractAudioSegment(String audioPath, String outPutPathFilePath,int clipStart,int clipEnd){
        MediaExtractor mediaExtractor = null;
        BufferedOutputStream outputStream = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(audioPath);
            int audioTrack = findAudioTrack(mediaExtractor);
            if (audioTrack < 0) {
                // The finally block still runs here and releases the extractor before false is
                // returned.
                return false;
            }
            mediaExtractor.selectTrack(audioTrack);
            outputStream = new BufferedOutputStream(new FileOutputStream(outPutPathFilePath), BUFFER_SIZE);

            // 结束位置
            int endPosition = clipEnd * 1000;
            //跳到clipstart的位置
            mediaExtractor.seekTo(clipStart * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            while (true) {
                ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
                int sampleSize = mediaExtractor.readSampleData(buffer, 0);
                // 超过结束区域，退出
                long presentationTimeUs = mediaExtractor.getSampleTime();
                // The loop ends at end of stream, where sampleSize is negative, or once a sample
                // starts a full second or more past the end. For example, with clipEnd 5000 the
                // end is 5,000,000 µs, so a sample at 5,900,000 is still written and one at
                // 6,000,000 stops the loop.
                if((presentationTimeUs > endPosition && ((presentationTimeUs - endPosition)) >= 1000000)|| sampleSize <= 0){
                    break;
                }
                byte[] bytes = new byte[sampleSize];
                buffer.get(bytes, 0, sampleSize);
                outputStream.write(bytes);

                mediaExtractor.advance();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Because this return is inside finally, a failed close turns an earlier
                // successful result into false.
                return false;
            }
        }
        return true;
    }

    /**
     * 查找音频轨
     */
    @SuppressLint("InlinedApi")
    private static int findAudioTrack(MediaExtractor mediaExtractor) {
        // Returns the index of the first track whose MIME type starts with "audio", or -1 when
        // there is none.
        int numTracks = mediaExtractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = mediaExtractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio")) {
                return i;
            }
        }
        return -1;
    }
}
