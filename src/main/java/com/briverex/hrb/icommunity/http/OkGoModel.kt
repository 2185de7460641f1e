/*
 * Wraps OkGo so screens can send HTTP requests in several shapes: form GETs and POSTs, JSON bodies
 * (one variant SM4-encrypted first), a multipart file upload and a file download. Each request
 * method sets its own headers on a fresh OkGo request. It then executes the request with an inner
 * StringCallback, which dismisses the progress dialog if this call showed it, sometimes logs
 * through JsonLog or Helper, and passes the same Response to the caller's callback. The one
 * progressDialog field is shared by every request made on an instance. So one request's dismiss
 * hides the dialog even while another request that showed it is still running. Shorter overloads
 * fill in null or empty defaults and delegate to the full version. Downloads skip the dialog and
 * report through OnDownloadListener instead.
 */
package com.briverex.hrb.icommunity.http

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.OnDownloadListener
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.Helper
import com.briverex.hrb.ecity.utils.JsonLog
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MyUtils
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.utils.SM4Util
import org.json.JSONObject
import java.io.File

/**
 * context is used twice: to build the progress dialog when the model is constructed, and to find
 * the cache folder in downFile.
 */
class OkGoModel(val context: Context) {
    /**
     * Built once per instance, so the context must be able to host a dialog at construction time.
     * Every method calls show and dismiss on this same object, behind a null check.
     */
    private var progressDialog: Dialog? = MyDialogUtils.initProgressDialog(context, "加载中", true)

    /**
     * getWithAuth, postWithAuth, postFileWithAuth and postJson send this pair as the "appcode" and
     * "appkey" headers. The token-based methods send their authToken under "appcode" and send no
     * appkey.
     */
    private val appCode = "YOUR_APP_CODE"
    private val appKey = "YOUR_APP_KEY"


    /**
     * Sends no extra header, by passing null for both headerKey and headerValue.
     */
    fun getWithAuth(
        url: String?,
        map: Map<String, String>?,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        getWithAuth(url, map, null, null, callback, isShowDialog)

    }

