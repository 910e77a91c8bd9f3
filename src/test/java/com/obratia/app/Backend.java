package com.obratia.app;

import backend.Server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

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

    /**
     * A stand-in of its own, on a copy of the data whose settings.json has these changes: pairs of "section.key"
     * and the value, e.g. withSettings("visitor.feedBackReq", "0"). Stop it when done.
     */
    public static Server withSettings(Object... changes) throws IOException {
        url();
        Path data = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/backend/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(f.getFileName()));
            }
        }
        Path file = data.resolve("settings.json");
        JsonObject settings = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (int i = 0; i < changes.length; i += 2) {
            String[] key = changes[i].toString().split("\\.");
            settings.getAsJsonObject(key[0]).add(key[1], new Gson().toJsonTree(changes[i + 1]));
        }
        Files.writeString(file, settings.toString());
        return Server.start(0, data, Server.keystore(Paths.get("stubs/backend/data")));
    }
}
