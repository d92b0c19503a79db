/*
 * Runs one ScExternalWebView task chosen by the id given at construction, casting f$0 and f$1
 * differently in each case. Case 10 stores a LocationService$2 as the view's timeout runnable and
 * posts it. Case 12 reaches the view through the LocationService$2 it is given, which is the same
 * type. Case 10 also needs the callback and session that case 11 sets up, but falls back to a
 * plain intent when they are absent.
 */
package io.sentry;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsIntent$Builder;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.LocationService$2;
import com.sellerex.titan.ScExternalWebView;
import com.sellerex.titan.ScExternalWebView$1;
import com.sellerex.titan.ScExternalWebView$ActivityResultListener;
import com.sellerex.titan.ScExternalWebView$CustomTabsCallbackImpl;

/**
 * Shrinker-merged task under a library name, created by the project's own code for ScExternalWebView:
 * 10 opens a page in the custom tab, 11 binds the custom-tabs service, 12 reports a timed-out page.
 */
public final class Scopes$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Picks the branch in run; any value other than 10, 11 or 12 makes run return without doing
     * anything.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    /**
     * Both objects are stored untyped and cast in run according to classId. A mismatched pair
     * therefore throws ClassCastException when the task runs, not when it is built.
     */
    public Scopes$$ExternalSyntheticLambda0(int classId, Object target, Object argument) {
        this.$r8$classId = classId;
        this.f$0 = target;
        this.f$1 = argument;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 10: {
                ScExternalWebView webView = (ScExternalWebView) this.f$0;
                String url = (String) this.f$1;
                GameApp app = GameApp.getInstance();
                // Without a session yet the tab opens as a plain VIEW intent.
                CustomTabsIntent tab = webView.m_customTabsIntent != null
                        ? webView.m_customTabsIntent : new CustomTabsIntent$Builder(null).build();
                // The callback exists only after case 11 has run. Before that, the loaded URL is
                // not recorded.
                if (webView.m_customTabsCallback != null) {
                    webView.m_customTabsCallback.m_loadedUrl = url;
                }
                tab.intent.setData(Uri.parse(url));
                app.startActivityForResult(tab.intent, ScExternalWebView.COMPLETE_REQUEST_CODE);
                webView.m_isVisible = true;
                app.addActivityResultListener(new ScExternalWebView$ActivityResultListener(webView));
                // Runs before m_timeoutRunnable is overwritten, while the field still refers to
                // any earlier timeout.
                webView.cancelTimeout();
                webView.m_timeoutRunnable = new LocationService$2(2, webView, url);
                // The new runnable fires on m_timeoutHandler after m_timeoutMs milliseconds unless
                // it is cancelled first.
                webView.m_timeoutHandler.postDelayed(webView.m_timeoutRunnable, webView.m_timeoutMs);
                return;
            }
            case 11: {
                ScExternalWebView webView = (ScExternalWebView) this.f$0;
                Activity activity = (Activity) this.f$1;
                webView.m_customTabsCallback = new ScExternalWebView$CustomTabsCallbackImpl(webView);
                // The library returns null when no installed browser supports custom tabs, and
                // then no bind is attempted.
                String packageName = CustomTabsClient.getPackageName(activity, null);
                ScExternalWebView$1 connection = new ScExternalWebView$1(webView);
                if (packageName != null
                        && CustomTabsClient.bindCustomTabsService(activity.getApplicationContext(), packageName, connection)) {
                    // The connection is kept only when binding succeeded; otherwise
                    // m_serviceConnection keeps its previous value.
                    webView.m_serviceConnection = connection;
                }
                return;
            }
            case 12: {
                // f$0 is the timeout runnable, and its this$0 field holds the view that posted it.
                ScExternalWebView webView = (ScExternalWebView) ((LocationService$2) this.f$0).this$0;
                webView.onPageFailed((String) this.f$1);
                return;
            }
            default:
                return;
        }
    }
}
