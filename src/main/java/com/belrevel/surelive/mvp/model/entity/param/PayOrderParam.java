/*
 * Collects a payment order's fields through setters and turns them into a key-sorted String map
 * with toTreeMapParam, the only read path besides getPayType. Text fields left null are dropped
 * from the map, while the two numbers and the flag always appear.
 */
package com.belrevel.surelive.mvp.model.entity.param;

import java.util.TreeMap;

/**
 * Parameters of a payment order (/Api/PayOrder.do). Money is in fen; payType 1 Alipay, 2 WeChat.
 */
public class PayOrderParam {
    private String userId;
    private String userName;
    private String productId;
    private String productName;
    private String productDesc;
    private int money;
    private int payType;
    private boolean wapPay;
    private String appName;
    private String appPackage;
    private String extension;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setWapPay(boolean wapPay) {
        this.wapPay = wapPay;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * The parameters by name, in key order; unset texts are left out.
     */
    public TreeMap<String, String> toTreeMapParam() {
        // TreeMap orders keys by String order, so the map iterates appName, appPackage, extension,
        // money, payType, productDesc, productId, productName, userId, userName, wapPay, whatever
        // the insertion order below.
        TreeMap<String, String> map = new TreeMap<>();
        put(map, "userId", userId);
        put(map, "userName", userName);
        put(map, "productId", productId);
        put(map, "productName", productName);
        put(map, "productDesc", productDesc);
        // String.valueOf of a primitive never gives null, so these three keys are always present;
        // an order with nothing set gives money "0", payType "0" and wapPay "false".
        put(map, "money", String.valueOf(money));
        put(map, "payType", String.valueOf(payType));
        put(map, "wapPay", String.valueOf(wapPay));
        put(map, "appName", appName);
        put(map, "appPackage", appPackage);
        put(map, "extension", extension);
        return map;
    }

    private static void put(TreeMap<String, String> map, String key, String value) {
        // Only null is skipped; an empty string still becomes an entry, and a later put with the
        // same key would replace the earlier value.
        if (value != null) {
            map.put(key, value);
        }
    }
}
