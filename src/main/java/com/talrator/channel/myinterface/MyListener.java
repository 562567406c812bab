package com.talrator.channel.myinterface;

/**
 * The MyDialog menu items that the caller's screen handles.
 */
public interface MyListener {
    void toBookmark();

    void toHistroy();

    void addBookmark();

    void refresh();

    void showMine();
}
