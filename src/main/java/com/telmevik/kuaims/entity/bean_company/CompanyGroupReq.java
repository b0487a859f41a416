/*
 * Reply for company groups: code, message and a list whose element type adds nothing to KBundle,
 * so each group carries exactly KBundle's fields.
 */
package com.telmevik.kuaims.entity.bean_company;

import com.telmevik.kuaims.entity.model.KBundle;
import java.util.List;

public class CompanyGroupReq {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until setResult runs. A missing list and an empty list are different cases.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A company group; it has the shape of the server's KBundle.
     */
    public static class ResultBean extends KBundle {
    }
}
