/*
 * A process-wide event bus built on one serialized PublishSubject. post pushes an event into the
 * subject. register scans the subscriber's class and its superclasses for @Subscribe methods that
 * take exactly one parameter, then subscribes each method to events of that parameter type,
 * delivered on the Android main thread. The disposables for each subscriber are kept in one map
 * that register, unRegister and invoke all read under the instance lock. unRegister disposes a
 * subscriber's disposables, and invoke checks the map again, so an event already queued for the
 * main thread is dropped after its subscriber leaves. A PublishSubject only emits to current
 * observers, so events posted before register are not replayed.
 */
package cn.com.elrotor.mobile.base.rxbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：register 后，post 的事件送到该对象每个参数类型匹配的 @Subscribe 方法（主线程），
 * unRegister 后不再送达
 */
public class RxBus {
    /**
     * volatile makes the double-checked locking in getDefault correct, so no thread can see a
     * partly constructed instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * toSerialized lets several threads call post at once, because a bare PublishSubject needs
     * onNext calls that do not overlap.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * An entry here means the key is registered. HashMap is not thread-safe, so every access
     * happens inside a synchronized method or block.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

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

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 重复注册同一对象不会重复接收
     */
    public synchronized void register(final Object subscriber) {
        if (subscriber == null || subscriptions.containsKey(subscriber)) {
            return;
        }
        CompositeDisposable disposables = new CompositeDisposable();
        for (final Method method : findSubscribeMethods(subscriber.getClass())) {
            // findSubscribeMethods only returns one-parameter methods, so index 0 always exists.
            // ofType also passes subclasses of that type.
            final Class<?> eventType = method.getParameterTypes()[0];
            // Lets private and package-private handler methods be called through reflection.
            method.setAccessible(true);
            disposables.add(bus.ofType(eventType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> invoke(subscriber, method, event)));
        }
        // A subscriber with no @Subscribe methods still gets an empty entry, so registering it
        // again stays a no-op.
        subscriptions.put(subscriber, disposables);
    }

    public synchronized void unRegister(Object subscriber) {
        // For an unknown or null subscriber, remove returns null and nothing is disposed.
        CompositeDisposable disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        // 已排队的事件在 unRegister 之后不再送达
        synchronized (this) {
            // Only the check runs under the lock. It is released before the handler runs, so a
            // slow handler does not block register or unRegister on other threads.
            if (!subscriptions.containsKey(subscriber)) {
                return;
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The handler's own exception arrives wrapped. A RuntimeException is rethrown
            // unwrapped, so the original type reaches the RxJava subscription, and a checked one
            // is wrapped once.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static List<Method> findSubscribeMethods(Class<?> clazz) {
        List<Method> methods = new ArrayList<>();
        Set<String> signatures = new HashSet<>();
        // Walks from the concrete class upward and stops before Object. Subclass methods are
        // therefore seen first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // 子类覆盖的方法只登记一次
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                        && signatures.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    // The key is the method name plus the parameter type name. If Child and Parent
                    // both declare onEvent(Foo), only Child's method is added, and Parent's is
                    // skipped as a duplicate.
                    methods.add(method);
                }
            }
        }
        return methods;
    }
}
