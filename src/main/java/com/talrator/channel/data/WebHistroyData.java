package com.talrator.channel.data;

/**
 * LitePal model of the web history; ClearDialog empties its table.
 */
public class WebHistroyData {
}
