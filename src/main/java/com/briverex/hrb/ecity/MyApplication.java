/*
 * Runs once per process start. It keeps the instance for the static getContext. It builds one
 * OkHttp client and gives it to both OkGo and Glide, so API calls and image loads share the same
 * timeouts and the same server redirect. It sets up Tangram with Glide as its image loader, then
 * starts the map SDK and push registration. The static tangramBuilder is created here and filled
 * by registerTangramElements before onCreate returns.
 */
package com.briverex.hrb.ecity;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.tangram.support.TangramElements;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.mt.mtloadingmanager.LoadingManager;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用入口：初始化各库，构建应用的 HTTP 客户端（OkGo 与 Glide 共用）和 Tangram 构建器。
 * 系统属性 ecity.server（如 http://127.0.0.1:8970）设置时，所有请求的协议、主机、端口改为它，路径和参数不变。
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static TangramBuilder.InnerBuilder tangramBuilder;
    public static LoadingManager loadingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this assignment runs, so it is set before any other setup
        // step.
        instance = this;
        Utils.init(this);

        OkHttpClient client = buildHttpClient();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // The default GlideUrl loader is swapped for one backed by the shared client, so image
        // requests also get the 30-second timeouts and the host rewrite.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

        // init runs before newInnerBuilder. The image setter hands each Tangram image URL to
        // Glide, bound to the target view.
        TangramBuilder.init(this, new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                Glide.with(view).load(url).into(view);
            }
        }, ImageView.class);
        tangramBuilder = TangramBuilder.newInnerBuilder(this);
        registerTangramElements(tangramBuilder);

        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
        initPush();
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Logged in only means the stored login string is neither null nor empty; its content is not
     * checked.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserHelper.getUserLoginModelStr());
    }

    /** 已登录且用户等级为 4（已实名） */
    public static boolean isCertified() {
        // A null model counts as not certified. userLevel is compared as the string "4", so a null
        // level is false too.
        LoginUserBean model = UserHelper.getUserLoginModel();
        return model != null && "4".equals(model.userLevel);
    }

    private static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // An unset or empty property leaves the client without the interceptor. HttpUrl.get throws
        // IllegalArgumentException for a value that is not an http or https URL, and that
        // exception would surface in onCreate.
        String server = System.getProperty("ecity.server");
        if (!TextUtils.isEmpty(server)) {
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Only scheme, host and port change, so a request for path /a?b=1 keeps that path
                // and query. If the property has no port, target.port() gives the scheme's
                // default, 80 or 443.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    /**
     * 注册页面 JSON 中用到的 Tangram 卡片与组件
     */
    private static void registerTangramElements(TangramBuilder.InnerBuilder builder) {
        TangramElements.register(builder);
    }

    /**
     * 注册推送，成功后保存推送设备号
     */
    private void initPush() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device ID is read from the service rather than from response. If
                // registration fails, channelIdContent keeps whatever it held before, which is
                // null if it was never set.
                MyConstants.channelIdContent = pushService.getDeviceId();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                L.e("推送注册失败：" + errorCode + " " + errorMessage);
            }
        });
    }
}
