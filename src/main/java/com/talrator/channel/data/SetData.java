package com.talrator.channel.data;

/**
 * One item of MyDialog's menu grid: its icon and name.
 */
public class SetData {
    private int imageId;
    private String name;

    public SetData(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }
}
