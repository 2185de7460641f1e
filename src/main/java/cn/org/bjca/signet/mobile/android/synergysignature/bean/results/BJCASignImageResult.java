/*
 * Result of setting the signature image; Gson fills image from the core's reply key of that name.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.bean.results;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;

/**
 * Handwritten signature image (base64).
 */
public class BJCASignImageResult extends BJCABaseResult {
    private String image;
}
