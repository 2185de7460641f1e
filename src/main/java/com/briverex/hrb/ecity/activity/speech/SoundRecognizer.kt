/*
 * Records a spoken sentence from the microphone and sends it for one-sentence speech recognition,
 * keeping the recorder, recognizer, file path and listener as shared singleton state.
 * startRecognize checks the audio permission, creates a recognizer and starts an AMR-NB recording
 * into the app's files directory. stopRecognize ends that recording, reads the whole file into
 * memory, builds the request parameters and passes them to the recognizer, which reports through
 * the listener given to setRecognizeListener. Calls must come in the order startRecognize, then
 * stopRecognize, with releaseResource afterwards to unbind the recognizer.
 */
package com.briverex.hrb.ecity.activity.speech

import android.app.Activity
import android.media.MediaRecorder
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import com.tencent.cloud.qcloudasrsdk.onesentence.common.QCloudSourceType
import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.MyPermissionUtils
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.JvmStatic

object SoundRecognizer {
    /**
     * Id。
     */
    private const val secretId = "YOUR_SECRET_ID"

    /**
     * Key。
     */
    private const val secretKey = "YOUR_SECRET_KEY"

    /**
     * 应用ID。
     */
    private const val apppId = "YOUR_APP_ID"

    /**
     * 一句话识别sdk对象。
     */
    var recognizer: QCloudOneSentenceRecognizer? = null

    /**
     * 媒体录音器。
     */
    private var mediaRecorder: MediaRecorder? = null

    /**
     * 保存录音文件得路径。
     */
    private var audioPath: String? = null

    /**
     * 是否启动录音。
     */
    private var recording = false

    /**
     * 录音状态监听器。
     */
    private var listener: QCloudOneSentenceRecognizerListener? = null

    /**
     *开始语音识别。
     */
    @JvmStatic
    fun startRecognize(activity: FragmentActivity) {
        // Recording starts only from allGranted; cancel just shows a toast and leaves all state
        // untouched.
        MyPermissionUtils.checkAudioPermission(activity, object : MyPermissionUtils.Callback {
            override fun allGranted() {
                startRecognizeSound(activity)
            }
            override fun cancel() {
                ToastUtils.showShort(R.string.speech_access)
            }
        })
    }

    /**
     * 结束录音识别。
     */
    @JvmStatic
    fun stopRecognize() {
        try {
            // The inner finally releases and resets the recorder even when stop throws. The
            // exception still reaches the outer catch, so recognition is skipped and speech_error
            // is shown. With no active recording, the non-null assertion fails and takes the same
            // path.
            try {
                mediaRecorder!!.stop()
            } finally {
                mediaRecorder?.release()
                mediaRecorder = null
                recording = false
            }
            // audioPath comes from the last startRecognizeSound, and the whole file is loaded into
            // a single array for the request.
            val file = File(audioPath!!)
            val fileInputStream = FileInputStream(file)
            val audioData = fileInputStream.use { stream ->
                ByteArray(stream.available()).also { stream.read(it) }
            }
            val oneSentenceParams = QCloudOneSentenceRecognitionParams.defaultRequestParams() as QCloudOneSentenceRecognitionParams
            oneSentenceParams.setFilterDirty(0) // 0 ：默认状态 不过滤脏话 1：过滤脏话
            oneSentenceParams.setFilterModal(0) // 0 ：默认状态 不过语气词  1：过滤部分语气词 2:过滤绝大部分语气词
            oneSentenceParams.setFilterPunc(1) // 0 ：默认状态 不过滤标点符号 1：过滤句末的句号 2：过滤所有标点
            oneSentenceParams.setConvertNumMode(0) //1 ：默认状态 根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
            oneSentenceParams.setData(audioData)
            // The voice format must match the AMR_NB encoder set in startRecognizeSound.
            oneSentenceParams.setVoiceFormat("amr")
            oneSentenceParams.setSourceType(QCloudSourceType.QCloudSourceTypeData)
            oneSentenceParams.setEngSerViceType("16k_zh")
            // With no registered listener setCallback is skipped. A recognizer that is still null
            // makes the next line throw into the catch below.
            if (null != listener && null != recognizer) {
                recognizer!!.setCallback(listener)
            }
            recognizer!!.recognize(oneSentenceParams)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.showShort(R.string.speech_error)
        }
    }

    @JvmStatic
    fun releaseResource() {
        // Only the recognizer is released here; the recorder and the stored listener stay as they
        // are.
        recognizer?.unBindAudioAudioService()
        recognizer = null
    }

    @JvmStatic
    fun setRecognizeListener(listener: QCloudOneSentenceRecognizerListener) {
        // The stored listener is applied at the next stopRecognize, so it can be set at any time
        // before that call.
        this.listener = listener
    }

    /**
     * 录音。
     */
    private fun startRecognizeSound(activity: Activity) {
        try {
            // A new recognizer is created on every start, before the recorder is configured.
            recognizer = QCloudOneSentenceRecognizer(activity, apppId, secretId, secretKey)
            mediaRecorder = MediaRecorder()
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. Calling these out of order makes it throw IllegalStateException.
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // The file name is fixed, so each recording overwrites the previous one.
            audioPath = File(activity.filesDir, "recorder.m4a").absolutePath
            mediaRecorder!!.setOutputFile(audioPath)
            mediaRecorder!!.prepare()
            mediaRecorder!!.start()
            recording = true
        } catch (e: Exception) {
            LogUtils.i("语音识别异常："+e.message)
            // The recorder is released and cleared on failure, so a later stopRecognize fails into
            // its own catch rather than stopping a half-configured recorder. The recognizer
            // created above stays set.
            mediaRecorder?.release()
            mediaRecorder = null
            recording = false
            ToastUtils.showShort(R.string.speech_error)
        }
    }
}
