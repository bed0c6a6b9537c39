/*
 * Builds Handlers for a Looper that post asynchronous messages when the API level and reflection
 * allow it. It also keeps one such Handler for the main looper, wrapped as a dispatcher.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Helper for creating asynchronous Handler instances when possible.
 */
object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null when building the main-looper Handler or its HandlerContext throws, because runCatching
     * swallows the failure.
     */
    val mainDispatcher: HandlerDispatcher? =
        runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

    /**
     * Create a Handler instance which enqueues asynchronous Messages if possible.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28: Handler.createAsync()
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return method.invoke(null, looper) as Handler
            }
            // Older APIs: Handler.Handler(Looper, Handler.Callback, boolean)
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The null Callback leaves messages to the Handler's own dispatch. Only a missing
                // constructor falls back to a plain Handler; other reflection exceptions from
                // newInstance propagate to the caller.
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
        }
        return Handler(looper)
    }
}
