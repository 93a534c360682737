/*
 * Models a page of document-list entries with paging details and an unread count. NewsDataBean
 * groups three parts: list holds the entries, pageTools the paging numbers and sumInfo the unread
 * total, matching the sample object shapes in the comments. ListBean carries each entry's title,
 * summary, content, links, picture, audit and status fields, with the read state held as a String
 * in ifRead. Only ListBean implements Serializable, so a single entry can go through Java
 * serialization while the wrapper and its paging and summary parts cannot.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;
import java.util.List;

public class NewsDataBean {
    @Override
    public String toString() {
        return "NewsDataBean{" +
                ", list=" + list +
                '}';
    }

    /**
     * Entries in received order; null until assigned.
     */
    public List<ListBean> list;


    /**
     * The three int fields pkId, docListVisitCount and orderBy read 0 when unset, and every String
     * field reads null.
     */
    public static class ListBean implements Serializable {
        /**
         * Prints every field; Strings are quoted so a null shows as 'null', and ints are printed
         * bare.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "createDateStr='" + createDateStr + '\'' +
                    ", dataBillstateStr='" + dataBillstateStr + '\'' +
                    ", docPlaceName='" + docPlaceName + '\'' +
                    ", docType='" + docType + '\'' +
                    ", ifRead='" + ifRead + '\'' +
                    ", releaseDateStr='" + releaseDateStr + '\'' +
                    ", pkId=" + pkId +
                    ", cmemberCode='" + cmemberCode + '\'' +
                    ", memberCode='" + memberCode + '\'' +
                    ", websiteCode='" + websiteCode + '\'' +
                    ", docListCode='" + docListCode + '\'' +
                    ", dataBillstate='" + dataBillstate + '\'' +
                    ", billtypeCode='" + billtypeCode + '\'' +
                    ", billtypeStep='" + billtypeStep + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", docPlaceCode='" + docPlaceCode + '\'' +
                    ", docListTitile='" + docListTitile + '\'' +
                    ", docListSummary='" + docListSummary + '\'' +
                    ", docListContent='" + docListContent + '\'' +
                    ", docListUrl='" + docListUrl + '\'' +
                    ", docListVisitCount=" + docListVisitCount +
                    ", releaseDate='" + releaseDate + '\'' +
                    ", docListPicurl='" + docListPicurl + '\'' +
                    ", docListPicremark='" + docListPicremark + '\'' +
                    ", auditCode='" + auditCode + '\'' +
                    ", auditName='" + auditName + '\'' +
                    ", auditDate='" + auditDate + '\'' +
                    ", auditRemark='" + auditRemark + '\'' +
                    ", dataFrom='" + dataFrom + '\'' +
                    ", docListRemark='" + docListRemark + '\'' +
                    ", orderBy=" + orderBy +
                    '}';
        }

        public String createDateStr;
        public String dataBillstateStr;
        public String docPlaceName;
        public String docType;
        /**
         * ifRead is text, not a boolean, so it has to be compared as a String.
         */
        public String ifRead;
        public String releaseDateStr;
        public int pkId;
        public String cmemberCode;
        public String memberCode;
        public String websiteCode;
        public String docListCode;
        public String dataBillstate;
        public String billtypeCode;
        public String billtypeStep;
        public String createDate;
        public String docPlaceCode;
        public String docListTitile;
        public String docListSummary;
        public String docListContent;
        public String docListUrl;
        public int docListVisitCount;
        public String releaseDate;
        public String docListPicurl;
        public String docListPicremark;
        public String auditCode;
        public String auditName;
        public String auditDate;
        public String auditRemark;
        public String dataFrom;
        public String docListRemark;
        public int orderBy;
    }

    /**
     * pageTools : {"pageNo":1,"pageSize":10,"pageSizeOptions":"km","recordCount":7,"recordCountNo":2,"totalPage":0,"url":null}
     */

    public PageToolsBean pageTools;

    /**
     * Mirrors BankInfo.PageToolsBean field for field, but the two are separate types and cannot be
     * assigned to each other.
     */
    public static class PageToolsBean {
        /**
         * pageNo : 1
         * pageSize : 10
         * pageSizeOptions : km
         * recordCount : 7
         * recordCountNo : 2
         * totalPage : 0
         * url : null
         */

        public int pageNo;
        public int pageSize;
        public String pageSizeOptions;
        public int recordCount;
        public int recordCountNo;
        public int totalPage;
        public String url;
    }

    /**
     * sumInfo : {"notReadCount":0}
     */

    public SumInfoBean sumInfo;

    /**
     * notReadCount is a primitive int, so a missing value reads as 0, the same as no unread
     * entries.
     */
    public static class SumInfoBean {
        /**
         * notReadCount : 0
         */

        public int notReadCount;
    }
}
