package cn.org.bjca.mobile.android.cframework.api;

import android.content.Context;

import cn.org.bjca.mobile.android.cframework.bean.results.InitResult;

import java.lang.reflect.InvocationTargetException;

/**
 * BJCAMobile框架
 */
public class BJCAMobileACFApi {
    /**
     * 初始化崩溃处理并注册API调用方法
     * @param context
     * @return
     */
    public static InitResult apiInit(Context context){
        return ApiDispatcher.init(context);
    }

    /**
     * 释放已注册的API
     */
    public static void release(){
        ApiDispatcher.clearAll();
    }

    /**
     * 二维码扫描接口
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiQrScan(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.qrScan(params);
    }

    /**
     * 盖章接口
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiSeal(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.seal(params);
    }

    /**
     * 卡证识别接口
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiOcrNew(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.ocrNew(params);
    }

    public static void apiOcr(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.ocr(params);
    }

    /**
     * 图片盖章接口
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiPictureSeal(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.pictureSeal(params);
    }

    /**
     * 活体接口
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiLiveCheck(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.liveCheck(params);
    }

    /**
     * 电子印章模块
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiSignetSDK(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.signetSdk(params);
    }

    /**
     * Coss模块
     * @param params
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     */
    public static void apiCossSDK(Object ... params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiDispatcher.cossSdk(params);
    }

}
