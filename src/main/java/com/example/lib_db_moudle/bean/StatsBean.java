package com.example.lib_db_moudle.bean;

/**
 * The user's wallet: coins (balance, shown as min), vouchers (max); total 401 when the login is
 * gone.
 */
public class StatsBean {
    private int total;
    private String balance;
    private String min;
    private String max;

    public StatsBean() {
    }

    public StatsBean(String balance, String max) {
        this.balance = balance;
        this.min = balance;
        this.max = max;
    }

    public int getTotal() {
        return total;
    }

    public String getBalance() {
        return balance;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
