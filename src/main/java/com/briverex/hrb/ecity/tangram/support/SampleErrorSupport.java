/*
 * Receives Tangram's internal error reports and passes the code, reason and extra map to L.e under
 * the "Tangram" tag; nothing is rethrown.
 */
package com.briverex.hrb.ecity.tangram.support;

import com.briverex.hrb.ecity.utils.L;
import com.tmall.wireless.tangram.support.InternalErrorSupport;

import java.util.Map;

/**
 * Tangram 内部错误（如未注册的单元类型）只记录日志。
 */
public class SampleErrorSupport extends InternalErrorSupport {

    @Override
    public void onError(int code, String reason, Map<String, Object> extra) {
        // String concatenation prints a null reason or extra as "null" rather than failing.
        L.e("Tangram", "error code=" + code + " reason=" + reason + " extra=" + extra);
    }
}
