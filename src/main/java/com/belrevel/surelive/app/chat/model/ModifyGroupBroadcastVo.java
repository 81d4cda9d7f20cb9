/*
 * Declares an empty value class with no fields or methods.
 */
package com.belrevel.surelive.app.chat.model;

public class ModifyGroupBroadcastVo {
}
