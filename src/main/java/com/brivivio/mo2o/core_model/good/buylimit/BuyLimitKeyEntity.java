/*
 * Carries a buy-limit entry as public fields with getters only: activity keys, mobile, real name,
 * size and a list of ItemBuyLimitValueEntity selections, all kept as received.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

import java.util.List;

public class BuyLimitKeyEntity {
    public String activity_keys;
    public String mobile;
    public String real_name;
    public List<ItemBuyLimitValueEntity> sel_custom_type_list;
    public String size;

    public String getActivity_keys() {
        return activity_keys;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public List<ItemBuyLimitValueEntity> getSel_custom_type_lis() {
        return sel_custom_type_list;
    }

    public String getSize() {
        return size;
    }
}
