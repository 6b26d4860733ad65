// Stand-in for the Ping++ payment SDK (a billing service that cannot be had here): no payment is
// ever made, so every charge comes back unpaid ("fail").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail").putExtra("error_msg", "未支付"));
        finish();
    }
}
