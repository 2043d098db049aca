package com.box.lib_apidata.entities.award;

/** A task the user is guided to: its title, what to do, its coins and the page it opens. */
public class TaskConfig {
    public String title, desc, url;
    public int coin;
}
