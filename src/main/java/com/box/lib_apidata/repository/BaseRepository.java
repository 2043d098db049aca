package com.box.lib_apidata.repository;

import android.content.Context;

/** A source of the award host's data, for the given context. */
public class BaseRepository {
    protected Context mContext;

    public BaseRepository(Context context) {
        mContext = context;
    }
}
