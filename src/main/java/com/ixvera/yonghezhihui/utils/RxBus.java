/*
 * Passes events between screens through one shared subject: post sends an event, and toObservable
 * gives a stream of events of one class.
 */
package com.ixvera.yonghezhihui.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 页面间事件
 */
public class RxBus {

    private static final RxBus sInstance = new RxBus();
    /**
     * Serialized so post can be called from several threads without overlapping deliveries; a
     * PublishSubject replays nothing, so subscribers get only events posted after they subscribe.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType lets through instances of eventType and of its subclasses.
        return mBus.ofType(eventType);
    }
}
