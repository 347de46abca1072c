// Stand-in for the in-app billing library: no store is reachable here, so it answers unpaid.
// Nothing is owned and no purchase is paid unless test code marks an id as paid.
package com.anjlab.android.iab.v3;

import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);
		void onPurchaseHistoryRestored();
		void onBillingError(int errorCode, Throwable error);
		void onBillingInitialized();
	}

	// ids held as paid: empty, and filled by test code only
	static final Set<String> paid = new HashSet<String>();

	private IBillingHandler handler;

	public BillingProcessor(Context context, String licenseKey, IBillingHandler billingHandler) {
		handler = billingHandler;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (handler != null) {
					handler.onBillingInitialized();
				}
			}
		});
	}

	public void loadOwnedPurchasesFromGoogle() {
		// no store to load from
	}

	public boolean isPurchased(String productId) {
		return paid.contains(productId);
	}

	public void purchase(String productId) {
		if (handler == null) {
			return;
		}
		if (paid.contains(productId)) {
			handler.onProductPurchased(productId, new TransactionDetails(productId));
		} else {
			handler.onBillingError(Constants.BILLING_RESPONSE_RESULT_USER_CANCELED, null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// opens no purchase screen, so no result is its own
		return false;
	}

	public void release() {
		handler = null;
	}
}
