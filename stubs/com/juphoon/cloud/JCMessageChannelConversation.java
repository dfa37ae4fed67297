// Stand-in for the Juphoon cloud SDK (no registry serves it): a conversation.
package com.juphoon.cloud;

public class JCMessageChannelConversation {
}
