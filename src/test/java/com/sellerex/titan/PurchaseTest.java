/*
 * Drives the Google billing manager from the engine's side and checks what arrives at the engine's
 * two purchase callbacks. EngineShadow swaps PurchaseManager's static productsUpdated and
 * purchasesUpdated for recorders that append their arguments to productCalls and purchaseCalls.
 * setUp empties both lists and builds a fresh PurchaseManagerGoogle. Each test then seeds the
 * manager's billingClient with products, SKUs or purchases, calls the manager as the engine would,
 * and asserts on what was recorded.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import protection.StringTable;

/** In-app purchases. The test sits in the engine's seat; the store stand-in is unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseTest.EngineShadow.class)
public class PurchaseTest {
    /**
     * Static because the shadow's static methods write here; each entry is {products array, error
     * string} from one productsUpdated call.
     */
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
            // Only the response code (boxed, so tests compare it with an int literal) and the
            // purchase JSON strings are kept; message and signatures are dropped.
            purchaseCalls.add(new Object[] {code, jsons});
        }
    }

    private PurchaseManagerGoogle manager;

    @Before
    public void setUp() {
        // The lists outlive each test, so entries from an earlier test would otherwise be counted.
        productCalls.clear();
        purchaseCalls.clear();
        // As GameApp.onCreate does with createGameMain's string; the activity itself is not needed.
        manager = new PurchaseManagerGoogle(null, "");
    }

    @Test
    public void creatingTheManagerConnects() {
        assertTrue(manager.billingSetupFinished);
        // billingInitResult.zza is the response code of the setup that construction alone must
        // have completed.
        assertEquals(0, manager.billingInitResult.zza);
        assertTrue(manager.isBillingAvailable());
    }

    @Test
    public void resumeQueriesUnpaidPurchasesOnlyWhileResumed() {
        // Resuming queries purchases at once: one engine call with code 0 and an empty JSON array.
        manager.onResume();
        assertEquals(1, purchaseCalls.size());
        assertEquals(0, purchaseCalls.get(0)[0]);
        assertEquals(0, ((String[]) purchaseCalls.get(0)[1]).length);

        manager.onPause();
        // While paused the query is skipped, so nothing new is recorded.
        manager.getPendingPurchases();
        // Forcing resumed true with setup marked unfinished still records nothing, so both flags
        // gate the query and the count stays at one.
        manager.billingSetupFinished = false;
        manager.resumed = true;
        manager.getPendingPurchases();
        assertEquals(1, purchaseCalls.size());
    }

    @Test
    public void detailsQueriesReachTheEngineOnTheNextFrame() throws Exception {
        JSONObject offer = new JSONObject().put("formattedPrice", "1,99").put("priceCurrencyCode", "EUR");
        ProductDetails product = new ProductDetails(new JSONObject().put("productId", "gems").put("type", "inapp")
                .put("name", "Gems").put("oneTimePurchaseOfferDetails", offer).toString());
        // SKU title cut at the last cut string (both are hidden strings, so placeholders here).
        SkuDetails sku = new SkuDetails(new JSONObject().put("productId", "coins").put("type", "inapp")
                .put(StringTable.get(71), "Coins" + StringTable.get(73) + "x").toString());
        // Seeding the client's lists decides what the queries find; the id unknown matches neither
        // list.
        manager.billingClient.storeProducts.add(product);
        manager.billingClient.storeSkus.add(sku);
        manager.queryProductDetails(new String[] {"gems", "unknown"});
        manager.querySkuDetails(new String[] {"coins", "unknown"});

        assertEquals(product, manager.mProductDetails.get("gems"));
        assertEquals(sku, manager.mSkuDetails.get("coins"));
        assertEquals("1,99", manager.getProductDetailsImplementation("gems").price);
        // The SKU name is cut before its last StringTable.get(73), so Coins + cut + x yields
        // Coins.
        assertEquals("Coins", manager.getProductDetailsImplementation("coins").name);
        assertNull(manager.getProductDetailsImplementation("unknown"));

        // Results wait in productUpdates until updateBeforeFrame, which sends both queries'
        // matches as one call: two products and a null error.
        manager.updateBeforeFrame();
        PurchaseManager.ProductInfo[] sent = (PurchaseManager.ProductInfo[]) productCalls.get(0)[0];
        assertEquals(2, sent.length);
        assertNull(productCalls.get(0)[1]);
        assertTrue(manager.productUpdates.isEmpty());
        // A query matching nothing queues no update, so this frame sends nothing and the count
        // stays at one.
        manager.queryProductDetails(new String[] {"unknown"});
        manager.updateBeforeFrame();
        assertEquals(1, productCalls.size());

        manager.billingClient.endConnection();
        // With the connection ended the query fails: an empty array, and an error of
        // StringTable.get(863), response code -1, StringTable.get(864) and the client's debug
        // message.
        manager.queryProductDetails(new String[] {"gems"});
        manager.updateBeforeFrame();
        assertEquals(0, ((PurchaseManager.ProductInfo[]) productCalls.get(1)[0]).length);
        assertEquals(StringTable.get(863) + -1 + StringTable.get(864) + "Service connection is disconnected.",
                productCalls.get(1)[1]);
    }

    @Test
    public void aPurchaseTheTestAddsReachesTheEngineThroughTheBuildersListener() {
        // addPurchase reaches purchasesUpdated straight away through the listener the manager set
        // on the client's builder; unlike products, no frame update is needed.
        manager.billingClient.addPurchase(new Purchase("{\"productId\":\"gems\"}", "signature"));
        assertEquals(1, purchaseCalls.size());
        assertEquals(0, purchaseCalls.get(0)[0]);
        assertArrayEquals(new String[] {"{\"productId\":\"gems\"}"}, (String[]) purchaseCalls.get(0)[1]);
    }
}
