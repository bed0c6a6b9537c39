package app.service;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers calls run on: the io scheduler for network and disk work, the main thread for
 * results. Callers name the two pairs in several ways.
 */
public class ApiService {

    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public Scheduler uiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler io() {
        return ioScheduler();
    }

    public Scheduler ui() {
        return uiScheduler();
    }

    public Scheduler getIoScheduler() {
        return ioScheduler();
    }

    public Scheduler getMainScheduler() {
        return uiScheduler();
    }

    public Scheduler subscribeScheduler() {
        return ioScheduler();
    }

    public Scheduler observeScheduler() {
        return uiScheduler();
    }

    public Scheduler getScheduler() {
        return ioScheduler();
    }
}
