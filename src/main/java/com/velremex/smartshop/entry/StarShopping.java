/*
 * Groups goods summaries into three lists, lastWeek, lastMonth and yesterday, all of type
 * ShopingBean. Both classes are Serializable, so the whole tree serializes whenever the lists'
 * runtime classes do.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;
import java.util.List;

public class StarShopping implements Serializable {
    /**
     * lastWeek : [{}]
     * lastMonth : [{}]
     * yesterday : [{}]
     */

    public List<ShopingBean> lastWeek;
    public List<ShopingBean> lastMonth;
    public List<ShopingBean> yesterday;

    public static class ShopingBean implements Serializable {

        public String goodsSkuValue;
        public String goodsName;
        public String goodsCode;
        public String goodsBigPic;
    }
}
