package com.google.firebase.platforminfo;

/** Stand-in for the app-services library version record of this name. */
public final class AutoValue_LibraryVersion {
}
