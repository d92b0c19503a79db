package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

/** Stand-in for the camera library's executor of this name. */
public final class SequentialExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
    }
}
