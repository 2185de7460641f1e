/*
 * Runs the login screen: a tab bar switches between personal and enterprise login, and personal
 * login has a second switch between SMS code and password. Each text change and each switch
 * re-runs the field checks to restyle the buttons. The login button fetches an auth token, posts
 * the credentials and decrypts the reply, then saves the user, broadcasts the user on EventBus,
 * sets the activity result and finishes. Face, Alipay and WeChat buttons start other login paths
 * through UserHelper. The SMS-code countdown runs on a background thread, and its progress is
 * stored in the "verify_config" preferences so a later instance can resume it.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.text.Editable
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.alibaba.sdk.android.push.CommonCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.MyConstants
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel
import com.briverex.hrb.ecity.activity.register.RegisterHelper
import com.briverex.hrb.ecity.activity.register.RegisterTypeSelectActivity
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.CAUserBean
import com.briverex.hrb.ecity.model.LoginUserBean
import com.briverex.hrb.ecity.model.SendSmsModel
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.utils.UserHelper

import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements AfterTextChangedListener so that textWatcher, built with this activity, can call back
 * into afterTextChanged whenever any watched field changes.
 */
class LoginActivity : BaseActivity(), RegisterHelper.AfterTextChangedListener {
    /**
     * TYPE_CHECK_CODE and TYPE_PASSWORD set how a personal user logs in, and they are also passed
     * to login() to pick the endpoint and field name.
     */
    private val TYPE_CHECK_CODE = 0
    private val TYPE_PASSWORD = 1

    /**
     * TYPE_PERSON and TYPE_ENTERPRISE track the tab bar and are kept apart from the login-type
     * values, so the two settings can change independently.
     */
    private val TYPE_PERSON = 2
    private val TYPE_ENTERPRISE = 3
    /**
     * Matters only while mCurPersonType is TYPE_PERSON, because the enterprise branch of the login
     * click and of checkPageData ignores it.
     */
    private var mCurLoginType = TYPE_CHECK_CODE
    private var mCurPersonType = TYPE_PERSON
    /**
     * Tab order matters: position 0 maps to TYPE_PERSON and position 1 to TYPE_ENTERPRISE in
     * onTabSelect.
     */
    private val mTitles = arrayOf("个人登录", "法人登录")
    private val textWatcher = RegisterHelper.EditTextWatcher(this)

    /**
     * False while a countdown is running, and onDestroy checks it to decide whether to save
     * countdown progress.
     */
    private var mIsEnableVerifyBtn = true // 发送验证码按钮是否可用
    /**
     * Volatile because the countdown thread reads it in its loop condition while onDestroy writes
     * it on the main thread.
     */
    @Volatile
    private var mDestroyed = false
    /**
     * Counts elapsed seconds, so the button shows mMaxCheckingTime minus this value; for example,
     * 15 elapsed shows 45 remaining.
     */
    private var mCheckingTime = 0//已使用的验证码倒计时时长
    private val mMaxCheckingTime = 60 //获取验证码倒计时时长
    /**
     * When true, checkAndFinish opens MainActivity before closing this screen.
     */
    private var actionMainWithLogin = false

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        actionMainWithLogin = intent.getBooleanExtra("actionMainWithLogin", false)

