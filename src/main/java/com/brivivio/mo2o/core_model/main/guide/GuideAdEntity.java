/*
 * Plain holder of an ad code and its update time, both kept as unparsed strings.
 */
package com.brivivio.mo2o.core_model.main.guide;

public class GuideAdEntity {
    public String ad_code;
    public String update_time;

    public String getAd_code() {
        return ad_code;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
