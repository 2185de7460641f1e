/*
 * Confirms a new phone number with an SMS code and then submits the change. initView reads the
 * number from the intent and resumes any countdown that an earlier instance saved. The send-code
 * button asks RegisterHelper for a code and, if the reply has code 200, starts a 60-second
 * countdown on a background thread. The commit button first gets an auth token, then posts the
 * user id, the new number and the code. The countdown state is shared between the timer thread and
 * the UI thread. onDestroy saves it to the "verify_config" preferences so that the next instance
 * can continue the count.
 */
package com.briverex.hrb.ecity.activity

import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.register.RegisterHelper
import com.briverex.hrb.ecity.event.RefreshEvent
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.model.SendSmsModel
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyUtils
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper
import kotlinx.android.synthetic.main.activity_change_mobile_verify.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Date

class ChangeMobileVerifyActivity : BaseActivity() {
    /**
     * Set from the "newPhone" extra. It is used both to request the code and in the change request
     * body.
     */
    var newPhone = ""
    private val mMaxCheckingTime = 60
    /**
     * Seconds used so far in the current countdown. The timer thread counts it up, overVerifyCode
     * and continueTiming reset it, and onDestroy saves it.
     */
    private var mCheckingTime = 0
    /**
     * This is false while a countdown runs; onDestroy saves the timing state only in that case.
     */
    private var mIsEnableVerifyBtn = true
    /**
     * Kept so that onDestroy can interrupt the countdown.
     */
    private var mVerifyTimerThread: Thread? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_mobile_verify
    }

    override fun initView() {
        setPageTitle("验证手机")

        var n = intent.getStringExtra("newPhone")
        if(n != null){
            newPhone = n
            tv_phone.text = TM.tmPhone(newPhone)
        }else{
            ToastUtils.showShort("手机号获取失败")
            // finish() does not stop this method, so continueTiming below still runs when the
            // extra is missing.
            finish()
        }

        continueTiming()
    }


    override fun initListener() {
        et_verify_code.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Commit is enabled once the code has four or more characters.
                if (s!!.length > 3){
                    btn_commit.setBackgroundResource(R.drawable.shape_round_blue_25)
                    btn_commit.isEnabled = true
                }else{
                    btn_commit.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
                    btn_commit.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        btn_commit.setOnClickListener {
           // Proceeds only when MyUtils.isFastClick returns false. A token from
           // UserHelper.getAutherToken is then passed to changeNewPhone; a failure shows its
           // message.
           if(!MyUtils.isFastClick()){
               UserHelper.getAutherToken(mContext, object : UserHelper.AuthorTokenCallBack{
                   override fun onSuccess(token: String) {
                       changeNewPhone(token)
                   }

                   override fun onFail(msg: String) {
                       ToastUtils.showShort(msg)
                   }
               })
           }
        }
        tv_check_code_btn.setOnClickListener {
            // The countdown starts only when the reply code is 200. Other codes show the server's
            // msg, or error_analysis if msg is null. A transport failure shows server_error.
            RegisterHelper.sendValidateCode(mContext,newPhone,"3",object : RegisterHelper.ValidateCodeSendCompleteListener {
                override fun onValidateCodeSendSuccess(result: SendSmsModel) {
                    if (result.code == 200) {
                        startVerifyTimer()
                        ToastUtils.showShort("验证码发送成功")
                    } else if (result.msg != null) {
                        ToastUtils.showShort(result.msg.toString())
                    } else {
                        ToastUtils.showShort(R.string.error_analysis)
                    }
                }

                override fun onValidateCodeSendFail(result: String) {
                    ToastUtils.showShort(R.string.server_error)
                }
            })
        }
    }

    internal fun startVerifyTimer() {
        disableVerifyBtn()
        mIsEnableVerifyBtn = false

        val verifyTimerThread = Thread {
            // The label shows the seconds left before each one-second sleep. Starting from 0 it
            // reads 60 first and the loop ends after 60 ticks. Resuming at 45, it reads 15 and
            // ends 15 seconds later.
            while (mCheckingTime < mMaxCheckingTime) {
                try {
                    runOnUiThread {
                        tv_check_code_btn.text = "%s秒后重新获取".format((mMaxCheckingTime - mCheckingTime).toString())
                    }

                    Thread.sleep(1000)
                    mCheckingTime++
                } catch (e: InterruptedException) {
                    // An interrupt from onDestroy ends the thread without calling overVerifyCode.
                    // mCheckingTime therefore keeps the elapsed count that onDestroy saves.
                    return@Thread
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            overVerifyCode()
        }
        mVerifyTimerThread = verifyTimerThread
        verifyTimerThread.start()
    }

    /**
     * 重启APP后，定时器继续计时
     */
    private fun continueTiming() {
        val configSP = SPUtils.getInstance("verify_config")

        val lastTime = configSP.getLong("verifyPhoneLastTime", 0)
        mCheckingTime = configSP.getInt("verifyPhoneMinTime", 0)
        val nowTime = Date().time
        // Example: 20 seconds were saved and the page closed 15 seconds ago. Then distance is 15
        // and mCheckingTime becomes 35, so the timer resumes showing 25. Had 50 seconds passed,
        // the total would be 70 and would reset to 0.
        val distance = (nowTime - lastTime) / 1000

        // A saved time of 0 means nothing was stored, so no countdown resumes.
        if (lastTime == 0L) {
            return
        }

        mCheckingTime += distance.toInt()
        // The upper bound 60 matches mMaxCheckingTime. A total of 0 or 60 and above resets to 0
        // instead.
        if (1 <= mCheckingTime && mCheckingTime < 60) {
            startVerifyTimer()
        } else {
            mCheckingTime = 0
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mVerifyTimerThread?.interrupt()
        mVerifyTimerThread = null
        // State is saved only while a countdown is running, with the current time as the point to
        // measure from later.
        if (!mIsEnableVerifyBtn) {
            val configSP = SPUtils.getInstance("verify_config")
            val nowTime = Date().time
            configSP.put("verifyPhoneLastTime", nowTime)
            configSP.put("verifyPhoneMinTime", mCheckingTime)
        }
    }

    private fun enableVerifyBtn() {
        runOnUiThread {
            tv_check_code_btn.isEnabled = true
            tv_check_code_btn.setTextColor(resources.getColor(R.color.color_blue))
        }
    }

    /**
     * 置灰 获取验证码模块
     */
    private fun disableVerifyBtn() {
        runOnUiThread {
            tv_check_code_btn.isEnabled = false
            tv_check_code_btn.setTextColor(resources.getColor(R.color.color_blue_light))
        }
    }

    /**
     * 恢复 获取验证码模块
     */
    private fun overVerifyCode() {
        // The timer thread calls this, so the reset of shared state and the label happens on the
        // UI thread.
        runOnUiThread {
            enableVerifyBtn()
            tv_check_code_btn.text = "获取验证码"
            mIsEnableVerifyBtn = true
            mCheckingTime = 0
        }
    }


    internal fun changeNewPhone(token: String){
        var json = JSONObject()
        json.put("openId",UserHelper.getUserId())
        json.put("userMobile",newPhone)
        json.put("phoneCode",et_verify_code.text.toString())

        var model = OkGoModel(this)
        // The body is the JSON text of openId, userMobile and phoneCode, posted with the token as
        // an auth header.
        model.postWithAuthHeaderJsonHutool("https://zwfwfile.harbin.gov.cn/bjca/V2/updPerUser",token,json.toString(),object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // The response body is decrypted with SM4HuTool before it is parsed as JSON.
                var msgData = SM4HuTool.decrypt(response?.body())
                L.d("json=$msgData")
                var js = JSONObject(msgData)
                // The result is read on two levels. With outer code 200, a data.status of
                // "success" posts RefreshEvent("LogoutAndLogin"); any other status shows
                // data.message. A missing data object throws in getJSONObject and shows the
                // generic error toast. A non-200 outer code shows the outer msg.
                if(js.optInt("code") == 200){
                    try {
                        var jo = js.getJSONObject("data")
                        var status = jo.optString("status")
                        var msg = jo.optString("message").toString()
                        if("success" == status ){
                            ToastUtils.showShort("修改成功")
                            EventBus.getDefault().post(RefreshEvent("LogoutAndLogin"))
                        }else{
                            ToastUtils.showShort(msg)
                        }
                    }catch (e: Exception){
                        ToastUtils.showShort("服务器访问失败，请稍后重试。")
                    }
                }else{
                    ToastUtils.showShort(js.optString("msg"))
                }
            }
        },true)
    }



}
