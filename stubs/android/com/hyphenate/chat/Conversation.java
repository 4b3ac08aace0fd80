/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK (com.hyphenate.chat.Conversation): the messages of one
 * conversation. The stand-in has no messaging, so nothing adds to the list.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Object> messages = new ArrayList<>();

    public int getAllMsgCount() {
        return messages.size();
    }

    public List<Object> getAllMessages() {
        return messages;
    }
}
