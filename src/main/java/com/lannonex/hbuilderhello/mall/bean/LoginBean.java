/*
 * Login reply holding a token string and a message, both read through getters only.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class LoginBean {

    private String token;
    private String msg;

    public String getToken() {
        return token;
    }

    public String getMsg() {
        return msg;
    }
}
