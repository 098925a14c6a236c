/*
 * Collects the pickup address of a return through setters before it is posted. There are no
 * getters, so its public fields are what gets read.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

/**
 * The address a returned order's goods are taken back from, as posted.
 */
public class ToReturnAddrsEntity {
    public String consignee;
    public String mobile;
    /**
     * districtId and district_str are set separately, and nothing here keeps the id and its text
     * in step.
     */
    public String districtId;
    public String district_str;
    public String address;

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrict_str(String district_str) {
        this.district_str = district_str;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
