/*
 * Runs the password-reset screen: the user enters a phone number, an SMS code and a new password,
 * picks an account type, and submits. Submitting first fetches an auth token through UserHelper,
 * then posts the form as JSON and decrypts the reply with SM4HuTool. A 60-second resend countdown
 * runs on a background thread. The thread shares mCheckingTime, mIsEnableVerifyBtn and mDestroyed
 * with the UI thread. The countdown is saved to the "verify_config" preferences in onDestroy and
 * resumed by continueTiming from initView.
 */
package com.briverex.hrb.ecity.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.register.RegisterHelper
import com.briverex.hrb.ecity.activity.register.TypeSelectPoupupWindow
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.model.SendSmsModel
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.utils.UserHelper
import kotlinx.android.synthetic.main.activity_forget_password.*
import org.json.JSONObject
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import java.util.Date

class ForgetPasswordActivity : BaseActivity(), RegisterHelper.AfterTextChangedListener {

    /**
     * Seconds elapsed in the current countdown. The timer thread increments it, onDestroy saves
     * it, and overVerifyCode resets it to 0.
     */
    private var mCheckingTime = 0

    /**
     * One shared watcher on the three input fields calls back into afterTextChanged here, so every
     * edit recolors the submit button.
     */
    private val textWatcher = RegisterHelper.EditTextWatcher(this)

    /**
     * "1" for personal and "2" for enterprise, sent as "type" by setNewPsw; the default matches
     * the first popup entry.
     */
    var userType = "1"

    override fun initView() {
        setPageTitle("忘记密码")
        continueTiming()
    }

