/*
 * Groups a list of BenefitsEntity items with a benefit_num string; the count is stored separately
 * and never checked against the list size.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import java.util.List;

public class BenefitsListEntity {
    public List<BenefitsEntity> IscbEntities;
    public String benefit_num;

    public String getBenefit_num() {
        return benefit_num;
    }

    public List<BenefitsEntity> getIscbEntities() {
        return IscbEntities;
    }

    public void setBenefit_num(String benefit_num) {
        this.benefit_num = benefit_num;
    }

    public void setIscbEntities(List<BenefitsEntity> iscbEntities) {
        IscbEntities = iscbEntities;
    }
}
