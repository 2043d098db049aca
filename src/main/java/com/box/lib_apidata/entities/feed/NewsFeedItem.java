package com.box.lib_apidata.entities.feed;

import lombok.Data;

/**
 * An article a page hands over to be opened: its id (uuid), type, title and source.
 */
@Data
public class NewsFeedItem {
    private String uuid;
    private int atype;
    private String title;
    private int sourceId;
}
