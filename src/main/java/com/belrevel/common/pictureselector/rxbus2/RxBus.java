/*
 * Routes int-coded events from send to annotated methods of registered objects through one
 * serialized PublishSubject. register scans the subscriber's methods for @Subscribe once, then
 * subscribes a consumer that invokes each scanned method whose code matches the event. The
 * Disposable is kept per subscriber so unregister can stop delivery. The subscription map is
 * guarded by the instance lock; send does not take it.
 */
package com.belrevel.common.pictureselector.rxbus2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus keyed by int codes: send(code[, object]) calls every registered @Subscribe(code)
 * method, on the sender's thread.
 */
public class RxBus {

    /**
     * volatile, so the double-checked locking in getDefault hands other threads a fully built
     * instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * toSerialized lets several threads call onNext at the same time while events are still
     * delivered one at a time.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();
    private final Map<Object, io.reactivex.disposables.Disposable> subscriptions = new LinkedHashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized void register(final Object subscriber) {
        // Registering the same object again is ignored, so its methods are not called twice per
        // event.
        if (subscriptions.containsKey(subscriber)) {
            return;
        }
        final List<Method> methods = new ArrayList<>();
        // getDeclaredMethods sees only methods declared on the object's own class, private ones
        // included, and not inherited ones; setAccessible lets private ones be invoked.
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length <= 1) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscriptions.put(subscriber, bus.subscribe(new io.reactivex.functions.Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                for (Method method : methods) {
                    // The default code is -1, so an annotation without a code matches only events
                    // sent with -1.
                    if (method.getAnnotation(Subscribe.class).code() != event.code) {
                        continue;
                    }
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(subscriber);
                    } else if (event.object == null || method.getParameterTypes()[0].isInstance(event.object)) {
                        method.invoke(subscriber, event.object);
                    }
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An exception thrown by an invoked method ends up here, and after onError this
                // subscriber gets no further events.
                throwable.printStackTrace();
            }
        }));
    }

    public synchronized void unregister(Object subscriber) {
        // Unregistering an object that was never registered does nothing.
        io.reactivex.disposables.Disposable disposable = subscriptions.remove(subscriber);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void send(int code) {
        send(code, null);
    }

    public void send(int code, Object object) {
        // onNext runs the consumers synchronously, so send returns only after every matching
        // method has run.
        bus.onNext(new Event(code, object));
    }

    private static final class Event {
        final int code;
        final Object object;

        Event(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
