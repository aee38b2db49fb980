/*
 * Serves one local media file over HTTP on port 8080 through NanoHTTPD, so that other devices on
 * the same Wi-Fi network can stream it. start(mediaUrl, mimeType) records the file path and MIME
 * type, starts the server, takes the Wi-Fi lock if one was set, and returns a URL built from the
 * device's Wi-Fi IP address and a hash of the path. serve answers only requests for that hashed
 * path, with the whole file or with a byte range. stop releases the lock and clears the path, and
 * setWiFiLock must be called before start for the lock to be acquired.
 */
package org.valnoria.mobile.media.cast;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.valnoria.mobile.media.playlistcore.util.SafeWifiLock;

import timber.log.Timber;

public class LocalCastServer extends NanoHTTPD {

    private static final int PORT = 8080;

    private static final String FILE_PREFIX = "file://";
    private static final String RANGE_HEADER_KEY = "range";
    private static final String HTML_MIME_TYPE = "text/html";

    /**
     * The application context is used so that the WifiManager does not hold on to a shorter-lived
     * context.
     */
    public LocalCastServer(Context context) {
        super(PORT);
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager = wm;
    }

    private String filePath;
    private String mimeType;
    private InputStream fileInputStream = null;
    private WifiManager wifiManager;
    private SafeWifiLock wifiLock;

    @Override
    public void stop() {
        super.stop();
        if (wifiLock != null) {
            wifiLock.release();
        }
        closeStream();
        this.filePath = null;
        Timber.d("Server stopped");
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Delegates to the multi-map overload so that both NanoHTTPD entry points share one code
        // path; no uploaded files are passed.
        return serve(session.getUri(), session.getMethod(), session.getHeaders(), session.getParms(), null);
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> params, Map<String, String> files) {

        // The served path is derived from filePath on every request, so after stop, or before a
        // successful start, it is null and every request gets a 404.
        final String currentUri = getCurrentUri();

        // if this isn't for our current file just 404
        if (currentUri == null || !(currentUri.equals(uri))) {
            Timber.d("Unable to serve request for uri: %s", uri);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, mimeType, "File not found");
        }

        String rangeHeader = null;

