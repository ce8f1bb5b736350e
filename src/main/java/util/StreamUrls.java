/*
 * Assembles every request address from stored preferences. Service calls are /service/<call> on
 * the service address, with the username and password as query parameters. Streams go to the media
 * address with the credentials as path segments, and on-demand links carry a SHA-256 token
 * instead. Every value read from preferences is percent-encoded with Uri.encode, except the
 * addresses themselves. Nothing is cached, so a changed preference affects the next address built.
 */
package util;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import dalnetec.obfuse.StringPool;

/**
 * Builds every address the app asks the TV service for. The service's address is a setting
 * (SERVICE_ADDRESS_KEY, this machine by default); media come from the server address the
 * activation stored, else from the service address. Requests carry the stored credentials.
 */
public class StreamUrls {
    public static final String SERVICE_ADDRESS_KEY = "service_address";
    public static final String DEFAULT_SERVICE_ADDRESS = "http://127.0.0.1:8080";

    public static String serviceAddress() {
        // Returns the default without touching PreferenceStore, so this also works before the
        // preference file is opened.
        if (PreferenceStore.preferences == null) {
            return DEFAULT_SERVICE_ADDRESS;
        }
        return PreferenceStore.preferences.getString(SERVICE_ADDRESS_KEY, DEFAULT_SERVICE_ADDRESS);
    }

    private static String mediaAddress() {
        String serverUrl = PreferenceStore.getString(StringPool.serverUrlPrefKey());
        // An empty stored server URL, which is also what an unset key reads back as, falls back to
        // the service address.
        return serverUrl.isEmpty() ? serviceAddress() : serverUrl;
    }

    private static String credentials() {
        // Uri.encode percent-encodes reserved characters, so a password such as a&b becomes a%26b
        // and cannot split the query.
        return "username=" + Uri.encode(PreferenceStore.getString(StringPool.usernamePrefKey()))
                + "&password=" + Uri.encode(PreferenceStore.getString(StringPool.passwordPrefKey()));
    }

    private static String serviceUrl(String call) {
        return serviceAddress() + "/service/" + call + "?" + credentials();
    }

    public static String activationUrl() {
        return serviceUrl("account");
    }

    public static String urlFor(String section) {
        // For section live, user u and password p, this gives <service
        // address>/service/catalog?username=u&password=p&section=live.
        return serviceUrl("catalog") + "&section=" + Uri.encode(section);
    }

    public static String buildMovieInfoUrl(String movieId) {
        return serviceUrl("movie") + "&id=" + Uri.encode(movieId);
    }

    public static String getSeriesInfoUrl(String seriesId) {
        return serviceUrl("series") + "&id=" + Uri.encode(seriesId);
    }

    public static String buildEpgQuery(String streamId) {
        return serviceUrl("epg") + "&stream=" + Uri.encode(streamId);
    }

    public static String updateUrl() {
        // Unlike the other service calls, this one carries no credentials.
        return serviceAddress() + "/service/update";
    }

    // A stream: <media address>/<type>/<username>/<password>/<stream name>
    public static String buildStreamUrl(String type, String streamName) {
        // For type movie, user u, password p and stream name 12.mp4 this gives <media
        // address>/movie/u/p/12.mp4.
        return mediaAddress() + "/" + Uri.encode(type)
                + "/" + Uri.encode(PreferenceStore.getString(StringPool.usernamePrefKey()))
                + "/" + Uri.encode(PreferenceStore.getString(StringPool.passwordPrefKey()))
                + "/" + streamName;
    }

    // An on-demand stream signed for a time window instead of carrying the credentials
    public static String build(String streamId, String tokenStart, String durationMinutes, String secret) {
        // The token is signed over the raw values, while the URL carries their encoded forms.
        return mediaAddress() + "/ondemand/" + Uri.encode(streamId)
                + "?start=" + Uri.encode(tokenStart)
                + "&duration=" + Uri.encode(durationMinutes)
                + "&token=" + sign(secret, streamId, tokenStart, durationMinutes);
    }

    public static String sign(String secret, String streamId, String tokenStart, String durationMinutes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The hash covers secret, stream id, start and duration, concatenated in that order
            // with no separator, as UTF-8 bytes.
            byte[] hash = digest.digest((secret + streamId + tokenStart + durationMinutes).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x prints each byte as two lowercase hex digits and treats negative bytes as
                // unsigned (-1 becomes ff), so the 32-byte digest yields 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected; the
            // exception is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
