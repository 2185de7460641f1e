/*
 * Shows the logged-in user's masked name, phone and ID number with certification state, and lets
 * the user fill in a missing ID card validity period. The start date comes from a date picker and
 * the term from an option picker. Both are shown in text views, and those views are later read as
 * the submitted values. On commit the page checks both fields, fetches an auth token and turns the
 * term into an end date counted from the start date. It then posts both dates and, on a decrypted
 * success reply, stores them locally, posts a RefreshEvent and closes.
 */
package com.briverex.hrb.ecity.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.event.RefreshEvent
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDateUtils
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MyUtils
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PersonInfoActivity : BaseActivity() {
    /**
     * Starts at today and seeds the date picker's initial selection. Each picked date replaces it.
     */
    var mDateEntity = DateEntity.today()
    /**
     * Label of the chosen term option. It is passed back to the picker as the current selection
     * and shown in tv_user_card_end.
     */
    var mYearSelected: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_person_info
    }

    override fun initView() {
        setPageTitle("个人信息")
        // Runs before the effdate check below. So when a user model exists, that check decides the
        // final visibility of the validity rows and the commit button.
        dealIntent()
        val userLoginModel = UserHelper.getUserLoginModel()
        if (userLoginModel != null) {
            findViewById<TextView>(R.id.tv_user_name).text = TM.tmName(userLoginModel.userName)
            findViewById<TextView>(R.id.tv_user_phone).text = TM.tmPhone(userLoginModel.userMobile)
            findViewById<TextView>(R.id.tv_user_card).text = TM.tmIdCard(userLoginModel.userIdcard)
            findViewById<TextView>(R.id.tv_user_verify).text =
                if (MyApplication.isCertified()) "已实名" else "未实名"
            // The validity input is offered only while no effective date is stored; otherwise the
            // rows and the button are hidden.
            if (userLoginModel.effdate.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.ll_user_card_start).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_user_card_end).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_commit).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_user_card_start).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_user_card_end).visibility = View.GONE
                findViewById<Button>(R.id.btn_commit).visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_user_card_start).setOnClickListener {
            MyDialogUtils.showPickDateDialog(
                mContext as FragmentActivity?,
                mDateEntity,
                object : MyDialogUtils.OnPickedDateListener {
                    override fun onPicked(date: DateEntity?) {
                        mDateEntity = date
                        // Month and day are zero-padded, so March 5, 2021 shows as "2021-03-05".
                        // commitIdCardDate later reduces this to "20210305".
                        findViewById<TextView>(R.id.tv_user_card_start).text =
                            "${mDateEntity.year}-${getDateFormat(mDateEntity.month)}-${getDateFormat(
                                mDateEntity.day
                            )}"
                    }
                })
        }
        findViewById<LinearLayout>(R.id.ll_user_card_end).setOnClickListener {
            MyDialogUtils.showPickYearDialog(
                mContext as FragmentActivity?,
                mYearSelected,
                object : MyDialogUtils.IOnDialogItemClickListener {
                    override fun onItemClick(clickParam: String?) {
                        mYearSelected = clickParam
                        findViewById<TextView>(R.id.tv_user_card_end).text = mYearSelected.toString()
                    }
                })
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // Ignores the click when isFastClick reports true, so quick repeat taps do not start a
            // second submission.
            if (MyUtils.isFastClick()) return@setOnClickListener
            if (!checkPageData()) return@setOnClickListener
            // The request is sent only after a token is obtained; on failure the returned message
            // is shown and nothing is sent.
            UserHelper.getAutherToken(
                mContext,
                object : UserHelper.AuthorTokenCallBack {
                    override fun onSuccess(token: String) {
                        commitIdCardDate(token)
                    }

                    override fun onFail(msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
        }
    }

    private fun dealIntent() {
        // Without this extra (default false), the validity rows and the button are made visible.
        val flag = intent.getBooleanExtra("isCompleteInfo", false)
        if (!flag) {
            findViewById<LinearLayout>(R.id.ll_user_card_start).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_user_card_end).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_commit).visibility = View.VISIBLE
        }
    }

    /**
     * Pads single-digit values to two characters: 7 becomes "07", while 12 stays "12".
     */
    fun getDateFormat(date: Int): String {
        return if (date < 10) {
            "0$date"
        } else {
            "$date"
        }
    }

    /**
     * Both text views must hold non-blank text. Either empty one shows the same validity-empty
     * toast.
     */
    private fun checkPageData(): Boolean {
        val startDateStr = findViewById<TextView>(R.id.tv_user_card_start).text
        if (startDateStr.isNullOrBlank()) {
            ToastUtils.showShort("身份证有效期不能为空")
            return false
        }
        val endDateStr = findViewById<TextView>(R.id.tv_user_card_end).text
        if (endDateStr.isNullOrBlank()) {
            ToastUtils.showShort("身份证有效期不能为空")
            return false
        }
        return true
    }

    fun commitIdCardDate(token: String) {
        // Removes the dashes inserted by the picker callback, giving the compact start value sent
        // as effDate.
        val startDateStr: String = findViewById<TextView>(R.id.tv_user_card_start).text.toString()
            .replace("-", "")
        val endDateStr: String = getFormatDate(
            startDateStr,
            findViewById<TextView>(R.id.tv_user_card_end).text.toString()
        )
        // An empty result means the start text could not be parsed or the term was null.
        if (endDateStr.isEmpty()) {
            ToastUtils.showShort("日期格式错误，请重新选择。")
            return
        }

        val jsonParams = JSONObject()
        jsonParams.put("openId", UserHelper.getUserId())
        jsonParams.put("effDate", startDateStr)
        jsonParams.put("expDate", endDateStr)
        OkGoModel(this).postWithAuthHeaderJsonHutool(
            "https://egov.example/bjca/V2/updPerUser", token, jsonParams.toString(), object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // The body is SM4-decrypted before parsing. A code of 200 is not enough on its
                    // own: data.status must also equal "success".
                    val jsonStr = SM4HuTool.decrypt(response?.body())
                    L.d("json=$jsonStr")
                    val json = JSONObject(jsonStr)
                    val code = json.optInt("code")
                    if (code == 200) {
                        try {
                            val jsonObject = json.getJSONObject("data")
                            val status = jsonObject.optString("status")
                            val msg = jsonObject.optString("message")
                            if ("success" == status) {
                                ToastUtils.showShort("修改成功")
                                //更新身份证有效期
                                UserHelper.setUserEffDate(startDateStr, endDateStr)
                                // Notifies subscribers so other screens can reload user state
                                // before this page finishes.
                                EventBus.getDefault().post(RefreshEvent("UserCertified"))
                                finish()
                            } else {
                                ToastUtils.showShort(msg)
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort("服务器访问失败，请稍后重试。")
                        }
                    } else {
                        ToastUtils.showShort(json.optString("msg"))
                    }
                }
            },true)
    }

    /**
     * Adds the chosen term to the parsed start date. For example, start "20200315" with "十年" (ten
     * years) gives March 15, 2030, formatted by getTargetYMD.
     */
    private fun getFormatDate(startDate: String, date: String?): String {
        val startDateTemp = MyDateUtils.getDateByString(startDate)
        if (startDateTemp == null) {
            return ""
        }
        val cal = Calendar.getInstance()
        cal.time = startDateTemp
        if (date == null) {
            return ""
        }
        // "长期" (long-term) skips the date math and returns the fixed string "00000000". Any option
        // not matched here leaves the calendar unchanged, so the end date equals the start date.
        when (date) {
            "五年" -> {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 5)
            }
            "十年" -> {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 10)
            }
            "二十年" -> {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 20)
            }
            "长期" -> return "00000000"
        }
        return MyDateUtils.getTargetYMD(cal.time)
    }
}
