package androidx.camera.camera2.internal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Shrinker-merged lambda under a library name: the int id picks the behaviour. Id 26 is
 * PurchaseManagerGoogle's owned-purchases response listener.
 */
public final class Camera2CapturePipeline$$ExternalSyntheticLambda0 implements PurchasesResponseListener {
    public final Object f$0;
    public final int $r8$classId;

    public Camera2CapturePipeline$$ExternalSyntheticLambda0(Object f0, int classId) {
        this.f$0 = f0;
        this.$r8$classId = classId;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (this.$r8$classId) {
            case 26:
                // Passes the owned purchases on to the purchases-updated listener.
                ((PurchasesUpdatedListener) this.f$0).onPurchasesUpdated(billingResult, purchases);
                return;
            default:
                return;
        }
    }
}
