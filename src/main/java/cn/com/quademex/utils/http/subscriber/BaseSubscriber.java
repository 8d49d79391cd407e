/*
 * Base RxJava subscriber that turns request failures into short Toast messages; subclasses supply
 * onNext and may extend onCompleted and onError.
 */
package cn.com.quademex.utils.http.subscriber;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private Context context;

    public BaseSubscriber(Context context){
        this.context = context;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Timeouts and refused connections get fixed network messages; anything else shows the
        // exception's own message.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "请求超时，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The trace is printed after the Toast, whatever the error type.
        e.printStackTrace();
    }
}
