// Stand-in for the async helpers of Anko commons (org.jetbrains.anko: doAsync, uiThread,
// AnkoAsyncContext), which no registry reachable here serves. Written from the app's callers:
// doAsync runs its task on a background thread; uiThread runs a block on the main thread with the
// receiver of doAsync, unless that receiver is gone (or is an Activity that is finishing).
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

/** What a doAsync task runs in: a weak reference to the receiver that started it. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object AnkoExecutor {
    private val count = AtomicInteger()
    /**
     * Starts a new daemon thread whenever none is idle, so tasks never queue; Anko's
     * BackgroundExecutor is a fixed pool of twice the processor count, where extra tasks wait.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "anko-async-" + count.incrementAndGet()).apply { isDaemon = true }
    }
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

/**
 * Runs task on a background thread. An exception thrown by the task goes to exceptionHandler, or
 * is logged when there is none.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return AnkoExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else Log.e("doAsync", "Background task failed", t)
        }
    }
}

/**
 * Runs f on the main thread with the receiver of doAsync. Returns false, and runs nothing, when the
 * receiver has been collected or is an Activity that is finishing.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (receiver is Activity && receiver.isFinishing) return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        AnkoExecutor.mainHandler.post { f(receiver) }
    }
    return true
}
