package com.talrator.channel.myinterface;

/**
 * Receives the bookmark that AddBookmarkDialog has checked.
 */
public interface AddBookmarkListener {
    void addBookmarkListener(String title, String url, long dirId);
}
