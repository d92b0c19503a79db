// Stand-in for the support-chat SDK's ConversationPoller; nothing is polled locally.
package com.helpshift.poller;

public final class ConversationPoller {
    public void startPoller() {
    }

    public void stopPoller() {
    }
}
