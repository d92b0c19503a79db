/*
 * Watches activity results for the custom tab launched with COMPLETE_REQUEST_CODE. On the first
 * matching result it cancels the pending timeout, clears visibility, posts a task to the view
 * thread and unregisters itself.
 */
package com.sellerex.titan;

import android.content.Intent;

import io.sentry.Sentry$$ExternalSyntheticLambda2;

public final class ScExternalWebView$ActivityResultListener implements GameApp.OnActivityResultListener
{
    public final ScExternalWebView webView;

    public ScExternalWebView$ActivityResultListener(ScExternalWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results with other codes are ignored, and the listener stays registered.
        if (requestCode == ScExternalWebView.COMPLETE_REQUEST_CODE)
        {
            webView.cancelTimeout();
            webView.m_isVisible = false;
            GameApp.getInstance().runOnView(new Sentry$$ExternalSyntheticLambda2(this, 4));

            // Because the listener removes itself after the first match, a later result with the
            // same code is not handled here.
            GameApp.getInstance().removeActivityResultListener(this);
        }
    }
}
