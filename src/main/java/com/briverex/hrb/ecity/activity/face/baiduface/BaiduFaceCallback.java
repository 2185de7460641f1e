/*
 * Reports a face check's outcome, either a parsed result model or an error message.
 */
package com.briverex.hrb.ecity.activity.face.baiduface;

public interface BaiduFaceCallback {

    public void onSuccess(BaiduFaceResultModel resultModel);

    public void onError(String msg);

}
