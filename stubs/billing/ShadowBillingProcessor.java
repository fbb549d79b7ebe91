/*
 * Stand-in for the Google Play billing store, which Robolectric has no part of: a shadow of anjlab's
 * BillingProcessor, registered for every run in src/test/resources/robolectric.properties. The
 * store is ready at once and lists the subscriptions in stubs/billing/catalogue.properties. It
 * answers unpaid: it keeps no purchases.
 */
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@Implements(BillingProcessor.class)
public class ShadowBillingProcessor {
    private BillingProcessor.IBillingHandler handler;
    private boolean ready;

    /** The constructor that the public ones call; like the library's, it connects at once when asked. */
    @Implementation
    protected void __constructor__(Context context, String licenseKey, String merchantId,
                                   BillingProcessor.IBillingHandler handler, boolean bindImmediately) {
        this.handler = handler;
        if (bindImmediately) initialize();
    }

    /** Connects to the store, which is ready at once: the handler hears of it once, on the main thread. */
    @Implementation
    protected void initialize() {
        if (ready) return;
        ready = true;
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    /** Lists, in the order asked, the catalogue's products among productIds. */
    @Implementation
    protected void getSubscriptionsListingDetailsAsync(ArrayList<String> productIds,
                                                       BillingProcessor.ISkuDetailsResponseListener listener) {
        List<SkuDetails> listed = new ArrayList<>();
        try (InputStream in = new FileInputStream("stubs/billing/catalogue.properties")) {
            Properties catalogue = new Properties();
            catalogue.load(in);
            for (String id : productIds) {
                String listing = catalogue.getProperty(id);
                if (listing == null) continue;
                String[] price = listing.split(" ");
                listed.add(new SkuDetails(new JSONObject().put("productId", id).put("type", "subs")
                        .put("price", listing).put("price_currency_code", price[0])
                        .put("price_amount_micros", Math.round(Double.parseDouble(price[1]) * 1_000_000))));
            }
        } catch (IOException | JSONException e) {
            listener.onSkuDetailsError(e.getMessage());
            return;
        }
        // The listener is called before this method returns, on the caller's thread, whereas the
        // library's async listing queries Google Play and answers later.
        if (listed.isEmpty()) listener.onSkuDetailsError("No products listed");
        else listener.onSkuDetailsResponse(listed);
    }
}
