/*
 * Starts the optional live check plugin for a ServiceCertTask and routes its result to a
 * LiveCheckHandler. ServiceCertTask runs this on the UI thread, so the handler created at the
 * start of run is bound to that thread's looper. The plugin class is looked up by name, and its
 * startLiveCheckFrameWorkInvoke method is called with the owner's context, liveCheckMode, the
 * fixed value 10 and the handler.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Method;

import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.utils.CertLoader;

class LiveCheckLauncher implements Runnable {
    final ServiceCertTask owner;
    /**
     * The server certificate that ServiceCertTask has already validated; LiveCheckHandler passes
     * it to the verify task.
     */
    final String certData;

    LiveCheckLauncher(ServiceCertTask owner, String certData) {
        this.owner = owner;
        this.certData = certData;
    }

    @Override
    public void run() {
        LiveCheckHandler liveCheckHandler = new LiveCheckHandler(this);
        String className = "cn.org.bjca.livecheckplugin.LiveCheckApi";
        Method startLiveCheckFrameWorkInvoke;
        Class<?> clazz;
        // The live check plugin is optional, so it is loaded by reflection
        try {
            clazz = Class.forName(className);
            Object ins = clazz.newInstance();
            startLiveCheckFrameWorkInvoke = clazz.getDeclaredMethod("startLiveCheckFrameWorkInvoke", Context.class, int.class, int.class, Handler.class);
            startLiveCheckFrameWorkInvoke.setAccessible(true);
            startLiveCheckFrameWorkInvoke.invoke(ins, this.owner.context, this.owner.liveCheckMode, 10, liveCheckHandler);
        } catch (Exception e) {
            CertLoader.sendError(
                    new SignetException("暂不支持此功能"), this.owner.handler
            );
        }

    }
}
