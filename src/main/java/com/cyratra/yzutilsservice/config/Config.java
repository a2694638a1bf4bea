/*
 * Picks the firmware variant this build targets, currently YZ300.
 */
package com.cyratra.yzutilsservice.config;

public class Config extends IConfig {
    //当前固件版本
    public static final String CURR_VERSION = YZ300;
}
