/*
 * Runs HTTP exchanges with HttpURLConnection on background threads and exposes their progress for
 * polling. A Request fixes the method, URI, headers and optional body, and Client.startTransaction
 * starts one thread per Transaction and returns at once. The transaction moves from
 * WAITING_RESPONSE to RECEIVING_BODY once status and headers are read. It then ends COMPLETED with
 * the whole body buffered in memory, or FAILED on any exception or abort. Headers keep ordered
 * name and value arrays for sending and a read-only map for lookup.
 */
package com.sellerex.titan;

import protection.StringTable;

import io.sentry.android.core.ContextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScHTTP {

    public static enum State {

        WAITING_RESPONSE,

        RECEIVING_BODY,

        COMPLETED,

        FAILED
    }

    public static class Config {

        public Config(final String cacheDir, final int mebibyteSize, final boolean http2, final boolean http2only) {
        }
    }


    public static class Request {

        public final URI uri;
        public final String method;
        public final Headers headers;
        public final byte[] body;

        public Request(String method, String uri, String[] fieldNames, String[] fieldValues, byte[] body) {
            this.method = method;
            // URI.create throws IllegalArgumentException on a malformed string, so a bad URI fails
            // when the Request is built rather than inside the transaction.
            this.uri = URI.create(uri);
            // Validates that names and values match in number
            this.headers = new Headers(fieldNames, fieldValues);
            this.body = body;
        }
    }

    public static class Response {

        public int statusCode;

        public String statusMessage;

        public Headers headers;
    }


    public static class Headers {
        public final Map<String, String> fields;
        public final String[] fieldNames;
        public final String[] fieldValues;

        public Headers(final String[] fieldNames, final String[] fieldValues) {
            super();
            // The check runs before any copy, so mismatched arrays produce no Headers object at
            // all.
            if(fieldNames.length != fieldValues.length)
                throw new IllegalArgumentException("Different numbers of field names and values");
            this.fieldNames = fieldNames.clone();
            // Because the arrays are cloned, later changes by the caller do not alter what is
            // sent.
            this.fieldValues = fieldValues.clone();

            final HashMap<String, String> fields = new HashMap<String, String>();
            for(int i = 0; i < fieldNames.length; ++i) {
                // When a name repeats, the map keeps the last value while the arrays keep every
                // pair in order.
                fields.put(fieldNames[i], fieldValues[i]);
            }

            this.fields = Collections.unmodifiableMap(fields);
        }

        public String[] getFieldNames() {
            return fieldNames.clone();
        }

        public String[] getFieldValues() {
            return fieldValues.clone();
        }

        public Map<String, String> getFields() {
            return fields;
        }

        public Headers(Map<String, List<String>> headers) {
            Map<String, String> fields = new HashMap<String, String>();
            List<String> fieldNames = new ArrayList<String>();
            List<String> fieldValues = new ArrayList<String>();

            for(Map.Entry<String, List<String>> e : headers.entrySet()) {
                StringBuilder value = new StringBuilder();
                for(String v : e.getValue()) {
                    // Values are joined with ", ", so a header listed as a and b becomes "a, b";
                    // an empty first value means no separator is added before the next value.
                    value.append(value.length() == 0 ? "" : ", ").append(v);
                }
                fields.put(e.getKey(), value.toString());
                fieldNames.add(e.getKey());
                fieldValues.add(value.toString());
            }
            this.fieldNames = fieldNames.toArray(new String[0]);
            this.fieldValues = fieldValues.toArray(new String[0]);

            this.fields = Collections.unmodifiableMap(fields);
        }
    }

    public static class Client {

        /**
         * The transaction runs on its own thread; the caller polls its state.
         */
        public ScHTTP.Transaction startTransaction(final ScHTTP.Request request) {
            final ScHTTP.Transaction transaction = new ScHTTP.Transaction(request);
            // Each call starts a new thread with no pool or limit, and the caller polls getState
            // until COMPLETED or FAILED before reading the body.
            new Thread(transaction).start();
            return transaction;
        }
    }

    public static class Transaction implements Runnable {

        private final ScHTTP.Request request;
        private volatile HttpURLConnection connection;
        private volatile ScHTTP.Response response;
        /**
         * Set only on success, after the full body has been read, and null in every earlier state
         * and in FAILED.
         */
        private volatile ByteSource body;
        private volatile boolean aborted;

        public Transaction(final ScHTTP.Request request) {
            this.request = request;
            this.state = ScHTTP.State.WAITING_RESPONSE;
        }

        public ScHTTP.State getState() { return state; }

        public ScHTTP.Response getResponse() { return response; }

        public ByteSource getBody() { return body; }

        /**
         * Closing the connection makes the running exchange throw, and a body being read stops, so
         * the transaction ends FAILED.
         */
        public void abort() {
            // The flag is set first so the read loop sees it even when no connection exists yet.
            // In that case the exchange still runs until the body stage checks the flag.
            aborted = true;
            final HttpURLConnection connection = this.connection;
            if(connection != null)
                connection.disconnect();
        }

        @Override
        public void run() {
            try {
                final HttpURLConnection connection = (HttpURLConnection) request.uri.toURL().openConnection();
                // The connection is published before any network I/O, so abort can disconnect a
                // request that is still sending or waiting.
                this.connection = connection;
                connection.setRequestMethod(request.method);
                for(int i = 0; i < request.headers.fieldNames.length; ++i)
                    connection.setRequestProperty(request.headers.fieldNames[i], request.headers.fieldValues[i]);
                if(request.body != null) {
                    connection.setDoOutput(true);
                    // Fixed-length mode streams exactly body.length bytes with a matching
                    // Content-Length, and an empty array sends a zero-length body.
                    connection.setFixedLengthStreamingMode(request.body.length);
                    final OutputStream out = connection.getOutputStream();
                    out.write(request.body);
                    out.close();
                }

                final ScHTTP.Response response = new ScHTTP.Response();
                response.statusCode = connection.getResponseCode();
                response.statusMessage = connection.getResponseMessage();
                response.headers = new ScHTTP.Headers(connection.getHeaderFields());
                // response is written before state, so a poller that reads RECEIVING_BODY through
                // the volatile field also sees the response.
                this.response = response;
                state = ScHTTP.State.RECEIVING_BODY;

                // Error statuses carry their body on the error stream, which is null when empty.
                final InputStream in = response.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if(in != null) {
                    final byte[] buffer = new byte[1024];
                    int b;
                    // The response stream's reads and close share one lock, so abort's disconnect
                    // waits for the current read; the flag stops the next one.
                    while(!aborted && (b = in.read(buffer)) != -1)
                        bytes.write(buffer, 0, b);
                    // When the loop stops early on abort, the stream is still closed before the
                    // abort becomes a failure below.
                    in.close();
                }
                if(aborted)
                    throw new IOException("aborted");
                connection.disconnect();
                final ByteArrayInputStream source = new ByteArrayInputStream(bytes.toByteArray());
                // Each read copies up to buffer.length bytes of the buffered body and returns the
                // count, or -1 once all bytes are consumed.
                body = buffer -> source.read(buffer, 0, buffer.length);
                // COMPLETED is stored after body, so a poller that sees it always finds the body
                // set.
                state = ScHTTP.State.COMPLETED;
            }
            catch(Exception e) {
                final String message = StringTable.get(709) + e;
                ContextUtils.e(StringTable.get(710), message, e);
                // Connection errors, an invalid method and abort all end here; response may
                // already be set if the failure happened while the body was being read.
                state = ScHTTP.State.FAILED;
            }
        }

        /**
         * Volatile because the worker thread writes it while polling threads read it.
         */
        public volatile ScHTTP.State state;
    }


}
