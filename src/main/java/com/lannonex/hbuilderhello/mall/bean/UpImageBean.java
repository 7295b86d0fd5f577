/*
 * Upload reply carrying only the stored file path string.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class UpImageBean {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}
