/*
 * Promise-style helpers over kotlinx coroutine Deferred values. Factories create settled, delayed
 * or background results, combinators chain or join them, and attachers run callbacks on success,
 * failure or settlement. Every coroutine here starts in GlobalScope, so no caller's scope cancels
 * it. Names ending in Ui resume on Dispatchers.Main. Names ending in With hold their receiver
 * through a WeakReference and skip the callback once it is collected. Attachers return the same
 * Deferred so several can hang off one source.
 */
package com.sellerex.id.scid_plugin

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Awaits the inputs in argument order, so results keep that order. The first failing await fails
 * the combined Deferred. An empty input gives an empty list.
 */
fun <T> all(vararg promises: Deferred<T>): Deferred<List<T>> {
    return GlobalScope.async {
        promises.map {
            it.await()
        }
    }
}

fun <T> all(promises: Collection<Deferred<T>>): Deferred<List<T>> {
    return GlobalScope.async {
        promises.map {
            it.await()
        }
    }
}

/**
 * The catch swallows the source's failure, so block runs once after the source settles either way.
 */
fun <V> Deferred<V>.always(block: () -> Unit): Deferred<V> {
    GlobalScope.launch {
        try {
            await()
        } catch (e: Exception) {
            // ignore it
        } finally {
            block()
        }
    }
    return this
}

fun <V> Deferred<V>.alwaysUi(block: () -> Unit): Deferred<V> {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            await()
        } catch (e: Exception) {
            // ignore it
        } finally {
            block()
        }
    }
    return this
}

/**
 * Awaiting promise1 first only orders the awaits. A failure in either input fails the pair.
 */
fun <A, B> both(promise1: Deferred<A>, promise2: Deferred<B>): Deferred<Pair<A, B>> {
    return GlobalScope.async {
        val o1 = promise1.await()
        val o2 = promise2.await()
        Pair(o1, o2)
    }
}

fun <T> deferred(): CompletableDeferred<T> {
    return CompletableDeferred()
}

fun <V> Deferred<V>.fail(block: (Exception) -> Unit): Deferred<V> {
    GlobalScope.launch {
        try {
            await()
        } catch (e: Exception) {
            block(e)
        }
    }
    return this
}

fun <V> Deferred<V>.failUi(block: (Exception) -> Unit): Deferred<V> {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            await()
        } catch (e: Exception) {
            block(e)
        }
    }
    return this
}

fun <C, V> Deferred<V>.failUiWith(o: C, block: C.(Exception) -> Unit): Deferred<V> {
    val weak = WeakReference(o)
    return failUi {
        weak.get()?.block(it)
    }
}

/**
 * runBlocking runs only once isCompleted is true, so await returns at once. An unfinished or
 * failed Deferred gives null, which looks the same as a successful null.
 */
fun <T> Deferred<T>.getValue(): T? {
    return if (isCompleted) runBlocking {
        return@runBlocking try {
            await()
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}

/**
 * Turns a failure into a value. Unconfined runs the coroutine in the caller's thread until its
 * first suspension.
 */
fun <V> Deferred<V>.mapFail(transform: (Exception) -> V): Deferred<V> {
    return GlobalScope.async(Dispatchers.Unconfined) {
        try {
            await()
        } catch (e: Exception) {
            transform(e)
        }
    }
}

/**
 * Resolves to null if the source has not finished within timeoutMillis. Only the await is
 * cancelled, so the source keeps running.
 */
fun <V> Deferred<V>.nullAfter(timeoutMillis: Long): Deferred<V?> {
    return GlobalScope.async(Dispatchers.Unconfined) {
        withTimeoutOrNull(timeoutMillis) {
            await()
        }
    }
}

fun ofDelay(millis: Long): Deferred<Unit> {
    return GlobalScope.async { delay(millis) }
}

fun <T> ofFail(e: Exception): Deferred<T> {
    return CompletableDeferred<T>().apply { completeExceptionally(e) }
}

fun <T> ofSuccess(value: T): Deferred<T> {
    return CompletableDeferred<T>().apply { complete(value) }
}

/**
 * fail catches Exception, and CancellationException is a subclass, so cancellation reaches block
 * while other failures are dropped.
 */
fun <V> Deferred<V>.onCancel(block: (cause: CancellationException) -> Unit): Deferred<V> {
    return fail {
        if (it is CancellationException) {
            block(it)
        }
    }
}

fun <V> CompletableDeferred<V>.reject(exception: Exception) {
    completeExceptionally(exception)
}

fun <V> CompletableDeferred<V>.resolve(value: V) {
    complete(value)
}

/**
 * Returns Unit, not the Deferred. An exception thrown by success is also passed to fail because it
 * runs inside the inner try. always runs after either.
 */
fun <T> Deferred<T>.subscribe(
    success: (T) -> Unit,
    fail: (Exception) -> Unit,
    always: (() -> Unit)? = null
) {
    GlobalScope.launch {
        try {
            try {
                success(await())
            } catch (e: Exception) {
                fail(e)
            }
        } finally {
            always?.invoke()
        }
    }
}

/**
 * The receiver is looked up before each callback, so if it is collected between success and
 * always, only the later callback is skipped.
 */
fun <C, V> Deferred<V>.subscribeUiWith(
    o: C,
    success: (C.(V) -> Unit)? = null,
    fail: (C.(Exception) -> Unit)? = null,
    always: (C.() -> Unit)? = null
): Deferred<V> {
    val weak = WeakReference(o)
    GlobalScope.launch(Dispatchers.Main) {
        try {
            try {
                val value = await()
                weak.get()?.let {
                    success?.invoke(it, value)
                }
            } catch (e: Exception) {
                weak.get()?.let {
                    fail?.invoke(it, e)
                }
            }
        } finally {
            weak.get()?.let {
                always?.invoke(it)
            }
        }
    }
    return this
}

fun <V> Deferred<V>.success(block: (V) -> Unit): Deferred<V> {
    GlobalScope.launch {
        try {
            block(await())
        } catch (e: Exception) {
            // ignore it
        }
    }
    return this
}

fun <V> Deferred<V>.successUi(block: (V) -> Unit): Deferred<V> {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            block(await())
        } catch (e: Exception) {
            // ignore it
        }
    }
    return this
}

