/*
 * Contract for reporting how a request ended: either an error message or a result string.
 */
package com.briverex.hrb.icommunity.http;

public interface RequestCallback {

    void onError(String error);

    void onSuccess(String result);
}
