/*
 * Holds one book's details as plain fields that are filled through the setters and read back
 * through the getters the details screen needs. Counts such as chapterCount, viewCount and
 * wordCount are kept as strings exactly as given, so a reader must parse them before doing
 * arithmetic. flag is boxed and stays null when the answer lacks it, while code, flagOff and
 * chargeType are ints that read 0 when absent.
 */
package com.example.lib_db_moudle.bean;

/** A book as /api/books/{id} answers it, for the details screen. */
public class BookInfoBean {
    private int code;
    private String title;
    private String announcement;
    private String description;
    private String category;
    private String channel;
    private String uuid;
    private String tags;
    private String cover;
    private String author;
    private String chapterCount;
    private String trialChapter;
    /**
     * Kept as text, so a view count such as "12000" must be parsed before it is compared or
     * summed.
     */
    private String viewCount;
    private String wordCount;
    private String currentChapterCount;
    /** 1 completed, 0 ongoing, -1 unknown. */
    private Integer flag;
    private int flagOff;
    private int chargeType;

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setTrialChapter(String trialChapter) {
        this.trialChapter = trialChapter;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public void setCurrentChapterCount(String currentChapterCount) {
        this.currentChapterCount = currentChapterCount;
    }

    /**
     * Returns the boxed value as is, so the result can be null, and unboxing it into an int throws
     * when the field was never set.
     */
    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setFlagOff(int flagOff) {
        this.flagOff = flagOff;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }
}
