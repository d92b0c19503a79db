/*
 * Java side of an external browser view that native code drives through objPtr and the native
 * callbacks. init and loadURL hand their work to the UI thread. close tears down synchronously: it
 * stops the pending timeout, detaches objPtr, finishes the activity started with
 * COMPLETE_REQUEST_CODE and unbinds the custom tabs service. The helper classes write the same
 * public fields, so m_customTabsClient, m_customTabsIntent, m_isVisible and m_timeoutRunnable
 * change from service, result and navigation callbacks as well as here.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection$1;

import io.sentry.Scopes$$ExternalSyntheticLambda0;
import io.sentry.android.core.ContextUtils;

public class ScExternalWebView
{
    /**
     * Timeout in milliseconds; setTimeout replaces the default of 60000.
     */
    public long m_timeoutMs = 60000; // 1 minute

    /**
     * Zero means no native object is attached, and close sets it back to zero.
     */
    public long objPtr = 0;
    public ScExternalWebView$1 m_serviceConnection;
    public CustomTabsServiceConnection$1 m_customTabsClient;
    public CustomTabsIntent m_customTabsIntent;
    public ScExternalWebView$CustomTabsCallbackImpl m_customTabsCallback;

    public boolean m_isVisible = false;

    public LocationService$2 m_timeoutRunnable;
    /**
     * The handler is bound to the main looper, so the runnable cancelTimeout removes is one queued
     * on the main thread.
     */
    public final Handler m_timeoutHandler = new Handler(Looper.getMainLooper());

    public void init()
    {
        final Activity activity = GameApp.getInstance();
        // The posted task receives both this view and the activity, and its body runs later on the
        // UI thread, so init returns before any setup is done.
        activity.runOnUiThread(new Scopes$$ExternalSyntheticLambda0(11, this, activity));
    }

    public void close()
    {
        final String tag = StringTable.get(860);
        cancelTimeout();
        objPtr = 0;
        m_isVisible = false;
        try
        {
            // A failure here is logged, and close still goes on to unbind the service.
            GameApp.getInstance().finishActivity(COMPLETE_REQUEST_CODE);
        }
        catch(Exception exception)
        {
            ContextUtils.w(tag, new StringBuilder(StringTable.get(861)).append(exception.getMessage()).toString());
        }

        if(m_serviceConnection != null)
        {
            try
            {
                GameApp.getInstance().getApplicationContext().unbindService(m_serviceConnection);
            }
            catch(Exception exception)
            {
                ContextUtils.w(tag, new StringBuilder(StringTable.get(862)).append(exception.getMessage()).toString());
            }
            // Clearing the field makes a second close skip unbindService.
            m_serviceConnection = null;
        }
    }

    public native void onClosed();

    public native void onPageFailed(String url);

    public native void onPageFinished(String url);

    public static final int COMPLETE_REQUEST_CODE = 41036;

    //
    // Timeout Handling
    //
    public final void cancelTimeout()
    {
        if (m_timeoutRunnable != null && m_timeoutHandler != null)
        {
            m_timeoutHandler.removeCallbacks(m_timeoutRunnable);
            // Nulling the runnable turns repeated calls into no-ops until a new timeout is stored.
            m_timeoutRunnable = null;
        }
    }

    //
    // Getters & Setters
    //
    public long getObjPtr() { return objPtr; }
    public void setObjPtr(long objectPtr) { objPtr = objectPtr; }
    public void setTimeout(long timeoutMs) { m_timeoutMs = timeoutMs; }
    public boolean isVisible() { return m_isVisible; }

    //
    // Methods
    //
    public void loadURL(final String url)
    {
        GameApp app = GameApp.getInstance();
        // The URL goes to the UI-thread task unchanged, and this method does not check it.
        app.runOnUiThread(new Scopes$$ExternalSyntheticLambda0(10, this, url));
    }
}
