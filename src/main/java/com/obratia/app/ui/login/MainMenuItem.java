/*
 * Holds one menu tile's label, drawable resource id, count badge text and optional image URL, all
 * set by the constructor.
 */
package com.obratia.app.ui.login;

public class MainMenuItem {
    public String menuName;
    public int image;
    public String count;
    public String imageURL;

    public MainMenuItem(String menuName, int image, String count, String imageURL) {
        this.menuName = menuName;
        this.image = image;
        this.count = count;
        this.imageURL = imageURL;
    }

}
