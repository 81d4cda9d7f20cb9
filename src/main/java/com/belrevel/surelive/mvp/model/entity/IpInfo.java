package com.belrevel.surelive.mvp.model.entity;

/**
 * Answer type of SocialLoginApi.getIpInfo; no caller reads its fields.
 */
public class IpInfo {
}
