// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): QQ is never installed here, so listeners only hear that.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
