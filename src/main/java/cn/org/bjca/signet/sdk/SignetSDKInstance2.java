/*
 * Offers a single shared entry point through which an app runs signing, certificate, user-recovery
 * and registration operations. Almost every method first records the app id in shared preferences,
 * then takes one of two paths. Some build a task object and pass it to SignetCoreApi.useCoreFunc.
 * Others call SignetToolApi directly, turn its raw error code into a short status (revertResult,
 * then E0003 or E0001), and return the value after broadcasting a ResultEntity to the app's own
 * package. The static appId is fixed by whichever getInstance call first creates the instance, and
 * checkAppId persists it.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.AnalyzeCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetDeviceIdResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.DataType;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.OcrOperType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;
import cn.org.bjca.signet.component.core.enums.SignType;
import cn.org.bjca.signet.component.core.utils.SharedPrefsUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignetSDKInstance2 {

    /**
     * The one shared instance, created lazily by getInstance and never replaced once set.
     */
    private static SignetSDKInstance2 appInterface;

    /**
     * Static, so it is shared by every caller; it is assigned only in the constructor, so it holds
     * the id passed to the first getInstance call that created the instance.
     */
    private static String appId = "";

    /**
     * Writes the app id into preferences only when none is stored yet, so the first non-empty
     * stored value stays even if appId later differs.
     */
    private void checkAppId(Context context) {
        String appid = SharedPrefsUtil.getString(context, "APP_ID");
        // An empty or missing stored value counts as absent, so an empty appId written here is
        // overwritten on a later call.
        if (StringUtil.isEmpty(appid)) {
            SharedPrefsUtil.putString(context, "APP_ID", appId);
        }
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; pAppId is ignored
     * on every call after the first, e.g. getInstance("A") then getInstance("B") leaves appId as
     * "A".
     */
    public static synchronized SignetSDKInstance2 getInstance(String pAppId) {
        if (appInterface == null) {
            appInterface = new SignetSDKInstance2(pAppId);
        }
        return appInterface;
    }

    private SignetSDKInstance2(String pAppId) {
        appId = pAppId;
    }

    /**
     * @param pContext           上下文
     * @param pAlgo              非对称算法标识字符串（SM2WITHSM3, SHA256WithRSA）
     * @param dataFormatPolicy   数据格式
     * @param userSignPolicy     签名权限
     * @param data               签名数据
     * @param strSignPathAndName 文件路径组（签名文件路径+输出文件路径，一对放在一个数据类中，多对用list组成）
     */
    @Deprecated
    public void addsigndatajob(Context pContext, String pUniqueId, String pAlgo, String dataFormatPolicy,
                               String userSignPolicy, String data, List<SignDataInfos> strSignPathAndName) {
        // Unlike the tool-API methods below, this and the other task-based entry points return
        // nothing; results come only from whatever the task itself does.
        this.checkAppId(pContext);

        //签名算法选择
        AlgoPolicy algoPolicy;
        // Matching is substring and case-sensitive, and SM2 is tested first: "SM2WITHSM3" gives
        // SM3withSM2, "SHA1withRSA" gives SHA1withRSA, and "SHA256WithRSA", "sm2" or any unknown
        // text all fall to SHA256withRSA; a null pAlgo throws.
        if (pAlgo.contains("SM2")) {
            algoPolicy = AlgoPolicy.SM3withSM2;
        } else if (pAlgo.contains("SHA1")) {
            algoPolicy = AlgoPolicy.SHA1withRSA;
        } else {
            algoPolicy = AlgoPolicy.SHA256withRSA;
        }

        //签名原文格式
        DataType dataFormatpage;
        // Only text containing "CLEAR_DATA" selects clear data; anything else, including an empty
        // string, is treated as already-hashed data.
        if (dataFormatPolicy.contains("CLEAR_DATA")) {
            dataFormatpage = DataType.CLEAR_DATA;
        } else {
            dataFormatpage = DataType.HASH_DATA;
        }

        //签名权限
        SignType userSignPolicyPage;
        // Any policy string containing "SIGN" selects SIGN, otherwise AUTH; a null policy throws.
        if (userSignPolicy.contains("SIGN")) {
            userSignPolicyPage = SignType.SIGN;
        } else {
            userSignPolicyPage = SignType.AUTH;
        }

        // pUniqueId and pContext are each passed twice, in the positions the task's constructor
        // expects.
        SignetCoreApi.useCoreFunc(new SignDataJobTask(this, pContext, pUniqueId, algoPolicy, dataFormatpage, userSignPolicyPage, data, strSignPathAndName, pUniqueId, pContext));
    }


    @Deprecated
    public HashMap<String, String> analyzeCert(Context pContext, String cert) {
        // revertResult runs first so the success code becomes "0000" and code 0x11000001 becomes
        // "E0006" before the checks below; the cast relies on analyzeCert returning an
        // AnalyzeCertResult.
        AnalyzeCertResult analyzeCertResult = (AnalyzeCertResult) this.revertResult(SignetToolApi.analyzeCert(cert));
        // Status mapping, traced: raw 0x14300001 survives revertResult and becomes E0003; raw
        // 0x11000001 became E0006 and is kept; raw 0x00000000 became 0000 and is kept; any other
        // code, e.g. 0x00000002, becomes E0001.
        if (analyzeCertResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            analyzeCertResult.setErrCode("E0003");
        } else if (this.otherError(analyzeCertResult)) {
            analyzeCertResult.setErrCode("E0001");
        }

        // The same result is delivered twice: as a broadcast tagged with a callback type naming
        // this call, and as the return value.
        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(analyzeCertResult.getErrMsg());
        resultEntity.setStatus(analyzeCertResult.getErrCode());
        resultEntity.setInfoMap(analyzeCertResult.getInfoMap());
        resultEntity.setCallBackType("analyzeCertCallBack");

        // This overload never calls checkAppId, so it does not store the app id.
        this.sendResultBroadcast(pContext, resultEntity);

        // The returned map is the same one placed in the broadcast entity.
        return analyzeCertResult.getInfoMap();
    }

    @Deprecated
    public HashMap<String, String> analyzeCert(String cert) {
        // Returns the raw info map with no code remapping, no broadcast and no app id check.
        return SignetToolApi.analyzeCert(cert).getInfoMap();
    }

    /**
     * @Description: 匿名注册接口
     */
    @Deprecated
    public void anonymousRegister(Context context, AnonymousUserType type, String name, String userName) {
        this.checkAppId(context);
        // The type argument is not passed on to the task; only name and userName are.
        SignetCoreApi.useCoreFunc(new AnonymousRegisterTask(this, context, name, userName, context));
    }

    @JavascriptInterface
    @Deprecated
    public void clearCert(Context pContext, String pId) {

        this.checkAppId(pContext);

        // An empty or null id shows a toast and returns without any broadcast, so a listener
        // waiting on clearCertCallBack receives nothing.
        if (StringUtil.isEmpty(pId)) {
            Toast.makeText(pContext, "请传入正确的用户唯一标识", Toast.LENGTH_SHORT).show();
            return;
        }

        // ALL_CERT is passed here, while clearOfflineCert passes ALL_OFFLINE_CERT; both broadcast
        // under the same callback type, clearCertCallBack.
        SignetBaseResult clearCertResult = this.revertResult(SignetToolApi.clearCert(pContext, pId, CertType.ALL_CERT));

        if (clearCertResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            clearCertResult.setErrCode("E0003");
        } else if (this.otherError(clearCertResult)) {
            clearCertResult.setErrCode("E0001");
        }

        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(clearCertResult.getErrMsg());
        resultEntity.setStatus(clearCertResult.getErrCode());
        resultEntity.setCallBackType("clearCertCallBack");

        this.sendResultBroadcast(pContext, resultEntity);

        return;
    }

    @Deprecated
    public void clearOfflineCert(Context pContext, String pId) {

        this.checkAppId(pContext);

        // Ids beginning with "ENA_" are refused with a toast and no broadcast; a null pId throws
        // here because startsWith is called on it directly.
        if (pId.startsWith("ENA_")) {
            Toast.makeText(pContext, "企业用户不支持离线接口调用", Toast.LENGTH_SHORT).show();
            return;
        }

        SignetBaseResult clearCertResult = this.revertResult(SignetToolApi.clearCert(pContext, pId, CertType.ALL_OFFLINE_CERT));

        if (clearCertResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            clearCertResult.setErrCode("E0003");
        } else if (this.otherError(clearCertResult)) {
            clearCertResult.setErrCode("E0001");
        }

        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(clearCertResult.getErrMsg());
        resultEntity.setStatus(clearCertResult.getErrCode());
        resultEntity.setCallBackType("clearCertCallBack");

        this.sendResultBroadcast(pContext, resultEntity);

        return;
    }

    /**
     * @Description: 禁用指纹签名
     */
    @Deprecated
    public void disableFingerSign(Context pContext, String pId) {
        this.checkAppId(pContext);
        // Enable and disable differ only in the task class and the SetFingerOperType value they
        // pass.
        SignetCoreApi.useCoreFunc(new DisableFingerTask(this, pContext, pId, SetFingerOperType.DISABLE_FINGER, pContext));
    }

    /**
     * @Description: 启用指纹签名
     */
    @Deprecated
    public void enableFingerSign(Context pContext, String pId) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new EnableFingerTask(this, pContext, pId, SetFingerOperType.ENABLE_FINGER, pContext));
    }

    /**
     * @Description: 开通企业签名
     */
    @Deprecated
    public void enterpriseSeal(Context pContext, String pUniqueId) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new EnterpriseSealTask(this, pContext, pUniqueId, pContext));
    }

    /**
     * @Description: 找回用户
     */
    @Deprecated
    public void findBackUser(Context pContext, String pId, String pName) {
        this.checkAppId(pContext);
        // Always recovers with the SF credential type; findbackUserWithCredential lets the caller
        // choose.
        SignetCoreApi.useCoreFunc(new FindBackUserTask(this, pContext, pId, pName, IdCardType.SF, pContext));
    }

    /**
     * @param pContext       上下文
     * @param pEntName       用户名
     * @param pRegNo         营业执照号
     * @param pLegalRegNo    法人证件号
     * @description 找回企业用户
     */
    @Deprecated
    public void findbackEnterprise(Context pContext, String pEntName, String pRegNo, String pLegalRegNo) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new FindBackEnterpriseTask(this, pContext, pEntName, pRegNo, pLegalRegNo, pContext));
    }

    @Deprecated
    public void findbackEnterpriseBySignet(Context pContext) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new FindBackEnterpriseBySignetTask(this, pContext, FindBackType.FINDBACK_ENTERPRISE, pContext));
    }

    @Deprecated
    public void findbackUserBySignet(Context pContext) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new FindBackUserBySignetTask(this, pContext, FindBackType.FINDBACK_USER, pContext));
    }

    /**
     * @Description: 指定证件找回用户
     */
    @Deprecated
    public void findbackUserWithCredential(Context pContext, String pName, String pCredentialType, String pCredentialNo) {
        this.checkAppId(pContext);
        // SF is the fallback, so a code matching no case below, e.g. "XX", still searches as SF.
        IdCardType type = IdCardType.SF;
        // A switch on a null String throws NullPointerException, so pCredentialType must not be
        // null.
        switch (pCredentialType) {
            case "SF":
                type = IdCardType.SF;
                break;
            case "JG":
                type = IdCardType.JG;
                break;
            case "GA":
                type = IdCardType.GA;
                break;
            case "HZ":
                type = IdCardType.HZ;
                break;
            case "WZ":
                type = IdCardType.WZ;
                break;
            case "SG":
                type = IdCardType.SG;
                break;
            case "JI":
                type = IdCardType.JI;
                break;
            case "XJ":
                type = IdCardType.XJ;
                break;
            case "SB":
                type = IdCardType.SB;
                break;
            case "HK":
                type = IdCardType.HK;
                break;
            case "JL":
                type = IdCardType.JL;
                break;
            case "QT":
                type = IdCardType.QT;
                break;

        }
        // pCredentialNo is passed before pName, the reverse of this method's parameter order.
        SignetCoreApi.useCoreFunc(new FindBackUserWithCredentialTask(this, pContext, pCredentialNo, pName, type, pContext));
    }

    public String getDeviceId(Context pContext) {
        this.checkAppId(pContext);

        // Follows the same remap, broadcast and return sequence as analyzeCert, with the device id
        // copied into the entity.
        GetDeviceIdResult getDeviceIdResult = (GetDeviceIdResult) this.revertResult(SignetToolApi.getDeviceId(pContext));
        if (getDeviceIdResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            getDeviceIdResult.setErrCode("E0003");
        } else if (this.otherError(getDeviceIdResult)) {
            getDeviceIdResult.setErrCode("E0001");
        }

        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(getDeviceIdResult.getErrMsg());
        resultEntity.setStatus(getDeviceIdResult.getErrCode());
        resultEntity.setDeviceId(getDeviceIdResult.getDeviceId());
        resultEntity.setCallBackType("getDeviceIdCallBack");

        this.sendResultBroadcast(pContext, resultEntity);

        return getDeviceIdResult.getDeviceId();
    }

    @Deprecated
    public void getDocuInfo(Context pContext, String pUniqueId, String docuData) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new GetDocuInfoTask(this, pContext, pUniqueId, docuData, pContext));
    }

    /**
     * @Description: 获取用户所有印章
     */
    @Deprecated
    public void getEnterpriseSeal(Context pContext, String pUniqueId) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new GetEnterpriseSealTask(this, pContext, pUniqueId, pContext));
    }

    /**
     * @Description: 获取印章图片
     */
    @Deprecated
    public void getEnterpriseSealImage(Context pContext, String pUniqueId, String sealId) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new GetEnterpriseSealImageTask(this, pContext, pUniqueId, sealId, pContext));
    }

    /**
     * @return String【个人】
     */
    @Deprecated
    public String getSignImage(Context pContext, String pUniqueId) {

        this.checkAppId(pContext);

        // Refuses empty ids and enterprise ids ("ENA_" prefix) with a toast, returning an empty
        // string and broadcasting nothing.
        if (StringUtil.isEmpty(pUniqueId) || pUniqueId.startsWith("ENA_")) {
            Toast.makeText(pContext, "请传入正确的个人用户唯一标识", Toast.LENGTH_SHORT).show();
            return "";
        }

        // The image source returned below is whatever the tool API supplied, even when the status
        // is E0001 or E0003.
        SignImageResult signImageResult = (SignImageResult) this.revertResult(SignetToolApi.getSignImage(pContext, pUniqueId));

        if (signImageResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            signImageResult.setErrCode("E0003");
        } else if (this.otherError(signImageResult)) {
            signImageResult.setErrCode("E0001");
        }

        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(signImageResult.getErrMsg());
        resultEntity.setStatus(signImageResult.getErrCode());
        resultEntity.setSignImageSrc(signImageResult.getSignImageSrc());
        resultEntity.setCallBackType("getSignImageCallBack");

        this.sendResultBroadcast(pContext, resultEntity);

        return signImageResult.getSignImageSrc();
    }

    @Deprecated
    public HashMap<CertType, String> getUserCert(Context pContext, String pId, CertType pCertType) {
        this.checkAppId(pContext);

        // The returned map is keyed by certificate type, so the caller looks up the type it asked
        // for in pCertType.
        GetCertResult getUserCertResult = (GetCertResult) this.revertResult(SignetToolApi.getUserCert(pContext, pId, pCertType));

        if (getUserCertResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            getUserCertResult.setErrCode("E0003");
        } else if (this.otherError(getUserCertResult)) {
            getUserCertResult.setErrCode("E0001");
        }

        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(getUserCertResult.getErrMsg());
        resultEntity.setStatus(getUserCertResult.getErrCode());
        resultEntity.setUserCertMap(getUserCertResult.getUserCertMap());
        resultEntity.setCallBackType("getUserCertCallBack");

        this.sendResultBroadcast(pContext, resultEntity);

        return getUserCertResult.getUserCertMap();
    }

    @Deprecated
    public HashMap<String, String> getUserList(Context pContext) {

        this.checkAppId(pContext);

        // Same sequence as getUserCert, returning the user list map that is also broadcast under
        // getUserListCallBack.
        GetUserListResult getUserListResult = (GetUserListResult) this.revertResult(SignetToolApi.getUserList(pContext));

        if (getUserListResult.getErrCode().equalsIgnoreCase("0x14300001")) {
            getUserListResult.setErrCode("E0003");
        } else if (this.otherError(getUserListResult)) {
            getUserListResult.setErrCode("E0001");
        }

        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setMsg(getUserListResult.getErrMsg());
        resultEntity.setStatus(getUserListResult.getErrCode());
        resultEntity.setUserListMap(getUserListResult.getUserListMap());
        resultEntity.setCallBackType("getUserListCallBack");

        this.sendResultBroadcast(pContext, resultEntity);

        return getUserListResult.getUserListMap();
    }

    @JavascriptInterface
    @Deprecated
    public void login(Context pContext, String pId, String pIdCardNo) {
        this.checkAppId(pContext);
        // pId is passed twice, once as the user id and once in a later position the task expects.
        SignetCoreApi.useCoreFunc(new LoginTask(this, pContext, pId, pIdCardNo, pId, pContext));
    }

    /**
     * @Description: 离线签名
     */
    @Deprecated
    public void offlineSign(final Context pContext, String pUniqueId, String pAlgo, String pDataType, String pHashDatas) {

        this.checkAppId(pContext);

        // Offline signing is refused for enterprise ids before the algorithm and data type are
        // chosen.
        if (pUniqueId.startsWith("ENA_")) {
            Toast.makeText(pContext, "企业用户不支持离线接口调用", Toast.LENGTH_SHORT).show();
            return;
        }

        // Uses the same substring rules as addsigndatajob: SM2 first, then SHA1, otherwise
        // SHA256withRSA.
        AlgoPolicy algoPolicy;
        if (pAlgo.contains("SM2")) {
            algoPolicy = AlgoPolicy.SM3withSM2;
        } else if (pAlgo.contains("SHA1")) {
            algoPolicy = AlgoPolicy.SHA1withRSA;
        } else {
            algoPolicy = AlgoPolicy.SHA256withRSA;
        }

        DataType dataType;
        if (pDataType.contains("CLEAR_DATA")) {
            dataType = DataType.CLEAR_DATA;
        } else {
            dataType = DataType.HASH_DATA;
        }

        // The permission is always SIGN here, and pHashDatas fills two argument positions.
        SignetCoreApi.useCoreFunc(new OfflineSignTask(this, pContext, pUniqueId, algoPolicy, dataType, SignType.SIGN, pHashDatas, pHashDatas, pContext));

    }

    /**
     * @param pContext 应用程序上下文
     * @Description: 恢复签字版
     */
    @Deprecated
    public void pictureHandWriting(Context pContext, String pId) {
        this.checkAppId(pContext);

        // Enterprise ids are refused; otherwise the task runs with PICTURE_HANDWRITING, while
        // setHandWriting uses SET_HANDWRITING.
        if (pId.startsWith("ENA_")) {
            Toast.makeText(pContext, "此接口不允许企业用户调用", Toast.LENGTH_SHORT).show();
            return;
        }

        SignetCoreApi.useCoreFunc(new PictureHandWritingTask(this, pContext, pId, SetSignImgType.PICTURE_HANDWRITING, pContext));

    }

    @Deprecated
    public void qrLogin(Context pContext, String pQRCode) {
        this.checkAppId(pContext);
        // The QR code string fills two argument positions.
        SignetCoreApi.useCoreFunc(new QrLoginTask(this, pContext, pQRCode, pQRCode, pContext));
    }

    /**
     * @Description: 二维码注册
     */
    @Deprecated
    public void qrRegister(Context pContext) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new QrRegisterTask(this, pContext, pContext));
    }

    @JavascriptInterface
    @Deprecated
    public void qrSignData(Context pContext, String pQRCode) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new QrSignDataTask(this, pContext, pQRCode, pQRCode, pContext));
    }

    @JavascriptInterface
    @Deprecated
    public void register(Context pContext, String pPhoneNum) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new RegisterTask(this, pContext, pPhoneNum, pContext));

    }

    @Deprecated
    public void reqOfflineCert(Context pContext, String pId) {
        this.checkAppId(pContext);

        // Same enterprise check as the other offline methods; the task receives pId both before
        // and after the context.
        if (pId.startsWith("ENA_")) {
            Toast.makeText(pContext, "企业用户不支持离线接口调用", Toast.LENGTH_SHORT).show();
            return;
        }

        SignetCoreApi.useCoreFunc(new ReqOfflineCertTask(this, pId, pContext, pId, pContext));
    }

    /**
     * @param pContext 应用程序上下文
     * @Description: 自注册，返回OCR信息
     */
    @Deprecated
    public void selfRegGetOCR(Context pContext) {
        this.checkAppId(pContext);
        // selfRegGetOCR passes GET_INFO, while selfRegister and selfRegisterandBackUserInfo both
        // pass REGISTER and differ only in task class.
        SignetCoreApi.useCoreFunc(new SelfRegGetOcrTask(this, pContext, OcrOperType.GET_INFO, pContext));
    }

    @Deprecated
    public void selfRegister(Context pContext) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new SelfRegisterTask(this, pContext, OcrOperType.REGISTER, pContext));
    }

    @Deprecated
    public void selfRegisterandBackUserInfo(Context pContext) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new SelfRegisterAndBackUserInfoTask(this, pContext, OcrOperType.REGISTER, pContext));
    }

    /**
     * @param pContext 应用程序上下文
     * @Description: 设置签字版
     */
    @JavascriptInterface
    @Deprecated
    public void setHandWriting(Context pContext, String pId) {
        this.checkAppId(pContext);

        if (pId.startsWith("ENA_")) {
            Toast.makeText(pContext, "此接口不允许企业用户调用", Toast.LENGTH_SHORT).show();
            return;
        }

        SignetCoreApi.useCoreFunc(new SetHandWritingTask(this, pContext, pId, SetSignImgType.SET_HANDWRITING, pContext));

    }

    @Deprecated
    public void signData(Context pContext, String pId, String pData) {
        this.checkAppId(pContext);
        // pData and pId are each repeated, in the order the task's constructor takes them.
        SignetCoreApi.useCoreFunc(new SignDataTask(this, pContext, pId, pData, pData, pId, pContext));
    }


    /**
     * Not marked deprecated and, unlike the other entry points, never calls checkAppId before
     * starting its task.
     */
    public void signDataAndReturnPin(Context pContext, String pId, String pData) {
        SignetCoreApi.useCoreFunc(new SignDataAndReturnPinTask(this, pContext, pId, pData, pData, pId, pContext));
    }


    /**
     * @Description: 文档签名接口
     */
    @JavascriptInterface
    @Deprecated
    public void signDocu(Context pContext, String pId, String pData) {
        this.checkAppId(pContext);
        SignetCoreApi.useCoreFunc(new SignDocuTask(this, pContext, pId, pData, pData, pId, pContext));
    }

    @Deprecated
    public void signDocuInit(Context pContext, String pId, String pDocuData, String pSealId) {
        this.checkAppId(pContext);
        // Enterprise ids are refused here because this path signs a document with an image.
        if (pId.startsWith("ENA_")) {
            Toast.makeText(pContext, "企业用户不支持带图片签署文档", Toast.LENGTH_SHORT).show();
            return;
        }
        // pSealId sits between the two copies of pDocuData in the task arguments.
        SignetCoreApi.useCoreFunc(new SignDocuInitTask(this, pContext, pId, pDocuData, pSealId, pDocuData, pId, pContext));
    }

    /**
     * Wraps the entity in a Bundle under the key "resultEntity", so the entity type must be
     * Serializable and listeners read it back with that key.
     */
    private void sendResultBroadcast(Context context, OfflineSignResultEntity data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultEntity", data);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("cn.org.bjca.signet");
        // Setting the package limits delivery to receivers inside the calling app rather than any
        // app listening for this action.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Identical to the overload above except for the entity type; it is the one every broadcasting
     * method here calls.
     */
    private void sendResultBroadcast(Context context, ResultEntity data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultEntity", data);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("cn.org.bjca.signet");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * True for any status other than success ("0000") or E0006, so it must run after revertResult
     * has mapped the raw codes.
     */
    private boolean otherError(SignetBaseResult baseResult) {
        return !baseResult.getErrCode().equalsIgnoreCase("0000") && !baseResult.getErrCode().equalsIgnoreCase("E0006");
    }

    /**
     * Map form of the check: it reads raw codes under "ERR_CODE", so the map must contain that key
     * or get returns null and the comparison throws.
     */
    private boolean otherError(Map<String, String> baseResult) {
        return !baseResult.get("ERR_CODE").equalsIgnoreCase("0x00000000") && !baseResult.get("ERR_CODE").equalsIgnoreCase("0x11000001");
    }

    /**
     * Mutates and returns the same result object: 0x00000000 becomes "0000", 0x11000001 becomes
     * "E0006", and every other code is left as-is for the caller to map.
     */
    private SignetBaseResult revertResult(SignetBaseResult baseResult) {
        if (baseResult.getErrCode().equalsIgnoreCase("0x00000000")) {
            baseResult.setErrCode("0000");
        } else if (baseResult.getErrCode().equalsIgnoreCase("0x11000001")) {
            baseResult.setErrCode("E0006");
        }
        return baseResult;
    }

    /**
     * Map counterpart of revertResult; it rewrites "ERR_CODE" in place, so the caller's map is
     * changed as well as returned.
     */
    private Map<String, String> revertResult(Map<String, String> baseResult) {
        if (baseResult.get("ERR_CODE").equalsIgnoreCase("0x00000000")) {
            baseResult.put("ERR_CODE", "0000");
        } else if (baseResult.get("ERR_CODE").equalsIgnoreCase("0x11000001")) {
            baseResult.put("ERR_CODE", "E0006");
        }
        return baseResult;
    }

}
