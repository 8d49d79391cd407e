/*
 * Plain holder with no logic; Serializable so it can travel in an Intent or Bundle extra.
 */
package com.ralsanex.fj.search.bean;

import java.io.Serializable;

/**
 * One community picked for comparison: its id, name and whether it is checked.
 */
public class AddCompareBean implements Serializable {
    private String communityId;
    private String communityName;
    /**
     * Defaults to false until setChecked is called; nothing here links it to other beans, so any
     * limit on how many are checked lies with the caller.
     */
    private boolean checked;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
