/*
 * Holds one page of comments and the rating summary that comes with it, and the nested ListBean is
 * a single comment. The paging values are boxed Integers that stay null when the reply lacks them,
 * while the average star is unboxed with a 0 fallback. ListBean implements Parcelable, so a
 * comment can be put into an Intent or Bundle and rebuilt through CREATOR on the receiving screen.
 */
package com.example.lib_db_moudle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of comments from the comment host: the average star and score, the high and low, the
 * page size (limit), the total, the page count and the page number; list the comments.
 */
public class CommentsResponse {
    /**
     * Boxed so that a missing value can be told apart from 0; only getAvgStar() turns null into a
     * number.
     */
    private Float avgStar;
    /**
     * high, avgScore and low are text as given, so parse them before comparing, because as strings
     * "9" ranks above "10".
     */
    private String high;
    private String avgScore;
    private Integer limit;
    private Integer total;
    private String low;
    private Integer pages;
    private Integer pageNumber;
    private List<ListBean> list;

    public float getAvgStar() {
        // Falls back to 0f, so a reply without avgStar does not throw when the Float is unboxed to
        // the float return type.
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

    /**
     * Returns the boxed value, and unboxing a null limit, total, pages or pageNumber into an int
     * throws, so check for null first.
     */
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
     * One comment: its id (cid), its author's uid, avatar and name, its text (content), when it was
     * added, its reply count (replys), its score and its parent comment's id (pcid). It travels as a
     * route extra.
     */
    public static class ListBean implements Parcelable {
        private String uid;
        private String cid;
        private String avatar;
        private String name;
        private String content;
        private String addTime;
        private String replys;
        private String score;
        private String pcid;

        public ListBean() {
        }

        /**
         * Reads the nine strings back in the same order writeToParcel wrote them. That order is
         * the only link between the two methods, so swapping uid and cid in one of them alone
         * would swap those values on every rebuilt comment.
         */
        protected ListBean(Parcel in) {
            uid = in.readString();
            cid = in.readString();
            avatar = in.readString();
            name = in.readString();
            content = in.readString();
            addTime = in.readString();
            replys = in.readString();
            score = in.readString();
            pcid = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild a ListBean from a Parcel, so it
         * must stay public static final and keep the name CREATOR.
         */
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
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        /**
         * A new field must be written here and read at the same position in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(cid);
            dest.writeString(avatar);
            dest.writeString(name);
            dest.writeString(content);
            dest.writeString(addTime);
            dest.writeString(replys);
            dest.writeString(score);
            dest.writeString(pcid);
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getReplys() {
            return replys;
        }

        public void setReplys(String replys) {
            this.replys = replys;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPcid() {
            return pcid;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }
    }
}
