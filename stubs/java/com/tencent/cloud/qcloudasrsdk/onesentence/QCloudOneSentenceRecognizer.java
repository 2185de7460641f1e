/* Stand-in for the Tencent Cloud one-sentence ASR SDK's QCloudOneSentenceRecognizer
 * (asr-one-sentence-release.aar), a remote recogniser. Text cannot be derived from the audio here:
 * the recognised text is the system property ecity.speech.text; without it the result is empty and
 * comes with an error. The result arrives on the main thread as the service's JSON
 * {"Response":{"Result":...}}, with the punctuation filter of the request applied. */
package com.tencent.cloud.qcloudasrsdk.onesentence;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams;

import org.json.JSONException;
import org.json.JSONObject;

public class QCloudOneSentenceRecognizer {
    public static final String SPEECH_TEXT_PROPERTY = "ecity.speech.text";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private QCloudOneSentenceRecognizerListener callback;

    public QCloudOneSentenceRecognizer(Activity activity, String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudOneSentenceRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudOneSentenceRecognitionParams params) {
        QCloudOneSentenceRecognizerListener listener = callback;
        String text = System.getProperty(SPEECH_TEXT_PROPERTY);
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                listener.recognizeResult(this, null, new Exception("没有识别到语音内容（未设置 " + SPEECH_TEXT_PROPERTY + "）"));
                return;
            }
            String result = text;
            if (params.getFilterPunc() == 1) {
                result = result.replaceAll("[。.]+$", "");
            } else if (params.getFilterPunc() == 2) {
                result = result.replaceAll("\\p{P}", "");
            }
            try {
                JSONObject response = new JSONObject().put("Result", result);
                listener.recognizeResult(this, new JSONObject().put("Response", response).toString(), null);
            } catch (JSONException e) {
                listener.recognizeResult(this, null, e);
            }
        });
    }

    /** The SDK's own recording service is never bound here (the app records by itself). */
    public void unBindAudioAudioService() {
    }
}
