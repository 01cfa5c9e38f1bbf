/*
 * Immutable holder for one string message; getInstance returns a new object on every call.
 */
package com.welbedor.xbwawa.user.login;

/**
 * 内部消息传递用消息
 */
public class LoginMessage {

    public final String message;

    public static LoginMessage getInstance(String message) {

        return new LoginMessage(message);
    }

    private LoginMessage(String message) {
        this.message = message;
    }
}
