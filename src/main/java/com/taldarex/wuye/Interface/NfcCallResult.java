package com.taldarex.wuye.Interface;

/**
 * Result of reading an NFC tag through a Bluetooth reader: the tag code, or why it failed.
 */
public interface NfcCallResult {

    void callSuccessResult(String result);

    void callFail(String msg);
}
