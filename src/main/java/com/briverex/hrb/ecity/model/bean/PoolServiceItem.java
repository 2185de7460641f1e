/*
 * Groups service entries under one configuration id and name. setSvcs stores the caller's list
 * reference and getSvcs returns that same list, so a change made through either one is seen by the
 * other.
 */
package com.briverex.hrb.ecity.model.bean;

import java.util.List;

public class PoolServiceItem {
    private String configName;
    private List<MServiceItem> svcs;
    private String configId;
    /**
     * Public flags with no accessors; both are false until a caller writes them.
     */
    public boolean showStatus;
    public boolean isSelected;
    
    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public List<MServiceItem> getSvcs() {
        return svcs;
    }

    public void setSvcs(List<MServiceItem> svcs) {
        this.svcs = svcs;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }
}
