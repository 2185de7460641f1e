// Stand-in for com.maple.recorder.recording.MsRecorder (RecordWav), which no registry here serves:
// records the microphone with AudioRecord into a WAV file.
package com.maple.recorder.recording;

import android.media.AudioRecord;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class MsRecorder {
    private static final int HEADER_SIZE = 44;

    /** A recorder that writes 16-bit PCM to the file and gives it a WAV header when stopped. */
    public static Recorder wav(File file, AudioRecordConfig config, PullTransport transport) {
        return new Recorder() {
            private AudioRecord record;
            private Thread thread;

            @Override
            public void startRecording() {
                int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat);
                if (bufferSize <= 0) bufferSize = config.sampleRate * config.channels() * 2 / 10;
                record = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                        config.audioFormat, bufferSize);
                record.startRecording();
                final int size = bufferSize;
                thread = new Thread(() -> {
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                        out.write(new byte[HEADER_SIZE]);
                        transport.transfer(record, size, out);
                    } catch (IOException e) {
                        Log.w("MsRecorder", "recording to " + file + " failed", e);
                    }
                });
                thread.start();
            }

            @Override
            public void stopRecording() {
                if (record == null) return;
                transport.stop();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                record.stop();
                record.release();
                record = null;
                try {
                    writeWavHeader(file, config);
                } catch (IOException e) {
                    Log.w("MsRecorder", "WAV header of " + file + " not written", e);
                }
            }
        };
    }

    /** Fills the 44-byte RIFF/WAVE header at the start of the file from its length. */
    private static void writeWavHeader(File file, AudioRecordConfig config) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            long dataSize = raf.length() - HEADER_SIZE;
            int channels = config.channels();
            int byteRate = config.sampleRate * channels * 2;
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (dataSize + 36)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) channels));
            raf.writeInt(Integer.reverseBytes(config.sampleRate));
            raf.writeInt(Integer.reverseBytes(byteRate));
            raf.writeShort(Short.reverseBytes((short) (channels * 2)));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataSize));
        }
    }
}