        // The key is matched exactly against lowercase "range", and only the first match is used.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (RANGE_HEADER_KEY.equals(header.getKey())) {
                rangeHeader = header.getValue();
                break;
            }
        }

        Response response;

        if (rangeHeader == null) {
            response = getFullResponse(mimeType);
        } else {
            response = getPartialResponse(mimeType, rangeHeader);
        }

        // getFullResponse returns null on any failure, such as a file that cannot be opened, and
        // that becomes a 404 here.
        if (response == null) {
            response = newFixedLengthResponse(Response.Status.NOT_FOUND, mimeType, "File not found");
        }

        return response;
    }

    public String start(String mediaUrl, String mimeType) {

        // Only one file is served at a time, so a running server is stopped before the new path is
        // set.
        if (isRunning()) {
            stop();
        }

        this.mimeType = mimeType;

        updateFilePath(mediaUrl);

        if (filePath != null) {
            try {
                start();
                // The lock is acquired only after the server has started; if start throws, no lock
                // is held and null is returned.
                if (wifiLock != null) {
                    wifiLock.acquire();
                }
                Timber.d("Server started");
                // This can still be null while the server runs if Wi-Fi has no IP address.
                return getCurrentUrl();

            } catch (IOException e) {
                Timber.e(e, "Error starting server");
                return null;
            }
        }

        return null;
    }

    private void updateFilePath(String mediaUrl) {
        filePath = mediaUrl;
        if (filePath == null) {
            return;
        }

        if (filePath.length() > FILE_PREFIX.length() && filePath.regionMatches(true, 0, FILE_PREFIX, 0, FILE_PREFIX.length())) {
            filePath = filePath.substring(FILE_PREFIX.length());
            if (!filePath.startsWith("/")) {
                filePath = "/" + filePath;
            }
        }
    }

    public void setWiFiLock(SafeWifiLock safeWifiLock) {
        wifiLock = safeWifiLock;
    }

    public boolean isRunning() {
        return isAlive();
    }

    public String getCurrentUrl() {
        // Null here lets callers tell that nothing is being served or that no network address is
        // known.
        if (!isRunning() || filePath == null) {
            return null;
        }

        String ipAddress = getWifiIPAddress();
        if (ipAddress == null) {
            return null;
        }

        return "http://" + ipAddress + ":" + PORT + getCurrentUri();
    }

    public String getCurrentUri() {
        if (!isRunning() || filePath == null) {
            return null;
        }

        return "/" + getHash(filePath);
    }

    private void closeStream() {
        if (fileInputStream == null) {
            return;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
            Timber.w(e, "Unable to close fileInputStream");
        }
    }

    private String getWifiIPAddress() {
        String ip = null;
        int ipAddress;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return null;
        }

        ipAddress = wifiInfo.getIpAddress();

        // An address of 0 is treated as not connected.
        if (ipAddress == 0) {
            return null;
        }

        // WifiInfo stores the address with the first octet in the lowest byte, so 0x0101A8C0
        // yields 192.168.1.1.
        byte[] ipByteArray = new byte[4];
        ipByteArray[0] = (byte) (ipAddress & 0xFF);
        ipByteArray[1] = (byte) (ipAddress >> 8 & 0xFF);
        ipByteArray[2] = (byte) (ipAddress >> 16 & 0xFF);
        ipByteArray[3] = (byte) (ipAddress >> 24 & 0xFF);

        ip = (ipByteArray[0] & 0xFF) + "." + (ipByteArray[1] & 0xFF) + "." + (ipByteArray[2] & 0xFF) + "." + (ipByteArray[3] & 0xFF);

        return ip;
    }

    private String getHash(String candidate) {
        // shift the hash into a positive long range
        return Long.toHexString(candidate.hashCode() + 2147484647L);
    }

    private Response getFullResponse(String mimeType) {
        // Each request gets its own stream, which NanoHTTPD closes once the response is sent.
        try {
            File file = new File(filePath);
            InputStream fileInputStream = new FileInputStream(file);
            return newFixedLengthResponse(Response.Status.OK, mimeType, fileInputStream, file.length());
        } catch (Exception ex) {
            Timber.e(ex, "Unable to serve full Response");
            return null;
        }
    }

    private Response getPartialResponse(String mimeType, String rangeHeader) {
        if (filePath == null || rangeHeader == null) {
            return null;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            Timber.d("Range not satisfiable: %s, file doesn't exist %s", rangeHeader, filePath);
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, HTML_MIME_TYPE, rangeHeader);
        }

        // The value is assumed to begin with "bytes=", so " bytes=500-999 " becomes "500-999".
        String rangeValue = rangeHeader.trim().substring("bytes=".length());
        long fileLength = file.length();
        long start, end;

        if (rangeValue.startsWith("-")) {
            end = fileLength - 1;
            start = end - Long.parseLong(rangeValue.substring("-".length()));
        } else {
            // For "200-", split returns only ["200"], so end falls back to the file's last byte.
            String[] range = rangeValue.split("-");
            start = Long.parseLong(range[0]);

            if (range.length > 1) {
                end = Long.parseLong(range[1]);
            } else {
                end = fileLength - 1;
            }
        }

        // An end past the file is clamped; "0-5000" on a 1000-byte file becomes 0-999.
        if (end > fileLength - 1) {
            end = fileLength - 1;
        }

        if (end < start) {
            Timber.d("Range not satisfiable: %s", rangeHeader);
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, HTML_MIME_TYPE, rangeHeader);
        }

        // each request gets its own stream, which NanoHTTPD closes once the response is sent
        try {
            final long newLength = end - start + 1;
            InputStream fileInputStream = new FileInputStream(filePath);
            // Skipping to start makes the stream begin at the first requested byte.
            fileInputStream.skip(start);
            Response response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mimeType, fileInputStream, fileLength);
            // For 500-999 of a 1000-byte file this sends Content-Length 500 and Content-Range
            // "bytes 500-999/1000".
            response.addHeader("Content-Length", newLength + "");
            response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + fileLength);
            response.addHeader("Content-Type", mimeType);
            return response;
        } catch (Exception ex) {
            Timber.e(ex, "Unable to serve partial Response");
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, HTML_MIME_TYPE, rangeHeader);
        }
    }
}
