/*
 * Supplies a fixed language list, HI then ENGLISH, and maps a language code to its display title.
 */
package com.box.lib_common.lang;

import com.box.lib_apidata.entities.lang.CommLangBean;
import com.box.lib_apidata.enums.LangEnum;

import java.util.ArrayList;

public class DefaultLangCreator implements ILangCreator {
    @Override
    public ArrayList<CommLangBean> create() {
        ArrayList<CommLangBean> commLangBeans = new ArrayList<>();

        commLangBeans.add(new CommLangBean(LangEnum.HI.getAbbr(), LangEnum.HI.getTitle(), LangEnum.HI.getEnglishTitle()));
        commLangBeans.add(new CommLangBean(LangEnum.ENGLISH.getAbbr(), LangEnum.ENGLISH.getTitle(), LangEnum.ENGLISH.getEnglishTitle()));


        return commLangBeans;
    }

    @Override
    public String getLangName(String lang) {
        // A fresh list is built on every call and the first matching code wins; an unmatched code
        // falls back to the literal "English".
        ArrayList<CommLangBean> langs = create();
        String title = "English";
        for (CommLangBean chooseLangBean : langs) {
            if (chooseLangBean.getLang().equals(lang)) {
                title = chooseLangBean.getTitle();
                break;
            }
        }
        return title;
    }
}
