/*
 * Pairs one ItemGoodEntity in GoodsMpEntity with a list of ItemInvEntity in ListGdsi, and the
 * getters return both public fields exactly as held.
 */
package com.brivivio.mo2o.core_model.good.goodinv;

import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import java.util.List;

public  class StoreInvEntity{
    public ItemGoodEntity GoodsMpEntity;
    public List<ItemInvEntity> ListGdsi;

    public ItemGoodEntity getGoodsMpEntity() {
        return GoodsMpEntity;
    }

    public List<ItemInvEntity> getListGdsi() {
        return ListGdsi;
    }
}
