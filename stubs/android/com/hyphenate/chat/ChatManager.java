/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK (com.hyphenate.chat.ChatManager): the conversations of
 * one ChatClient, by id. A conversation is created empty the first time its id is asked for.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatManager {
    private final Map<String, Conversation> conversations = new HashMap<>();

    public Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
