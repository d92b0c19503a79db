package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task (com.google.android.gms.tasks.Task): the result of an
 * asynchronous call, with only the members this project calls.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** The listener runs on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
