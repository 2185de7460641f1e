// Stand-in for com.maple.recorder.recording.AudioRecordConfig (RecordWav), which no registry here
// serves: the AudioRecord settings of a recording.
package com.maple.recorder.recording;

import android.media.AudioFormat;

/** Source, sample rate, channel mask and PCM encoding, as AudioRecord takes them. */
public class AudioRecordConfig {
    final int audioSource;
    final int sampleRate;
    final int channelConfig;
    final int audioFormat;

    public AudioRecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
    }

    int channels() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }
}
