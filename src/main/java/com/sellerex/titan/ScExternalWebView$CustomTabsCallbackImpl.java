/*
 * Receives navigation events from the custom tab session and turns them into at most one finished
 * report plus any number of failure reports, each delivered on the view thread.
 */
package com.sellerex.titan;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

public final class ScExternalWebView$CustomTabsCallbackImpl extends CustomTabsCallback
{
    public final ScExternalWebView webView;

    public String m_loadedUrl;
    /**
     * Set on the first finished event and never reset here, so one callback instance reports
     * finished only once.
     */
    public boolean m_didFinishLoad;

    public ScExternalWebView$CustomTabsCallbackImpl(ScExternalWebView webView)
    {
        this.webView = webView;
        m_didFinishLoad = false;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle bundle)
    {
        if(navigationEvent == NAVIGATION_FINISHED && !m_didFinishLoad)
        {
            m_didFinishLoad = true;
            // The timeout is cancelled first so it cannot fire after a result has already been
            // posted.
            webView.cancelTimeout();
            GameApp.getInstance().runOnView(new ScExternalWebView$CustomTabsCallbackImpl$$ExternalSyntheticLambda0(this, 0));
        }
        else if(navigationEvent == NAVIGATION_FAILED)
        {
            // Failures are not deduplicated, and a failure that follows a finished report is still
            // posted.
            webView.cancelTimeout();
            GameApp.getInstance().runOnView(new ScExternalWebView$CustomTabsCallbackImpl$$ExternalSyntheticLambda0(this, 1));
        }
    }
}
