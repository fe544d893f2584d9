package com.welsatra.photoart.art.effects.objects;

/**
 * One entry of the effect strip: its thumbnail drawable (0 for the user's photo), effect id and name.
 */
public class AppData {
    private int image;
    private int id;
    private String name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
