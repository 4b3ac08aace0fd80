/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK (com.hyphenate.chat.ChatClient): the sign-in of the
 * customer-service chat, a process-wide singleton. login() answers at once on the calling thread:
 * an empty user name or password gets onError, anything else signs that user in and gets onSuccess.
 * There is no chat server: the password is not checked and no messages arrive.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final int ERROR_EMPTY_LOGIN = 101;
    private static final ChatClient sInstance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static ChatClient getInstance() {
        return sInstance;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user name, null before a login. */
    public String currentUserName() {
        return currentUser;
    }

    public void login(String user, String pwd, Callback callback) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            callback.onError(ERROR_EMPTY_LOGIN, "用户名或密码为空");
            return;
        }
        currentUser = user;
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
