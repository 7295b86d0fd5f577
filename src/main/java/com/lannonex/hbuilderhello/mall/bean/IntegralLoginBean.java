package com.lannonex.hbuilderhello.mall.bean;

/**
 * Reply of the integral login; no caller reads a field of it.
 */
public class IntegralLoginBean {
}
