/* Part of the Fast Android Networking stand-in (see AndroidNetworking). */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AndroidNetworking");
        thread.setDaemon(true);
        return thread;
    });

    private final Builder builder;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    /** Runs the request in the background and hands its answer to the listener on the main thread. */
    public void getAsString(StringRequestListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                String response = execute();
                mainThread.post(() -> listener.onResponse(response));
            } catch (ANError error) {
                mainThread.post(() -> listener.onError(error));
            }
        });
    }

    private String execute() throws ANError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setRequestMethod(builder.method);
            byte[] body = body();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", builder.contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new ANError(status, read(connection.getErrorStream()));
            }
            return read(connection.getInputStream());
        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    private byte[] body() throws IOException {
        if (builder.multipart) {
            return multipartBody();
        }
        return builder.file == null ? null : Files.readAllBytes(builder.file.toPath());
    }

    private byte[] multipartBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> parameter : builder.parameters.entrySet()) {
            write(out, "--" + builder.boundary + "\r\nContent-Disposition: form-data; name=\""
                    + parameter.getKey() + "\"\r\n\r\n" + parameter.getValue() + "\r\n");
        }
        for (Map.Entry<String, File> file : builder.files.entrySet()) {
            write(out, "--" + builder.boundary + "\r\nContent-Disposition: form-data; name=\""
                    + file.getKey() + "\"; filename=\"" + file.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            out.write(Files.readAllBytes(file.getValue().toPath()));
            write(out, "\r\n");
        }
        write(out, "--" + builder.boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Collects a request: a plain GET or POST, a POST of one file, or a multipart upload. */
    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private final String boundary = "AndroidNetworking" + System.nanoTime();
        private final boolean multipart;
        private File file;
        private String contentType;

        public Builder(String method, String url, boolean multipart) {
            this.method = method;
            this.url = url;
            this.multipart = multipart;
            this.contentType = multipart ? "multipart/form-data; boundary=" + boundary : "application/octet-stream";
        }

        /** Requests run as they come; the priority is taken for the callers' sake. */
        public Builder setPriority(Priority priority) {
            return this;
        }

        /** No request is cancelled by tag here; the tag is taken for the callers' sake. */
        public Builder setTag(Object tag) {
            return this;
        }

        public Builder addFileBody(File file) {
            this.file = file;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder addMultipartParameter(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public Builder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
