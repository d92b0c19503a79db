// Stand-in for the billing library's immutable list (play_billing zzco); zzl() is the empty list.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

public final class zzco {
    public static List<Purchase> zzl() {
        return Collections.emptyList();
    }
}
