/*
 * Gives ARouter a SerializationService, registered at "/service/json", that converts with
 * fastjson. object2Json writes JSON, json2Object reads it into a class, and parseObject reads it
 * into any Type, such as a generic list type. init needs no setup.
 */
package com.box.lib_common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * How ARouter turns object extras (withObject / @Autowired objects) into JSON and back: fastjson.
 */
@Route(path = "/service/json")
public class JsonSerializationService implements SerializationService {
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }
}
