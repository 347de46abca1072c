package com.anjlab.android.iab.v3;

import java.util.Set;

// Test code only: the ids that the billing stand-in holds as paid.
public class PaidItems {

	public static Set<String> ids() {
		return BillingProcessor.paid;
	}
}
