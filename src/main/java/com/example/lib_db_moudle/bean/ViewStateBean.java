package com.example.lib_db_moudle.bean;

import lombok.NoArgsConstructor;

/**
 * A count with an enabled flag, and no setters. count and enabled stay 0 and false
 * unless filled by reflection.
 */
@NoArgsConstructor
public class ViewStateBean {

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private int count;
    private boolean enabled;
}
