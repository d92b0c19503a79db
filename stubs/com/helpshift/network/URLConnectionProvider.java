package com.helpshift.network;

/** Stand-in for the support-chat SDK's connection provider type of this name. */
public interface URLConnectionProvider {
}
