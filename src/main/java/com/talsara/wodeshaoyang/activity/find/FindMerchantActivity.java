package com.talsara.wodeshaoyang.activity.find;

import android.content.Context;
import android.content.Intent;

/**
 * 找商家: the list of all merchants. That list is the merchant list of
 * {@link MerchantInTypeMerchantActivity} with no category chosen (type 0), so this opens it so.
 */
public final class FindMerchantActivity {

    private FindMerchantActivity() {
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, MerchantInTypeMerchantActivity.class);
        intent.putExtra("TYPE_ID", 0);
        context.startActivity(intent);
    }
}
