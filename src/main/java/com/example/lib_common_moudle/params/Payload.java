/*
 * Carries a named message with either an int code or an object array. getCount and getArgs return
 * the same fields as getCode and getData.
 */
package com.example.lib_common_moudle.params;

public class Payload {
    private String name;
    private int code;
    private Object[] data;

    public Payload(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object[] getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return data;
    }

    public int getCount() {
        return code;
    }

    /**
     * Leaves data null; the name-only constructor leaves code at 0 and data null.
     */
    public Payload(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public Payload(String name, Object[] data) {
        this.name = name;
        this.data = data;
    }
}
