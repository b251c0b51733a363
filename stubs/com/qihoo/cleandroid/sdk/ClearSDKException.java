// Part of the replacement for the clean SDK: the module could not be used.
package com.qihoo.cleandroid.sdk;

public class ClearSDKException extends Exception {
    public ClearSDKException(String message) {
        super(message);
    }
}
