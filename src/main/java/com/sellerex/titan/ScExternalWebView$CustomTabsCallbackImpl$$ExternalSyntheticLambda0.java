package com.sellerex.titan;

import protection.StringTable;

/**
 * Posted to the game view. classId 0 reports a finished page, and any other value reports a failed
 * one.
 */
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
        switch(this.classId) {
            case 0:
            {
                ScExternalWebView$CustomTabsCallbackImpl m_this = this.impl;
                ScExternalWebView view = m_this.webView;
                String m_loadedUrl = m_this.m_loadedUrl;
                // When no URL was recorded, native code gets a string-table fallback instead of
                // null.
                view.onPageFinished(m_loadedUrl != null ? m_loadedUrl : StringTable.get(15));
                break;
            }
            default:
            {
                ScExternalWebView$CustomTabsCallbackImpl m_this = this.impl;
                ScExternalWebView view = m_this.webView;
                String m_loadedUrl = m_this.m_loadedUrl;
                view.onPageFailed(m_loadedUrl != null ? m_loadedUrl : StringTable.get(14));
                break;
            }
        }
    }
}
