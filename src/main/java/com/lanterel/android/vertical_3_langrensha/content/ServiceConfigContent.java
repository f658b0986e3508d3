/*
 * Holder for three splash-ad settings: the switch, the skip time and whether skipping is allowed.
 */
package com.lanterel.android.vertical_3_langrensha.content;

/**
 * 应用配置中的开屏广告设置
 */
public class ServiceConfigContent {

    public boolean adSwitch;
    public int skipTime;
    public boolean adSkippable;
}
