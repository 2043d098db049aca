/*
 * An acknowledgement response with a numeric code, a success flag and two message fields, each
 * settable.
 */
package com.example.lib_db_moudle.bean;

public class SureResponse {

    private int code;
    private boolean success;
    private String message;
    /**
     * Settable and printed by toString, but with no getter; getMessage returns message, never msg.
     */
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Includes msg, so both message fields can be seen when the response is printed.
        return "SureResponse{" +
                "code=" + code +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
