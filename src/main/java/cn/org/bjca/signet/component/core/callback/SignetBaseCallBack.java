package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;

/**
 * A flow of the core, run by its page (SignetCoreApiActivity). Its result goes to handler as the
 * JSONObject SignetCoreApi packs.
 */
public abstract class SignetBaseCallBack {
    protected final Context context;
    public final Handler handler;

    protected SignetBaseCallBack(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Opens the core's page, which runs this flow. */
    public void jump() {
        SignetCoreApiActivity.open(context, this);
    }

    /** The flow's first step, on the page. */
    public abstract void start(SignetCoreApiActivity page);
}
