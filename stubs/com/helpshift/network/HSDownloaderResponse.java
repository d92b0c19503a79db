package com.helpshift.network;

import org.json.JSONObject;

/** Stand-in for the support-chat SDK's download result of this name. */
public final class HSDownloaderResponse {
    public HSDownloaderResponse(int status, JSONObject headers, String etag, String contentType, boolean isSuccess) {
    }
}
