/*
 * Signs a sign job through SignDataWithPinCallBack with no PIN given, so one is asked on the page.
 * The result leaves out the PIN.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;

/** Signs a sign job with the PIN asked on the page. */
public class SignDataCallBack2 extends SignDataWithPinCallBack {
    public SignDataCallBack2(Context context, String msspID, String signId, Handler handler) {
        // A null PIN makes the base flow get the PIN on the page.
        super(context, msspID, signId, null, handler);
    }

    @Override
    protected SignDataResult result(String cert, String signDataJobId, List<SignDataInfos> signDataInfos, String pin) {
        // The PIN passed in is dropped, unlike in the result SignDataPinCallBack builds.
        return new SignDataResult(cert, null, signDataJobId, signDataInfos);
    }
}
