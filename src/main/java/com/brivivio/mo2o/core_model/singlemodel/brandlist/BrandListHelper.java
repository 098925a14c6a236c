/*
 * Flattens brands, each carrying its categories, into one list in which every brand is followed by
 * its categories. The input objects change in place. Each brand gets a negative id, parent 0, its
 * list position as sort order and an empty name. Root categories are re-pointed to their brand.
 */
package com.brivivio.mo2o.core_model.singlemodel.brandlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrandListHelper
{
    public static List<ItemBrandEntity> getLevelBrandList(List<ItemBrandEntity> brandList)
    {
        List<ItemBrandEntity> levelList = new ArrayList<>();
        int count = brandList.size();
        int i = 0;
        while (i < count)
        {
            ItemBrandEntity brand = brandList.get(i);
            // Each brand becomes a top-level entry with a negative id; its root categories hang under it
            int groupId = -i - 2;
            brand.setCat_id(groupId);
            brand.setParent_id(0);
            brand.setSort_order(i);
            brand.setCat_name("");
            levelList.add(brand);
            Iterator<ItemBrandEntity> iterator = brand.getCategoryLiset().iterator();
            while (iterator.hasNext())
            {
                ItemBrandEntity category = iterator.next();
                if (category.getParent_id() == 0) {
                    category.setParent_id(groupId);
                }
                levelList.add(category);
            }
            i += 1;
        }
        return levelList;
    }
}
