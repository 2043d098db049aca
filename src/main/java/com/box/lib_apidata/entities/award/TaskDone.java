package com.box.lib_apidata.entities.award;

/** A finished task: the coins it earned (0 when it was done before) and the server's message. */
public class TaskDone {
    public String taskId, msg;
    public int coin;
}
