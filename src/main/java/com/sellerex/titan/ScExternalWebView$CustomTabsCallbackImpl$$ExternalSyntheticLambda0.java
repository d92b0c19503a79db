/*
 * Runnable that the custom tabs callback posts to the view thread to report a page result to the
 * native side of ScExternalWebView.
 */
package com.sellerex.titan;

import protection.StringTable;

public final class ScExternalWebView$CustomTabsCallbackImpl$$ExternalSyntheticLambda0 implements Runnable
{
    public final int classId;
    public final ScExternalWebView$CustomTabsCallbackImpl impl;

    public ScExternalWebView$CustomTabsCallbackImpl$$ExternalSyntheticLambda0(ScExternalWebView$CustomTabsCallbackImpl impl, int classId)
    {
        this.classId = classId;
        this.impl = impl;
    }

    @Override
    public final void run()
    {
        // classId 0 reports a finished load, and any other value, such as 1 from the failure path,
        // reports a failure.
        switch(this.classId) {
            case 0:
            {
                ScExternalWebView$CustomTabsCallbackImpl callback = this.impl;
                ScExternalWebView view = callback.webView;
                String loadedUrl = callback.m_loadedUrl;
                // A null m_loadedUrl is replaced with a fixed table string, so the native call
                // never receives null.
                view.onPageFinished(loadedUrl != null ? loadedUrl : StringTable.get(15));
                break;
            }
            default:
            {
                ScExternalWebView$CustomTabsCallbackImpl callback = this.impl;
                ScExternalWebView view = callback.webView;
                String loadedUrl = callback.m_loadedUrl;
                // The failure path falls back to a different table entry than the finished path.
                view.onPageFailed(loadedUrl != null ? loadedUrl : StringTable.get(14));
                break;
            }
        }
    }
}
