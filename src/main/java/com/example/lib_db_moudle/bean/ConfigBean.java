package com.example.lib_db_moudle.bean;

/**
 * A chapter's state as the server gave it when its text was asked for: label = chapter id, type =
 * lock (0 free, 1 locked, 2 bought), key = title, hint = word count, enabled = auto-unlock.
 */
public class ConfigBean {
    private String label;
    private int type;
    private String key;
    private String hint;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
