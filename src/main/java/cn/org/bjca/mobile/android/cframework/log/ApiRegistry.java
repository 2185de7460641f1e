package cn.org.bjca.mobile.android.cframework.log;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import cn.org.bjca.mobile.android.cframework.bean.results.InitResult;
import cn.org.bjca.mobile.android.cframework.constants.ApiConstants.ApiNames;
import cn.org.bjca.mobile.android.cframework.constants.ApiConstants.ErrorCodes;

/**
 * Registers the module entry points that ApiDispatcher calls by reflection: for each api name, the
 * "package.Class.method" it maps to and the Method itself. A module whose class is not in the app
 * is left out, and InitResult names it.
 */
public class ApiRegistry {

    /** Registered api name → "package.Class.method". */
    public static final Map<String, String> apiCache = new HashMap<>();

    /** The modules: the signet core and the live-check plugin are in this app; the others (QR, seal, OCR, coss) are not shipped. */
    private static final String[][] MODULES = {
            {ApiNames.signetSdkApi, "cn.org.bjca.signet.component.core.activity.SignetCoreApi.useSignetFuncFrameWorkInvoke"},
            {ApiNames.liveCheckApi, "cn.org.bjca.livecheckplugin.LiveCheckApi.startLiveCheckFrameWorkInvoke"},
    };

    public static InitResult init(Context context, Map<String, Method> methodCache, Map<String, String> classNames) {
        StringBuilder missing = new StringBuilder();
        for (String[] module : MODULES) {
            String action = module[1];
            int dot = action.lastIndexOf('.');
            Method found = null;
            try {
                for (Method method : Class.forName(action.substring(0, dot)).getMethods()) {
                    if (method.getName().equals(action.substring(dot + 1))) {
                        found = method;
                    }
                }
            } catch (ClassNotFoundException e) {
                Logger.error("module not found: " + action);
            }
            if (found == null) {
                missing.append(' ').append(module[0]);
                continue;
            }
            methodCache.put(action, found);
            classNames.put(module[0], action);
            apiCache.put(module[0], action);
        }
        return missing.length() == 0
                ? new InitResult(ErrorCodes.successCode, "成功")
                : new InitResult(ErrorCodes.failureCode, "未找到组件:" + missing);
    }
}
