/*
 * Holds one book card for a list adapter: id, name, subtitle, description, cover and author, two
 * UI flags, a span value, and a block of shelf fields. The fields from bookTitle through isUpdate
 * have getters but no setters, as does name, so they can only be set through reflection. The other
 * card fields each have a setter. Because getItemType returns a constant, every instance reports
 * the same view type to a multi-item adapter.
 */
package com.example.lib_db_moudle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookCardBean implements MultiItemEntity {

    /**
     * Read through getSpanSize and stays 0 until setSpanSize is called; nothing in this class ties
     * it to other fields.
     */
    private int spanSize;

    private String description;

    /**
     * 书本ID
     */
    private String id;

    private String name;
    private String subtitle;
    private String cover;
    private String author;
    /**
     * Per-card UI state rather than book data; both flags start false and are changed only through
     * their setters.
     */
    private boolean selected;
    private boolean expanded;
    /**
     * The shelf fields of /api/user/library, copied into the local database by NovelFragment.
     */
    private String bookTitle;
    private String bookCover;
    private String lastChapter;
    private String readChapter;
    private int chaptersCount;
    private boolean isRecommend;
    private String updated;
    private boolean isUpdate;

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getReadChapter() {
        return readChapter;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public boolean getIsRecommend() {
        return isRecommend;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }


    public boolean isExpanded() {
        return expanded;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        // Constant 0, so an adapter that picks layouts by item type uses the layout registered for
        // type 0 for every card.
        return 0;
    }
}
