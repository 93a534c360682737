/*
 * Callbacks the presenter uses for results, failures, progress, and each countdown tick, passed as
 * seconds-left text.
 */
package com.velremex.smartshop.activity.login;

public interface LoginView {
    void sendVerificationCode();

    void loginByAccount();


    void readProtocol();

    void loginByWx();

    void loginSucess();

    void loginError();

    void showProgress();

    void hideProgress();

    void showDownTime(String timer);
}
