// Stand-in for com.maple.recorder.recording.Recorder (RecordWav), which no registry here serves.
package com.maple.recorder.recording;

/** A recording to a file: started once, stopped once. */
public interface Recorder {
    void startRecording();

    void stopRecording();
}
