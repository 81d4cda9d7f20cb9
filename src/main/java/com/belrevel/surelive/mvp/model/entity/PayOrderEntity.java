/*
 * Carries the result of a payment-order request: an order id plus a Gson JsonObject of
 * channel-specific data, on top of the fields inherited from AbstractApiEntity.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.google.gson.JsonObject;

public class PayOrderEntity extends AbstractApiEntity {
    private String orderId;
    private JsonObject payChannelData;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JsonObject getPayChannelData() {
        return payChannelData;
    }

    public void setPayChannelData(JsonObject payChannelData) {
        this.payChannelData = payChannelData;
    }

    @Override
    public String toString() {
        // Appends the parent's toString, so the inherited fields print after orderId, and
        // payChannelData prints as its JSON text.
        return "PayOrderEntity{" +
                "orderId=" + orderId +
                ", payChannelData=" + payChannelData +
                "} " + super.toString();
    }
}
