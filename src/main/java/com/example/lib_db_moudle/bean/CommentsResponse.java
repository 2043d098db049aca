package com.example.lib_db_moudle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of comments from the comment host: the average star and score, the high and low, the
 * page size (limit), the total, the page count and the page number; list the comments.
 */
public class CommentsResponse {
    private Float avgStar;
    private String high;
    private String avgScore;
    private Integer limit;
    private Integer total;
    private String low;
    private Integer pages;
    private Integer pageNumber;
    private List<ListBean> list;

    public float getAvgStar() {
        return avgStar == null ? 0f : avgStar;
    }

    public void setAvgStar(Float avgStar) {
        this.avgStar = avgStar;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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
