package com.lannonex.hbuilderhello.mall.bean;

/**
 * Reply of WX_PAY; no caller reads a field of it.
 */
public class WeChatPayBean {
}
