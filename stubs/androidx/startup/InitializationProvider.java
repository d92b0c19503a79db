package androidx.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for androidx.startup's InitializationProvider. At start it reads its own meta-data in
 * the manifest and, like the library, runs each Initializer named there whose value is
 * "androidx.startup", each one once and after its dependencies.
 */
public class InitializationProvider extends ContentProvider {

    /**
     * Results live only in this provider; the library keeps them in the AppInitializer singleton,
     * where later initializeComponent calls reuse them.
     */
    private final Map<Class<?>, Object> initialized = new HashMap<>();

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            // The library throws StartupException here, and defers all setup when the application
            // context is null.
            throw new IllegalStateException("Context cannot be null");
        }
        try {
            ComponentName provider = new ComponentName(context.getPackageName(), InitializationProvider.class.getName());
            ProviderInfo info = context.getPackageManager().getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = info.metaData;
            if (metadata != null) {
                for (String key : metadata.keySet()) {
                    if ("androidx.startup".equals(metadata.getString(key, null))) {
                        Class<?> component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            doInitialize(component, context, new HashSet<>());
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // The library wraps these in StartupException, not a plain RuntimeException.
            throw new RuntimeException(e);
        }
        return true;
    }

    private Object doInitialize(Class<?> component, Context context, Set<Class<?>> initializing) {
        if (initialized.containsKey(component)) {
            return initialized.get(component);
        }
        if (!initializing.add(component)) {
            throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
        }
        try {
            Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
            for (Class<? extends Initializer<?>> dependency : initializer.dependencies()) {
                doInitialize(dependency, context, initializing);
            }
            Object result = initializer.create(context);
            initializing.remove(component);
            initialized.put(component, result);
            return result;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
