package com.sellerex.titan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the engine's GET and POST requests as NativeHTTPConnections on worker threads. Each
 * finished connection comes back as Message.obj on the main thread's Handler and is handed to
 * the engine on the next updateBeforeFrame.
 */
public class NativeHTTPClientManager {

    private static final NativeHTTPClientManager instance = new NativeHTTPClientManager();

    /** Each request gets the next tag; the engine matches the finished call by it. */
    private static int nextTag = 1;

    /** Finished connections waiting for the next logic frame. */
    public final Vector<NativeHTTPConnection> finished = new Vector<>();

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            finished.add((NativeHTTPConnection) msg.obj);
        }
    };

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static NativeHTTPClientManager getInstance() {
        return instance;
    }

    /** status is NativeHTTPConnection.Status.code; data is null for a GET saved to a file. */
    public static native void getFinished(int tag, int status, int responseCode, byte[] data);

    public static native void postFinished(int tag, int status, int responseCode, byte[] data);

    /**
     * With an empty file name the body is kept in memory; otherwise it is saved to fileName and,
     * when sha1 is not empty, kept only if its SHA-1 matches. Returns the request's tag.
     */
    public static synchronized int startGetRequest(String url, String timestamp, String sha1, String fileName) {
        NativeHTTPConnection connection = new NativeHTTPConnection(instance.handler, sha1, fileName);
        connection.prepareGet(url, timestamp);
        return start(connection);
    }

    /** Header names and values are parallel arrays; null or mismatched arrays send no headers. */
    public static synchronized int startPostRequest(String url, String timestamp, byte[] data, String[] headerNames, String[] headerValues) {
        Map<String, String> headers = null;
        if (headerNames != null && headerValues != null && headerNames.length == headerValues.length) {
            headers = new HashMap<>();
            for (int i = 0; i < headerNames.length; i++) {
                headers.put(headerNames[i], headerValues[i]);
            }
        }
        NativeHTTPConnection connection = new NativeHTTPConnection(instance.handler, "", "");
        connection.preparePost(url, data, timestamp, headers);
        return start(connection);
    }

    private static int start(NativeHTTPConnection connection) {
        connection.tag = nextTag++;
        instance.executor.execute(connection);
        return connection.tag;
    }

    /** Called before each logic frame: reports every connection that finished since the last one. */
    public void updateBeforeFrame() {
        while (!finished.isEmpty()) {
            NativeHTTPConnection connection = finished.remove(0);
            int status = connection.getStatus().getCode();
            if (connection.getMethod() == NativeHTTPConnection.Method.GET) {
                getFinished(connection.tag, status, connection.getResponseCode(), connection.getReceivedData());
            } else {
                postFinished(connection.tag, status, connection.getResponseCode(), connection.getReceivedData());
            }
        }
    }
}
