/*
 * Stores the signed-in user's profile with greenDAO and is also filled from JSON by Gson. The uid
 * key accepts either "uid" or "uuid" in the JSON, and token is read from a reply but kept out of
 * the table.
 */
package com.box.lib_apidata.entities;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/** The signed-in user (greenDAO entity), keyed by user id. */
@Entity
public class User {
    /**
     * With alternate "uuid", Gson accepts either name; if both appear in one object, the one
     * parsed last wins.
     */
    @Id
    @SerializedName(value = "uid", alternate = "uuid")
    private String uid;
    private String pid;
    private String nickname;
    private String avatar;
    private String inviteCode;
    /** The session token a login reply carries with the user (not stored in the table). */
    @Transient
    private String token;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
