/*
 * Sends the app's home, service, search, feedback, registration and account requests, each through
 * OkGoModel with a response-specific callback that is handed the caller's RequestCallback. Most
 * requests run in two steps. getServerTime first posts a sign holding only an SM4-encrypted local
 * timestamp, and its callback's onSuccess receives the time data. getEI then prefixes that data
 * with two random characters and encrypts it, and the result goes with a fresh getVerify into a
 * JSON object sent as the single "sign" form field of the real request. Named callback classes
 * receive this HomeModel so they can reuse getEI, getVerify and context for that second step.
 * Registration and user info wait for a token from UserHelper.getAutherToken instead, and a few
 * calls post directly with no time fetch.
 */
package com.briverex.hrb.ecity.home.model

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.MyUtils
import com.briverex.hrb.ecity.utils.SM4Util
import com.briverex.hrb.ecity.utils.UserHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * 首页model处理类
 */
class HomeModel(val context: Context) {
    /**
     * Calls getServerTime first and builds the tab bar request only inside its onSuccess, so the
     * ei value can carry the returned time data; neither request shows a loading dialog.
     */
    fun getHomeTabBarList(callback: RequestCallback) {
        // data is whatever ServerTimeCallback hands on, and it becomes the plaintext tail of ei.
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                // The whole JSON object is serialized into one form field named sign, so the
                // endpoint receives a single string parameter rather than separate ei and verify
                // fields.
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/apply/getTabbar", map, HomeTabBarListJsonCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                // The error text from the time fetch is discarded and replaced by a fixed
                // load-failure message; a failure of the second request is reported through
                // HomeTabBarListJsonCallback instead.
                callback.onError("“数据”加载失败")
            }

        })

    }

    /**
     * Follows the same two-step flow as getHomeTabBarList.
     */
    fun getHomeBanner(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                // Adds the installed app's version code from AppUtils to the signed payload, next
                // to ei and verify.
                json.put("version", AppUtils.getAppVersionCode())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/apply/getBannerList", map, HomeBannerStringCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }

    fun getHomeScrollNews(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/newsInfo/previewList", map, ScrollNewsJsonCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }
        })
    }

    /**
     * isShowDialog reaches only the second request; the time fetch uses the one-argument
     * getServerTime, which always passes false.
     */
    fun getAllNews(callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/newsInfo/list", map, AllNewsStringCallback(callback), isShowDialog)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })

    }

    /**
     * Hands the whole second step to HomePagesCallback, which gets tabId, the dialog flag and this
     * model so it can build the signed request once the time arrives; the time fetch itself runs
     * without a dialog.
     */
    fun getHomePages(tabId: String, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(HomePagesCallback(tabId, this, isShowDialog, callback))
    }

    fun getHomeTopBarConfig(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/home/getHomeSearchBar", map, HomeTopBarConfigJsonCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })

    }

    /**
     * Also puts the current user id from UserHelper into the signed payload, so the service
     * configuration requested depends on who is logged in.
     */
    fun getMyService(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("userId", UserHelper.getUserId())
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/serv/getServDefaultCfg", map, MyServiceJsonCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }
    /**
     * Passes true both to the time fetch and to the service pool request, so a loading dialog is
     * shown during each step.
     */
    fun getServicePool( callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("userId", UserHelper.getUserId())
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/serv/getServPool", map, ServicePoolResponseCallback(callback),true)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        },true)
    }

    /**
     * type is sent as a string and needAllList picks the endpoint; for example, type 3 with
     * needAllList true posts a sign containing "type":"3" to the allList path, while false sends
     * the same payload to the list path.
     */
    fun getHomeServiceMore(type: Int,needAllList:Boolean, callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("userId", UserHelper.getUserId())
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                json.put("type", type.toString())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                val tempUrl =if(needAllList) "http://203.0.113.10:44300/app/servDetailList/allList" else  "http://203.0.113.10:44300/app/servDetailList/list"
                OkGoModel(context).postWithAuth(tempUrl, map, HomeServiceMoreJsonCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })

    }

    /**
     * serviceList is held by SaveServicePoolCallback until the time data arrives; this time fetch
     * shows a dialog, unlike the one-argument overload.
     */
    fun postSaveServicePool(serviceList: String, callback: RequestCallback) {
        getServerTime(SaveServicePoolCallback(serviceList, this, callback), true)
    }

    /**
     * Overload for the many callers that need no dialog while the time is fetched.
     */
    fun getServerTime(callback: RequestCallback) {
        getServerTime(callback, false)
    }

    /**
     * The time request is signed only with verify, because no time data exists yet to build an ei
     * from; the result reaches callback through ServerTimeCallback.
     */
    fun getServerTime(callback: RequestCallback, isShowDialog: Boolean) {
        val json = JSONObject()
        json.put("verify", getVerify())
        val map = mutableMapOf<String, String>()
        map["sign"] = json.toString()
        OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/getTime", map, ServerTimeCallback(callback), isShowDialog)
    }

    /**
     * The feedback type request always shows a dialog, while the time fetch before it does not.
     */
    fun getFeedbackType(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/feedbackType/allList", map, FeedbackTypeStringCallback(callback), true)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }

    /**
     * The content, feedback type and file paths are held by CommitFeedbackRequestCallback until
     * the time data returns; the nullable feebackType and filePaths are passed through unchanged.
     */
    fun commitFeedback(feebackType: String?, content: String, filePaths: String?, callback: RequestCallback) {
        getServerTime(CommitFeedbackRequestCallback(content, feebackType, filePaths, this, callback))
    }

    /**
     * callback may be null here and is forwarded to AliOpenIdRequestCallback as is.
     */
    fun getAliOpenId(authCode: String, callback: RequestCallback?) {
        getServerTime(AliOpenIdRequestCallback(authCode, this, callback))
    }


    /**
     * The dialog flag applies only to the version request; the time fetch before it runs silently.
     */
    fun checkVersion(callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/appVersionLog/getVersion", map, CheckVersionStringCallback(callback), isShowDialog)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })

    }

    /**
     * The location code goes into the signed payload alongside ei and verify, so it never appears
     * as a separate form field.
     */
    fun getWeatherInfo(code: String, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("code", code)
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/getWeather", map, WeatherInfoResponseCallback(callback), isShowDialog)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }

    /**
     * The same isShowDialog value goes both to the time fetch and to MessageFromCenterCallback,
     * together with type and this model.
     */
    fun getMessageFromCenter(type: String, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(MessageFromCenterCallback(type, this, isShowDialog, callback), isShowDialog)
    }

    /**
     * Takes no callback, so the caller learns nothing about the outcome; all three arguments may
     * be null and are passed on to SavePointCallback.
     */
    fun savePoint(serverId: String?, path: String?, url: String?) {
        getServerTime(SavePointCallback(serverId, path, url, this))
    }

    /**
     * Has the same shape as savePoint: it returns nothing and hands the error details and location
     * values to SaveLoginErrorCallback once the time is fetched.
     */
    fun saveLoginError(code: String?, msg: String?, dataStr: String?, path: String?, url: String?) {
        getServerTime(SaveLoginErrorCallback(path, url, code, msg, dataStr, this))
    }

    /**
     * Builds a device description from fixed type fields plus values read from DeviceUtils and
     * NetworkUtils; put can raise JSONException, which is declared instead of caught.
     */
    @Throws(JSONException::class)
    fun getDeviceInfoJson(): JSONObject {
        val json = JSONObject()
        json.put("activeType", "2")
        json.put("deviceType", "1")
        json.put("deviceId", "")
        json.put("deviceName", DeviceUtils.getManufacturer())
        // The OS label is a family prefix chosen by MyUtils.isHarmonyOs, followed by the SDK
        // version name, e.g. "Android " plus a version name of 13 gives "Android 13".
        if (MyUtils.isHarmonyOs())
            json.put("deviceOs", "Harmony " + DeviceUtils.getSDKVersionName())
        else
            json.put("deviceOs", "Android " + DeviceUtils.getSDKVersionName())
        json.put("deviceModel", DeviceUtils.getModel())
        // true asks NetworkUtils for an IPv4 address rather than an IPv6 one.
        json.put("clientIp", NetworkUtils.getIPAddress(true))
        return json
    }

    /**
     * The signed sign field and the file go out together through postFileWithAuth with a dialog
     * shown; only the time fetch before it is silent.
     */
    fun uploadFile(file: File, callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postFileWithAuth("http://203.0.113.10:44300/app/file/upload", map, file, UploadFileCallback(callback), true)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }
        })
    }

    /**
     * Skips the time step and waits for an auth token from UserHelper; RegisterPersonCallBack
     * receives every form value and this model to build the request.
     */
    fun registerPerson(
        name: String,
        idCard: String,
        phoneNum: String,
        password: String,
        phoneCode: String,
        callback: RequestCallback
    ) {
        UserHelper.getAutherToken(
            context, RegisterPersonCallBack(name, idCard, phoneNum, password, phoneCode, this, callback)
        )
    }

    /**
     * Works like registerPerson, with the extra legal number and legal name fields carried into
     * RegisterLegalPersonCallBack.
     */
    fun registerLegalPerson(
        name: String,
        idCard: String,
        legalNum: String,
        phoneNum: String,
        password: String,
        legalName: String,
        phoneCode: String,
        callback: RequestCallback
    ) {
        UserHelper.getAutherToken(
            context, RegisterLegalPersonCallBack(
                name, idCard, legalNum, phoneNum, password, legalName, phoneCode, this, callback
            )
        )
    }

    fun getWelcomePage(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/welcomePage/list", map, WelcomePageCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }

    fun getFullScreenAD(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/full/info", map, FullScreenAdStringCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }

    fun getPopupInfoAD(callback: RequestCallback) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/window/info", map, PopupInfoADJsonCallback(callback), false)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        })
    }

    fun getMyCardList(callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/card/info", map, MyCardListJsonCallback(callback), isShowDialog)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        }, isShowDialog)

    }

    /**
     * isShowDialog is passed both to the time fetch and to SearchConfigCallback.
     */
    fun getSearchConfig(type: String, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(SearchConfigCallback(type, this, isShowDialog, callback), isShowDialog)
    }

    /**
     * The search type, title and key are held by SearchListCallback until the time arrives, and
     * the dialog flag is used in both steps.
     */
    fun getSearchList(type: String, title: String, searchKey: String, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(SearchListCallback(type, title, searchKey, this, isShowDialog, callback), isShowDialog)
    }

    /**
     * Sends a GET with plain query fields and no sign or time fetch, placing the caller-supplied
     * authorization value under the "Authorization" name; paging values are strings here, unlike
     * the Int paging of getSearchLawList.
     */
    fun getGuideSearchList(
        searchKey: String,
        authorization: String,
        pageNum: String,
        pageSize: String,
        callback: RequestCallback,
        isShowDialog: Boolean
    ) {
        val map = mutableMapOf<String, String>()
        map["keyword"] = searchKey
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        OkGoModel(context).getWithAuth("https://file-service.example/zwfwSearch/business/search2", map, "Authorization", authorization,GuideSearchListCallback(callback), isShowDialog)
    }

    /**
     * The Int paging values and isIncludedFile are carried through SearchLawListCallback, which
     * gets this model to build the signed request after the time fetch.
     */
    fun getSearchLawList(
        name: String,
        pageNum: Int,
        pageSize: Int,
        isIncludedFile: Boolean,
        callback: RequestCallback,
        isShowDialog: Boolean
    ) {
        getServerTime(
            SearchLawListCallback(name, pageNum, pageSize, isIncludedFile, this, isShowDialog, callback), isShowDialog
        )
    }

    /**
     * Works like getSearchLawList without the file flag, delegating to SearchQAListCallback.
     */
    fun getSearchQAList(name: String, pageNum: Int, pageSize: Int, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(SearchQAListCallback(name, pageNum, pageSize, this, isShowDialog, callback), isShowDialog)
    }




    /**
     * key and type are held by SearchKeywordListCallback, and the same dialog flag governs both
     * calls.
     */
    fun getSearchKeywordList(key: String, type: String, callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(SearchKeywordListCallback(key, type, this, isShowDialog, callback), isShowDialog)
    }

    /**
     * Unlike most anonymous requests here, this one passes isShowDialog to the time fetch too, so
     * a dialog can show in both steps.
     */
    fun getAdvanceKeyWordsList(callback: RequestCallback, isShowDialog: Boolean) {
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject()
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                val map = mutableMapOf<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/searchKeyword/list", map, AdvanceKeyWordsStringCallback(callback), isShowDialog)
            }

            override fun onError(errorMsg: String?) {
                callback.onError("“数据”加载失败")
            }

        }, isShowDialog)
    }

    /**
     * Uses a token instead of the time signature: once UserHelper supplies one, the user id is
     * sent as openId in a raw JSON body together with that token; if no token is obtained,
     * UserHelper's message goes straight to the caller.
     */
    fun getUserInfo(callback: RequestCallback, isShowDialog: Boolean) {
        UserHelper.getAutherToken(context, object : UserHelper.AuthorTokenCallBack {
            override fun onSuccess(token: String) {
                val json = JSONObject()
                // A failed put is only logged, so the request is still sent, possibly without
                // openId.
                try {
                    json.put("openId", UserHelper.getUserId())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                OkGoModel(context).postWithAuthHeaderJsonHutool(
                    "https://file-service.example/bjca/V2/getUserInfoByOpenId", token, json.toString(), UserInfoResponseCallback(callback), isShowDialog
                )
            }

            override fun onFail(msg: String?) {
                callback.onError(msg)
            }

        }, isShowDialog)
    }

    /**
     * Posts orderNo with a fixed getFile value directly, with no sign and no time fetch; callback
     * may be null and is passed to FaceCheckPictureCallback.
     */
    fun getFaceCheckPicture(orderNo: String, callback: RequestCallback?, isShowDialog: Boolean) {
        val map = mutableMapOf<String, String>()
        map["orderNo"] = orderNo
        map["getFile"] = "2"
        OkGoModel(context).postWithAuth(
            "http://gov-portal.example/hz_root/faceCheck/toH5interface", map, FaceCheckPictureCallback(callback), isShowDialog
        )
    }

    /**
     * Builds a JSON body of fixed database and channel fields plus the question as message, and
     * posts it without sign or time fetch through postJsonForAI360.
     */
    fun getQAByAI360(question:String,callback: RequestCallback?,isShowDialog: Boolean){
        val json = JSONObject()
        json.put("database","zhinao_m3e_v2")
        json.put("channel_id","60027")
        json.put("doc_id","")
        json.put("message",question)
        OkGoModel(context).postJsonForAI360(
            "http://ai-search.example/km-searcher_module/search", json.toString(), QAByAI360Callback(callback), isShowDialog
        )
    }

    /**
     * 随机2位字符+data，SM4加密
     */
    fun getEI(data: String?): String {
        // The random two-character prefix makes the same time data encrypt to a different
        // ciphertext on each call; a null data becomes the text "null" by string concatenation, so
        // "ab" plus null encrypts "abnull".
        val ei = SM4Util.encryptEcb(MyUtils.getRandomCharStr(2) + data)
        return ei
    }

    /**
     * 获取SM4加密后的当前时间戳
     */
    fun getVerify():String{
        // Encrypts the device's current epoch milliseconds as a 13-digit decimal string, so verify
        // depends on the local clock, while ei carries the data returned by getServerTime.
        val verify = SM4Util.encryptEcb(System.currentTimeMillis().toString())
        return verify
    }
}
