package com.brivivio.mo2o.core_model.good.buylimit;

import java.util.List;

/**
 * The enrol form of a buy-limit activity as posted: who enrols and the values of the form fields.
 */
public class PostBuyLimit {
    public String enroll_id;
    public String real_name;
    public String mobile;
    /**
     * The posted keys take these names, so renaming a field changes what is sent.
     */
    public List<PostItemBuylimit> listTypeValue;

    public void setEnroll_id(String enroll_id) {
        this.enroll_id = enroll_id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setListTypeValue(List<PostItemBuylimit> listTypeValue) {
        this.listTypeValue = listTypeValue;
    }
}
