package com.sellerex.titan;

import protection.StringTable;

import io.sentry.android.core.ContextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScHTTP {

    /**
     * Lifecycle of a Transaction, read from other threads through its volatile state field.
     */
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

        /**
         * URI.create throws IllegalArgumentException for a malformed uri, before the header arrays
         * are checked.
         */
        public Request(String method, String uri, String[] fieldNames, String[] fieldValues, byte[] body) {
            this.method = method;
            this.uri = URI.create(uri);
            // Validates that names and values match in number
            new Headers(fieldNames, fieldValues);
        }
    }

    public static class Response {

        public int statusCode;

        public String statusMessage;

        public Headers headers;
    }


    /**
     * Headers are kept both as parallel name and value arrays and as an unmodifiable name-to-value
     * map.
     */
    public static class Headers {
        public final Map<String, String> fields;
        public final String[] fieldNames;
        public final String[] fieldValues;

        public Headers(final String[] fieldNames, final String[] fieldValues) {
            super();
            // Arrays of different lengths are rejected; a null array raises NullPointerException
            // here.
            if(fieldNames.length != fieldValues.length)
                throw new IllegalArgumentException("Different numbers of field names and values");
            // Copied so later changes to the caller's arrays cannot alter these headers. The
            // getters copy again for the same reason.
            this.fieldNames = fieldNames.clone();
            this.fieldValues = fieldValues.clone();

            final HashMap<String, String> fields = new HashMap<String, String>();
            for(int i = 0; i < fieldNames.length; ++i) {
                // For a duplicate name the map keeps the last value, while the arrays keep every
                // pair. For example, names {"A","A"} with values {"1","2"} give map A=2 and arrays
                // of length 2.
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

        /**
         * Turns a multi-valued header map into single values by joining with ", ". For example,
         * ["a","b"] becomes "a, b", and an empty list becomes "".
         */
        public Headers(Map<String, List<String>> headers) {
            Map<String, String> fields = new HashMap<String, String>();
            List<String> fieldNames = new ArrayList<String>();
            List<String> fieldValues = new ArrayList<String>();

            for(Map.Entry<String, List<String>> e : headers.entrySet()) {
                StringBuilder value = new StringBuilder();
                for(String v : e.getValue()) {
                    // The separator depends on the current length, so a leading empty value adds
                    // none: ["", "b"] becomes "b".
                    value.append(value.length() == 0 ? "" : ", ").append(v);
                }
                // HashMap accepts a null key, so an entry with a null name is kept as is.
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

        public ScHTTP.Transaction startTransaction(final ScHTTP.Request request) {
            throw null;
        }
    }

    public static class Transaction implements Runnable {

        public ScHTTP.State getState() { return state; }

        public ScHTTP.Response getResponse() { return null; }

        public ByteSource getBody() { return null; }

        public void abort() { return; }

        @Override
        public void run() {
            try {
                throw null;
            }
            catch(Exception e) {
                // Failures are logged and then published through the volatile state, so threads
                // polling getState see FAILED.
                final String message = StringTable.get(709) + e;
                ContextUtils.e(StringTable.get(710), message, e);
                state = ScHTTP.State.FAILED;
            }
        }

        /**
         * Volatile because run() writes it on the transaction's thread while getState reads it
         * from others.
         */
        public volatile ScHTTP.State state;
    }


}
