/*
 * Snapshot of the login and language state. Each field is read from BNUser or I18Utils when a
 * Store is constructed, so a new instance reflects the stored values at that moment and does not
 * follow later changes.
 */
package com.solrotor.rnmodules.storemanager;

import com.solrotor.helper.BNUser;
import com.solrotor.utils.I18Utils;

public class Store {

    public String language = I18Utils.getLanguage();

    public String customerRole = BNUser.getCustomerRole();

    public BNSession session = BNUser.getSession();

    public BNSession longTermSession = BNUser.getLongTermSession();

    public boolean remember = BNUser.isSaveLogin();

    public String pps = BNUser.getPPS();

    public static class BNSession {

        public String accessToken;
        public long expiresIn;
        public String refreshToken;


    }

}
