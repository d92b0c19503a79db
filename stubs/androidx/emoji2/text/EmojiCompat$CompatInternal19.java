// Stand-in for the billing library's BillingClient.Builder, which the shrinker filed under this
// emoji library name.
package androidx.emoji2.text;

import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.zzcm;

public final class EmojiCompat$CompatInternal19 {
    public PurchasesUpdatedListener mMetadataRepo;
    public zzcm mProcessor;

    public EmojiCompat$CompatInternal19(Context context) {
    }

    public BillingClientImpl build() {
        return new BillingClientImpl(mMetadataRepo);
    }
}
