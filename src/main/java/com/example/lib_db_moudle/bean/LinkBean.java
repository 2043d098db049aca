package com.example.lib_db_moudle.bean;

import lombok.NoArgsConstructor;

/**
 * The link payload that LoginResultBean returns as its data, read through getUrl.
 */
@NoArgsConstructor
public class LinkBean {

    public String getUrl() {
        throw null;
    }
}
