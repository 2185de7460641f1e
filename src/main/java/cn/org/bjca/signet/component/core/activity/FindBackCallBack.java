package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.task.ActiveCodeTask;

/**
 * Finds a user of the server back on this device (REQ_CODE 1012) by its name and ID number (an
 * enterprise: its name and credit code); a new key pair and PIN as at activation.
 */
public class FindBackCallBack extends SignetBaseCallBack {
    private final FindBackType type;

    public FindBackCallBack(Context context, FindBackType type, Handler handler) {
        super(context, handler);
        this.type = type;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        boolean person = type == FindBackType.FINDBACK_USER;
        String[] hints = person ? new String[]{"姓名", "身份证号码"} : new String[]{"企业名称", "统一社会信用代码"};
        page.ask(person ? "找回个人用户" : "找回企业用户", hints, values -> findBack(page, values[0], values[1], person ? "SF" : "JG"));
    }

    /** Finding back the user of these details under a new PIN; its msspID as the result. */
    public static void findBack(SignetCoreApiActivity page, String name, String cardNumber, String cardType) {
        GlobalCache.valueMap.put("REQ_CODE", 1012);
        page.newPin(null, pin -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_USER_NAME", name);
            bundle.putString("BUNDLE_KEY_USER_CARDNUMBER", cardNumber);
            bundle.putString("BUNDLE_KEY_CARD_TYPE", cardType);
            bundle.putString("BUNDLE_KEY_PIN", pin);
            page.task(new ActiveCodeTask(page, page.handler, bundle),
                    what -> page.enrolled(what, msspID -> page.reply(new FindBackUserResult(msspID))));
        });
    }
}
