/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK (com.hyphenate.chat.ChatManager): the conversations of
 * one ChatClient, by id. A conversation exists only once a chat was had under its id, and the lookup
 * answers null before that. The stand-in has no messaging, so no conversation is ever made.
 */
package com.hyphenate.chat;

public class ChatManager {

    public Conversation getConversation(String id) {
        return null;
    }
}
