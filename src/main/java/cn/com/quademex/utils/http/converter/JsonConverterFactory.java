/*
 * Plugs JSON handling into Retrofit: for every declared type it hands out the same two converters,
 * so responses always arrive as a JSONObject (or null) and request bodies are sent as the value's
 * toString text.
 */
package cn.com.quademex.utils.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Type argument is ignored, so a Retrofit method's declared return type must accept a
        // JSONObject or use of the result will fail with a cast error.
        return new JsonResponseBodyConverter<>();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }
}
