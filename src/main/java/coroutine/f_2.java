/*
 * Holds one static helper that launches a two-argument function for a given receiver and d_2
 * completion, and returns nothing to the caller.
 */
package coroutine;

import ea.Function2;

import fa.Intrinsics;

import app.result.Result;
import app.result.Unit;

public abstract class f_2 {
    // creates the coroutine, intercepts it and resumes it with Unit
    public static final void a(Function2 function2, Object obj, d_2 completion) {
        Intrinsics.f(function2, "<this>");
        Intrinsics.f(completion, "completion");
        d_2 wrapped = x9.b_2.b(x9.b_2.a(function2, obj, completion));
        Result.Companion companion = Result.Companion;
        wrapped.f(Result.a(Unit.INSTANCE));
    }
}
