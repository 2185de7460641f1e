package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.ScanSignCodeBean;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class ScanCodeTask implements Runnable {

    private Context context;
    private String qrContent;
    private Handler handler;
    private Bundle bundle;

    public ScanCodeTask(Context context, String qrContent, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.qrContent = qrContent;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        Looper.prepare();

        try {

            if (this.qrContent.contains("https://")) {
                String key = qrContent.substring(0, qrContent.indexOf("="));
                String value = qrContent.substring(key.length() + 1, qrContent.length());
                // the value after '=' must be a 32-character request code
                if (value.length() != 32) {
                    CertLoader.sendMessage(2029, null, this.handler);
                } else {
                    // The code is only cached here; message 2030 tells the receiver to read it
                    // from QR_GENERAL_REQUESTCODE.
                    GlobalCache.valueMap.put("QR_GENERAL_REQUESTCODE", value);
                    CertLoader.sendMessage(2030, null, this.handler);
                }
            } else {
                try {
                    ScanSignCodeBean scanSignCodeBean = JsonUtils.fromJson(this.qrContent, ScanSignCodeBean.class);
                    // If parsing yields null, this call throws NullPointerException, which the
                    // inner catch turns into the QR format error.
                    if ("SignData".equals(scanSignCodeBean.getOperType())) {
                        String mspid = this.bundle.getString("BUNDLE_KEY_MSSP_ID");
                        // The certificate lookup is keyed by the MSSP id from this task's bundle,
                        // not by anything in the QR code.
                        boolean has = CertStore.getInstance(this.context).hasCert(mspid);
                        if (!has) {
                            SdkInitializer.release();
                            CertLoader.sendError(new SignetException("本地无证书"), this.handler);
                        } else {
                            String signId = scanSignCodeBean.getData();
                            // The sign id reaches SignTask only through GlobalCache.valueMap,
                            // since SignTask is built with just the context and handler.
                            GlobalCache.valueMap.put("QR_GENERAL_SIGNCODE", signId);
                            SignTask signTask = new SignTask(this.context, this.handler);
                            SignetCoreApiActivity.workThread = new Thread(signTask);
                            SignetCoreApiActivity.workThread.start();
                        }
                    } else {
                        // A new Bundle shadows the field and holds only the active-code entry, so
                        // the next task sees the raw QR JSON and none of the caller's other bundle
                        // values.
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY_ACTIVE_CODE", this.qrContent);
                        ActiveCodeTask activeCodeTask = new ActiveCodeTask(this.context, this.handler, bundle);
                        SignetCoreApiActivity.workThread = new Thread(activeCodeTask);
                        SignetCoreApiActivity.workThread.start();
                    }
                } catch (Exception e) {
                    CertLoader.sendError(new SignetException("参数异常:二维码格式错误"), this.handler);
                }
            }

        } catch (Exception e) {
            CertLoader.sendError(new SignetException(e.getMessage()), this.handler);
        }
        // Same Looper exit as the other tasks: loop() drains messages already due and returns,
        // letting the thread end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
