/*
 * Runs one HTTP GET or POST on whatever thread executes run(), then hands itself back to the
 * caller through a Handler message. A caller first calls prepareGet or preparePost to set the
 * method, URL, body and timestamp, then runs the object. run dispatches to doGet or doPost, which
 * store responseCode and receivedData, and moves status from ACTIVE to OK or FAILED. A GET with a
 * target file name streams the body to a temporary file in the app cache, optionally checks its
 * hex digest against expectedSha1, and then renames or copies it into place.
 */
package com.sellerex.titan;

import amyspkup.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import io.sentry.DateUtils;
import io.sentry.android.core.ContextUtils;
import io.sentry.util.Objects;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class NativeHTTPConnection implements Runnable {

    public enum Method {
        GET,
        POST
    }

    /**
     * status starts IDLE, becomes ACTIVE when run begins and ends as OK or FAILED; this class
     * never assigns UNDEFINED. code gives callers an int form of each state.
     */
    public enum Status {
        UNDEFINED(-1),
        IDLE(0),
        ACTIVE(1),
        OK(2),
        FAILED(3);

        public final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Receives one Message per completed run, with this connection as its obj.
     */
    public final Handler handler;
    public String url = "";
    /**
     * Hex digest expected for a GET download, compared case-insensitively; an empty string skips
     * the check.
     */
    public final String expectedSha1;
    /**
     * Path for a GET download; an empty string keeps the body in memory in receivedData instead.
     */
    public final String targetFileName;
    /**
     * Sent as a request property by doPost only; doGet does not use it.
     */
    public String timestamp = "";
    public byte[] receivedData;
    public byte[] postData;
    public Method method;
    public Status status = Status.IDLE;
    public int responseCode;
    /**
     * Extra POST request properties; null when the caller gave none or an empty map.
     */
    public Map<String, String> headers = null;
    public int tag;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this constructor needs a
     * thread that has one; the empty digest and file name make GET results stay in memory.
     */
    public NativeHTTPConnection() {
        this(new Handler(), "", "");
    }

    public NativeHTTPConnection(Handler handler, String sha1, String fileName) {
        this.handler = handler;
        this.expectedSha1 = sha1;
        this.targetFileName = fileName;
    }

    /**
     * Fallback for when rename fails. It copies in 1 KB chunks; on any exception it deletes the
     * partial destination and returns false. The loop ends on a read of -1; a read of 0 cannot
     * happen with a non-empty buffer.
     */
    public static boolean copyFile(final File src, final File dst) {
        try (final FileInputStream in = Objects.create(src, new FileInputStream(src));
             final FileOutputStream out = DateUtils.create(new FileOutputStream(dst), dst)) {
            final int buffer_size = 1024;
            final byte[] buffer = new byte[buffer_size];
            int b;
            while ((b = in.read(buffer)) > 0) {
                out.write(buffer, 0, b);
            }
        } catch (Exception e) {
            ContextUtils.e(ad.a(324), ad.a(325), e);
            dst.delete();
            return false;
        }
        return true;
    }

    public String getExpectedSha1() {
        return this.expectedSha1;
    }

    public Method getMethod() {
        return this.method;
    }

    public byte[] getReceivedData() {
        return this.receivedData;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public Status getStatus() {
        return this.status;
    }

    /**
     * Clears postData so a reused object carries no old body; headers are left as they were, but
     * doGet never sends them.
     */
    public void prepareGet(final String url, final String timestamp) {
        this.method = Method.GET;
        this.url = url;
        this.postData = null;
        this.timestamp = timestamp;
    }

    public void preparePost(final String url, final byte[] data, final String timestamp, final Map<String, String> headers) {
        this.method = Method.POST;
        this.url = url;
        this.postData = data;
        this.timestamp = timestamp;
        // An empty map is stored as null so doPost can skip the header loop.
        this.headers = headers != null && headers.size() > 0 ? headers : null;
    }

    /**
     * Returns true when the body was read into memory, or when the file was written, passed any
     * digest check and reached file_name. Connect and read errors are thrown rather than returned
     * as false.
     */
    public final boolean doGet() throws IOException {
        final String sha1 = this.expectedSha1;
        final String tag = ad.a(337);
        final String file_name = this.targetFileName;

        boolean result = false;

        HttpURLConnection connection = createHttpUrlConnection(this.url);
        try {
            connection.setRequestMethod(ad.a(333));
            connection.setDoInput(true);

            // getInputStream throws for HTTP error statuses such as 404, so responseCode is
            // recorded only for successful responses.
            final BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            this.responseCode = connection.getResponseCode();

            if (file_name.isEmpty()) {
                this.receivedData = readBytes(in);
                result = true;
            } else {
                // digest stays null when no hash is expected or the algorithm lookup fails; in the
                // second case the check below is skipped and the file is accepted.
                MessageDigest digest = null;
                if (!sha1.isEmpty()) {
                    try {
                        digest = MessageDigest.getInstance(ad.a(334));
                    } catch (NoSuchAlgorithmException e) {
                        GameApp.debuggerException(e);
                    }
                }

                // Assume success until the digest check or the move to file_name says otherwise.
                result = true;

                FileOutputStream out = null;
                Context context = GameApp.getInstance();
                // Staging the body in the cache keeps a partial or mismatching download from ever
                // appearing under file_name.
                File tmpFile = File.createTempFile(ad.a(335), ad.a(336), context.getCacheDir());

                try {
                    out = DateUtils.create(new FileOutputStream(tmpFile), tmpFile);
                    final int buffer_size = 1024;
                    int b;
                    byte[] buffer = new byte[buffer_size];
                    // Each chunk goes to disk and into the digest together, so the body is read
                    // only once.
                    while ((b = in.read(buffer, 0, buffer_size)) != -1) {
                        out.write(buffer, 0, b);
                        if (digest != null) {
                            digest.update(buffer, 0, b);
                        }
                    }
                } catch (IOException e) {
                    // A failed download leaves no partial temp file behind.
                    tmpFile.delete();
                    throw e;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }

                if (!sha1.isEmpty()) {
                    if (digest != null) {
                        try {
                            byte[] sha1sum = digest.digest();
                            if (sha1sum == null) {
                                ContextUtils.e(tag, ad.a(338));
                            } else {
                                // Each byte is masked with 0xFF before formatting so negative
                                // bytes do not sign-extend. Example: byte -1 is formatted as 255
                                // rather than -1.
                                StringBuilder stringBuilder = new StringBuilder(40);
                                for (byte b : sha1sum) {
                                    stringBuilder.append(String.format(ad.a(339), b & 0xFF));
                                }

                                result = stringBuilder.toString().equalsIgnoreCase(this.expectedSha1);
                                if (!result) {
                                    ContextUtils.e(tag, ad.a(340));
                                    ContextUtils.e(tag, file_name);
                                }
                            }
                        } catch (Exception e) {
                            ContextUtils.e(tag, ad.a(341), e);
                            GameApp.debuggerException(e);
                        }
                    }
                }

                // the temporary file is kept only when it was renamed to the target
                boolean deleteTmpFile = true;
                // Rename is tried first; if it fails the bytes are copied, and only a failed copy
                // turns the result false.
                if (result) {
                    File outputFile = new File(file_name);
                    if (!tmpFile.renameTo(outputFile)) {
                        ContextUtils.e(tag, ad.a(342));
                        if (!NativeHTTPConnection.copyFile(tmpFile, outputFile)) {
                            ContextUtils.e(tag, ad.a(343));
                            result = false;
                        }
                    } else {
                        deleteTmpFile = false;
                    }
                }
                // Reached after a copy, a failed digest check or a failed copy. A failed delete
                // only logs a warning.
                if (deleteTmpFile && !tmpFile.delete()) {
                    ContextUtils.w(tag, ad.a(344));
                }
            }
        } finally {
            // Runs even when an IOException propagates from the read loop.
            connection.disconnect();
        }

        return result;
    }

    /**
     * Turns on both output and input, then sets the request method and one fixed request property
     * on top of the shared connection setup.
     */
    public static HttpURLConnection createConnectionForPost(final String url) throws IOException {
        HttpURLConnection connection = createHttpUrlConnection(url);

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod(ad.a(326));
        connection.setRequestProperty(ad.a(327), ad.a(328));

        return connection;
    }

    /**
     * Precondition: preparePost must have set a non-null postData, because its length fixes the
     * streamed size.
     */
    public final void doPost() throws IOException {
        HttpURLConnection connection = createConnectionForPost(url);
        try {
            connection.setRequestProperty(ad.a(345), this.timestamp);
            // Fixed-length mode sends the byte count up front, so exactly postData.length bytes
            // must be written.
            connection.setFixedLengthStreamingMode(this.postData.length);

            if (this.headers != null && !this.headers.isEmpty()) {
                // These are set after the timestamp property, so a caller header with the same
                // name replaces it.
                for (String name : this.headers.keySet()) {
                    connection.setRequestProperty(name, this.headers.get(name));
                }
            }

            OutputStream out = new BufferedOutputStream(connection.getOutputStream());
            out.write(this.postData);
            // Closing the output finishes the request body before the response is read.
            out.close();

            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            this.receivedData = readBytes(in);
            in.close();
            // As in doGet, an error status makes getInputStream throw first, so responseCode is
            // set only on success.
            this.responseCode = connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Shared by GET and POST: a 15-second connect timeout and two fixed request properties.
     */
    public static HttpURLConnection createHttpUrlConnection(final String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        final int timeoutMs = 15000;
        connection.setConnectTimeout(timeoutMs);
        connection.setRequestProperty(ad.a(329), ad.a(330));
        connection.setRequestProperty(ad.a(331), ad.a(332));
        return connection;
    }

    /**
     * Sets ACTIVE, performs the prepared request, records OK or FAILED, and then posts one message
     * carrying this object. If method is still null because neither prepare call was made, the
     * status goes straight to FAILED.
     */
    @Override
    public void run() {
        this.status = Status.ACTIVE;
        boolean result = false;
        final String TAG = ad.a(346);

        if (this.method == Method.GET) {
            try {
                // doGet returning false (a digest mismatch or a failed copy) and a thrown
                // IOException both end as FAILED.
                result = this.doGet();
            } catch (IOException e) {
                GameApp.debuggerException(e);
            }
            if (result) {
                this.status = Status.OK;
            } else {
                this.status = Status.FAILED;
                ContextUtils.w(TAG, ad.a(347));
            }
        } else if (this.method == Method.POST) {
            try {
                this.doPost();
                // For POST, success only means that no IOException was thrown.
                result = true;
            } catch (IOException e) {
                ContextUtils.w(TAG, ad.a(348), e);
            }
            if (result) {
                this.status = Status.OK;
            } else {
                this.status = Status.FAILED;
                ContextUtils.w(TAG, ad.a(349));
            }
        } else {
            this.status = Status.FAILED;
        }

        // The receiver reads status, responseCode and receivedData from the object in msg.obj.
        Message msg = new Message();
        msg.obj = this;
        this.handler.sendMessage(msg);
    }

    /**
     * Reads until -1 in 1 KB chunks and returns all the bytes, with no size limit; an empty body
     * yields an empty array.
     */
    public static byte[] readBytes(final BufferedInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        final int buffer_size = 1024;
        byte[] buffer = new byte[buffer_size];
        int a;
        while ((a = in.read(buffer, 0, buffer_size)) != -1) {
            out.write(buffer, 0, a);
        }
        return out.toByteArray();
    }
}
