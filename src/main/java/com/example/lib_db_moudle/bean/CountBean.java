/*
 * Wraps a single count with a getter only, so count stays 0 unless set through reflection.
 */
package com.example.lib_db_moudle.bean;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class CountBean {

    public int getCount() {
        return count;
    }

    private int count;
}
