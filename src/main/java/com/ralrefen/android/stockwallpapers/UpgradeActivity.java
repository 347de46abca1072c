/*
 * Sells the single item app_all_wallpapers through a BillingProcessor and records ownership as 1
 * or 0 in shared preferences. onCreate builds the processor with this activity as its callback
 * handler and wires the buy button to start a purchase. When billing initializes, owned purchases
 * are reloaded and the flag is rewritten. A completed purchase of the item also writes 1. Billing
 * errors show one of three dialogs. Purchase results reach the processor only through
 * onActivityResult.
 */
package com.ralrefen.android.stockwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ralrefen.android.androidwallpapers.R;

public class UpgradeActivity extends Activity implements BillingProcessor.IBillingHandler {

	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	private static final int DIALOG_ITEM_UNAVAILABLE = 3;
	private static final int DIALOG_UNEXPECTED_ERROR = 4;
	private SharedPreferences.Editor editor = null;
	private BillingProcessor bp;
	private Button mBuyButton;
	
	private String mItemId = "app_all_wallpapers";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade);
		
		// The key comes from getPublicKey, and this activity receives every billing callback.
		bp = new BillingProcessor(this, getPublicKey(), this);
		editor = getSharedPreferences(Consts.PREFS_NAME, MODE_PRIVATE).edit();
		mBuyButton = findViewById(R.id.upgrade_btn);
		
		
		mBuyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The outcome comes back through onActivityResult, then onProductPurchased or
				// onBillingError.
				bp.purchase(mItemId);
			}
		});
		
	}
	
	private Dialog createDialog(int titleId, int messageId) {
		return new AlertDialog.Builder(this)
				.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false).setPositiveButton(android.R.string.ok, null)
				.create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Maps the ids passed to showDialog in onBillingError to title and message pairs; any
		// other id returns null, so no dialog is built.
		switch (id) {
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			return createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
		case DIALOG_ITEM_UNAVAILABLE:
			return createDialog(R.string.billing_item_unavailable,
					R.string.billing_item_unavailable_message);
		case DIALOG_UNEXPECTED_ERROR:
			return createDialog(R.string.billing_unexpected_error,
					R.string.billing_unexpected_error_message);

		}
		return null;
	}
	
	public byte[] getObfuscationSalt() {
		// Generate 20 random bytes, and 
		// put them here.
		return new byte[] {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
		};
	}
	
	public String getPublicKey () {
		// Joins three key parts in fixed order: Consts.settingsLoc, the literal here, then
		// Consts.getTestingKeys().
		return Consts.settingsLoc + "YOUR_BILLING_KEY_PART_2" + Consts.getTestingKeys();
	}
	
	//  Billing methods
	public void onBillingError(int errorCode, Throwable error) {
		// If billing or the item is unavailable, a purchase cannot succeed, so the button is
		// disabled; developer and generic errors only show a dialog, and other codes are ignored.
		if (errorCode == Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE) {
        	mBuyButton.setEnabled(false);
        	showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
        } else if (errorCode == Constants.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE) {
        	mBuyButton.setEnabled(false);
        	showDialog(DIALOG_ITEM_UNAVAILABLE);
        } else if ((errorCode == Constants.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR) ||
                 (errorCode == Constants.BILLING_RESPONSE_RESULT_ERROR)) {
            showDialog(DIALOG_UNEXPECTED_ERROR);
        }
	}

	public void onBillingInitialized() {
		// Refreshes the processor's owned-purchase cache first, so isPurchased reflects the store
		// rather than stale local data.
		bp.loadOwnedPurchasesFromGoogle(); 
        // The flag is written in both branches, so a stored 1 is reset to 0 whenever the item is
        // not owned.
        if(!bp.isPurchased(mItemId)){
        	setFullVersion(0);
            mBuyButton.setEnabled(true);
        } else {
        	setFullVersion(1);
        	setButtonPurchased();
        }
	}

	public void onProductPurchased(String arg0, TransactionDetails arg1) {
		// Only this item unlocks the full version; purchases of other product ids change nothing.
		if(arg1.productId.equals(mItemId)){
    	    setFullVersion(1);
        	setButtonPurchased();
        }
	}

	public void onPurchaseHistoryRestored() {
		// Do nothing; not used
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor consumes results from its purchase flow and fires the callbacks; unrelated
        // request codes fall through to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onDestroy() {
    	if (bp != null) {
    		bp.release();
    	}
		super.onDestroy();
	}
    
    
    //  *************  PRIVATE METHODS *************
    private void setButtonPurchased () {
		//  Show the purchased label and disable the button
		mBuyButton.setText(getString(R.string.btnlabel_purchased));
		mBuyButton.setEnabled(false);
	}
	
	private void setFullVersion (int full) {
		// Stores 1 for the full version and 0 otherwise; commit writes synchronously, so the flag
		// is saved before this returns.
		editor.putInt(Consts.PREF_PURCHASED, full);
		editor.commit();
	}
}
