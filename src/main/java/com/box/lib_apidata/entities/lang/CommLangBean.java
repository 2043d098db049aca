package com.box.lib_apidata.entities.lang;

/** A language the app offers: its code, its own name and its English name. */
public class CommLangBean {
    private final String lang, title, englishTitle;

    public CommLangBean(String lang, String title, String englishTitle) {
        this.lang = lang;
        this.title = title;
        this.englishTitle = englishTitle;
    }

    public String getLang() {
        return lang;
    }

    public String getTitle() {
        return title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }
}
