/*
 * Lets the logged-in user change their password. Each password field shows its clear icon only
 * while it holds text. The commit button passes a tap guard and a non-blank check, then fetches an
 * auth token through UserHelper. It then posts the user id with the old and new passwords to the
 * person or enterprise endpoint, depending on the stored user type. Each reply body is decrypted
 * with SM4HuTool and parsed as JSON. The page closes only when the code is 200 and data.message
 * contains "成功"; every other outcome shows a toast or nothing.
 */
package com.briverex.hrb.ecity.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.R
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyUtils
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.utils.UserHelper
import org.json.JSONObject

/**
 * Layout id and page title come from the overrides below; all views are looked up by id on each
 * use rather than cached in fields.
 */
class ChangePasswordActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_change_password
    }

    override fun initView() {
        setPageTitle("修改密码")
    }

    override fun initListener() {
        // Uses INVISIBLE rather than GONE, so the clear icon keeps its space and the field does
        // not shift while typing.
        findViewById<EditText>(R.id.et_old_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    if (it.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_clear_old).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_clear_old).visibility = View.INVISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.et_new_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    if (it.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_clear_new).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_clear_new).visibility = View.INVISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Setting empty text fires afterTextChanged on the field, which in turn hides this icon
        // again.
        findViewById<ImageView>(R.id.iv_clear_old).setOnClickListener{
            findViewById<EditText>(R.id.et_old_password).setText("")
        }

        findViewById<ImageView>(R.id.iv_clear_new).setOnClickListener{
            findViewById<EditText>(R.id.et_new_password).setText("")
        }


        findViewById<TextView>(R.id.tv_commit).setOnClickListener{
            // A tap that MyUtils.isFastClick() flags does nothing; otherwise the fields are
            // validated before any token request.
            if (!MyUtils.isFastClick()){
                if (checkPageData()){
                    // The request is only sent from the token success callback, so a token failure
                    // shows its message and sends no password.
                    UserHelper.getAutherToken(mContext, object : UserHelper.AuthorTokenCallBack{
                        override fun onSuccess(token: String) {
                            // A missing login model makes the left side null, which is not equal
                            // to "2", so such users take the person path.
                            if ("2"==UserHelper.getUserLoginModel()?.userType){
                                setEnterpriseNewPsw(token)
                            }else{
                                setPersonNewPsw(token)
                            }
                        }

                        override fun onFail(msg: String) {
                            ToastUtils.showShort(msg)
                        }

                    });
                }
            }
        }
    }

    //设置密码数据的校验
    private fun checkPageData():Boolean{

        // isNullOrBlank also rejects whitespace-only input such as "   ", though the text actually
        // sent is not trimmed. The old field is checked first, so one tap shows at most one toast.
        if (findViewById<EditText>(R.id.et_old_password).text.isNullOrBlank()){
            ToastUtils.showShort("旧密码不能为空");
            return false
        }

        if (findViewById<EditText>(R.id.et_new_password).text.isNullOrBlank()){
            ToastUtils.showShort("新密码不能为空");
            return false
        }

        return true
    }

    //设置个人用户新密码
    public fun setPersonNewPsw(token:String){
        // Body keys are openId, oldIdPwd and newIdPwd; the passwords are read from the fields at
        // send time, not at tap time.
        val jsonParams = JSONObject()
        jsonParams.put("openId",UserHelper.getUserId())
        jsonParams.put("oldIdPwd",findViewById<EditText>(R.id.et_old_password).text.toString())
        jsonParams.put("newIdPwd",findViewById<EditText>(R.id.et_new_password).text.toString())

        L.i("setPersonNewPsw")
        OkGoModel(this)
            .postWithAuthHeaderJsonHutool(
                "https://service.example/bjca/V2/updPerUser",
                token,
                jsonParams.toString(),
                object :StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        // The body is SM4-decrypted before parsing, so L.d logs the plain reply
                        // text.
                        var json = SM4HuTool.decrypt(response?.body())

                        L.d("json=$json")

                        val resultJson = JSONObject(json)
                        // optInt yields 0 when "code" is absent, so a reply without a code goes to
                        // the else branch and shows its "msg".
                        if (resultJson.optInt("code") == 200) {

                            try {
                                // A missing "data" object makes getJSONObject throw, which the
                                // catch turns into the generic server-failure toast. A blank
                                // message shows nothing and leaves the page open. For example,
                                // {"code":200,"data":{"message":"修改成功"}} closes the page, while a
                                // message "密码错误" is shown as a toast.
                                val msg = resultJson.getJSONObject("data").optString("message")
                                if (msg.isNotBlank()){
                                    if (msg.contains("成功")){
                                        ToastUtils.showShort("修改成功")
                                        finish()
                                    }else{
                                        ToastUtils.showShort(msg);
                                    }
                                }
                            } catch (e: Exception) {
                                ToastUtils.showShort("服务器访问失败，请稍后重试。");
                            }

                        } else {
                            // On a non-200 code the top-level "msg" is shown, which is an empty
                            // toast if the key is absent.
                            ToastUtils.showShort(resultJson.optString("msg"))
                        }
                    }
                },
                true
            )
    }


    //设置企业用户新密码
    public fun setEnterpriseNewPsw(token:String){
        // Builds the same body as setPersonNewPsw and handles the reply the same way, on the legal
        // persons' endpoint.
        val jsonParams = JSONObject()
        jsonParams.put("openId",UserHelper.getUserId())
        jsonParams.put("oldIdPwd",findViewById<EditText>(R.id.et_old_password).text.toString())
        jsonParams.put("newIdPwd",findViewById<EditText>(R.id.et_new_password).text.toString())

        L.i("setEnterpriseNewPsw")
        // Reached when userType is "2"; only the posted endpoint differs from the person call.
        OkGoModel(this)
            .postWithAuthHeaderJsonHutool(
                "https://service.example/bjca/V2/updEntUser",
                token,
                jsonParams.toString(),
                object :StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        var json = SM4HuTool.decrypt(response?.body())

                        L.d("json=$json")

                        val resultJson = JSONObject(json)
                        if (resultJson.optInt("code") == 200) {

                            try {
                                // As on the person path, a blank message leaves the page open with
                                // no toast, and any exception in this block shows the generic
                                // failure text.
                                val msg = resultJson.getJSONObject("data").optString("message")
                                if (msg.isNotBlank()){
                                    if (msg.contains("成功")){
                                        ToastUtils.showShort("修改成功")
                                        finish()
                                    }else{
                                        ToastUtils.showShort(msg);
                                    }
                                }
                            } catch (e: Exception) {
                                ToastUtils.showShort("服务器访问失败，请稍后重试。");
                            }

                        } else {
                            ToastUtils.showShort(resultJson.optString("msg"))
                        }
                    }
                },
                true
            )
    }
}
