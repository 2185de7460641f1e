/*
 * Callback contract that reports a request's outcome as either a success string or an error
 * string.
 */
package com.briverex.hrb.ecity.http;

public interface RequestCallback {

    void onSuccess(String success);

    void onError(String error);
}
