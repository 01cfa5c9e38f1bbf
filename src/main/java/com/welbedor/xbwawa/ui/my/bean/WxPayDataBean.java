/*
 * Holds WeChat pay data as strings and can turn it into the SDK's PayReq; code_url is kept
 * separately and is not copied into the request.
 */
package com.welbedor.xbwawa.ui.my.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Data of get_wechatPay/ and get_wechatPay_once/: the WeChat pay request, or the QR code URL.
 */
public class WxPayDataBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The JSON key is package, a Java keyword, so Gson maps it onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String code_url;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getCode_url() {
        return code_url;
    }

    /**
     * The WeChat app's pay request built from this prepay data.
     */
    public PayReq toPayReq() {
        // Copies each field one to one with no checks, so null fields stay null in the request.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageX;
        // The sign is copied unchanged, so the other values must also be sent unchanged for it to
        // match them.
        request.sign = sign;
        return request;
    }
}
