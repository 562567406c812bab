package com.talrator.channel.model.bookmarkDirectory;

import com.hfd.common.model.PublicData;

import java.util.List;

/**
 * The server's answer to selectBookmarkDirectory: the directories in data.
 */
public class BookmarkDirectoryBean extends PublicData {
    private List<BookmarkDirectoryData> data;

    public List<BookmarkDirectoryData> getData() {
        return data;
    }
}
