/*
 * Mutable tile for a profile grid, filled in code through setters rather than read from a reply.
 */
package com.lannonex.hbuilderhello.mall.bean;

/**
 * Tile of the "我的" page. type 0 shows the drawable image, otherwise imgUrl.
 */
public class MeFragmentOrderBean {

    /**
     * A drawable resource id, used only when type is 0; otherwise imgUrl applies, so set whichever
     * field matches the type.
     */
    private int image;
    private int type;
    private String title;
    private String imgUrl;
    private String id;
    /**
     * Plain counter, 0 until setNumber is called.
     */
    private int number;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
