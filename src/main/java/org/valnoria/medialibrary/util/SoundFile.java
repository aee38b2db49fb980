/*
 * Decodes an audio file to 16-bit PCM and reduces it to one gain value per frame of 1024 samples
 * per channel. The create method runs readFile, which picks the first audio track through
 * selectAudioTrack, feeds its samples through a MediaCodec decoder and collects the decoded bytes
 * in a buffer that grows as needed. populateGains then walks those bytes to fill frameGains.
 * numFrames and frameGains are only set inside create, so the getters see a fully decoded file.
 */
package org.valnoria.medialibrary.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * SoundFile decodes an audio file and keeps the gain of each frame of samples.
 */
public class SoundFile {

    /**
     * One entry per frame, each the square root of the loudest channel-averaged sample magnitude
     * in that frame.
     */
    private int[] frameGains;
    private int numFrames;

    /**
     * Returns a new array on each call, so callers may change it.
     */
    public static String[] getSupportedExtensions() {
        return new String[]{
            "mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg"
        };
    }

    private SoundFile() {
    }

    /**
     * The private constructor makes this the only way to build an instance, and it decodes the
     * whole file before returning. IOException comes from the extractor or decoder, and
     * InvalidInputException is thrown when no audio track exists.
     */
    public static SoundFile create(File inputFile) throws IOException, InvalidInputException {
        SoundFile soundFile = new SoundFile();
        soundFile.readFile(inputFile);
        return soundFile;
    }

    public int getNumFrames() {
        return numFrames;
    }

    /**
     * Returns a copy, so callers cannot alter the stored gains.
     */
    public int[] getFrameGains() {
        return frameGains.clone();
    }

