/*
 * Copies the body of an HTTP GET into a file in 8 KB chunks, with 90-second connect and read
 * timeouts, and removes the file when any step throws, so no partial copy stays behind.
 */
package com.obratia.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private static final int BUFFER_SIZE = 8192;

    /** Writes the body of a GET on fileUrl into file; failures are logged and the file is removed. */
    public static void downloadFile(String fileUrl, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setConnectTimeout(90000);
            connection.setReadTimeout(90000);
            // getInputStream throws for error statuses such as 404, so an error page is never
            // written as the file.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // connection is still null when the URL is malformed, and then there is nothing to
            // disconnect.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
