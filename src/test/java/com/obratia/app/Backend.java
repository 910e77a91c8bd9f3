package com.obratia.app;

import backend.Server;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The backend's stand-in (stubs/backend), started once in the test JVM; the app's HTTPS clients trust its
 * self-signed certificate through javax.net.ssl.trustStore, as run.sh sets it.
 */
public final class Backend {
    private static Server server;

    private Backend() {
    }

    /** The base URL as the server settings take it, e.g. https://127.0.0.1:PORT/. */
    public static synchronized String url() throws IOException {
        if (server == null) {
            Path data = Paths.get("stubs/backend/data").toAbsolutePath();
            Path keystore = Server.keystore(data);
            System.setProperty("javax.net.ssl.trustStore", keystore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", Server.KEYSTORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            server = Server.start(0, data, keystore);
        }
        return server.baseUrl();
    }
}
