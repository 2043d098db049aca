package com.box.lib_apidata.utils;

import com.alibaba.fastjson.JSON;

/** JSON text of a bean. */
public class FastJsonUtil {
    public static String bean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }
}
