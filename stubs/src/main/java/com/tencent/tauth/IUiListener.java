// Stand-in for the QQ SDK's IUiListener: the answer to a log-in, share or user-info call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
