package com.box.lib_apidata.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** greenDAO entity registered in DaoSession; only its key is stored. */
@Entity
public class WebsiteNavi {
    @Id
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
