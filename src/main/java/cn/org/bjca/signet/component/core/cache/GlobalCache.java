package cn.org.bjca.signet.component.core.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * State shared by the steps of one flow of the core's page: valueMap holds the request's values
 * (REQ_CODE, scanned codes), cache the results of the last task (ERR_CODE and ERR_MSG when it
 * failed), tempCache intermediate server replies.
 */
public class GlobalCache {
    public static final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, Object> valueMap = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, Object> tempCache = Collections.synchronizedMap(new HashMap<>());

    /** Drops the previous task's results. */
    public static void clear() {
        cache.clear();
    }
}
