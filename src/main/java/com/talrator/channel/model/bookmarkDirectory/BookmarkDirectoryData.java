package com.talrator.channel.model.bookmarkDirectory;

/**
 * A bookmark directory that the server holds.
 */
public class BookmarkDirectoryData {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
