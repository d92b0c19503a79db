// Stand-in for the support-chat SDK's HelpshiftEvent: the names of its events and their data.
package com.helpshift;

public final class HelpshiftEvent {
    public static final String WIDGET_TOGGLE = "widgetToggle";
    public static final String DATA_SDK_VISIBLE = "visible";
    public static final String RECEIVED_UNREAD_MESSAGE_COUNT = "receivedUnreadMessageCount";
    public static final String DATA_MESSAGE_COUNT = "count";
    public static final String DATA_MESSAGE_COUNT_FROM_CACHE = "fromCache";

    private HelpshiftEvent() {
    }
}
