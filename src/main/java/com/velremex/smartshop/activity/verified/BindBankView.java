/*
 * Callbacks the bind-bank presenter uses to push picked values, the SMS countdown, progress and
 * binding results to the screen.
 */
package com.velremex.smartshop.activity.verified;

public interface BindBankView {
    void showBankName(String bankName);

    void showBankWhere(String bankWhere);

    void showBankFullName(String bankFullName);

    void bindError();

    void bindSucess();

    void showDownTime();

    void showProgressBar();
}