    override fun initListener() {
        et_phone.addTextChangedListener(textWatcher)
        et_check_code.addTextChangedListener(textWatcher)
        et_new_password.addTextChangedListener(textWatcher)

        // This second watcher only toggles the clear icon; INVISIBLE keeps its layout space, and a
        // null Editable leaves the icon as it was.
        et_new_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: return
                when {
                    text.length > 0 -> iv_clear_new.visibility = View.VISIBLE
                    else -> iv_clear_new.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        iv_clear_new.setOnClickListener {
            et_new_password.setText("")
        }
        // The phone is checked before the request, and the countdown starts only when the server
        // answers with code 200, so a failed send leaves the button usable.
        tv_check_code_btn.setOnClickListener {
            if (checkPhoneIsCorrectOrNot()) {
                RegisterHelper.sendValidateCode(this, et_phone.text.toString(), "3",
                        object : RegisterHelper.ValidateCodeSendCompleteListener {
                            override fun onValidateCodeSendSuccess(result: SendSmsModel) {
                                if (result.code == 200) {
                                    startVerifyTimer()
                                    ToastUtils.showShort(R.string.verify_code_success)
                                } else
                                    ToastUtils.showShort(R.string.verify_code_fail)
                            }

                            override fun onValidateCodeSendFail(result: String) {
                                LogUtils.i("验证码发送失败：" + result)
                                ToastUtils.showShort(R.string.verify_code_fail)
                            }
                        }
                )
            }
        }
        // Toasting validation runs before the token fetch, so no network call happens for an
        // incomplete form; setNewPsw runs only from the token callback.
        tv_commit.setOnClickListener {
            if (checkPageData(true)) {
                UserHelper.getAutherToken(this, object : UserHelper.AuthorTokenCallBack {
                    override fun onSuccess(token: String) {
                        setNewPsw(token)
                    }

                    override fun onFail(msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
            }
        }
        // The list order is what maps to userType: index 0 gives "1", any other index gives "2".
        ll_user_type.setOnClickListener {
            val dateList = ArrayList<String>().apply {
                add("个人")
                add("企业")

            }
            val popup = TypeSelectPoupupWindow(this, dateList, object : TypeSelectPoupupWindow.DocumentTypeItemClickListener {
                override fun onActionSheetItemClicked(position: Int) {
                    et_personal_id_type.text = dateList[position]
                    userType = if (position == 0) "1" else "2"
                }
            })

            // hide (sliding in from the top) is passed as the show animation, and show as the
            // dismiss animation.
            val hide = AnimationHelper
                    .asAnimation()
                    .withTranslation(TranslationConfig.FROM_TOP)
                    .toShow()

            val show = AnimationHelper
                    .asAnimation()
                    .withTranslation(TranslationConfig.TO_TOP)
                    .toShow()
            popup.setShowAnimation(hide)
            popup.setDismissAnimation(show)
            popup.popupGravity = Gravity.BOTTOM
            popup.showPopupWindow(ll_user_type)
        }
    }

    /**
     * Checks run in order and the first failure wins, e.g. an empty phone returns false after
     * hint_phone without looking at the code. showToast is false when called from typing so edits
     * stay silent.
     */
    private fun checkPageData(showToast: Boolean): Boolean {
        if (et_phone.text.isNullOrBlank()) {
            if (showToast)
                ToastUtils.showShort(R.string.hint_phone)
        } else if (!RegexUtils.isMobileExact(et_phone.text)) {
            if (showToast)
                ToastUtils.showShort(R.string.hint_phone_wrong)
        } else if (et_check_code.text.isNullOrBlank()) {
            if (showToast)
                ToastUtils.showShort(R.string.hint_code_num)
        } else if (et_new_password.text.isNullOrBlank()) {
            if (showToast)
                ToastUtils.showShort(R.string.hint_new_psw)
        } else {
            return true
        }
        return false
    }

    /**
     * Only the background changes; the button stays clickable, and checkPageData(true) guards the
     * actual submission.
     */
    private fun setCommitBtnState() {
        if (checkPageData(false)) {
            tv_commit.setBackgroundResource(R.drawable.shape_round_blue_25)
        } else {
            tv_commit.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        setCommitBtnState()
    }

    /**
     * Repeats the first two phone checks of checkPageData but always toasts.
     */
    private fun checkPhoneIsCorrectOrNot(): Boolean {
        return if (et_phone.text.isNullOrBlank()) {
            ToastUtils.showShort(R.string.hint_phone)
            false
        } else if (!RegexUtils.isMobileExact(et_phone.text)) {
            ToastUtils.showShort(R.string.hint_phone_wrong)
            false
        } else {
            true
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_forget_password

    /**
     * A decrypt or parse failure shows the generic server-error toast and stops.
     */
    internal fun setNewPsw(token: String) {
        val jsonParams = JSONObject()
        jsonParams.put("loginName", et_phone.text.toString())
        jsonParams.put("pwd", et_new_password.text.toString())
        jsonParams.put("type", userType)
        jsonParams.put("phoneCode", et_check_code.text.toString())
        val model = OkGoModel(this)
        model.postWithAuthHeaderJsonHutool("https://gov-services.example/bjca/V2/forgetPwd", token, jsonParams.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val jsonObject = try {
                    val dataStr = SM4HuTool.decrypt(response?.body())
                    JSONObject(dataStr)
                } catch (e: Exception) {
                    ToastUtils.showShort("服务器访问失败，请稍后重试。")
                    return
                }
                val code = jsonObject.optInt("code")
                // Code 200 alone does not close the screen. data.message must contain "成功" to
                // finish; another non-blank message is shown, and a blank one shows nothing. A
                // missing data object throws and shows the generic toast.
                if (code == 200) {
                    try {
                        val meaaage = jsonObject.getJSONObject("data").optString("message")
                        if (meaaage.isNotBlank()) {
                            if (meaaage.contains("成功")) {
                                ToastUtils.showShort("修改成功")
                                finish()
                            }else{
                                ToastUtils.showShort(meaaage)
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtils.showShort("服务器访问失败，请稍后重试。")
                    }
                } else
                    ToastUtils.showShort(jsonObject.optString("msg"))
            }
        }, false)
    }

    private val mMaxCheckingTime = 60
    private var mIsEnableVerifyBtn = true
    /**
     * Volatile because onDestroy writes it on the UI thread while the timer loop reads it on its
     * own thread.
     */
    @Volatile
    private var mDestroyed = false
    /**
     * While a countdown is running, saves the current wall-clock time and the elapsed seconds so
     * continueTiming can resume later.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDestroyed = true
        if (!mIsEnableVerifyBtn) {
            val currentTime = Date().time
            val verifyCodeTime = SPUtils.getInstance("verify_config")
            verifyCodeTime.put("forgetLastTime", currentTime)
            verifyCodeTime.put("forgetMinTime", mCheckingTime)
        }
    }

    /**
     * The flag stops a second timer thread. The loop shows the remaining seconds, then sleeps and
     * counts: starting from 0 it shows 60 first and 1 last, and when the count hits 60 the loop
     * exits.
     */
    internal fun startVerifyTimer() {
        if (!mIsEnableVerifyBtn) return
        disableVerifyBtn()
        mIsEnableVerifyBtn = false
        Thread {
            while (mCheckingTime < mMaxCheckingTime && !mDestroyed) {
                try {
                    runOnUiThread {
                        tv_check_code_btn.text =
                                String.format("还剩%s秒", (mMaxCheckingTime - mCheckingTime).toString())
                    }
                    Thread.sleep(1000)
                    mCheckingTime += 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // After destruction the UI reset is skipped; the saved preferences carry the state
            // instead.
            if (!mDestroyed) overVerifyCode()
        }.start()
    }


    private fun continueTiming() {
        //获取上次开始计时的时间
        val verifyCodeTime = SPUtils.getInstance("verify_config")
        // 0 means no countdown was saved, handled by the early return below.
        val lastRegisterTime = verifyCodeTime.getLong("forgetLastTime", 0)
        mCheckingTime = verifyCodeTime.getInt("forgetMinTime", 0)
        //获取当前时间
        val newRegisterTime = Date().time
        //如果上次计时间是空则返回
        if (lastRegisterTime == 0L) return
        //判断是否需要继续计时
        mCheckingTime += ((newRegisterTime - lastRegisterTime) / 1000).toInt()
        // Resumes only within the window. For example, 20 seconds saved and the screen reopened 15
        // seconds later gives 35, and the label resumes at 25. At 60 or more the count resets to
        // 0. The stored values are never removed, so later openings compute ever larger totals and
        // take the reset branch.
        if (mCheckingTime in 1..59) {
            startVerifyTimer()
        } else
            mCheckingTime = 0
    }

    /**
     * 使验证按钮可点击
     */
    private fun enableVerifyBtn() {
        // Called from overVerifyCode's UI block, where runOnUiThread runs the block at once.
        runOnUiThread {
            tv_check_code_btn.isEnabled = true
            tv_check_code_btn.setTextColor(resources.getColor(R.color.text_blue))
            tv_check_code_btn.setBackgroundResource(R.drawable.shape_round_white_line_blue_25)
        }
    }

    /**
     * 使验证码按钮不可点击
     */
    private fun disableVerifyBtn() {
        runOnUiThread {
            tv_check_code_btn.isEnabled = false
            tv_check_code_btn.setTextColor(resources.getColor(R.color.textColor999))
            tv_check_code_btn.setBackgroundResource(R.drawable.shape_round_white_line_gray_25)
        }
    }

    /**
     * 结束验证
     */
    private fun overVerifyCode() {
        // mIsEnableVerifyBtn is reset on the UI thread together with the label, so a new request
        // is accepted only once the button shows its normal text again.
        runOnUiThread {
            enableVerifyBtn()
            tv_check_code_btn.text = "获取验证码"
            mIsEnableVerifyBtn = true
            mCheckingTime = 0
        }
    }
}
