package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for firebase-messaging's FirebaseMessaging. No server is asked: getToken() stays
 * pending until a test hands a token in with deliverToken, then completes with it (and every
 * later getToken() completes with the same token at once).
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final List<TokenTask> waiting = new ArrayList<>();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        TokenTask task = new TokenTask();
        synchronized (this) {
            if (token == null) {
                waiting.add(task);
                return task;
            }
        }
        task.complete(token);
        return task;
    }

    /** The push server's seat: completes every pending and later getToken() with this token. */
    public void deliverToken(String token) {
        List<TokenTask> tasks;
        synchronized (this) {
            this.token = token;
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (TokenTask task : tasks) {
            task.complete(token);
        }
    }

    private static final class TokenTask extends Task<String> {
        private final List<OnCompleteListener<String>> listeners = new ArrayList<>();
        private boolean complete;
        private String result;

        void complete(String token) {
            List<OnCompleteListener<String>> toCall;
            synchronized (this) {
                result = token;
                complete = true;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<String> listener : toCall) {
                post(listener);
            }
        }

        private void post(OnCompleteListener<String> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }

        /**
         * Complete always means successful here, since a token task never fails; in Play services
         * a failed task is complete but not successful.
         */
        @Override
        public synchronized boolean isSuccessful() {
            return complete;
        }

        @Override
        public synchronized String getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            return result;
        }

        /**
         * The exception type is ignored because nothing here fails; Play services would throw a
         * matching failure as that type.
         */
        @Override
        public <X extends Throwable> String getResult(Class<X> exceptionType) throws X {
            return getResult();
        }

        @Override
        public Task<String> addOnCompleteListener(OnCompleteListener<String> listener) {
            synchronized (this) {
                if (!complete) {
                    listeners.add(listener);
                    return this;
                }
            }
            post(listener);
            return this;
        }
    }
}
