/*
 * Mixes two audio files into one AAC track in an MPEG-4 file, working on in-memory 16-bit PCM
 * arrays. decode runs an extractor-to-decoder loop for one input and leaves that input's rate and
 * channel count in the sampleRate and channels fields. mix reads those fields between its two
 * decode calls, and encode uses whatever they hold last. The accompaniment is therefore decoded
 * first, so the voice's format is the one left for the encoder.
 */
package com.belrevel.surelive;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Mixes a voice recording with an accompaniment clip: both are decoded to 16-bit PCM, the music
 * is brought to the voice's sample rate and channel count, they are added sample by sample
 * (clipped to the 16-bit range), and the sum is encoded as AAC into the output file. The output
 * takes the voice's format and the length of the longer input.
 */
public class AudioMixer {

    /**
     * Each dequeue call on a codec waits at most 10 000 µs (10 ms) before returning a try-again
     * code, and both loops then go round again.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Shared between decode and encode: each decode that finds an audio track overwrites both
     * fields, and encode builds its format from them. The defaults of 44100 Hz mono apply only if
     * no decode has found an audio track.
     */
    private int sampleRate = 44100;
    private int channels = 1;

    public void mix(String outputPath, String voicePath, String accompanimentPath) throws Exception {
        short[] music = decode(accompanimentPath);
        // Saved here because the next decode overwrites the fields. If the accompaniment has no
        // audio track, the array is empty and musicFrames comes out zero, so no music sample is
        // read.
        int musicRate = sampleRate;
        int musicChannels = channels;
        short[] voice = decode(voicePath);
        // The music is taken to the voice's format: frame by frame at the voice's rate, channel
        // by channel (a mono source feeds every channel).
        int musicFrames = (int) ((long) (music.length / musicChannels) * sampleRate / musicRate);
        // Worked example: 96 000 stereo music samples at 48 000 Hz are 48 000 frames, which become
        // 48 000 × 44 100 / 48 000 = 44 100 frames at a 44 100 Hz voice rate. With a mono voice of
        // 30 000 samples, the mix is max(30 000, 44 100 × 1) = 44 100 samples long.
        short[] mixed = new short[Math.max(voice.length, musicFrames * channels)];
        for (int i = 0; i < mixed.length; i++) {
            int frame = i / channels;
            // Takes the nearest earlier music frame by integer division, with no interpolation,
            // plus the matching channel. For a stereo voice over mono music, min(i % 2, 0) gives
            // channel 0 for both outputs; for a mono voice over stereo music, only channel 0 is
            // read. The long cast keeps frame × musicRate from overflowing int.
            int at = (int) ((long) frame * musicRate / sampleRate) * musicChannels + Math.min(i % channels, musicChannels - 1);
            // Past the end of either input its contribution is 0, so the shorter input is padded
            // with silence.
            int sum = (i < voice.length ? voice[i] : 0) + (frame < musicFrames && at < music.length ? music[at] : 0);
            // The sum is formed in int, then clamped: 30 000 + 10 000 = 40 000 becomes 32 767, and
            // −30 000 − 10 000 becomes −32 768.
            mixed[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        encode(mixed, outputPath);
    }

    /** Decodes the file's audio to 16-bit PCM; sampleRate and channels then describe it. */
    private short[] decode(String path) throws Exception {
        // Only the first track whose MIME type starts with "audio" is selected; all other tracks
        // are ignored.
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            if (f.getString(MediaFormat.KEY_MIME).startsWith("audio")) {
                extractor.selectTrack(i);
                format = f;
                break;
            }
        }
        // With no audio track, an empty array is returned and sampleRate and channels keep their
        // previous values.
        if (format == null) {
            extractor.release();
            return new short[0];
        }
        // The container's values are a first guess; INFO_OUTPUT_FORMAT_CHANGED below replaces them
        // with the format of the PCM the decoder actually outputs.
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        // Each round feeds at most one input buffer while the extractor has samples, then one
        // end-of-stream buffer, and drains at most one output buffer. The loop ends only when an
        // output buffer carries the end-of-stream flag; other negative dequeue results just repeat
        // the round.
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outFormat = codec.getOutputFormat();
                sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            } else if (out >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(out);
                // Copies exactly info.size bytes from info.offset, so the whole decoded stream
                // collects in memory before conversion.
                byte[] bytes = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(bytes);
                pcm.write(bytes);
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        codec.stop();
        codec.release();
        extractor.release();
        // Every two bytes become one little-endian short; an odd trailing byte is dropped by
        // asShortBuffer.
        ShortBuffer samples = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] result = new short[samples.remaining()];
        samples.get(result);
        return result;
    }

    /**
     * Feeds the PCM to an AAC-LC encoder at 128 kbit/s using the current sampleRate and channels,
     * and writes the encoded frames through the muxer.
     */
    private void encode(short[] samples, String outputPath) throws Exception {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int track = -1;
        int position = 0;
        boolean inputDone = false;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    // Takes as many whole samples as the input buffer holds (two bytes each),
                    // capped by what is left. Once everything has been queued, count is 0 and the
                    // end-of-stream buffer is sent instead.
                    int count = Math.min(buffer.remaining() / 2, samples.length - position);
                    // This is the timestamp of the buffer's first frame: position 88 200 with 2
                    // channels at 44 100 Hz is 44 100 frames, or 1 000 000 µs.
                    long timeUs = position / channels * 1000000L / sampleRate;
                    if (count <= 0) {
                        codec.queueInputBuffer(in, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, position, count);
                        codec.queueInputBuffer(in, 0, count * 2, timeUs, 0);
                        position += count;
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The encoder reports its output format before any output buffer, so the track is
                // added and the muxer started here, before the first writeSampleData.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (out >= 0) {
                // Codec-config buffers are skipped because that data is already in the format
                // given to addTrack. Empty buffers, such as a bare end-of-stream one, are skipped
                // too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        codec.stop();
        codec.release();
        muxer.stop();
        muxer.release();
    }
}
