/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK (com.hyphenate.helpdesk.callback.Callback): the
 * result of an SDK call such as ChatClient.login.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
