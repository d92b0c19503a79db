/*
 * Performs a blocking HTTP request with HttpURLConnection and returns the full response body as
 * bytes, or null if anything throws. The request method runs doRequest on a new thread through a
 * Task and waits at most 5000 ms. The worker stores its answer in the Task's result field, which
 * request reads once the wait ends.
 */
package com.lansaria;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPUtils {
    public static byte[]	doRequest(final String method, final String urlString, byte[] body){
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(urlString).openConnection();
            con.setRequestMethod(method);
            con.setConnectTimeout(4000);
            con.setReadTimeout(4000);
            // The body is sent only when it is non-null and non-empty, and setDoOutput must be set
            // before getOutputStream is used.
            if (body != null && body.length > 0) {
                con.setDoOutput(true);
                OutputStream os = con.getOutputStream();
                os.write(body);
                os.flush();
                os.close();
            }
            // HttpURLConnection throws here for error statuses such as 404, so those also end in
            // the catch and return null.
            InputStream is = con.getInputStream();
            if (is == null) {
                con.disconnect();
                return null;
            }
            ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int rc = 0;

            // read returns -1 at end of stream, and each pass copies at most 4096 bytes.
            while ((rc = is.read(buffer, 0, buffer.length)) != -1) {
                resultStream.write(buffer, 0, rc);
            }

            byte[] result = resultStream.toByteArray();
            is.close();
            resultStream.close();
            con.disconnect();
            return result;
        } catch (Exception ex) {
            return null;
        } finally {
            // Releases the connection and its streams on every path, errors included.
            if (con != null) {
                con.disconnect();
            }
        }
    }
    public static byte[]	request(final String method, final String url, final byte[] body) {
        Task task = new Task(method, url, body);
        Thread thread = new Thread(task);
        thread.start();
        try {
            // If the wait times out or is interrupted, the worker keeps running and result may
            // still be null.
            thread.join(5000);
        } catch (InterruptedException e) {
        }
        return task.result;
    }

    /**
     * Carries the request inputs to the worker thread and holds the response for the caller.
     */
    public static class Task implements Runnable {
        public String method;
        public String url;
        public byte[] body;
        public byte[] result;

        public Task(final String method, final String url, final byte[] body){
            this.method = method;
            this.url = url;
            this.body = body;
        }

        @Override
        public void run() {
            this.result = HTTPUtils.doRequest(this.method, this.url, this.body);
        }
    }
}
