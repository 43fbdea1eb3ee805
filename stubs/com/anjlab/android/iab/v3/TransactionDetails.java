// Stand-in for anjlab android-inapp-billing TransactionDetails: the purchase details type; no member is read.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
