/*
 * Holds a list of home-screen book items. Each item carries an id, title, cover, description,
 * author, view count and discount text, plus category, timestamp and flag fields. ItemsBean has a
 * setter for every field but a getter for only seven of them. Category, lastUpdateTime, ftag and
 * flag can be written but are read back only through toString. The two toString methods nest, so
 * printing a category prints every item in full.
 */
package com.example.lib_db_moudle.bean;

import java.util.List;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class HomeBookCategory {

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    private List<ItemsBean> items;

    @Override
    public String toString() {
        return "HomeBookCategory{" +
                "items=" + items +
                '}';
    }

    /**
     * Static nested class, so items can be built without an enclosing HomeBookCategory.
     */
    @NoArgsConstructor
    public static class ItemsBean {

        public String getAuthorName() {
            return authorName;
        }

        public String getBookId() {
            return bookId;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getViewCount() {
            return viewCount;
        }

        private String category;
        private String lastUpdateTime;
        private String ftag;
        /**
         * A boxed Integer, so it can be null when never set; toString then prints flag=null.
         */
        private Integer flag;
        private String cover;
        private String title;
        /**
         * Kept as a String, so no numeric parsing or formatting happens here.
         */
        private String viewCount;
        private String description;
        private String bookId;
        private String authorName;
        private String discountDesc;


        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        public void setFtag(String ftag) {
            this.ftag = ftag;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        @Override
        public String toString() {
            // The labels use snake_case names such as last_update_time, view_count, book_id and
            // author_name, which differ from the camelCase fields, while discountDesc keeps its
            // field name. String values are quoted and flag is not.
            return "ItemsBean{" +
                    "category='" + category + '\'' +
                    ", last_update_time='" + lastUpdateTime + '\'' +
                    ", ftag='" + ftag + '\'' +
                    ", flag=" + flag +
                    ", cover='" + cover + '\'' +
                    ", title='" + title + '\'' +
                    ", view_count='" + viewCount + '\'' +
                    ", description='" + description + '\'' +
                    ", book_id='" + bookId + '\'' +
                    ", author_name='" + authorName + '\'' +
                    ", discountDesc='" + discountDesc + '\'' +
                    '}';
        }
    }
}
