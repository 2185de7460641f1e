package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.enums.RegisterType;

/** Activation with a code and the PIN the caller gives. */
public class RegisterPinCallBack extends RegisterCallBack {
    public RegisterPinCallBack(Context context, String activeCode, RegisterType type, String pin, Handler handler) {
        super(context, activeCode, pin, handler);
    }
}
