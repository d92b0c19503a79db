package com.helpshift;

import android.graphics.Typeface;
import android.location.Location;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.zzcj;
import com.google.android.gms.internal.play_billing.zzco;
import com.sellerex.titan.GameApp;
import com.sellerex.titan.KeyboardDialog;
import com.sellerex.titan.LocationService;
import com.sellerex.titan.LocationService$2;
import com.sellerex.titan.VirtualKeyboardHandler;

import java.util.Map;

/**
 * Shrinker-merged task under a library name: the int id picks which task run performs. Each id
 * is created by the project's own code (see the callers).
 */
public final class Helpshift$16 implements Runnable {
    public final int $r8$classId;
    public final Object val$data;
    public final Object val$value;

    public Helpshift$16(int classId, Object data, Object value) {
        this.$r8$classId = classId;
        this.val$data = data;
        this.val$value = value;
    }

    public Helpshift$16(int classId, Object data, Object value, boolean unused) {
        this(classId, data, value);
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 6: {
                // Billing: the owned-purchases query timed out; the listener gets the timeout.
                BillingResult result = zzcj.zzn;
                ((BillingClientImpl) this.val$data).zzbe(24, 9, result);
                ((PurchasesResponseListener) this.val$value).onQueryPurchasesResponse(result, zzco.zzl());
                return;
            }
            case 26:
                // HelpshiftTitan.showFAQSection: opens the FAQ section with the config built for it.
                Helpshift.showFAQSection(GameApp.getInstance(), (String) this.val$data, (Map) this.val$value);
                return;
            case 27: {
                // VirtualKeyboardHandler.showKeyboard: loads the named font from the engine's path
                // and puts it on the keyboard's text field on the UI thread.
                KeyboardDialog dialog = (KeyboardDialog) this.val$data;
                String path = VirtualKeyboardHandler.getFontPath((String) this.val$value);
                if (path != null) {
                    dialog.gameApp.runOnUiThread(new LocationService$2(1, this, Typeface.createFromFile(path)));
                }
                return;
            }
            case 28: {
                // LocationService.onLocationChanged: hands the fix to the engine.
                LocationService service = (LocationService) this.val$data;
                Location location = (Location) this.val$value;
                LocationService.locationChanged(service.mCsideInstancePointer, location.getLatitude(), location.getLongitude());
                return;
            }
            default:
                return;
        }
    }
}
