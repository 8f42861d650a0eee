/*
 * Stand-in for anko's doAsync / uiThread (org.jetbrains.anko), whose library no registry serves.
 * Only the members the app calls are present: a shared background pool and the main looper.
 */
@file:JvmName("AsyncKt")

package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundPool: ExecutorService = Executors.newCachedThreadPool { task ->
    Thread(task, "anko-async").apply { isDaemon = true }
}

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs task on a background thread. A thrown exception goes to exceptionHandler when one is given,
 * otherwise it is printed and dropped.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundPool.submit(Callable {
        try {
            context.task()
        } catch (thrown: Throwable) {
            if (exceptionHandler != null) exceptionHandler(thrown) else thrown.printStackTrace()
        }
    })
}

/**
 * Runs f with the receiver on the main thread (at once when already there, else posted) and
 * returns true; returns false when the receiver is gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}
