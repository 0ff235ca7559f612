/*
 * Login result with public fields and no accessors; session and longTermSession are separate
 * BNSession objects, both null until assigned.
 */
package com.solrotor.models.response;

public class LoginModel {

    public static class BNSession {
        public String accessToken;
        public long expiresIn;
        public String refreshToken;
        public String role;
    }

    public String checkSign;
    public String loginMethod;
    public BNSession longTermSession;
    public String ncEmail;
    public String pps;
    public BNSession session;
    public boolean verifyOtp;
}
