/*
 * Describes a shelved book and lets it be written to a Parcel and rebuilt from one. The Parcel
 * constructor and writeToParcel must handle the same 16 fields in the same order: ten strings,
 * then three ints, then three booleans sent as single bytes. CREATOR is how Android calls that
 * constructor when the book is read back.
 */
package com.box.lib_apidata.db.novel;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A book on the shelf (greenDAO entity). It also travels to the reader as a Parcelable extra.
 */
@Entity
public class CollBookBean implements Parcelable {
    /**
     * The key is a String, so it is set by the caller and is never generated on insert.
     */
    @Id
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String category;
    private String tags;
    private String lastChapter;
    private String updated;
    private String lastRead;
    private String bookChapterUrl;
    private int isOverFlag;
    private int chaptersCount;
    private int readChapter;
    private boolean isRecommend;
    private boolean isUpdate;
    private boolean isLocal;

    /**
     * Needed by code that creates the object first and then fills it through the setters.
     */
    public CollBookBean() {
    }

    /**
     * A Parcel holds no field names, only values in sequence, so this order must mirror
     * writeToParcel. Dropping author here alone would put the cover value into author and shift
     * every later field.
     */
    protected CollBookBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        author = in.readString();
        cover = in.readString();
        category = in.readString();
        tags = in.readString();
        lastChapter = in.readString();
        updated = in.readString();
        lastRead = in.readString();
        bookChapterUrl = in.readString();
        isOverFlag = in.readInt();
        chaptersCount = in.readInt();
        readChapter = in.readInt();
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isRecommend = in.readByte() != 0;
        isUpdate = in.readByte() != 0;
        isLocal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: a field added here must be
        // read at the same position there.
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(category);
        dest.writeString(tags);
        dest.writeString(lastChapter);
        dest.writeString(updated);
        dest.writeString(lastRead);
        dest.writeString(bookChapterUrl);
        dest.writeInt(isOverFlag);
        dest.writeInt(chaptersCount);
        dest.writeInt(readChapter);
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeByte((byte) (isLocal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels, so it must stay public,
     * static and named as it is.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            // Gives a typed array of nulls that Parcel fills when it reads a list or array of
            // books.
            return new CollBookBean[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getBookChapterUrl() {
        return bookChapterUrl;
    }

    public void setBookChapterUrl(String bookChapterUrl) {
        this.bookChapterUrl = bookChapterUrl;
    }

    /**
     * Kept as an int, not a boolean, and not interpreted here, so any value passes through
     * unchanged.
     */
    public int getIsOverFlag() {
        return isOverFlag;
    }

    public void setIsOverFlag(int isOverFlag) {
        this.isOverFlag = isOverFlag;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public int getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    public boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Unlike the other boolean getters here, this one uses the is-prefix form, so callers pair
     * isLocal() with setIsLocal().
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
}
