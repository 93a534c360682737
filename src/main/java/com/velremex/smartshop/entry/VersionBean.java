/*
 * An unset versionTips reads 0, while unset strings read null.
 */
package com.velremex.smartshop.entry;

public class VersionBean {

    public int versionTips;
    public String versionDownloadUrl;
    public String versionListNum;

}
