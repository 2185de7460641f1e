// Stand-in for com.maple.recorder.recording.AudioChunk (RecordWav), which no registry here serves:
// one buffer of 16-bit samples just read from the microphone.
package com.maple.recorder.recording;

public class AudioChunk {
    private final short[] samples;
    private final int length;

    AudioChunk(short[] samples, int length) {
        this.samples = samples;
        this.length = length;
    }

    /** The largest absolute sample value in the chunk. */
    public int maxAmplitude() {
        int max = 0;
        for (int i = 0; i < length; i++) max = Math.max(max, Math.abs((int) samples[i]));
        return max;
    }
}
