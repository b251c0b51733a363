/*
 * Fluent builder for a ClientConfig. The setters reject null. build fills any unset value with a
 * DefaultExceptionMapper and with a Looper taken from the current thread, or from the main thread
 * when the current one has none.
 */
package unnamed;

import android.os.Looper;

public final class TaskBuilder {

    private ApiClientOptions exceptionMapper;
    private Looper looper;

    public final TaskBuilder setExceptionMapper(ApiClientOptions statusExceptionMapper) {
        Preconditions.checkNotNull(statusExceptionMapper, "StatusExceptionMapper must not be null.");
        this.exceptionMapper = statusExceptionMapper;
        return this;
    }

    public final TaskBuilder setLooper(Looper looper) {
        Preconditions.checkNotNull(looper, "Looper must not be null.");
        this.looper = looper;
        return this;
    }

    public final ClientConfig build() {
        // Defaults are written back into the builder's fields, so repeated build calls share one
        // mapper instance and keep the first looper chosen.
        if (exceptionMapper == null) {
            exceptionMapper = new DefaultExceptionMapper();
        }
        if (looper == null) {
            // A thread without a prepared Looper gets null here, hence the main-looper fallback.
            if (Looper.myLooper() != null) {
                looper = Looper.myLooper();
            } else {
                looper = Looper.getMainLooper();
            }
        }
        return new ClientConfig(exceptionMapper, null, looper, null);
    }
}
