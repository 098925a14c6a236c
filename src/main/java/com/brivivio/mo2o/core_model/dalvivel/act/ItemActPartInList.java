package com.brivivio.mo2o.core_model.dalvivel.act;

/**
 * One take-part record of an activity: who, when and how many times.
 */
public class ItemActPartInList {
    public String user_id;
    public String real_name;
    public String portrait_path;
    public String buy_time;
    /**
     * buy_time and person_time stay the server's strings. Parse person_time before doing any
     * arithmetic on the count.
     */
    public String person_time;

    public String getUser_id() {
        return user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getPerson_time() {
        return person_time;
    }
}
