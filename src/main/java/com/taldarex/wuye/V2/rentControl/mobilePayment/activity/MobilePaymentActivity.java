package com.taldarex.wuye.V2.rentControl.mobilePayment.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 移动缴费 (arrears of a house in mobile-payment mode).
 */
public class MobilePaymentActivity extends TaldarexBaseActivity {
}
