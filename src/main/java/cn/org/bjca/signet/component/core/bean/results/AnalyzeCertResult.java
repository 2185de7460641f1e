package cn.org.bjca.signet.component.core.bean.results;

import java.util.HashMap;

/** A certificate's fields by name (subject, issuer, serial number, validity, algorithm). */
public class AnalyzeCertResult extends SignetBaseResult {
    private final HashMap<String, String> infoMap;

    public AnalyzeCertResult(HashMap<String, String> infoMap) {
        this.infoMap = infoMap;
    }

    public HashMap<String, String> getInfoMap() {
        return infoMap;
    }
}
