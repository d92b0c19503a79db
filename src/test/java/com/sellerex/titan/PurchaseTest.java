package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.helpshift.network.HSResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import protection.StringTable;

/** In-app purchases (issue 7). The test sits in the engine's seat; the store stand-in is unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseTest.EngineShadow.class)
public class PurchaseTest {
    static final List<Object[]> productCalls = new ArrayList<>();
    static final List<Object[]> purchaseCalls = new ArrayList<>();

    /** What reached the engine's two purchase entry points. */
    @Implements(PurchaseManager.class)
    public static class EngineShadow {
        @Implementation
        protected static void productsUpdated(PurchaseManager.ProductInfo[] products, String error) {
            productCalls.add(new Object[] {products, error});
        }

        @Implementation
        protected static void purchasesUpdated(int code, String message, String[] jsons, String[] signatures) {
            purchaseCalls.add(new Object[] {code, jsons});
        }
    }

    private PurchaseManagerGoogle manager;

    @Before
    public void setUp() {
        productCalls.clear();
        purchaseCalls.clear();
        // As GameApp.onCreate does with createGameMain's string; the activity itself is not needed.
        manager = new PurchaseManagerGoogle(null, "");
    }

    private static BillingResult result(int code) {
        HSResponse builder = BillingResult.newBuilder();
        builder.status = code;
        return builder.build();
    }

    @Test
    public void creatingTheManagerConnects() {
        assertTrue(manager.billingSetupFinished);
        assertEquals(0, manager.billingInitResult.zza);
        assertTrue(manager.isBillingAvailable());
    }

    @Test
    public void resumeQueriesUnpaidPurchasesOnlyWhileResumed() {
        manager.onResume();
        assertEquals(1, purchaseCalls.size());
        assertEquals(0, purchaseCalls.get(0)[0]);
        assertEquals(0, ((String[]) purchaseCalls.get(0)[1]).length);

        manager.onPause();
        manager.getPendingPurchases();
        manager.billingSetupFinished = false;
        manager.resumed = true;
        manager.getPendingPurchases();
        assertEquals(1, purchaseCalls.size());
    }

    @Test
    public void detailsResponsesReachTheEngineOnTheNextFrame() throws Exception {
        JSONObject offer = new JSONObject().put("formattedPrice", "1,99").put("priceCurrencyCode", "EUR");
        ProductDetails product = new ProductDetails(new JSONObject().put("productId", "gems")
                .put("name", "Gems").put("oneTimePurchaseOfferDetails", offer).toString());
        new PurchaseManagerGoogle$TitanProductDetailsResponseListener(manager)
                .onProductDetailsResponse(result(0), new ArrayList(Arrays.asList(product)));
        // SKU title cut at the last cut string (both are hidden strings, so placeholders here).
        SkuDetails sku = new SkuDetails(new JSONObject().put("productId", "coins")
                .put(StringTable.get(71), "Coins" + StringTable.get(73) + "x").toString());
        new PurchaseManagerGoogle$TitanSkuDetailsResponseListener(manager)
                .onSkuDetailsResponse(result(0), Arrays.asList(sku));

        assertEquals(product, manager.mProductDetails.get("gems"));
        assertEquals(sku, manager.mSkuDetails.get("coins"));
        assertEquals("1,99", manager.getProductDetailsImplementation("gems").price);
        assertEquals("Coins", manager.getProductDetailsImplementation("coins").name);

        manager.updateBeforeFrame();
        PurchaseManager.ProductInfo[] sent = (PurchaseManager.ProductInfo[]) productCalls.get(0)[0];
        assertEquals(2, sent.length);
        assertNull(productCalls.get(0)[1]);
        assertTrue(manager.productUpdates.isEmpty());

        new PurchaseManagerGoogle$TitanProductDetailsResponseListener(manager)
                .onProductDetailsResponse(result(6), new ArrayList());
        manager.updateBeforeFrame();
        assertEquals(0, ((PurchaseManager.ProductInfo[]) productCalls.get(1)[0]).length);
        assertEquals(StringTable.get(863) + 6 + StringTable.get(864), productCalls.get(1)[1]);
    }
}
