/*
 * Static helpers for reading OkHttp request bodies. One renders a body as text; the other decides
 * from a media type whether a body is text-like enough to read.
 */
package com.dravator.xinhuasdk.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

public class RequestInterceptor {

    /**
     * The body's text in its declared charset, UTF-8 by default.
     */
    public static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            MediaType contentType = body.contentType();
            // charset falls back to UTF-8 when the type has no charset parameter; for example,
            // application/json without a charset reads as UTF-8.
            Charset charset = contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
            return buffer.readString(charset);
        } catch (IOException e) {
            // A failed write gives "" rather than an exception, so callers can't tell it from an
            // empty body.
            return "";
        }
    }

    /**
     * True for text, JSON, XML, HTML and form-encoded bodies.
     */
    public static boolean isParseable(MediaType mediaType) {
        if ("text".equals(mediaType.type())) return true;
        String subtype = mediaType.subtype().toLowerCase(Locale.US);
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }
}
