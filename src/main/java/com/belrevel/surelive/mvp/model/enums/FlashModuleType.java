/*
 * Six constants name Flash modules; they carry no values or behavior.
 */
package com.belrevel.surelive.mvp.model.enums;

/**
 * Flash 模块枚举
 */
public enum FlashModuleType {

    DONGXIAO_520,

    DONGXIAO_1314,

    DONGXIAO_GRAB_GIFT_RAIN,

    DONGXIAO_BOGOLDENBOX,

    DONGXIAO_GOLDENBOX,

    DONGXIAO_SILVERBOX
}
