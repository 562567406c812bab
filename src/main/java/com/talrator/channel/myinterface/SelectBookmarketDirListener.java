package com.talrator.channel.myinterface;

import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;

/**
 * Receives the directory picked in SelectBookmarkDirDialog.
 */
public interface SelectBookmarketDirListener {
    void selectDirListener(BookmarkDirectoryData dirData);
}
