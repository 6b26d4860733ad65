// Stand-in for the Ping++ payment SDK (a billing service that cannot be had here): it opens its
// payment screen, which always answers that the charge was not paid.
package com.pingplusplus.android;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0xFC;

    public static void createPayment(Fragment fragment, String charge) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PaymentActivity.class).putExtra("charge", charge), REQUEST_CODE_PAYMENT);
    }
}
