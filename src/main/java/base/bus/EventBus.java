/*
 * Routes posted objects through one shared subject to the subscribers registered for their class,
 * and delivers them on the Android main thread. Subscriptions are grouped by an owner object so a
 * screen can drop all of its own at once through unregister. Owners must call unregister, or their
 * subscriptions and the owner itself stay held in the map.
 */
package base.bus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/** The app's one event bus: events posted on the subject reach the subscribers of their class on the main thread. */
public class EventBus {

    private static volatile EventBus instance;

    /**
     * Serialized so that post calls from several threads reach subscribers one at a time. As a
     * publish subject it replays nothing, so a subscriber gets only events posted after it
     * subscribes.
     */
    public Subject<Object> subject = PublishSubject.create().toSerialized();

    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> void subscribe(Object owner, Class<T> type, Consumer<T> consumer) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.get(owner);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(owner, disposables);
            }
        }
        // ofType also lets subclasses of type through. An exception thrown by consumer is printed
        // and ends only that one subscription.
        disposables.add(subject.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace));
    }

    public void unregister(Object owner) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.remove(owner);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
