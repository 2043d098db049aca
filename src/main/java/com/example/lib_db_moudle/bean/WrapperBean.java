/*
 * Pairs a valid flag with an info object holding an id and a label. Both levels are read-only, so
 * values can only be set through reflection and otherwise stay false and null.
 */
package com.example.lib_db_moudle.bean;

public class WrapperBean {

    public WrapperInfo getInfo() {
        return info;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * 有效
     */
    private boolean valid;

    /**
     * 信息
     */
    private WrapperInfo info;

    public static class WrapperInfo {
        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

    }
}
