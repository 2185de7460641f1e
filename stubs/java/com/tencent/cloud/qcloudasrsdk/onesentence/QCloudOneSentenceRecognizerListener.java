/* Stand-in for the Tencent Cloud one-sentence ASR SDK's QCloudOneSentenceRecognizerListener. */
package com.tencent.cloud.qcloudasrsdk.onesentence;

public interface QCloudOneSentenceRecognizerListener {
    void recognizeResult(QCloudOneSentenceRecognizer recognizer, String result, Exception exception);

    void didStartRecord();

    void didStopRecord();
}
