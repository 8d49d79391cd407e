/*
 * Caches chat partners in an ORMLite table, with one object per row. The no-argument constructor
 * lets ORMLite build objects when it reads rows, and the other two constructors fill the fields
 * when a row is written. getUserInfo converts a row into RongCloud's UserInfo and turns the stored
 * portrait string into a Uri.
 */
package com.ralsanex.fj.rongCloud;

import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import io.rong.imlib.model.UserInfo;

/**
 * A chat partner as cached in the local table (one row per userId): name, portrait and, for
 * agents, company and mobile.
 */
@DatabaseTable
public class ImUserInfo {

    /**
     * Becomes the UserInfo id in getUserInfo.
     */
    @DatabaseField
    private String userId;
    @DatabaseField
    private String name;
    @DatabaseField
    private String portraitUri;
    @DatabaseField
    private String companyName;
    @DatabaseField
    private String extra;
    @DatabaseField
    private String mobile;

    /**
     * Required by ORMLite to create objects when it reads rows.
     */
    public ImUserInfo() {
    }

    public ImUserInfo(String userId, String name, String portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    /**
     * extra is free text stored with the row; the callers pass "".
     */
    public ImUserInfo(String userId, String name, String portraitUri, String companyName, String extra, String mobile) {
        // Delegates the first three fields; with the shorter constructor, companyName, extra and
        // mobile stay null.
        this(userId, name, portraitUri);
        this.companyName = companyName;
        this.extra = extra;
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The row as RongCloud's UserInfo; an empty portrait gives a null Uri.
     */
    public UserInfo getUserInfo() {
        // Both null and "" give a null Uri; any other text goes to Uri.parse unchanged.
        return new UserInfo(userId, name, TextUtils.isEmpty(portraitUri) ? null : Uri.parse(portraitUri));
    }
}
