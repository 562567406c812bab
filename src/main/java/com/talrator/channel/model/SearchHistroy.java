package com.talrator.channel.model;

/**
 * LitePal model of the search history; ClearDialog empties its table.
 */
public class SearchHistroy {
}
