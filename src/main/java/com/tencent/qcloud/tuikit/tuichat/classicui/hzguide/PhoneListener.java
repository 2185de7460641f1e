/*
 * Registers one process-wide call-state listener, kept in static fields. When a call goes
 * off-hook, it shows a toast chosen by isGuideMode and posts an EndGuidEvent with quitType "force"
 * on the default EventBus. initPhoneStateListener must run before cancelPhoneStateListener has
 * anything to unregister.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

import android.app.Activity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/*
 * 电话事件监听
 * */

public class PhoneListener {

    /**
     * Read only when a call goes off-hook, to pick which of the two toast messages to show.
     */
    public static boolean isGuideMode = false;
    private static PhoneStateListener mPhoneStateListener;
    private static TelephonyManager mTelephonyManager;


    /**
     * Each call replaces the stored listener without unregistering an earlier one here, and the
     * method always returns true.
     */
    public static boolean initPhoneStateListener(final Activity activity) {
        mTelephonyManager = (TelephonyManager) activity.getSystemService(activity.TELEPHONY_SERVICE);
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (incomingNumber != null && incomingNumber.isEmpty()) {
                        }
                        break;
                    // Off-hook means at least one call is dialing, active or on hold, so answering
                    // and placing a call both end the session.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (isGuideMode) {
                            ToastUtils.showShort("因接通电话，远程导办已结束");
                        } else {
                            ToastUtils.showShort("因接通电话，远程勘验已结束");

                        }
                        //接通电话
                        EndGuidEvent endGuidEvent = new EndGuidEvent();
                        endGuidEvent.quitType = "force";
                        EventBus.getDefault().post(endGuidEvent);
                        break;

                }
            }
        };
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        return true;
    }

    /**
     * Returns false until initPhoneStateListener has set both fields. The fields are not cleared
     * afterwards, so repeated calls keep returning true.
     */
    public boolean cancelPhoneStateListener() {
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            return true;
        }
        return false;
    }
}
