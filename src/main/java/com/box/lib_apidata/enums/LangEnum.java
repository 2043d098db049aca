package com.box.lib_apidata.enums;

/**
 * The app's languages. HI is the app's second language: Portuguese ("pt", shown with the icons and
 * background the language picker keeps under "pt").
 */
public enum LangEnum {
    HI("pt", "Português", "Portuguese"),
    ENGLISH("en", "English", "English");

    private final String abbr, title, englishTitle;

    LangEnum(String abbr, String title, String englishTitle) {
        this.abbr = abbr;
        this.title = title;
        this.englishTitle = englishTitle;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getTitle() {
        return title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }
}
