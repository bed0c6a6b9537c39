/*
 * Builds the reactive value returned for a Retrofit Call in three steps. First it picks an
 * enqueue-based or execute-based response source by isAsync. It may then wrap that source as
 * Result or body values. Finally it applies the scheduler through G when one is set and converts
 * by the type flags.
 */
package rxadapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

final class RxJava2CallAdapter implements CallAdapter<Object, Object> {
    private final Type responseType;
    private final Scheduler scheduler;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxJava2CallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isResult,
                       boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe,
                       boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        // The type Retrofit converts response bodies to, as given at construction.
        return responseType;
    }

    @Override
    public Object adapt(Call<Object> call) {
        Observable<Response<Object>> responseObservable = isAsync
                ? new CallEnqueueObservable(call)
                : new CallExecuteObservable(call);

        Observable<?> observable;
        // isResult is checked before isBody, so when both are set the Result form wins; with
        // neither set, raw Response values are emitted.
        if (isResult) {
            observable = new ResultObservable(responseObservable);
        } else if (isBody) {
            observable = new BodyObservable(responseObservable);
        } else {
            observable = responseObservable;
        }

        if (scheduler != null) {
            observable = observable.G(scheduler);
        }

        // The four flags are tested in this order and the first true one decides the return form;
        // a Flowable keeps only the latest value when downstream falls behind. With no flag set,
        // the Observable itself is returned after RxJavaPlugins.onAssembly.
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.B();
        }
        if (isMaybe) {
            return observable.A();
        }
        if (isCompletable) {
            return observable.t();
        }
        return RxJavaPlugins.onAssembly(observable);
    }
}
