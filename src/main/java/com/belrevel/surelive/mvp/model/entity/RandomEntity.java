package com.belrevel.surelive.mvp.model.entity;

/**
 * Answer type of UserApi; no caller reads its fields.
 */
public class RandomEntity {
}
