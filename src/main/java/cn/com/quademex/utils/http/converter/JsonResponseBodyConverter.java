/*
 * Reads a whole response body and parses it as a JSON object for Retrofit.
 */
package cn.com.quademex.utils.http.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {


    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseJson(value);
    }

    @SuppressWarnings("unchecked")
    public T parseJson(ResponseBody value) throws IOException {
        JSONObject result = null;
        try {
            // string() reads the entire body into memory; an IOException while reading is passed
            // up to the caller.
            result = new JSONObject(value.string());
        } catch (JSONException e) {
        }
        // Text that is not a JSON object, for example the array [1,2], throws JSONException above
        // and leaves result null, so callers get null instead of an error.
        return (T) result;
    }

}
