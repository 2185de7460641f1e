package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.OcrOperType;
import cn.org.bjca.signet.component.core.task.ServiceCertTask;

/**
 * SignetSDKInstance2.selfRegister: registration without an activation code. The ID card's name and
 * number are entered on the core's page (this app ships no OCR module); GET_INFO hands them back
 * only; REGISTER has the person pass the live check (the core's ServiceCertTask and the live-check
 * plugin) and enrols a new user of those details under a new PIN.
 */
class SelfRegisterTask extends SdkTask {
    private final OcrOperType type;
    private final boolean backUserInfo;

    SelfRegisterTask(SignetSDKInstance2 sdk, Context context, OcrOperType type, Context caller) {
        this(context, type, "selfRegisterCallBack", false);
    }

    SelfRegisterTask(Context context, OcrOperType type, String callBackType, boolean backUserInfo) {
        super(context, callBackType);
        this.type = type;
        this.backUserInfo = backUserInfo;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        page.ask("请输入身份证信息", new String[]{"姓名", "身份证号码"}, values -> {
            if (type == OcrOperType.GET_INFO || backUserInfo) {
                reply.info.put("userName", values[0]);
                reply.info.put("idCard", values[1]);
            }
            if (type == OcrOperType.GET_INFO) {
                page.reply(new SignetBaseResult());
            } else {
                page.task(new ServiceCertTask(page, page.handler, 0), what -> enrol(page, values[0], values[1], IdCardType.SF.name(), "SELF"));
            }
        });
    }
}
