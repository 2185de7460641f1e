// Stand-in for com.maple.recorder.recording.PullTransport (RecordWav), which no registry here serves:
// moves samples from the AudioRecord to the file.
package com.maple.recorder.recording;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;

public interface PullTransport {
    /** Copies samples until stop() is called; runs on the recording thread. */
    void transfer(AudioRecord record, int bufferSize, OutputStream out) throws IOException;

    void stop();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    /** Writes every sample as 16-bit little-endian PCM and shows each chunk to the listener. */
    class Default implements PullTransport {
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean pulling;
        private OnAudioChunkPulledListener listener;

        public Default setOnAudioChunkPulledListener(OnAudioChunkPulledListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void transfer(AudioRecord record, int bufferSize, OutputStream out) throws IOException {
            pulling = true;
            // Bytes per millisecond; a source that answers faster than real time is slowed to it.
            double perMs = record.getSampleRate() * record.getChannelCount() * 2 / 1000.0;
            long start = System.currentTimeMillis(), written = 0;
            short[] samples = new short[bufferSize / 2];
            byte[] bytes = new byte[samples.length * 2];
            while (pulling) {
                int n = record.read(samples, 0, samples.length);
                if (n < 0) break; // the AudioRecord is not usable
                if (n == 0) continue;
                for (int i = 0; i < n; i++) {
                    bytes[2 * i] = (byte) samples[i];
                    bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                out.write(bytes, 0, 2 * n);
                written += 2 * n;
                long ahead = (long) (written / perMs) - (System.currentTimeMillis() - start);
                if (ahead > 0) {
                    try {
                        Thread.sleep(ahead);
                    } catch (InterruptedException e) {
                        pulling = false;
                    }
                }
                if (listener != null) {
                    AudioChunk chunk = new AudioChunk(samples.clone(), n);
                    main.post(() -> listener.onAudioChunkPulled(chunk));
                }
            }
        }

        @Override
        public void stop() {
            pulling = false;
        }
    }
}
