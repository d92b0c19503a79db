package com.google.firebase.messaging.reporting;

/** Stand-in for the push library's event record of this name. */
public final class MessagingClientEventExtension {
}
