/*
 * Callback that receives one result value of type T.
 */
package cn.com.quademex.utils.http.subscriber;

public interface ResultCallback<T> {

    void onResult(T response);
}
