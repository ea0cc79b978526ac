/*
 * Result of the one-key login flow, which forwards the fallback dialog's success or failure here.
 */
package com.selvezo.basemodule.service.impl;

public interface OneKeyLoginListener {
    void success();

    void failed();
}
