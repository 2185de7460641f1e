/*
 * Shows a bottom popup with a press-and-hold speech button and turns the recognizer's output into
 * calls on an OnSpeechReceiveListener. Pressing the GIF starts its animation and SoundRecognizer's
 * recognition, then vibrates shortly after. Releasing or cancelling the touch pauses the
 * animation, registers a recognizer listener, stops recognition and dismisses the popup. The JSON
 * reply's Response.Result text goes to the caller, and blank or unparseable replies become
 * failures. SoundRecognizer is shared state: requesting the dismiss listener calls its
 * releaseResource.
 */
package com.briverex.hrb.ecity.activity.speech

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.VibrateUtils
import com.cunoraz.gifview.library.GifView
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import com.briverex.hrb.ecity.R
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 语音识别弹窗
 */
class SpeechPopWindow(context: FragmentActivity, listener: OnSpeechReceiveListener?)
    : BasePopupWindow(context) {

    /**
     * Callbacks the popup forwards from the recognizer: start and stop come from didStartRecord
     * and didStopRecord, and success or fail from recognizeResult.
     */
    interface OnSpeechReceiveListener {
        /**识别开始*/
        fun onSpeechRecognizeStart()

        /**识别失败*/
        fun onSpeechRecognizeFail(reason: String, exception: Exception?)

        /**识别成功*/
        fun onSpeechRecognizeSuccess(result: String?)

        /**识别结束*/
        fun onSpeechRecognizeStop()
    }

    init {
        val popView: View = createPopupById(R.layout.popup_speech_layout)
        val iv_close = popView.findViewById<ImageView>(R.id.iv_close)
        val gif_view = popView.findViewById<GifView>(R.id.gif_view)
        iv_close.setOnClickListener {
            dismiss()
        }

        gif_view.setGifResource(R.drawable.searchganimation)
        // Paused right after loading so the animation only runs while the button is held down.
        gif_view.pause()
        gif_view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    gif_view.play()
                    SoundRecognizer.startRecognize(context)
                    //启动振动
                    iv_close.postDelayed({
                        VibrateUtils.vibrate(100)
                    }, 200)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //暂停动画
                    gif_view.pause()
                    //识别语音
                    SoundRecognizer.setRecognizeListener(object : QCloudOneSentenceRecognizerListener {
                        override fun recognizeResult(recognizer: QCloudOneSentenceRecognizer?, result: String?, e: Exception?) {
                            // An empty or blank reply counts as "no speech recognised", and the
                            // SDK's exception, if any, is passed on.
                            if (result.isNullOrBlank()) {
                                listener?.onSpeechRecognizeFail("未识别到语音内容，请重试", e)
                            } else {
                                try {
                                    val jsonResult = JSONObject(result)
                                    val responseJo = jsonResult.optJSONObject("Response")
                                    // For a reply like {"Response":{"Result":"hello"}} this yields
                                    // "hello"; with no Response object, null is passed to
                                    // onSpeechRecognizeSuccess.
                                    val speechResult = responseJo?.optString("Result")
                                    listener?.onSpeechRecognizeSuccess(speechResult)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    listener?.onSpeechRecognizeFail("数据解析异常，请稍后重试", e)
                                }
                            }
                            LogUtils.i("语音识别-结果：$result")
                        }

                        override fun didStartRecord() {
                            LogUtils.i("语音识别-开始")
                            listener?.onSpeechRecognizeStart()
                        }

                        override fun didStopRecord() {
                            LogUtils.i("语音识别-结束")
                            listener?.onSpeechRecognizeStop()
                        }
                    })
                    SoundRecognizer.stopRecognize()
                    dismiss()
                }
            }
            // Returning true consumes ACTION_DOWN, which Android requires for the later ACTION_UP
            // and ACTION_CANCEL events to reach this listener.
            true
        }
        setContentView(popView)
        popupGravity = Gravity.BOTTOM
    }

    override fun getOnDismissListener(): OnDismissListener {
        //释放语音识别
        SoundRecognizer.releaseResource()
        return super.getOnDismissListener()
    }

    override fun onCreateShowAnimation(): Animation? {
        //自定义显示动画
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }
}
