package com.box.lib_apidata.entities;

/** A feedback the user sent, with the answer to it once there is one. */
public class Feedback {
    public String type, content, reply;
    public long time;
}
