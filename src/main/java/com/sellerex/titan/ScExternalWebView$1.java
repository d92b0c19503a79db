/*
 * Binds the custom tabs service for one ScExternalWebView and prepares the intent it later
 * launches. When the service connects, the client is stored on the view and the browser is asked
 * to warm up. A session is then opened whose navigation events go to the view's
 * m_customTabsCallback, and only a created session yields an m_customTabsIntent. A disconnect
 * clears the stored client but leaves any built intent in place.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.ComponentName;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsClient$2;
import androidx.browser.customtabs.CustomTabsIntent$Builder;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsServiceConnection$1;
import androidx.browser.customtabs.CustomTabsSession;

public final class ScExternalWebView$1 extends CustomTabsServiceConnection
{
    public final ScExternalWebView webView;

    public ScExternalWebView$1(ScExternalWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient)
    {
        webView.m_customTabsClient = (CustomTabsServiceConnection$1) customTabsClient;
        try
        {
            // Warm-up is best effort, so a failed remote call still lets the session be attempted.
            customTabsClient.mService.warmup(0L);
        }
        catch (RemoteException exception)
        {
            // warm-up failure is ignored
        }

        CustomTabsClient client = webView.m_customTabsClient;
        ICustomTabsService service = client.mService;
        CustomTabsClient$2 sessionCallback = new CustomTabsClient$2(webView.m_customTabsCallback);
        CustomTabsSession session = null;
        try
        {
            // When newSession returns false, or the call fails, session stays null and
            // m_customTabsIntent keeps whatever value it already held.
            if (service.newSession(sessionCallback))
            {
                session = new CustomTabsSession(service, sessionCallback, client.mServiceComponentName);
            }
        }
        catch (RemoteException exception)
        {
            // no session is created
        }

        if (session != null)
        {
            CustomTabsIntent$Builder builder = new CustomTabsIntent$Builder(session);
            // The extra is put on the builder's intent before build, so the built intent carries
            // it.
            builder.mIntent.putExtra(StringTable.get(915), 1);
            webView.m_customTabsIntent = builder.build();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        webView.m_customTabsClient = null;
    }
}
