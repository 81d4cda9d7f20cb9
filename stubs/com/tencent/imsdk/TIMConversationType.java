// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid(0), C2C(1), Group(2), System(3);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
