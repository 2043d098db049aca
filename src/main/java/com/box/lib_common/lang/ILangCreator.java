package com.box.lib_common.lang;

import com.box.lib_apidata.entities.lang.CommLangBean;

import java.util.ArrayList;

/** The app's languages, and the name of one by its code. */
public interface ILangCreator {
    ArrayList<CommLangBean> create();

    String getLangName(String lang);
}
