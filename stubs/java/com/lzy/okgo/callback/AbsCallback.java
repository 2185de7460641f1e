// Stand-in for OkGo (com.lzy.okgo), hands the work on to OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Turns OkHttp's response into T (on the dispatcher thread); the results arrive on the main thread. */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) e.printStackTrace();
    }
}
