/*
 * A read-only reply bean with getters and no setters; it adds the enterprise's name and seal list
 * to the common errCode and errMsg.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.EnterpriseSeal;

/** m2/getenterpriseseal: the enterprise's name and seals. */
public class EnterPriseSealResponse extends MsspResponseBase {
    private String name;
    private List<EnterpriseSeal> enterpriseSeal;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself; each entry's imageID is what EnterPriseSealImageRequest asks
     * for.
     */
    public List<EnterpriseSeal> getEnterpriseSeal() {
        return enterpriseSeal;
    }
}
