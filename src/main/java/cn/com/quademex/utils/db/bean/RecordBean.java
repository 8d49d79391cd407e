/*
 * Maps one row of the "record" table, which RecordInterceptor fills once per request, through
 * plain getters and setters and an id the database assigns.
 */
package cn.com.quademex.utils.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One recorded HTTP request: where it went, what it sent and the JSON that came back.
 */
@DatabaseTable(tableName = "record")
public class RecordBean implements Serializable {
    /**
     * OrmLite fills id when the row is created; there is no setter, so a bean that was never saved
     * keeps 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String url;
    @DatabaseField
    private String method;
    /**
     * params holds the query string or, when the request had a small body, that body's text
     * instead.
     */
    @DatabaseField
    private String params;
    /**
     * auth is the Authorization header, or null for a request without one.
     */
    @DatabaseField
    private String auth;
    @DatabaseField
    private String requestTime;
    /**
     * json holds at most 1 MiB of the answer body, as peeked by the interceptor.
     */
    @DatabaseField
    private String json;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
