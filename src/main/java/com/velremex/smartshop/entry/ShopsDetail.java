/*
 * Combines one goods record, reused from Shops.ShopsGoodsData, with a list of ShopsImage entries
 * that each hold a fileUrl.
 */
package com.velremex.smartshop.entry;

import java.util.List;

public class ShopsDetail {
    /**
     * Labels print in lower case as goods and filelist, unlike the field names Goods and FileList.
     */
    @Override
    public String toString() {
        return "ShopsDetail{" +
                "goods=" + Goods +
                ", filelist=" + FileList +
                '}';
    }

    /**
     * goods : {}
     * filelist : [{}]
     */

    public Shops.ShopsGoodsData Goods;
    public List<ShopsImage> FileList;


    public static class ShopsImage {

        public String fileUrl;


    }
}
