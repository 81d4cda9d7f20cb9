/*
 * Unchecked exception that is a NullPointerException subtype holding only a message.
 */
package com.belrevel.common.base.adapter.util;

public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String message) {
        super(message);
    }
}
