/*
 * Result of the phone login dialog: success after the user is saved, failed after a rejected or
 * failed request.
 */
package com.selvezo.basemodule.service.impl;

public interface LoginDialogListener {
    void success();

    void failed();
}
