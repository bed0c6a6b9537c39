/*
 * Holds either a Retrofit response or the error that replaced it. The private constructor and the
 * two null-rejecting factories ensure exactly one of the two fields is set.
 */
package rxadapter;

import retrofit2.Response;

public final class Result<T> {
    private final Response<T> response;
    private final Throwable error;

    private Result(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> Result<T> error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error == null");
        }
        return new Result<>(null, error);
    }

    public static <T> Result<T> response(Response<T> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return new Result<>(response, null);
    }
}
