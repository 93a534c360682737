/*
 * Holds a paged result as plain public fields: paging values in PageToolsBean, three totals in
 * SumInfoBean, document entries in DocListBean, and several goods lists that all share
 * ShopsGoodsData. Nothing is validated or computed here. Every scalar is kept as a String,
 * including page numbers, prices and stock counts, so callers must parse and null-check before any
 * arithmetic. ShopsGoodsData is the only nested type that is Serializable, and ShopsDetail reuses
 * it. The outer class and ShopsGoodsData provide toString; the other nested beans fall back to
 * Object's default.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;
import java.util.List;

public class Shops {


    /**
     * Concatenates each field in declaration order, and each list prints through its own toString.
     * Goods lists therefore expand into the full ShopsGoodsData text for every element, while
     * pageTools, sumInfo and docList entries show only a class name and hash code. A null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "Shops{" +
                "pageTools=" + pageTools +
                ", sumInfo=" + sumInfo +
                ", cleanList=" + cleanList +
                ", docList=" + docList +
                ", hotList=" + hotList +
                ", list=" + list +
                ", list1=" + list1 +
                ", list2=" + list2 +
                ", list3=" + list3 +
                ", newList=" + newList +
                '}';
    }

    /**
     * pageTools : {}
     * sumInfo : {}
     * cleanList : [{}]
     * docList : [{}]
     * hotList : [{}]
     * list : [{}]
     * list1 : [{}]
     * list2 : [{}]
     * list3 : [{}]
     * newList : [{}]
     */

    public PageToolsBean pageTools;
    /**
     * A single object rather than a list, matching the {} entry above; its three totals are
     * strings.
     */
    public SumInfoBean sumInfo;
    /**
     * cleanList, hotList, list, list1, list2, list3 and newList all use ShopsGoodsData, so a field
     * added to that class shows up in every one of these lists and in ShopsDetail.Goods.
     */
    public List<ShopsGoodsData> cleanList;
    /**
     * docList is the only list with a different element type. DocListBean has no toString, so
     * Shops.toString shows its entries as a class name plus hash code.
     */
    public List<DocListBean> docList;
    public List<ShopsGoodsData> hotList;
    public List<ShopsGoodsData> list;
    public List<ShopsGoodsData> list1;
    public List<ShopsGoodsData> list2;
    public List<ShopsGoodsData> list3;
    public List<ShopsGoodsData> newList;

    /**
     * Paging values are strings. To compare pageNo "2" with totalPage "5", both must first become
     * 2 and 5. Integer.parseInt throws NumberFormatException on a null or non-numeric field, so
     * unset values need a check first.
     */
    public static class PageToolsBean {

        public String totalPage;
        public String recordCountNo;
        public String url;
        public String pageSizeOptions;
        public String pageNo;
        public String recordCount;
        public String pageSize;

    }

    /**
     * All three totals are strings and null until assigned; nothing here sums or relates them.
     */
    public static class SumInfoBean {
        public String totalCount1;
        public String totalCount2;
        public String totalCount3;

    }

    /**
     * One document entry. It carries its own nested pageTools of type PageToolsBeanX, separate
     * from the outer PageToolsBean. Dates such as releaseDate, auditDate and the
     * supStartDate/supEndDate variants are plain strings with no format enforced here.
     */
    public static class DocListBean {

        public String bfGlobalKey;
        public String whereStr;
        public String docType;
        public String updateStr;
        public String releaseDate;
        public String memberCode;
        public String cmemberCode;
        public PageToolsBeanX pageTools;
        public String columnStr;
        public String supStartDate2;
        public String bfStepAutoOption;
        public String docListTitile;
        public String websiteCode;
        public BfInputMapBean bfInputMap;
        public String docListUrl;
        public String docListVisitCount;
        public String supStartDate3;
        public String auditDate;
        public String orderBy;
        public String supEndDate1;
        public String auditCode;

        public String docListSummary;

        public String docListPicurl;
        public String docListCode;
        public String docListRemark;
        public String supEndDate4;
        public String supStartDate1;
        public String docListContent;
        public String supEndDate2;
        public String auditRemark;
        public String pkId;
        public String docPlaceCode;
        public String supEndDate;
        public String auditName;
        public String docListPicremark;
        public String dataFrom;
        public String dataBillstate;
        public String orderStr;
        public String supStartDate;
        public String createDate;
        public String supEndDate3;
        public String supStartDate4;
        public String billtypeCode;
        public String billtypeStep;
        /**
         * These three string lists and paramValueList are null until assigned, like every other
         * field here, so iterating them needs a null check.
         */
        public List<String> fullTextFileds;
        public List<String> fullTextFilters;
        public List<String> joStringables;
        public List<ParamValueListBean> paramValueList;

        /**
         * A distinct type from the outer PageToolsBean that shares none of its fields.
         */
        public static class PageToolsBeanX {
        }

        public static class BfInputMapBean {
        }

        public static class ParamValueListBean {
        }
    }

    /**
     * The goods record type shared by seven lists here and by ShopsDetail. Implementing
     * Serializable lets instances go through Java object serialization. No serialVersionUID is
     * declared, so the JVM derives one from the class structure; adding or removing a field
     * changes it, and older serialized forms then fail to read back.
     */
    public static class ShopsGoodsData implements Serializable {

        public String brandName;

        public String categoryName;
        public String dataBillstateStr;
        public String freightCode;
        public String goodsBigPic;
        public String goodsBoxSkuValue;
        public String goodsMedianPic;

        public String goodsNum1;
        public String goodsNum2;
        public String goodsNum3;
        public String goodsOneVolume;
        public String goodsOneWeight;
        public String goodsPurNum;
        /**
         * Prices are strings, so comparing them directly is lexical. "9".compareTo("10") is
         * positive, which puts "10" first. Ordering by price needs the values parsed into numbers
         * first.
         */
        public String goodsSaleMaxPrice;
        public String goodsSaleMinPrice;
        public String goodsSalePrice1;
        public String goodsSkuValue;
        public String goodsSmallPic;
        public String goodsTagsStr;
        public String goodsTotalNum;
        public String gradePrice1;
        public String gradePrice2;
        public String gradePrice3;
        public List<String> imgByte;
        public String memberCode;
        public String memberName;
        public String orderGoodsStr;
        public String pkId;
        public String saleCode;
        public String shopsGrade;
        public String cmemberCode;
        public String goodsCode;
        public String goodsName;
        public String goodsShowName;
        public String goodsSkuCode;
        public String shopsCode;
        public String shopsName;
        public String dataBillstate;
        public String billtypeCode;
        public String billtypeStep;

        public String categoryCode;
        public String goodsTags;
        public String goodsKeywords;
        public String goodsSalePrice;



        public String goodsPurPrice;
        public String goodsMarketPrice;
        public String goodsPriceUnit;
        public String goodsNumUnit;
        public String goodsWeightUnit;
        public String goodsDesc;
        public String goodsDesc1;
        public String goodsDesc2;
        public String goodsDiscussnum;
        public String goodsSaletotal;
        public String createDate;
        public String extStr1;
        public String extStr2;
        public String extStr3;
        public String extNumber1;
        public String extNumber2;
        public String extNumber3;
        public String extDate1;
        public String extDate2;
        public String extDate3;

        /**
         * Six stock-related counts kept as strings; nothing in this class relates them to one
         * another.
         */
        public String saleGoodsState;
        public String shopsGoodsNum;
        public String shopsGoodsAvailNum;
        public String shopsGoodsLockNum;
        public String saleGoodsNum;
        public String saleGoodsAvailNum;
        public String saleGoodsLockNum;
        public String brandCode;
        public String goodsType;
        /**
         * Sits beside the single-string goodsKeywords; nothing in this class keeps the two in
         * step.
         */
        public List<String> goodsKeywordsArray;


        /**
         * Lists every field, though not in declaration order. Strings are wrapped in single
         * quotes, and goodsKeywordsArray and imgByte come last without quotes. A null string
         * prints as goodsName='null', which looks the same as the text "null". Any new field must
         * be added here by hand.
         */
        @Override
        public String toString() {
            return "ShopsGoodsData{" +
                    "brandName='" + brandName + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    ", dataBillstateStr='" + dataBillstateStr + '\'' +
                    ", freightCode='" + freightCode + '\'' +
                    ", goodsBigPic='" + goodsBigPic + '\'' +
                    ", goodsBoxSkuValue='" + goodsBoxSkuValue + '\'' +
                    ", goodsMedianPic='" + goodsMedianPic + '\'' +
                    ", goodsNum1='" + goodsNum1 + '\'' +
                    ", goodsNum2='" + goodsNum2 + '\'' +
                    ", goodsNum3='" + goodsNum3 + '\'' +
                    ", goodsOneVolume='" + goodsOneVolume + '\'' +
                    ", goodsOneWeight='" + goodsOneWeight + '\'' +
                    ", goodsPurNum='" + goodsPurNum + '\'' +
                    ", goodsSaleMaxPrice='" + goodsSaleMaxPrice + '\'' +
                    ", goodsSaleMinPrice='" + goodsSaleMinPrice + '\'' +
                    ", goodsSalePrice1='" + goodsSalePrice1 + '\'' +
                    ", goodsSkuValue='" + goodsSkuValue + '\'' +
                    ", goodsSmallPic='" + goodsSmallPic + '\'' +
                    ", goodsTagsStr='" + goodsTagsStr + '\'' +
                    ", goodsTotalNum='" + goodsTotalNum + '\'' +
                    ", gradePrice1='" + gradePrice1 + '\'' +
                    ", gradePrice2='" + gradePrice2 + '\'' +
                    ", gradePrice3='" + gradePrice3 + '\'' +
                    ", memberCode='" + memberCode + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", orderGoodsStr='" + orderGoodsStr + '\'' +
                    ", pkId='" + pkId + '\'' +
                    ", saleCode='" + saleCode + '\'' +
                    ", shopsGrade='" + shopsGrade + '\'' +
                    ", cmemberCode='" + cmemberCode + '\'' +
                    ", goodsCode='" + goodsCode + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsShowName='" + goodsShowName + '\'' +
                    ", goodsSkuCode='" + goodsSkuCode + '\'' +
                    ", shopsCode='" + shopsCode + '\'' +
                    ", shopsName='" + shopsName + '\'' +
                    ", dataBillstate='" + dataBillstate + '\'' +
                    ", billtypeCode='" + billtypeCode + '\'' +
                    ", billtypeStep='" + billtypeStep + '\'' +
                    ", categoryCode='" + categoryCode + '\'' +
                    ", goodsTags='" + goodsTags + '\'' +
                    ", goodsKeywords='" + goodsKeywords + '\'' +
                    ", brandCode='" + brandCode + '\'' +
                    ", saleGoodsState='" + saleGoodsState + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", goodsSalePrice='" + goodsSalePrice + '\'' +
                    ", goodsPurPrice='" + goodsPurPrice + '\'' +
                    ", goodsMarketPrice='" + goodsMarketPrice + '\'' +
                    ", goodsPriceUnit='" + goodsPriceUnit + '\'' +
                    ", goodsNumUnit='" + goodsNumUnit + '\'' +
                    ", goodsWeightUnit='" + goodsWeightUnit + '\'' +
                    ", goodsDesc='" + goodsDesc + '\'' +
                    ", goodsDesc1='" + goodsDesc1 + '\'' +
                    ", goodsDesc2='" + goodsDesc2 + '\'' +
                    ", goodsDiscussnum='" + goodsDiscussnum + '\'' +
                    ", goodsSaletotal='" + goodsSaletotal + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", extStr1='" + extStr1 + '\'' +
                    ", extStr2='" + extStr2 + '\'' +
                    ", extStr3='" + extStr3 + '\'' +
                    ", extNumber1='" + extNumber1 + '\'' +
                    ", extNumber2='" + extNumber2 + '\'' +
                    ", extNumber3='" + extNumber3 + '\'' +
                    ", extDate1='" + extDate1 + '\'' +
                    ", extDate2='" + extDate2 + '\'' +
                    ", extDate3='" + extDate3 + '\'' +
                    ", shopsGoodsNum='" + shopsGoodsNum + '\'' +
                    ", shopsGoodsAvailNum='" + shopsGoodsAvailNum + '\'' +
                    ", shopsGoodsLockNum='" + shopsGoodsLockNum + '\'' +
                    ", saleGoodsNum='" + saleGoodsNum + '\'' +
                    ", saleGoodsAvailNum='" + saleGoodsAvailNum + '\'' +
                    ", saleGoodsLockNum='" + saleGoodsLockNum + '\'' +
                    ", goodsKeywordsArray=" + goodsKeywordsArray +
                    ", imgByte=" + imgByte +
                    '}';
        }
    }
}
