/*
 * startBaiduFaceScan opens the front camera with CameraX, takes the first analysed frame and
 * unbinds the camera. It turns the frame into a base64 grayscale PNG and passes it to verify.
 * verify builds the sign object with the ID number SM4-encrypted, posts it, and decrypts the
 * answer into BaiduFaceResultModel. Both requests go through post, which first fetches the server
 * time, adds ei and verify to sign, then sends it with authorization and unwraps a code/data/msg
 * envelope. Errors met on the way are passed to the callback's onError as text.
 */
package com.briverex.hrb.ecity.activity.face.baiduface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.utils.SM4Util;
import com.briverex.hrb.icommunity.http.OkGoModel;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 人脸核验：由前置相机采集一帧人脸图片，与姓名、身份证号一起提交到人脸核验服务，返回的核验结果（SM4 加密的 json）解密为 BaiduFaceResultModel；
 * 分数 verify_result.score 由调用方判断（大于 80 为通过），verifyToken 为核验单号。
 */
public class BaiduFaceUtils {
    private static final String FACE_VERIFY_URL = "http://203.0.113.10:44300/app/face/verify";
    private static final String FACE_RESULT_URL = "http://203.0.113.10:44300/app/face/result";

    public static void startBaiduFaceScan(Context context, String name, String idCard, boolean needSaveImg, BaiduFaceCallback callback) {
        // The provider future completes asynchronously; its listener and the analyzer both run on
        // the main-thread executor.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        Executor main = ContextCompat.getMainExecutor(context);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                ImageAnalysis analysis = new ImageAnalysis.Builder().build();
                // taken lets only the first frame through. Frames that arrive later, even after
                // unbindAll, are simply closed.
                AtomicBoolean taken = new AtomicBoolean();
                analysis.setAnalyzer(main, image -> {
                    if (!taken.getAndSet(true)) {
                        // The camera is unbound before verify and never rebound here, so another
                        // attempt needs a new call to startBaiduFaceScan.
                        provider.unbindAll();
                        verify(context, name, idCard, picture(image), needSaveImg, callback);
                    }
                    // Every frame is closed, the used one included. picture has already copied its
                    // pixels, because it runs while verify's arguments are evaluated.
                    image.close();
                });
                // context must be a LifecycleOwner such as an activity. Otherwise the cast throws
                // inside the try, and the caller gets the camera error.
                provider.bindToLifecycle((LifecycleOwner) context, CameraSelector.DEFAULT_FRONT_CAMERA, analysis);
            } catch (Exception e) {
                callback.onError("无法打开相机");
            }
        }, main);
    }

    /**
     * 相机的一帧（第一平面为每个像素的亮度）转为灰度 PNG 的 base64
     */
    private static String picture(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Only plane 0 is read, so colour is dropped and the result is gray.
        ByteBuffer luminance = image.getPlanes()[0].getBuffer();
        int rowStride = image.getPlanes()[0].getRowStride();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // rowStride can be larger than width, so a pixel's byte is at row × rowStride +
            // column. For example, with width 640 and rowStride 704, pixel 641 is row 1, column 1,
            // at byte 705. & 0xFF turns the signed byte into 0..255.
            int y = luminance.get((i / width) * rowStride + i % width) & 0xFF;
            // Putting the same value in red, green and blue, with full alpha, gives an opaque gray
            // pixel.
            pixels[i] = 0xFF000000 | y << 16 | y << 8 | y;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 on one line for the JSON field; PNG is lossless, so the quality
        // 100 above has no effect.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static void verify(Context context, String name, String idCard, String image, boolean needSaveImg, BaiduFaceCallback callback) {
        JSONObject sign = new JSONObject();
        try {
            sign.put("name", name);
            // Only the ID number is encrypted; name and image go into sign as given.
            sign.put("idCard", SM4Util.encryptEcb(idCard));
            sign.put("image", image);
            sign.put("needSaveImg", needSaveImg);
        } catch (Exception e) {
            callback.onError("人脸核验参数错误");
            return;
        }
        post(context, FACE_VERIFY_URL, sign, true, new RequestCallback() {
            @Override
            public void onSuccess(String cipher) {
                // The envelope's data is SM4 ciphertext. An empty decryption result is reported as
                // a failed check and is not parsed.
                String json = SM4Util.decryptEcb(cipher);
                if (TextUtils.isEmpty(json)) {
                    callback.onError("人脸核验失败，请重试");
                } else {
                    callback.onSuccess(new Gson().fromJson(json, BaiduFaceResultModel.class));
                }
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * 按核验单号获取核验结果，回调内容为 SM4 加密的结果 json
     */
    public static void getBaiduFaceResult(Activity activity, String orderNo, boolean isShowDialog, RequestCallback callback) {
        JSONObject sign = new JSONObject();
        try {
            sign.put("orderNo", orderNo);
        } catch (Exception e) {
            callback.onError("人脸核验参数错误");
            return;
        }
        // Unlike verify, this passes the data on still encrypted and leaves decryption to the
        // caller.
        post(activity, FACE_RESULT_URL, sign, isShowDialog, callback);
    }

    private static void post(Context context, String url, JSONObject sign, boolean isShowDialog, RequestCallback callback) {
        HomeModel model = new HomeModel(context);
        // The server time is fetched before every post because ei is computed from it. If that
        // fetch fails, the error goes straight to the callback and nothing is posted.
        model.getServerTime(new RequestCallback() {
            @Override
            public void onSuccess(String time) {
                Map<String, String> params = new HashMap<>();
                try {
                    // ei and verify are written into the caller's own sign object, changing it in
                    // place.
                    sign.put("ei", model.getEI(time));
                    sign.put("verify", model.getVerify());
                } catch (Exception e) {
                    callback.onError("人脸核验参数错误");
                    return;
                }
                // The whole sign object is sent as one form field, sign, holding a JSON string.
                params.put("sign", sign.toString());
                new OkGoModel(context).postWithAuth(url, params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject base = new JSONObject(response.body());
                            // optString also turns a numeric code 200 into "200", so both forms
                            // count as success. Any other code reports msg, or a fixed text when
                            // msg is empty.
                            if ("200".equals(base.optString("code"))) {
                                callback.onSuccess(base.optString("data"));
                            } else {
                                String msg = base.optString("msg");
                                callback.onError(TextUtils.isEmpty(msg) ? "人脸核验失败" : msg);
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON ends up here.
                            callback.onError("人脸核验失败.");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("人脸核验服务访问失败");
                    }
                }, isShowDialog);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        }, isShowDialog);
    }
}
