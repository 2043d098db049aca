/*
 * Wraps the list of banner items. Both the wrapper and each item are Serializable, so a whole
 * banner set can be stored or passed between screens as one object. Callers choose the picture and
 * the tap target from each item's fields.
 */
package com.example.lib_db_moudle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of banner items, as /api/home/banners answers it.
 */
public class ItemsContainerBean implements Serializable {
    /**
     * Null when the answer has no items. The list's own class must also be serializable for the
     * container to serialize.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One banner: its picture (cover, or subtitle for the start popup), where a tap goes (jumpType
     * with link or bookId) and, once downloaded, the local picture file in remark.
     */
    public static class ItemsBean implements Serializable {
        private String title;
        private String subtitle;
        private String description;
        private String cover;
        private String bookId;
        private String link;
        private String remark;
        /**
         * displaySection and jumpType read 0 when absent, and a caller cannot tell that from an
         * explicit 0.
         */
        private int displaySection;
        private int jumpType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getDisplaySection() {
            return displaySection;
        }

        public void setDisplaySection(int displaySection) {
            this.displaySection = displaySection;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }
    }
}
