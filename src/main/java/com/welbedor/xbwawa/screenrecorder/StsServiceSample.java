/*
 * Holds two public string constants, a region identifier and an API version; the constructor and
 * main do nothing.
 */
package com.welbedor.xbwawa.screenrecorder;

public class StsServiceSample {
    public static final String REGION_CN_HANGZHOU = "cn-hangzhou";
    // 当前 STS API 版本
    public static final String STS_API_VERSION = "2015-04-01";

    public StsServiceSample() {
    }

    public static void main(String[] args) {
    }

}
