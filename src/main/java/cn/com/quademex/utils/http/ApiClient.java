/*
 * Builds one Retrofit service of the given interface on OkHttp, with a Gson converter and an
 * RxJava call adapter, and keeps it in a static slot that is replaced when the base URL or the
 * service interface changes. execute wraps a call's HttpResult Observable: HttpResultFunc unpacks
 * the answer on the request thread, and the data or an ApiException reaches the subscriber on the
 * main thread.
 */
package cn.com.quademex.utils.http;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.com.quademex.utils.LogUtils;
import cn.com.quademex.utils.http.bean.HttpResult;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The HTTP client: a Retrofit service for one base URL, and execute, which runs a request off the
 * main thread and hands its data, or the server's error, to the subscriber on the main thread.
 * Requests run one at a time in the order they are made, so a screen that asks for one thing and
 * then another (a city's districts, then its home data) gets the answers in that order.
 */
public class ApiClient {
    /**
     * One static thread serves every client, replaced ones included, so calls queue behind each
     * other in the order they are subscribed.
     */
    private static final Scheduler REQUESTS = Schedulers.from(Executors.newSingleThreadExecutor());
    private static ApiClient instance;

    private final String baseUrl;
    private final Object service;

    private ApiClient(Context context, Class<?> serviceClass, String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient.Builder http = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS);
        // debugEnabled is read only here, so it must be set before the first client is built;
        // AppContext.onCreate sets it.
        if (LogUtils.debugEnabled) {
            http.addInterceptor(new RecordInterceptor(context.getApplicationContext()));
        }
        // Retrofit needs a base URL that ends in "/", so a base ending in "/api" becomes "/api/".
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * The client for this base URL: the last one made, or a new one where the URL changed.
     */
    public static synchronized ApiClient getInstance(Context context, Class<?> serviceClass, String baseUrl) {
        // A client built for another URL or service interface is replaced, not changed; code that
        // still holds the old service keeps using the old URL.
        if (instance == null || !instance.baseUrl.equals(baseUrl) || !serviceClass.isInstance(instance.service)) {
            instance = new ApiClient(context, serviceClass, baseUrl);
        }
        return instance;
    }

    public Object getService() {
        return service;
    }

    @SuppressWarnings("unchecked")
    public Subscription execute(Observable<? extends HttpResult> observable, Subscriber subscriber) {
        // Anything thrown in map, ApiException included, goes to the subscriber's onError, also on
        // the main thread.
        return observable.map(new HttpResultFunc())
                .subscribeOn(REQUESTS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The data of a successful answer; an error answer becomes an ApiException.
     */
    static class HttpResultFunc implements Func1<HttpResult, Object> {
        @Override
        public Object call(HttpResult result) {
            if (result.getCode() != HttpResult.SUCCESS) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            return result.getData();
        }
    }
}
