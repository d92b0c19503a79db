package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for androidx.browser's ICustomTabsService (the browser's custom-tabs service interface).
 * A service bound in the same process hands its Stub over as is.
 */
public interface ICustomTabsService {
    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static ICustomTabsService asInterface(IBinder binder) {
            return binder instanceof ICustomTabsService ? (ICustomTabsService) binder : null;
        }
    }
}
