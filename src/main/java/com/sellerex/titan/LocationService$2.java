/*
 * A Runnable whose work is chosen by $r8$classId. Id 0 seeds LocationService.smLocation from two
 * last-known fixes, reports it, and subscribes to updates from the best fine-accuracy provider. Id
 * 1 sets a typeface on a KeyboardDialog's edit text, and id 2 handles a web view timeout. Any
 * other id resumes a coroutine continuation. this$0 and val$self are plain Objects cast per case,
 * so the id and the argument types must agree.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.helpshift.Helpshift$16;

import io.sentry.Scopes$$ExternalSyntheticLambda0;
import io.sentry.android.core.ContextUtils;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

public final class LocationService$2 implements Runnable {
    /**
     * Picks the branch in run; the second constructor fixes it at 3, which falls to default.
     */
    public final int $r8$classId;
    public final Object this$0;
    public final Object val$self;

    public LocationService$2(int classId, Object outer, Object argument) {
        this.$r8$classId = classId;
        this.this$0 = outer;
        this.val$self = argument;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                String tag = StringTable.get(845);
                LocationService locationService = (LocationService) this.this$0;
                LocationManager locationManager = locationService.locationManager;
                try {
                    Location lastKnownLocation = locationManager.getLastKnownLocation(StringTable.get(846));
                    Location otherLastKnownLocation = locationManager.getLastKnownLocation(StringTable.get(847));
                    // The second provider's fix is compared first, then the first provider's fix
                    // against whichever won, so the first wins when both pass isBetterLocation.
                    if (LocationService.isBetterLocation(otherLastKnownLocation, LocationService.smLocation)) {
                        LocationService.smLocation = otherLastKnownLocation;
                    }
                    if (LocationService.isBetterLocation(lastKnownLocation, LocationService.smLocation)) {
                        LocationService.smLocation = lastKnownLocation;
                    }
                    Location location = LocationService.smLocation;
                    // Reports a cached position before the first live update; skipped when no fix
                    // was cached and none was stored earlier.
                    if (location != null) {
                        locationService.onLocationChanged(location);
                    }
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    // With enabledOnly true, null means no enabled provider meets ACCURACY_FINE;
                    // then only a warning is logged and no updates are requested.
                    String bestProvider = locationManager.getBestProvider(criteria, true);
                    if (bestProvider == null) {
                        ContextUtils.w(tag, StringTable.get(848));
                        return;
                    } else {
                        // Updates come at most every 1000 ms and only after a 10 metre move; the
                        // listener is the LocationService in val$self, which the stop task later
                        // removes.
                        locationService.locationManager.requestLocationUpdates(bestProvider, 1000L, 10.0f, (LocationService) this.val$self);
                        return;
                    }
                } catch (SecurityException e) {
                    ContextUtils.w(tag, StringTable.get(849), e);
                    return;
                }
            }
            case 1:
                ((KeyboardDialog) ((Helpshift$16) this.this$0).val$data).mEditText.setTypeface((Typeface) this.val$self);
                return;
            case 2: {
                String message = new StringBuilder(StringTable.get(841)).append(((ScExternalWebView) this.this$0).m_timeoutMs)
                        .append(StringTable.get(842)).toString();
                String tag = StringTable.get(843);
                ContextUtils.w(tag, message);
                GameApp instance = GameApp.getInstance();
                String value = (String) this.val$self;
                // The value is handed, together with this runnable, to a task run through
                // runOnView before the activity is finished.
                instance.runOnView(new Scopes$$ExternalSyntheticLambda0(12, this, value));
                try {
                    GameApp.getInstance().finishActivity(ScExternalWebView.COMPLETE_REQUEST_CODE);
                    return;
                } catch (Exception e) {
                    // A failure to finish is logged with its message instead of propagating, so
                    // the timeout path always returns normally.
                    ContextUtils.w(tag, new StringBuilder(StringTable.get(844)).append(e.getMessage()).toString());
                    return;
                }
            }
            default:
                ((CancellableContinuationImpl) this.val$self).resumeUndispatched((HandlerContext) this.this$0, Unit.INSTANCE);
                return;
        }
    }

    /**
     * Fields are filled in swapped order relative to the parameters: the continuation goes into
     * val$self and the handler context into this$0, matching the casts in default.
     */
    public LocationService$2(CancellableContinuationImpl continuation, HandlerContext handlerContext) {
        this.$r8$classId = 3;
        this.val$self = continuation;
        this.this$0 = handlerContext;
    }
}