        hideTopBar()
        tl_login_tab.setTabData(mTitles)
        RegisterHelper.setPrivacyAndAgreementText(this, this.tv_licence, 0)
        // Must run after the views exist, because it may start the timer, which writes to
        // tv_check_code_btn.
        continueTiming()
        // The face-login button appears only when the saved face-login flag is set; setTabStyle
        // reads the flag again when returning to the personal tab.
        val loadFaceLogin = MySPUtils.getInstance().loadFaceLogin()
        bt_face_login.visibility = if (loadFaceLogin) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun initListener() {
        et_phone_num.addTextChangedListener(textWatcher)
        et_password.addTextChangedListener(textWatcher)
        et_one_code.addTextChangedListener(textWatcher)
        et_check_code.addTextChangedListener(textWatcher)
        // Unchecking the licence box greys out both buttons right away. Checking it recomputes
        // their styles from the current fields, so a half-filled form stays grey.
        cb_licence.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                setLoginBtnState()
                setFaceLoginBtnState()
            } else {
                bt_login.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
                bt_face_login.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
            }
        }


        tv_back_btn.setOnClickListener {
            finish()
        }

        tv_register.setOnClickListener {
            startActivity(Intent(this, RegisterTypeSelectActivity::class.java))
        }

        tl_login_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        mCurPersonType = TYPE_PERSON
                    }
                    1 -> {
                        mCurPersonType = TYPE_ENTERPRISE
                    }
                }
                // Every tab or sub-tab change goes through setTabStyle, which swaps visible fields
                // and restyles the buttons for the new mode.
                setTabStyle()

            }

            override fun onTabReselect(position: Int) {

            }
        })

        tv_code_login.setOnClickListener {
            mCurLoginType = TYPE_CHECK_CODE
            setTabStyle()
        }

        tv_pswd_login.setOnClickListener {
            mCurLoginType = TYPE_PASSWORD
            setTabStyle()
        }

        // Only the phone format is checked here, not the licence box. The countdown starts only
        // when the SMS reply carries code 200, so a failed send leaves the button usable.
        tv_check_code_btn.setOnClickListener {
            if (checkPhoneIsCorrectOrNot()) {
                // The "3" argument is passed through to RegisterHelper unchanged for this login
                // use.
                RegisterHelper.sendValidateCode(
                    this, et_phone_num.text.toString(),
                    "3",
                    object : RegisterHelper.ValidateCodeSendCompleteListener {
                        override fun onValidateCodeSendSuccess(result: SendSmsModel) {
                            if (result.code == 200) {
                                startVerifyTimer()
                                ToastUtils.showShort(R.string.verify_code_success)
                            } else {
                                ToastUtils.showShort(R.string.verify_code_fail)
                            }
                        }

                        override fun onValidateCodeSendFail(result: String) {
                            LogUtils.i("验证码发送失败：${result}")
                            ToastUtils.showShort(R.string.verify_code_fail)
                        }

                    })

            }
        }

        tv_forget_pswd.setOnClickListener {
            startActivity(Intent(mContext, ForgetPasswordActivity::class.java))
        }

        // checkPageData(true) shows a toast for the first field that fails. The token request is
        // made only after every field check passes.
        bt_login.setOnClickListener {
            if (checkPageData(true)) {
                UserHelper.getAutherToken(this, object : UserHelper.AuthorTokenCallBack {
                    override fun onSuccess(authToken: String) {
                        // The enterprise check comes first, so enterprise login always uses the
                        // one-code field as the login name and the password type, whatever sub-tab
                        // was last picked.
                        when {
                            mCurPersonType == TYPE_ENTERPRISE ->
                                login(
                                    authToken,
                                    et_one_code.text.toString(),
                                    et_password.text.toString(),
                                    TYPE_PASSWORD
                                )
                            TYPE_PASSWORD == mCurLoginType -> login(
                                authToken,
                                et_phone_num.text.toString(),
                                et_password.text.toString(),
                                TYPE_PASSWORD
                            )
                            else -> login(
                                authToken,
                                et_phone_num.text.toString(),
                                et_check_code.text.toString(),
                                TYPE_CHECK_CODE
                            )
                        }
                    }

                    override fun onFail(msg: String) {
                        ToastUtils.showShort(msg)
                    }
                })

            }
        }
        // Face login needs only an exactly valid mobile number; it does not go through
        // checkPageData, so the licence box is not required here.
        bt_face_login.setOnClickListener {
            if (RegexUtils.isMobileExact(et_phone_num.text)) {
                UserHelper.scanFaceLogin(
                    this as FragmentActivity,
                    et_phone_num.text.toString(),
                    object : BaiduFaceCallback {
                        override fun onSuccess(model: BaiduFaceResultModel) {
                            // Strictly greater than 80, so a score of 81 logs in while a score of
                            // exactly 80 shows the retry toast.
                            if (model.verify_result.score > 80) {
                                //登录成功
                                val userLoginModel = UserHelper.getUserLoginModel()
                                EventBus.getDefault().post(userLoginModel)

                                val intent = Intent()
                                intent.putExtra("id", userLoginModel?.id)
                                setResult(RESULT_OK, intent)
                                ToastUtils.showShort(R.string.login_success)
                                checkAndFinish()
                            } else {
                                ToastUtils.showShort("扫脸登录失败，请重试。")
                            }
                        }

                        override fun onError(errorMsg: String) {
                            // On a face-scan error the stored user info is cleared, so no partial
                            // login from the scan is kept.
                            UserHelper.cleanUserInfo()
                            ToastUtils.showShort(errorMsg)
                        }
                    })
            } else {
                ToastUtils.showShort(R.string.hint_phone_wrong)
            }
        }

        // Alipay login is chained: get the open id, look up the CA user by that id, then refresh
        // the login bean by the user's mobile number. Each failure shows its own message.
        ll_ali_login.setOnClickListener {
            UserHelper.getALiUserOpenId(this, object : RequestCallback {
                override fun onSuccess(openId: String?) {
                    if (openId != null) {
                        UserHelper.queryUserInfoByCa(this@LoginActivity,
                            "ALIPAY",
                            openId,
                            true,
                            object : UserHelper.CAUserBeanCallBack {
                                override fun onSuccess(result: CAUserBean) {
                                    UserHelper.refreshUserLoginDataBean(
                                        ActivityUtils.getTopActivity(),
                                        result.userMobile,
                                        object : UserHelper.LoginUserInfoRefreshCallBack {
                                            override fun onSuccess(loginUserBean: LoginUserBean) {
                                                EventBus.getDefault().post(loginUserBean)
                                                val intent = Intent()
                                                intent.putExtra("id", loginUserBean.id)
                                                // The result is set on whatever activity is on top
                                                // when the callback runs, obtained from
                                                // ActivityUtils, not on this instance by reference.
                                                ActivityUtils.getTopActivity()
                                                    .setResult(RESULT_OK, intent)
                                                ToastUtils.showShort(R.string.login_success)
                                                checkAndFinish()
                                            }

                                            override fun onFail(msg: String) {
                                                ToastUtils.showShort(msg)
                                            }
                                        },
                                        false
                                    )
                                }

                                override fun onFail(msg: String) {
                                    ToastUtils.showShort(msg)
                                }
                            })
                    } else {
                        ToastUtils.showShort("获取支付宝信息失败，请重试")
                    }
                }

                override fun onError(errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
        }
        ll_wx_login.setOnClickListener {
            // The bind flag is reset before starting WeChat login. This screen does not handle the
            // WeChat result itself.
            MyConstants.isWXBand = false
            UserHelper.wxLogin(this@LoginActivity)
        }

    }

    /**
     * For the code login type, the password argument holds the SMS code. The credentials go out as
     * a JSON string with the token in the auth header, and the reply is decrypted before parsing.
     */
    fun login(authToken: String, phone: String, password: String, type: Int) {
        val jsonParams = JSONObject()
        val paramsObject = HashMap<String, String>()

        val url: String
        // Password login sends the value under "pwd" to one endpoint; code login sends it under
        // "phoneCode" to another. The endpoint chosen here is also recorded with any error.
        if (TYPE_PASSWORD == type) {
            jsonParams.put("loginName", phone)
            jsonParams.put("pwd", password)
            paramsObject.put("loginName", phone)
            paramsObject.put("pwd", password)
            url = "https://city-gateway.example/bjca/V2/loginUser"
        } else {
            jsonParams.put("loginName", phone)
            jsonParams.put("phoneCode", password)
            paramsObject.put("loginName", phone)
            paramsObject.put("phoneCode", password)
            url = "https://city-gateway.example/bjca/V2/nopasswordlogin"
        }

        val okGoModel = OkGoModel(this)
        okGoModel.postWithAuthHeaderJsonHutool(
            url,
            authToken,
            jsonParams.toString(),
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // The body is SM4-decrypted first, so the decrypted text must be a JSON object
                    // for the parsing below to work.
                    val decrypt = SM4HuTool.decrypt(response?.body())

                    val responseJson = JSONObject(decrypt)
                    val code = responseJson.optInt("code")
                    // Errors come at two levels: an outer code other than 200 uses "msg", while a
                    // 200 reply whose data holds "errorCode" uses "errorMessage". Both kinds are
                    // recorded with saveLoginError, along with the decrypted body and the URL.
                    if (code == 200) {
                        val dataJson = responseJson.optString("data")
                        val dataJsonObject = JSONObject(dataJson)
                        if (dataJsonObject.has("errorCode")) {

                            val errorMessage = dataJsonObject.optString("errorMessage")
                            ToastUtils.showShort(errorMessage)
                            HomeModel(mContext).saveLoginError(
                                code.toString(),
                                errorMessage,
                                decrypt,
                                "登录",
                                url
                            )
                        } else {
                            // The raw data JSON is what gets saved. The Gson bean is used only for
                            // the EventBus post and the id in the result intent.
                            val userDetailsModel = dataJsonObject.toString()
                            val loginUserBean = Gson().fromJson(
                                dataJsonObject.toString(),
                                LoginUserBean::class.java
                            )

                            //save user info
                            UserHelper.saveUserLoginModel(userDetailsModel)
                            EventBus.getDefault().post(loginUserBean)
                            val intent = Intent()
                            intent.putExtra("id", loginUserBean.id)
                            setResult(RESULT_OK, intent)
                            // Binds a push tag for the logged-in user. Both callbacks are empty,
                            // so the login finishes whether or not the binding succeeds.
                            UserHelper.bindUserTagByCa(
                                this@LoginActivity,
                                "PUSHMEG",
                                MyConstants.channelIdContent,
                                object : CommonCallback {
                                    override fun onSuccess(p0: String?) {

                                    }

                                    override fun onFailed(p0: String?, p1: String?) {

                                    }
                                },
                                null
                            )
                            ToastUtils.showShort(R.string.login_success)
                            checkAndFinish();
                        }

                    } else {
                        val errorMessage = responseJson.optString("msg")
                        ToastUtils.showShort(errorMessage)
                        HomeModel(mContext).saveLoginError(
                            code.toString(),
                            errorMessage,
                            decrypt,
                            "登录",
                            url
                        )
                    }
                }
            },
            false
        )
    }

    /**
     * Returns true only when every field for the current mode is filled and the licence box is
     * checked. Checks run in order and stop at the first failure; for example, an enterprise user
     * with a one-code but no password gets hint_psw and false. With showToast false it only
     * reports the state, which the button styling uses.
     */
    private fun checkPageData(showToast: Boolean): Boolean {
        if (mCurPersonType == TYPE_ENTERPRISE) {
            if (et_one_code.text.isNullOrBlank()) {
                if (showToast) {
                    ToastUtils.showShort(R.string.hint_one_code)
                }
            } else if (et_password.text.isNullOrBlank()) {
                if (showToast) {
                    ToastUtils.showShort(R.string.hint_psw)
                }
            } else if (cb_licence.isChecked) {
                return true
            } else {
                if (showToast) {
                    ToastUtils.showShort(R.string.hint_licence)
                }
            }
        } else if (mCurPersonType == TYPE_PERSON) {
            // In personal mode, both sub-modes check the phone for blank and then for exact mobile
            // format before the second field. Only the second field differs: the password or the
            // SMS code.
            if (TYPE_PASSWORD == mCurLoginType) {
                if (et_phone_num.text.isNullOrBlank()) {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_phone)
                    }
                } else if (!RegexUtils.isMobileExact(et_phone_num.text)) {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_phone_wrong)
                    }
                } else if (et_password.text.isNullOrBlank()) {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_psw)
                    }
                } else if (cb_licence.isChecked) {
                    return true
                } else {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_licence)
                    }
                }
            } else {
                if (et_phone_num.text.isNullOrBlank()) {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_phone)
                    }
                } else if (!RegexUtils.isMobileExact(et_phone_num.text)) {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_phone_wrong)
                    }
                } else if (et_check_code.text.isNullOrBlank()) {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_code_num)
                    }
                } else if (cb_licence.isChecked) {
                    return true
                } else {
                    if (showToast) {
                        ToastUtils.showShort(R.string.hint_licence)
                    }
                }
            }
        }
        // Reached on every failing branch, and also when mCurPersonType holds neither known type.
        return false
    }

    /**
     * Called for every watched field, so each keystroke re-evaluates both buttons.
     */
    override fun afterTextChanged(editable: Editable?) {
        setLoginBtnState()
        setFaceLoginBtnState()
    }

    /**
     * Hidden fields are made GONE, so layout space collapses, while the sub-tab underline and, for
     * enterprise, the sub-tab bar are INVISIBLE and keep their space. Enterprise mode hides other
     * login methods and face login entirely.
     */
    private fun setTabStyle() {
        if (mCurPersonType == TYPE_PERSON) {
            if (mCurLoginType == TYPE_CHECK_CODE) {
                tv_code_login.setTextColor(resources.getColor(R.color.text_select))
                tv_pswd_login.setTextColor(resources.getColor(R.color.textColor333))
                v_code_login_line.visibility = View.VISIBLE
                v_pswd_login_line.visibility = View.INVISIBLE
                ll_code_pswd_tab_layout.visibility = View.VISIBLE
                rl_phone_layout.visibility = View.VISIBLE
                rl_check_code_layout.visibility = View.VISIBLE
                et_one_code.visibility = View.GONE
                et_password.visibility = View.GONE
            } else if (mCurLoginType == TYPE_PASSWORD) {
                tv_code_login.setTextColor(resources.getColor(R.color.textColor333))
                tv_pswd_login.setTextColor(resources.getColor(R.color.text_select))
                v_code_login_line.visibility = View.INVISIBLE
                v_pswd_login_line.visibility = View.VISIBLE
                ll_code_pswd_tab_layout.visibility = View.VISIBLE
                rl_phone_layout.visibility = View.VISIBLE
                rl_check_code_layout.visibility = View.GONE
                et_one_code.visibility = View.GONE
                et_password.visibility = View.VISIBLE
            }
            ll_other_login_type.visibility = View.VISIBLE
            val loadFaceLogin = MySPUtils.getInstance().loadFaceLogin()
            bt_face_login.visibility = if (loadFaceLogin) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else if (mCurPersonType == TYPE_ENTERPRISE) {
            ll_code_pswd_tab_layout.visibility = View.INVISIBLE
            rl_phone_layout.visibility = View.GONE
            rl_check_code_layout.visibility = View.GONE
            et_one_code.visibility = View.VISIBLE
            et_password.visibility = View.VISIBLE
            ll_other_login_type.visibility = View.GONE
            bt_face_login.visibility = View.GONE
        }
        // Restyles both buttons because the set of required fields has just changed.
        setLoginBtnState()
        setFaceLoginBtnState()
    }

    private fun setLoginBtnState() {
        if (checkPageData(false)) {
            bt_login.setBackgroundResource(R.drawable.shape_round_blue_25)
        } else {
            bt_login.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
        }
    }

    /**
     * Depends only on the phone format, so a text change can make the face button look active
     * again even with the licence box unchecked.
     */
    private fun setFaceLoginBtnState() {
        if (RegexUtils.isMobileExact(et_phone_num.text)) {
            bt_face_login.setBackgroundResource(R.drawable.shape_round_blue_25)
        } else {
            bt_face_login.setBackgroundResource(R.drawable.shape_round_blue_25_unable)

        }
    }

    /**
     * Like the phone part of checkPageData, but it always shows a toast on failure.
     */
    private fun checkPhoneIsCorrectOrNot(): Boolean {
        if (et_phone_num.text.isNullOrBlank()) {
            ToastUtils.showShort(R.string.hint_phone)
        } else if (!RegexUtils.isMobileExact(et_phone_num.text)) {
            ToastUtils.showShort(R.string.hint_phone_wrong)
        } else {
            return true
        }
        return false
    }


    /**
     * If a countdown is running, this saves the current time and the elapsed seconds so a new
     * instance can resume. Setting mDestroyed stops the countdown thread after its current sleep.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDestroyed = true
        if (!mIsEnableVerifyBtn) {
            SPUtils.getInstance("verify_config")
                .put("loginLastTime", Date().time)
            SPUtils.getInstance("verify_config")
                .put("loginMinTime", mCheckingTime)
        }
        EventBus.getDefault().unregister(this)
    }
    /**
     * 开始验证码倒计时
     */
    fun startVerifyTimer() {
        // Each loop pass posts the remaining seconds to the UI, then sleeps one second and
        // increments the count. Starting from 0, the button shows 60 down to 1 over 60 passes, and
        // then the loop exits.
        disableVerifyBtn()
        mIsEnableVerifyBtn = false  //将变量标识为不可用状态
        Thread(Runnable {
            while (mCheckingTime < mMaxCheckingTime && !mDestroyed) {//mMaxCheckingTime 该变量自己灵活控制
                try {
                    runOnUiThread {

                        tv_check_code_btn.text =
                            String.format(
                                "还剩%s秒",
                                (mMaxCheckingTime - mCheckingTime).toString(),


                                )

                    }
                    Thread.sleep(1000)
                    mCheckingTime++
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Skipped after destroy so the thread does not touch a dead activity's views, and the
            // saved progress is left for the next instance.
            if (!mDestroyed) overVerifyCode()
        }).start()
    }

    /**
     * 获取未完成倒计时
     */
    private fun continueTiming() {
        // Adds the seconds since the last save to the saved elapsed count. For example, 10 seconds
        // saved and reopened 15 seconds later gives 25, which resumes the timer showing 35
        // remaining.
        val timeLong: Long = SPUtils.getInstance("verify_config")
            .getLong("loginLastTime", 0)
        mCheckingTime = SPUtils.getInstance("verify_config")
            .getInt("loginMinTime", 0)
        val nowTimeLong = Date().time
        // onDestroy writes both keys together, so a missing timestamp means there is no saved
        // countdown. It returns early and mCheckingTime keeps the saved count read just above.
        if (timeLong == 0L) return
        mCheckingTime += ((nowTimeLong - timeLong) / 1000).toInt()
        // A total of 60 or more means the countdown would already have ended, so the count resets
        // to 0 and the button stays enabled.
        if (mCheckingTime in 1..59) {
            startVerifyTimer()
        } else {
            mCheckingTime = 0
        }
    }

    /**
     * 重置Btn可用状态逻辑（视自己需求而定）
     */
    private fun enableVerifyBtn() {
        // Posted to the UI thread because the countdown thread can reach this through
        // overVerifyCode.
        runOnUiThread {
            tv_check_code_btn.isEnabled = true
            tv_check_code_btn.setTextColor(resources.getColor(R.color.text_blue))
            tv_check_code_btn.setBackgroundResource(R.drawable.shape_round_white_line_blue_25)
        }

    }

    /**
     * 重置Btn不可用状态逻辑（视自己需求而定）
     */
    private fun disableVerifyBtn() {
        // Also posted to the UI thread, so it is safe to call before the countdown thread starts.
        runOnUiThread {
            tv_check_code_btn.isEnabled = false
            tv_check_code_btn.setTextColor(resources.getColor(R.color.textColor999))
            tv_check_code_btn.setBackgroundResource(R.drawable.shape_round_white_line_gray_25)
        }

    }

    /**
     * 倒计时结束后的执行的动作
     */
    private fun overVerifyCode() {
        // Runs on the UI thread. Clearing mIsEnableVerifyBtn and mCheckingTime here means a later
        // onDestroy will not save a finished countdown, and the next send starts again from 60.
        runOnUiThread {
            enableVerifyBtn() //重置按钮为可用状态
            tv_check_code_btn.text = "获取验证码"
            mIsEnableVerifyBtn = true//还原是否可用标识
            mCheckingTime = 0  //验证码倒计时时长
        }
    }

    /**
     * Every successful login path ends here, so the optional jump to MainActivity applies to all
     * of them.
     */
    fun checkAndFinish() {
        if (actionMainWithLogin) {
            startActivity(Intent(mContext, MainActivity::class.java))
        }
        finish()
    }


}
