// Stand-in for OkGo (com.lzy.okgo), hands the work on to OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

/** Common part of a request: url, headers, params, tag; runs on OkHttp's dispatcher. */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    private Object tag;

    /**
     * A request here starts with no headers or params, whereas OkGo's requests first copy in the
     * common headers and params set on OkGo.
     */
    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R headers(HttpHeaders httpHeaders) {
        if (httpHeaders != null) headers.headersMap.putAll(httpHeaders.headersMap);
        return self();
    }

    public R params(String key, File file) {
        params.fileParamsMap.put(key, file);
        return self();
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue());
        }
        return self();
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            params.urlParamsMap.putAll(httpParams.urlParamsMap);
            params.fileParamsMap.putAll(httpParams.fileParamsMap);
        }
        return self();
    }

    /** Method, url and body of the OkHttp request. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** Runs asynchronously; the callback gets onSuccess or onError on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        // Only onSuccess or onError reach the callback here, unlike OkGo, which also calls onStart
        // before the request and onFinish after it.
        final Handler main = OkGo.getInstance().getDelivery();
        Call call;
        try {
            Headers.Builder hb = new Headers.Builder();
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                hb.addUnsafeNonAscii(e.getKey(), e.getValue());
            }
            okhttp3.Request request = generateRequest().headers(hb.build()).tag(tag).build();
            call = OkGo.getInstance().getOkHttpClient().newCall(request);
        } catch (Exception e) {
            main.post(() -> callback.onError(Response.<T>error(e)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> callback.onError(Response.<T>error(e)));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    T body = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(Response.<T>error(e)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
