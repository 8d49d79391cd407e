/*
 * OkHttp interceptor that copies each request's URL, method, Authorization header, time and
 * parameters into a RecordBean, lets the call proceed, then adds the answer body and saves the row
 * through FrameworkDbHelper.
 */
package cn.com.quademex.utils.http;

import android.content.Context;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;

import cn.com.quademex.utils.db.FrameworkDbHelper;
import cn.com.quademex.utils.db.bean.RecordBean;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * In debug mode, keeps each request and the JSON it got back for the record tool.
 */
class RecordInterceptor implements Interceptor {
    private final Context context;

    RecordInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RecordBean record = new RecordBean();
        record.setUrl(request.url().toString());
        record.setMethod(request.method());
        record.setAuth(request.header("Authorization"));
        record.setRequestTime(new Timestamp(System.currentTimeMillis()).toString());
        String params = request.url().query();
        // Form and JSON bodies are kept; large ones, such as uploaded pictures, are not.
        if (request.body() != null && request.body().contentLength() < 64 * 1024) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // A body replaces the query string, so a request that has both keeps only the body.
            params = buffer.readUtf8();
        }
        record.setParams(params);
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB without consuming the body, so the caller still reads the
        // whole answer.
        record.setJson(response.peekBody(1024 * 1024).string());
        try {
            // A failed save is only printed; the response is returned either way.
            FrameworkDbHelper.getInstance(context).getRecordDao().create(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return response;
    }
}
