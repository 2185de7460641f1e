package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;

/** Signs a sign job with the given PIN (an empty one is asked on the page) and returns the PIN too. */
public class SignDataPinCallBack extends SignDataWithPinCallBack {
    public SignDataPinCallBack(Context context, String msspID, String signId, String pin, Handler handler) {
        super(context, msspID, signId, pin, handler);
    }

    @Override
    protected SignDataResult result(String cert, String signDataJobId, List<SignDataInfos> signDataInfos, String pin) {
        return new SignDataPinResult(cert, null, signDataJobId, signDataInfos, pin);
    }
}
