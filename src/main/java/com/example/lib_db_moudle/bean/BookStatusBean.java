package com.example.lib_db_moudle.bean;

import lombok.NoArgsConstructor;

/**
 * A count with an enabled flag. When nothing sets them, they read 0 and false.
 */
@NoArgsConstructor
public class BookStatusBean {

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private int count;
    private boolean enabled;

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
