package com.example.lib_db_moudle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of comments from the comment host, in the names the screens give its fields: score the
 * average star, count the total, status the page count, level the page number; list the comments.
 */
public class CommentsResponse {
    private Float score;
    private String name;
    private String content;
    private Integer type;
    private Integer count;
    private String tag;
    private Integer status;
    private Integer level;
    private List<ListBean> list;

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** The details screen's names for the same page fields (the JSON names). */
    public void setAvgStar(Float avgStar) {
        score = avgStar;
    }

    public float getAvgStar() {
        return score == null ? 0f : score;
    }

    public void setHigh(String high) {
        name = high;
    }

    public void setAvgScore(String avgScore) {
        content = avgScore;
    }

    public String getAvgScore() {
        return content;
    }

    public void setLimit(Integer limit) {
        type = limit;
    }

    public void setTotal(Integer total) {
        count = total;
    }

    public Integer getTotal() {
        return count;
    }

    public void setLow(String low) {
        tag = low;
    }

    public void setPages(Integer pages) {
        status = pages;
    }

    public void setPageNumber(Integer pageNumber) {
        level = pageNumber;
    }

    /**
     * One comment as the screens keep it: userId the comment id, content the author's uid, nickname
     * the score, likes the text, time the avatar, avatar the name, date the time, type the reply
     * count, extra the parent comment id. It travels as a route extra.
     */
    public static class ListBean implements Parcelable {
        private String content;
        private String userId;
        private String time;
        private String avatar;
        private String likes;
        private String date;
        private String type;
        private String nickname;
        private String extra;

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            content = in.readString();
            userId = in.readString();
            time = in.readString();
            avatar = in.readString();
            likes = in.readString();
            date = in.readString();
            type = in.readString();
            nickname = in.readString();
            extra = in.readString();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(userId);
            dest.writeString(time);
            dest.writeString(avatar);
            dest.writeString(likes);
            dest.writeString(date);
            dest.writeString(type);
            dest.writeString(nickname);
            dest.writeString(extra);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
