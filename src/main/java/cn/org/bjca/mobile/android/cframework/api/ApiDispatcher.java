/*
 * Routes each public API call to a method found at run time by reflection. init installs the crash
 * handler and passes two shared static maps to ApiRegistry.init: classNames maps an ApiNames
 * constant to an action string, and methodCache maps that action string to its Method. Each
 * dispatch method turns its constant into the action string, and invokeApi takes the class name
 * from that string, creates a fresh instance and invokes the cached Method with the caller's
 * arguments. init must run before any dispatch call, and clearAll empties both maps and
 * ApiRegistry.apiCache, so dispatch calls after it fail until init runs again.
 */
package cn.org.bjca.mobile.android.cframework.api;

import android.content.Context;

import cn.org.bjca.mobile.android.cframework.bean.results.InitResult;
import cn.org.bjca.mobile.android.cframework.constants.ApiConstants.ApiNames;
import cn.org.bjca.mobile.android.cframework.crash.CrashHandler;
import cn.org.bjca.mobile.android.cframework.log.ApiRegistry;
import cn.org.bjca.mobile.android.cframework.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ApiDispatcher {

    /**
     * Keyed by the full action string, the same string invokeApi splits to find the class, so the
     * class part of each key must name a loadable class.
     */
    private static Map<String,Method> methodCache = new HashMap<String,Method>();
    /**
     * A missing entry yields null, and the dispatch call then fails with NullPointerException
     * inside invokeApi, which logs and rethrows it.
     */
    private static Map<String,String> classNames = new HashMap<>();

    public static InitResult init(Context context){
        // Installed before registration, so an uncaught exception raised while ApiRegistry.init
        // runs is already recorded by CrashHandler.
        CrashHandler.getInstance().init(context);
        return ApiRegistry.init(context,methodCache,classNames);
    }

    public static void clearAll(){
        // Clears ApiRegistry's cache together with the two local maps, leaving no registration
        // behind.
        ApiRegistry.apiCache.clear();
        classNames.clear();
        methodCache.clear();
    }

    /**
     * 按"类名.方法名"反射创建实例并调用已注册的方法
     */
    private static void invokeApi(String actionName,Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        try {
            // split takes a regular expression, so the dot is escaped; a null actionName throws
            // NullPointerException here.
            String[] cn = actionName.split("\\.");
            StringBuffer s = new StringBuffer();
            // Example: "a.b.Foo.run" splits into [a, b, Foo, run]; this loop appends "a." and
            // "b.", the next step appends "Foo", giving "a.b.Foo", so the last segment is dropped.
            // A string with no dot makes cn.length 1, and cn[-1] then throws
            // ArrayIndexOutOfBoundsException.
            for(int i=0;i<cn.length-2;i++) {
                s.append(cn[i]);
                s.append(".");
            }
            s.append(cn[cn.length-2]);
            // A new instance is made on every call through the no-argument constructor, so no
            // object state carries over between calls.
            Object obj = Class.forName(s.toString()).newInstance();
            // The params array is spread into the target method's arguments; an exception thrown
            // by the target arrives wrapped in InvocationTargetException.
            methodCache.get(actionName).invoke(obj,params);
        }catch(Exception e){
            Logger.printException(e);
            throw e;
        }
    }

    /**
     * 二维码扫描接口
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void qrScan(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        // Every dispatch method follows this pattern: look up its ApiNames constant to get the
        // registered action string, then hand it with the arguments to invokeApi.
        String actionName = classNames.get(ApiNames.qrScanApi);
        invokeApi(actionName,params);
    }

    /**
     * 盖章
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void seal(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        String actionName = classNames.get(ApiNames.sealApi);
        invokeApi(actionName,params);
    }

    /**
     * 图片盖章
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void pictureSeal(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        String actionName = classNames.get(ApiNames.pictureSealApi);
        invokeApi(actionName,params);
    }

    /**
     * 卡证识别接口
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void ocr(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        String actionName = classNames.get(ApiNames.emptyApi);
        invokeApi(actionName,params);
    }
    /**
     * Same lookup-and-invoke path, keyed by ApiNames.ocrNewApi.
     */
    public static void ocrNew(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        String actionName = classNames.get(ApiNames.ocrNewApi);
        invokeApi(actionName,params);
    }

    /**
     * 活体接口
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void liveCheck(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        String actionName = classNames.get(ApiNames.liveCheckApi);
        invokeApi(actionName,params);
    }

    /**
     * Coss模块
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void cossSdk(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        String actionName = classNames.get(ApiNames.cossSdkApi);
        invokeApi(actionName,params);
    }

    /**
     * 电子印章模块
     * @param params
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     */
    public static void signetSdk(Object ... params) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException, InstantiationException {
        // A new API needs its own ApiNames constant and a dispatch method of this same shape.
        String actionName = classNames.get(ApiNames.signetSdkApi);
        invokeApi(actionName,params);
    }

}