    private void readFile(File inputFile) throws IOException, InvalidInputException {
        final MediaExtractor extractor = new MediaExtractor();
        final int fileSize = (int) inputFile.length();
        extractor.setDataSource(inputFile.getPath());
        MediaFormat format = selectAudioTrack(inputFile, extractor, null, extractor.getTrackCount());
        final int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        final int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // KEY_DURATION is in microseconds, so dividing by one million gives seconds. Adding 0.5
        // before the cast rounds the count: 3,000,000 µs at 44100 Hz gives 3.0 * 44100 + 0.5 =
        // 132300.5, so 132300 samples per channel.
        final float durationUs = format.getLong(MediaFormat.KEY_DURATION) / ONE_MILLION_FLOAT;
        final int outputSamples = (int) (durationUs * sampleRate + POINT_FIVE);
        final MediaCodec decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        decoder.configure(format, null, null, 0);
        decoder.start();
        int totalSizeRead = 0;
        // Decoded bytes start in a 1 MiB buffer, and each growth leaves at least 5 MiB of slack
        // beyond the chunk being stored.
        final int bufferSize = 1024 * 1024;
        final int bufferSlackSize = 5 * 1024 * 1024;
        ByteBuffer tmpDecodedBytes = ByteBuffer.allocate(bufferSize);

        ByteBuffer[] inputBuffers = decoder.getInputBuffers();
        ByteBuffer[] outputBuffers = decoder.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        Boolean firstSampleData = true;
        // set once the end of the input stream has been queued
        boolean done = false;
        byte[] chunk = null;
        int bytesMaxSize = 0;
        int outputBufferIdx = 0;
        while (true) {
            // Both dequeue calls wait at most 100 microseconds, so the loop polls input and output
            // in turn. Once end of stream has been queued, input buffers are no longer filled.
            int inputBufferIndex = decoder.dequeueInputBuffer(ONE_HUNDRED);
            if (!done && inputBufferIndex >= 0) {
                int sampleSize = extractor.readSampleData(inputBuffers[inputBufferIndex], 0);
                // A first AAC sample of exactly two bytes is skipped without being queued, though
                // its size still counts toward totalSizeRead.
                if (firstSampleData && "audio/mp4a-latm".equals(format.getString(MediaFormat.KEY_MIME))
                    && sampleSize == 2) {
                    extractor.advance();
                    totalSizeRead += sampleSize;
                } else if (sampleSize < 0) {
                    // A negative size means the extractor has no samples left, so an empty buffer
                    // flagged as end of stream is queued.
                    decoder.queueInputBuffer(inputBufferIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    done = true;
                } else {
                    decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                    extractor.advance();
                    totalSizeRead += sampleSize;
                }
                firstSampleData = false;
            }
            int res = decoder.dequeueOutputBuffer(info, ONE_HUNDRED);

            if (res >= 0) {
                outputBufferIdx = res;
                if (info.size > 0) {
                    if (bytesMaxSize < info.size) {
                        bytesMaxSize = info.size;
                        chunk = new byte[bytesMaxSize];
                    }
                    // chunk is reallocated only when a larger output arrives, so it fits the
                    // biggest size seen so far. The output buffer is cleared before its index is
                    // released.
                    outputBuffers[outputBufferIdx].get(chunk, 0, info.size);
                    ((Buffer) outputBuffers[outputBufferIdx]).clear();
                    if (tmpDecodedBytes.remaining() < info.size) {
                        int position = tmpDecodedBytes.position();
                        // Estimates the final size by scaling the bytes decoded so far by file
                        // size over bytes read, plus 20 percent. Example: position 1,000,000,
                        // fileSize 2,000,000 and totalSizeRead 500,000 give 4,800,000. With a
                        // 4,096-byte chunk, the gap of 3,800,000 is below 4,096 + 5,242,880, so
                        // the capacity becomes 6,246,976.
                        int newCapacity = (int) (position * (fileSize * 1.0 / totalSizeRead) * 1.2);
                        if (newCapacity - position < info.size + bufferSlackSize) {
                            newCapacity = position + info.size + bufferSlackSize;
                        }
                        int retry = RETRY_ATTEMPTS;
                        ByteBuffer newBuffer = null;
                        // Allocation is tried up to ten times, catching OutOfMemoryError each
                        // time. If every try fails, the decode loop stops and only the bytes held
                        // so far are used.
                        while (retry > 0) {
                            try {
                                newBuffer = ByteBuffer.allocate(newCapacity);
                                break;
                            } catch (OutOfMemoryError oome) {
                                retry--;
                            }
                        }
                        if (retry == 0) {
                            break;
                        }
                        ((Buffer) tmpDecodedBytes).rewind();

                        // Rewinding copies from the start; the old position is then restored so
                        // new bytes append after the decoded data.
                        newBuffer.put(tmpDecodedBytes);
                        ((Buffer) newBuffer).position(position);
                        tmpDecodedBytes = newBuffer;
                    }
                    tmpDecodedBytes.put(chunk, 0, info.size);
                    decoder.releaseOutputBuffer(outputBufferIdx, false);
                }
            } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = decoder.getOutputBuffers();
            }
            // info keeps the flags of the last dequeued output, so the loop ends once the decoder
            // reports end of stream. It also ends once the sample count expected from the duration
            // is reached.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            if (tmpDecodedBytes.position() / (2 * channelCount) >= outputSamples) {
                break;
            }
        }
        // Each sample takes two bytes per channel, so 8,192 bytes of stereo are 2,048 samples. The
        // bytes are then read as little-endian 16-bit values.
        int numSamples = tmpDecodedBytes.position() / (2 * channelCount);
        ((Buffer) tmpDecodedBytes).rewind();
        tmpDecodedBytes.order(ByteOrder.LITTLE_ENDIAN);
        final ShortBuffer decodedSamples = tmpDecodedBytes.asShortBuffer();
        extractor.release();
        decoder.stop();
        decoder.release();
        // Rounds up so a partial last frame counts: 2,048 samples give 2 frames, and 2,049 give 3.
        numFrames = numSamples / getSamplesPerFrame();
        if (numSamples % getSamplesPerFrame() != 0) {
            numFrames++;
        }
        populateGains(channelCount, decodedSamples);
        ((Buffer) decodedSamples).rewind();
    }

    /**
     * Selects and returns the format of the first track whose MIME type starts with audio/; the
     * format argument is overwritten. With zero tracks or no match, the loop ends with i equal to
     * nbTracks and the exception is thrown.
     */
    private MediaFormat selectAudioTrack(File inputFile, MediaExtractor extractor, MediaFormat format, int nbTracks) throws InvalidInputException {
        int i;
        for (i = 0; i < nbTracks; ++i) {
            format = extractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                break;
            }
        }
        if (i == nbTracks) {
            throw new InvalidInputException("No audio track found in " + inputFile);
        }
        return format;
    }

    /**
     * For each frame, averages the absolute sample values across channels at each of the 1024
     * positions, keeps the largest average, and stores its square root. Example: stereo samples of
     * -100 and 300 average 200, and a frame peak of 10,000 stores 100. Once the buffer is
     * exhausted, missing samples count as zero.
     */
    private void populateGains(int numChannels, ShortBuffer decodedSamples) {
        frameGains = new int[numFrames];
        for (int i = 0; i < frameGains.length; i++) {
            int gain = -1;
            for (int j = 0; j < getSamplesPerFrame(); j++) {
                int value = 0;
                for (int c = 0; c < numChannels; c++) {
                    if (decodedSamples.remaining() > 0) {
                        value += Math.abs(decodedSamples.get());
                    }
                }
                value /= numChannels;
                if (gain < value) {
                    gain = value;
                }
            }
            frameGains[i] = (int) Math.sqrt(gain);
        }
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public static class InvalidInputException extends Exception {
        private static final long SERIAL_VERSION_UID = -2505698991597837165L;

        public InvalidInputException(String message) {
            super(message);
        }
    }

    /**
     * Samples per channel in one frame, used for both numFrames and populateGains.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    private static final int RETRY_ATTEMPTS = 10;

    public static final double ONE_POINT_TWO = 1.2;

    private static final int ONE_HUNDRED = 100;

    private static final float ONE_MILLION_FLOAT = 1000000;

    private static final int FIVE = 5;

    private static final int TWENTY = 20;

    private static final float POINT_FIVE = 0.5f;

}
