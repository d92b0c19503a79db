// Stand-in for the support-chat SDK's HSThreadingService: runs SDK tasks one at a time on its own
// thread.
package com.helpshift.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HSThreadingService {
    public final Object executorService = Executors.newSingleThreadExecutor();

    public void runSerial(Runnable task) {
        ((ExecutorService) executorService).execute(task);
    }
}
