/*
 * Callbacks for a login attempt: success, an unusable response, or a failed request.
 */
package com.gy.library.user;

public interface UserLoginListener {

    void loginSuccess();

    void loginFailed();

    void loginError();

}
