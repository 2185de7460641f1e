package cn.org.bjca.signet.component.core.bean.params;

import java.util.List;

/** The enterprise's name and every seal with its image. */
public class EnterpriseResultInfo {
    private String gongsiname;
    private List<EnterPriseImage> value;

    public void setGongsiname(String gongsiname) {
        this.gongsiname = gongsiname;
    }

    public void setValue(List<EnterPriseImage> value) {
        this.value = value;
    }
}