    /**
     * GET with the fixed appcode and appkey headers plus at most one caller-chosen header. The map
     * becomes query parameters. The response is logged through JsonLog on both paths. getForGuide
     * also routes here.
     */
    fun getWithAuth(
        url: String?,
        map: Map<String, String>?,
        headerKey: String?,
        headerValue: String?,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        // The dialog is shown before the request starts, so it covers the whole network round
        // trip.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }

        val get = OkGo.get<String>(url)
        get.headers("appcode", appCode)
        get.headers("appkey", appKey)
        // The extra header is added only when headerKey is non-null. headerValue is passed on as
        // given, even if it is null.
        headerKey?.let {
            get.headers(it, headerValue)
        }

        // For a GET, OkGo appends these params to the URL as the query string instead of sending a
        // body.
        get.params(map)
            .execute(object : StringCallback() {
                // 对返回数据进行操作的回调， UI线程
                override fun onSuccess(response: Response<String>?) {
                    // The dialog is dismissed only when this call asked for it. A call made with
                    // isShowDialog false leaves a dialog opened by another call alone.
                    if (progressDialog != null) {
                        if (isShowDialog) {
                            if (progressDialog != null) {
                                progressDialog?.dismiss()
                            }
                        }
                    }

                    // Logging happens before the hand-off and is tagged with the URL, so the log
                    // line can be matched to the request that produced it.
                    JsonLog.printJson(
                        response?.body(),
                        "GET url=$url"
                    )
                    callback?.onSuccess(response)
                }

                // The error path mirrors success: dismiss, log the body together with the
                // exception, then forward the unchanged Response.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    JsonLog.printError(
                        response?.body(),
                        response?.getException(),
                        "GET url=$url"
                    )
                    callback?.onError(response)

                }
            })

    }

    /**
     * Passes an empty content type, which the full overload replaces with the form-urlencoded
     * default.
     */
    fun postWithAuth(
        url: String?,
        map: Map<String, String>,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        postWithAuth(url, map, "", callback, isShowDialog)
    }

    /**
     * Form POST that signs the request. The map's "sign" value is SM4-encrypted into a "signature"
     * header, and the whole map, including "sign", also goes out as body params. If the map has no
     * "sign" key, map.get returns null and Kotlin's nullable toString turns it into the text
     * "null", which is what gets encrypted.
     */
    fun postWithAuth(
        url: String?,
        map: Map<String, String>,
        content_type: String,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }

        // TextUtils.isEmpty picks the default. For example, "" becomes
        // "application/x-www-form-urlencoded", while "multipart/form-data" passes through
        // unchanged.
        val contentTypeResult = if (TextUtils.isEmpty(content_type)) {
            "application/x-www-form-urlencoded"
        } else {
            content_type
        }

        // Besides the signature and the fixed app headers, this request reports the installed
        // app's version name in "appVersion".
        OkGo.post<String>(url)
            .headers("Content-Type", contentTypeResult)
            .headers("appVersion", AppUtils.getAppVersionName())
            .headers(
                "signature",
                SM4Util.encryptEcb(map.get("sign").toString())
            )  //SM4 加密
            .headers("appcode", appCode)
            .headers("appkey", appKey)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {

                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    // Only the plain "sign" value is written to the log, not the rest of the map
                    // or the encrypted signature.
                    JsonLog.printJson(
                        response?.body(),
                        "POST url=" + url + "  body: sign=" + map.get("sign")
                    )
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    JsonLog.printError(
                        response?.body(),
                        response?.exception,
                        "POST url=" + url + "  body: sign=" + map.get("sign")
                    )
                    callback?.onError(response)

                }
            })
    }

    /**
     * Multipart upload. The map entries become form fields and the file is attached under the
     * field name "avatarfile". The signature header is built the same way as in postWithAuth. No
     * Content-Type header is set here, and neither callback logs.
     */
    fun postFileWithAuth(
        url: String?,
        map: Map<String, String>,
        file: File,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        // Leaving Content-Type unset lets OkGo write the multipart type together with its own
        // boundary.
        OkGo.post<String>(url)
            .headers(
                "signature",
                SM4Util.encryptEcb(map.get("sign").toString())
            )  //SM4 加密
            .headers("appcode", appCode)
            .headers("appkey", appKey)
            .isMultipart(true)
            .params(map)
            .params("avatarfile", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onError(response)
                }

            })
    }


    /**
     * Form POST authenticated by token alone. authToken is sent both as "Authorization" and as
     * "appcode". No appkey or signature is added, and the map may be null.
     */
    fun postWithAuthHeader(
        url: String?,
        authToken: String,
        map: Map<String, String>?,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        OkGo.post<String>(url)
            .headers("Content-Type", "application/x-www-form-urlencoded")
            .headers("Authorization", authToken)
            .headers("appcode", authToken)
            .params(map)
            .execute(object : StringCallback() {
                // 对返回数据进行操作的回调， UI线程
                override fun onSuccess(response: Response<String>?) {

                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onError(response)

                }
            })
    }

    /**
     * 用于SM4加密后的json字符串提交
     */
    fun postWithAuthHeaderJsonHutool(
        url: String?,
        authToken: String,
        jsonStr: String,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        // For postWithAuthHeaderJsonHutool, jsonStr must be plaintext JSON, because encryption
        // happens inside this method and not at the caller.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        // The whole jsonStr is passed through SM4HuTool.encrypt, and the resulting string is sent
        // as the JSON body. Headers match the token form methods except that Content-Type is
        // application/json.
        OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .headers("Authorization", authToken)
            .headers("appcode", authToken)
            .upJson(SM4HuTool.encrypt(jsonStr))
            .execute(object : StringCallback() {
                // 对返回数据进行操作的回调， UI线程
                override fun onSuccess(response: Response<String>?) {

                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    // Helper gets the URL, the plaintext request and the raw response body. url
                    // and the body are unwrapped with !!, so a null in either throws here, before
                    // the caller's onSuccess runs.
                    Helper.showClearCipherTextHuTool(url!!, jsonStr, response?.body()!!)
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    // On error a missing body is replaced with "", so the same Helper call works
                    // without a response body.
                    Helper.showClearCipherTextHuTool(url!!, jsonStr, response?.body() ?: "")
                    callback?.onError(response)

                }
            })
    }

    /**
     * 用于json对象提交
     */
    fun postJsonWithAuthHeader(
        url: String?,
        authToken: String,
        json: JSONObject,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        // postJsonWithAuthHeader sends the JSONObject as is, with no encryption, using the same
        // token headers as postWithAuthHeaderJsonHutool.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .headers("Authorization", authToken)
            .headers("appcode", authToken)
            .upJson(json)
            .execute(object : StringCallback() {
                // 对返回数据进行操作的回调， UI线程
                override fun onSuccess(response: Response<String>?) {

                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onError(response)

                }
            })
    }


    /**
     * Token-authenticated GET. The map goes into the query string, the token fills both
     * "Authorization" and "appcode", and neither path logs.
     */
    fun getWithAuthHeader(
        url: String?,
        autherToken: String,
        map: Map<String, String>?,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }

        // The form Content-Type header is sent even though a GET built this way carries no body.
        OkGo.get<String>(url)
            .headers("Content-Type", "application/x-www-form-urlencoded")
            .headers("Authorization", autherToken)
            .headers("appcode", autherToken)
            .params(map)
            .execute(object : StringCallback() {
                // 对返回数据进行操作的回调， UI线程
                override fun onSuccess(response: Response<String>?) {

                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onError(response)

                }
            })
    }

    /**
     * 用于key-value post请求
     */
    fun postWithoutHeader(
        url: String?,
        map: Map<String, String>?,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        // postWithoutHeader adds no headers of its own; only the map's key-value params are sent,
        // and neither path logs.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        OkGo.post<String>(url)
            .params(map)
            .execute(object : StringCallback() {
                // 对返回数据进行操作的回调， UI线程
                override fun onSuccess(response: Response<String>?) {
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback?.onError(response)

                }
            })
    }

    /**
     * 用于json字符串提交
     */
    fun postJson(
        url: String,
        jsonParam: String,
        callback: StringCallback,
        isShowDialog: Boolean
    ) {
        // postJson takes a non-null callback, so it is called directly, without the safe-call
        // operator the nullable variants use.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        // Sends the raw JSON string with the fixed appcode and appkey headers. There is no token,
        // no signature and no logging.
        OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .headers(
                "appcode",
                appCode
            )
            .headers(
                "appkey",
                appKey
            )
            .upJson(jsonParam)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback.onError(response)
                }
            })
    }

    /**
     * 用于json字符串提交
     */
    fun postJsonWithAuth(
        url: String,
        authToken: String,
        jsonParam: String,
        callback: StringCallback,
        isShowDialog: Boolean
    ) {
        // postJsonWithAuth is the string-body twin of postJsonWithAuthHeader. The token goes into
        // "Authorization" and "appcode", and the body is the unmodified jsonParam.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .headers(
                "Authorization",
                authToken
            )
            .headers(
                "appcode",
                authToken
            )
            .upJson(jsonParam)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    callback.onError(response)
                }
            })
    }


    /**
     * 导览端json字符串提交
     */
    fun postJsonForGuide(
        url: String,
        jsonParam: String,
        isShowDialog: Boolean,
        callback: StringCallback
    ) {
        // In postJsonForGuide isShowDialog comes before the callback, the reverse of most methods
        // here, so positional callers must follow this order.
        if (isShowDialog) {
            if (progressDialog != null) {
                progressDialog?.show()
            }
        }
        // Only Content-Type is set: no app credentials and no token. The request JSON is copied
        // into the log on both paths.
        OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .upJson(jsonParam)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    JsonLog.printJson(response?.body(), "POST url=" + url + "  json body: " + jsonParam)
                    callback.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (isShowDialog) {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                    }
                    JsonLog.printError(
                        response?.body(),
                        response?.exception,
                        "POST url=" + url + "  json body: " + jsonParam + "}"
                    )
                    callback.onError(response)
                }
            })
    }


    /**
     * 360智能搜索json字符串提交
     */
    fun postJsonForAI360(
        url: String,
        jsonParam: String,
        callback: StringCallback?,
        isShowDialog: Boolean
    ) {
        // postJsonForGuide needs a non-null StringCallback. This adapter lets a null caller
        // callback be accepted: both results are then simply dropped after the dialog and logging
        // steps.
        postJsonForGuide(url, jsonParam, isShowDialog, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                callback?.onSuccess(response)
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                callback?.onError(response)
            }
        })
    }

    /**
     * 导览端get请求
     */
    fun getForGuide(
        url: String?,
        map: Map<String, String>?,
        isShowDialog: Boolean,
        callback: StringCallback?
    ) {
        // Guide GETs reuse getWithAuth, so they carry the fixed appcode and appkey headers. Only
        // the argument order differs.
        getWithAuth(url, map, null, null, callback, isShowDialog)
    }

    /**
     * A null file name leaves the choice of name to FileCallback.
     */
    fun downFile(url: String, listener: OnDownloadListener) {
        downFile(url, null, listener)
    }

    fun downFile(url: String, newFileName: String?, listener: OnDownloadListener) {
        // The trailing slash makes the folder a directory path that FileCallback can append a file
        // name to.
        val folder = MyUtils.getCachePath(context) + "/"
        // Downloads show no progress dialog and send no auth headers. The listener is the only
        // feedback.
        OkGo.get<File>(url)
            .execute(object : FileCallback(folder, newFileName) {
                override fun onSuccess(response: Response<File>) {
                    L.i("onSuccess")
                    // On success the response body is the File already saved inside the cache
                    // folder.
                    listener.onSuccess(response.body())
                }

                override fun onError(response: Response<File>) {
                    super.onError(response)
                    L.e("onError")
                    // The listener gets a fixed failure message, and the exception in the response
                    // is not passed on.
                    listener.onError("文件下载失败")
                }

                override fun downloadProgress(progress: Progress) {
                    super.downloadProgress(progress)
                    L.d("downloading progress=" + progress.fraction)
                    // fraction runs from 0 to 1, so it is scaled to a percentage. For example,
                    // 0.42 becomes 42.0.
                    listener.onProgress(progress.fraction * 100)
                }
            })
    }

}
