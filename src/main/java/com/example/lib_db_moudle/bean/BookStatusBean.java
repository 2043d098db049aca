package com.example.lib_db_moudle.bean;

import lombok.NoArgsConstructor;

/**
 * Whether a book is on the user's shelf (inLib), with the answer's code. When nothing sets them,
 * they read 0 and false.
 */
@NoArgsConstructor
public class BookStatusBean {

    public int getCode() {
        return code;
    }

    public boolean isInLib() {
        return inLib;
    }

    private int code;
    private boolean inLib;

    public void setCode(int code) {
        this.code = code;
    }

    public void setInLib(boolean inLib) {
        this.inLib = inLib;
    }
}
