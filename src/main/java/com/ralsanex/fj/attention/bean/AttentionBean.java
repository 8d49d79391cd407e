package com.ralsanex.fj.attention.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Local cache row of one followed item: its type, its id and its data as JSON.
 * Not the same as home.bean.AttentionBean, which is a followed community from the home data.
 */
@DatabaseTable(tableName = "attention")
public class AttentionBean {
    /**
     * OrmLite builds rows read back from the table through this no-argument constructor.
     */
    public AttentionBean() {
    }

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int type;           // 关注类型
    @DatabaseField
    private String attentionId; // 关注id
    @DatabaseField
    private String json;        // 关注数据

    public void setType(int type) {
        this.type = type;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
