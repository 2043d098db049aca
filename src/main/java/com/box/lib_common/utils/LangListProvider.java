/*
 * Builds the language list with a new DefaultLangCreator on each call, so each caller gets a
 * freshly created list.
 */
package com.box.lib_common.utils;

import android.app.Activity;

import com.box.lib_apidata.entities.lang.CommLangBean;
import com.box.lib_common.lang.DefaultLangCreator;

import java.util.ArrayList;

/** The languages the user can choose from. */
public class LangListProvider {
    public static ArrayList<CommLangBean> getLangList(Activity activity) {
        return new DefaultLangCreator().create();
    }
}
