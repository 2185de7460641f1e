/*
 * Builds a rating popup that collects a star score, a yes/no choice and a free-text remark, and
 * uploads them with the guide id saved in guide storage. The yes and no rows swap two images and
 * two check marks and record the choice in status. Confirm packs the three values into a
 * GuideEvaluateModel and hands it to HzGuideHelper.guideEvaluate. An EndGuidEvent with the force
 * quit type is posted through EventBus when the request succeeds, when it fails, and when the
 * close icon is tapped. The context must be an Activity, because the code casts it for the
 * keyboard and UI-thread calls.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.R
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class EvaluatePoupupWindow(context: Context) :BasePopupWindow(context){

    /**
     * The yes/no choice is sent as evaluateStatus: 1 after the yes row is tapped, 0 after the no
     * row. It starts at 0, so confirming without tapping either row sends 0.
     */
    var status = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.poup_guide_evaluate, null, false)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
        val tvRate = view.findViewById<TextView>(R.id.tv_rat)
        val rlYes = view.findViewById<RelativeLayout>(R.id.rl_yes)
        val rlNo = view.findViewById<RelativeLayout>(R.id.rl_no)
        val ivYes = view.findViewById<ImageView>(R.id.iv_yes)
        val ivNo = view.findViewById<ImageView>(R.id.iv_no)
        val corImgYes = view.findViewById<ImageView>(R.id.cor_img_yes)
        val corImgNo = view.findViewById<ImageView>(R.id.cor_img_no)
        val etRemark = view.findViewById<EditText>(R.id.et_remark)
        val rating = view.findViewById<ScaleRatingBar>(R.id.rating)

        rating.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar?, v: Float, fromUser: Boolean) {
                // The float rating is truncated, so a half-star value such as 3.5 shows the label
                // for 3. Ratings 0 and 1 share one label, and anything above 5 gets the label for
                // 5.
                val v = v.toInt()
                when (v) {
                    0 -> {
                        tvRate.setText("非常不满意")
                    }
                    1 -> {
                        tvRate.setText("非常不满意")
                    }
                    2 -> {
                        tvRate.setText("不满意")
                    }
                    3 -> {
                        tvRate.setText("满意")
                    }
                    4 -> {
                        tvRate.setText("很满意")
                    }
                    5 -> {
                        tvRate.setText("非常满意")
                    }
                    else -> {
                        tvRate.setText("非常满意")
                    }
                }
            }

        })

        rlYes.setOnClickListener {
            ivYes.setImageResource(R.drawable.evalute_yes_bg)
            ivNo.setImageResource(R.drawable.evalute_no_bg)
            corImgYes.visibility= View.VISIBLE
            corImgNo.visibility = View.GONE
            status = 1
        }
        rlNo.setOnClickListener {
            ivYes.setImageResource(R.drawable.evalute_no_bg)
            ivNo.setImageResource(R.drawable.evalute_yes_bg)
            corImgYes.visibility= View.GONE
            corImgNo.visibility = View.VISIBLE
            status = 0
        }

        btnConfirm.setOnClickListener {
            val guideEvaluateModel = GuideEvaluateModel()
            guideEvaluateModel.evaluateRemark = etRemark.text.toString()
            // The score is truncated the same way as the label, so 4.5 stars is sent as 4.
            guideEvaluateModel.evaluateScope = rating.rating.toInt()
            guideEvaluateModel.evaluateStatus = status
            // The guide id is read from guide storage and is an empty string when no id was saved.
            guideEvaluateModel.guideId = HzGuideHelper.getGuideData(HzGuideHelper.SP_GUIDE_START_GUIDE_ID)
            HzGuideHelper.guideEvaluate(context,guideEvaluateModel,object : HzGuideHelper.GuideEvaluateCompleteListener{
                override fun onGuideEvaluateSuccess() {
                    (context as Activity).runOnUiThread {
                        val e = EndGuidEvent()
                        e.quitType = HzGuideHelper.GUIDE_QUIT_TYPE_FORCE
                        EventBus.getDefault().post(e)
                    }
                    // On success the popup dismisses. On failure it shows the server message and
                    // stays open, though the end event is still posted.
                    dismiss()
                }

                override fun onGuideEvaluateFail(msg: String) {
                    ToastUtils.showShort(msg)
                    (context as Activity).runOnUiThread {
                        val e = EndGuidEvent()
                        e.quitType = HzGuideHelper.GUIDE_QUIT_TYPE_FORCE
                        EventBus.getDefault().post(e)
                    }
                }
            })
        }
        ivClose.setOnClickListener {
            val e = EndGuidEvent()
            e.quitType = HzGuideHelper.GUIDE_QUIT_TYPE_FORCE
            EventBus.getDefault().post(e)
            dismiss()
        }

        // Hides the soft keyboard as soon as the popup is built; this throws ClassCastException if
        // the context is not an Activity.
        KeyboardUtils.hideSoftInput(context as Activity)
        contentView = view

    }

    companion object {
        /** The handler `_$$Lambda$EvaluatePoupupWindow$...` calls: the tapped yes or no row is chosen. */
        @JvmStatic
        fun `_lambda$fHGAlLGDrWpQQycDvkf9Ksb9XVs`(ivYes: ImageView, ivNo: ImageView, corImgYes: ImageView, corImgNo: ImageView,
                                                  window: EvaluatePoupupWindow, clicked: View) {
            // Any view other than rl_yes, including rl_no, counts as the no choice and sets status
            // to 0, matching the two row listeners in init.
            val yes = clicked.id == R.id.rl_yes
            ivYes.setImageResource(if (yes) R.drawable.evalute_yes_bg else R.drawable.evalute_no_bg)
            ivNo.setImageResource(if (yes) R.drawable.evalute_no_bg else R.drawable.evalute_yes_bg)
            corImgYes.visibility = if (yes) View.VISIBLE else View.GONE
            corImgNo.visibility = if (yes) View.GONE else View.VISIBLE
            window.status = if (yes) 1 else 0
        }
    }
}
