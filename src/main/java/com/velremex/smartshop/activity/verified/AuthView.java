/*
 * Callback the presenter uses to tell its screen that identity submission succeeded.
 */
package com.velremex.smartshop.activity.verified;

public interface AuthView {
    void onSublimtSucess();
}
