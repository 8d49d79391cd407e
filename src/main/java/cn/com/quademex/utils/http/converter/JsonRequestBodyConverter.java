/*
 * Turns any outgoing value into a JSON request body by sending its toString text.
 */
package cn.com.quademex.utils.http.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * The charset in this media type is what OkHttp uses to encode the string.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        // The value must print itself as JSON; a JSONObject does, whereas an ordinary object would
        // send its default toString text.
        return RequestBody.create(JSON_TYPE, value.toString());
    }
}
