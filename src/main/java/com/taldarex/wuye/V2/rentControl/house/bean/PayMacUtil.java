package com.taldarex.wuye.V2.rentControl.house.bean;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Query text of the bank's QR pay page and its MAC (md5 of the text). No merchant keys are held
 * here, so the text carries only the order and the amount.
 */
public class PayMacUtil {

    public static String makeMacParams(String orderId, String amount) {
        return "ORDERID=" + orderId + "&PAYMENT=" + amount + "&CURCODE=01";
    }

    // 代缴费: paid by the client through WeChat.
    public static String makeWeixinParams(String orderId, String amount) {
        return makeMacParams(orderId, amount) + "&TRADE_TYPE=WEIXIN";
    }

    public static String makeWeixinMacParams(String orderId, String amount) {
        return makeWeixinParams(orderId, amount);
    }

    public static String md5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            return "";
        }
    }
}
