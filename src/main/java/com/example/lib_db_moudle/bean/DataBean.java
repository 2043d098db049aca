package com.example.lib_db_moudle.bean;

/**
 * The answer to a chapter purchase: level 401 (login gone) or 4001 (balance too low), vip true
 * when bought, score the new balance, rank the vouchers left, avatar the purchase id and name the
 * server's message.
 */
public class DataBean {
    private int level;
    private boolean vip;
    private String score;
    private String rank;
    private String avatar;
    private String name;

    public int getLevel() {
        return level;
    }

    public boolean isVip() {
        return vip;
    }

    public String getScore() {
        return score;
    }

    public String getRank() {
        return rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