fun <C, V> Deferred<V>.successUiWith(o: C, block: C.(V) -> Unit): Deferred<V> {
    val weak = WeakReference(o)
    return successUi {
        weak.get()?.block(it)
    }
}

/**
 * block runs on Dispatchers.Default, and an exception it throws fails the returned Deferred.
 */
fun <T> task(block: () -> T): Deferred<T> {
    return GlobalScope.async {
        block()
    }
}

fun <T, R> Deferred<T>.then(block: (T) -> R): Deferred<R> {
    return GlobalScope.async(Dispatchers.Unconfined) {
        val value = await()
        block(value)
    }
}

fun <T, R> Deferred<T>.thenAsync(block: (T) -> Deferred<R>): Deferred<R> {
    return GlobalScope.async(Dispatchers.Unconfined) {
        block(await()).await()
    }
}

fun <T, R> Deferred<T>.thenAsyncUi(block: (T) -> Deferred<R>): Deferred<R> {
    return GlobalScope.async(Dispatchers.Main) {
        block(await()).await()
    }
}

fun <V> Deferred<V>.thenFail(transform: (Exception) -> Exception): Deferred<V> {
    return GlobalScope.async(Dispatchers.Unconfined) {
        try {
            await()
        } catch (e: Exception) {
            throw transform(e)
        }
    }
}

fun <T, R> Deferred<T>.thenUi(block: (T) -> R): Deferred<R> {
    return GlobalScope.async(Dispatchers.Main) {
        block(await())
    }
}

/**
 * Calls attempt up to maxRetries times, passing the previous failure (null at first). Before try i
 * it waits min(initial*i*i, max) plus a random 0 to random ms: with defaults, try 3 waits 900 ms
 * plus up to 1000. If maxRetries is zero or less, the loop is skipped and "max retries" is thrown.
 */
fun <T> withRetries(
    attempt: (Exception?) -> Deferred<T>?,
    maxRetries: Int = 10,
    initialRetryDelayMillis: Long = 100,
    randomRetryDelayMillis: Long = 1000,
    maxRetryDelayMillis: Long = 10000
): Deferred<T> {
    return GlobalScope.async {
        var lastException: Exception? = null
        for (i in 0 until maxRetries) {
            if (i > 0) {
                delay(
                    minOf(
                        initialRetryDelayMillis * i * i,
                        maxRetryDelayMillis
                    ) + (Math.random() * randomRetryDelayMillis).toLong()
                )
            }
            // A null from attempt stops retrying. It rethrows the last failure, or an exception
            // naming the null on the first try.
            val promise = attempt(lastException)
                ?: throw lastException ?: Exception("attempt returned null")
            try {
                return@async promise.await()
            } catch (e: Exception) {
                lastException = e
            }
        }
        throw lastException ?: Exception("max retries")
    }
}
