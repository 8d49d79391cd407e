/*
 * Wraps one static subject as a bus for the whole process: post pushes an event into it, and
 * toObservable lets any code subscribe.
 */
package cn.com.quademex.utils.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The program's one event bus: what is posted reaches everyone subscribed at that moment.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * PublishSubject replays nothing to late subscribers; the serialized wrapper lets several
     * threads post, and each event arrives on the thread that posted it.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
