/*
 * Holds the string names of the firmware variants that Config can pick from.
 */
package com.cyratra.yzutilsservice.config;

public abstract class IConfig {
    //YZ300版本
    public static final String YZ300 = "YZ300";
    //YZ64版本
    public static final String YZ64 = "YZ64";
    //YZ64_BT 蓝牙版本
    public static final String YZ64_BT = "YZ64_BT";

}
