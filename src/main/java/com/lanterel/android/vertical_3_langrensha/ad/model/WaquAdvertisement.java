/*
 * Serializable ad record. SystemUtil and DownloadApkManager use its packageName and url to check,
 * fetch and install the app.
 */
package com.lanterel.android.vertical_3_langrensha.ad.model;

import java.io.Serializable;

public class WaquAdvertisement implements Serializable {

    public String adid;
    public String url;
    public String imageUrl;
    public String title;
    /** 2: 打开页面; 其他: 下载安装 */
    public int action;
    public String packageName;
}
