package com.talsara.wodeshaoyang.base;

/**
 * {@link BaseActivity} under the name some callers use for the screen on top (which shows the
 * coupon message window, showCouponMessageWindow).
 */
public abstract class MineBaseActivity extends BaseActivity {
}
