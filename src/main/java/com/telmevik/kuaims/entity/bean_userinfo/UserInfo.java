/*
 * Bundles one KUser with a list of KEducation entries in a Serializable holder; setters keep the
 * given references as is, so later changes to the list show through.
 */
package com.telmevik.kuaims.entity.bean_userinfo;

import com.telmevik.kuaims.entity.model.KEducation;
import com.telmevik.kuaims.entity.model.KUser;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private KUser user;
    private List<KEducation> list;

    public KUser getUser() {
        return user;
    }

    public void setUser(KUser user) {
        this.user = user;
    }

    public List<KEducation> getList() {
        return list;
    }

    public void setList(List<KEducation> list) {
        this.list = list;
    }
}
