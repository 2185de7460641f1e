package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.c.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

/** Resets the core on this device: once the user confirms, every user's certificate and keys are removed. */
public class ResetCallBack extends SignetBaseCallBack {
    public ResetCallBack(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        page.ask("将删除本机全部签名证书，确定重置？", new String[0], values -> {
            CertStore store = CertStore.getInstance(page);
            for (String msspID : store.users()) {
                store.remove(msspID);
            }
            PrefUtils.setValue(page, "CURRENT_MSSP_ID", "");
            page.reply(new SignetBaseResult());
        });
    }
}
