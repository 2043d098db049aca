package com.box.lib_common.entity;

import lombok.Data;

/**
 * A push message's content: article type, title, order, image, route, source and article ids.
 */
@Data
public class PushData {
    private String atype;
    private String title;
    private String order;
    private String img;
    private String sroute;
    private String sourceId;
    private String tids;
}
