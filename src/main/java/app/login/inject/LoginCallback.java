/*
 * Login screen callbacks for account submission, code submission, back and tab change, plus the
 * exit callback it inherits.
 */
package app.login.inject;

public interface LoginCallback extends ExitCallback {
    void onAccountSubmit(String account, String password);

    void onBack();

    void onChangeTab(int oldTab, int newTab);

    void onCodeSubmit(String phone, String code);
}
