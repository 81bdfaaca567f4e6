package com.facebook;

/**
 * Stand-in for Facebook's error type (the sign-in service is not rebuilt here).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
