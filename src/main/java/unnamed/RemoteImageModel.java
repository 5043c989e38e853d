/*
 * Glide model and cache key for a remote image, given either as a URL or as a string, together
 * with request headers. The raw text is used for equality, hashing and the disk cache key. getUrl
 * and getEncodedUrl percent-encode that text on first use and cache the result, so the encoded
 * form never affects identity.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

/**
 * Glide 的图片地址模型，加载前对地址进行编码
 */
public class RemoteImageModel implements Key {
    /**
     * These are the characters Uri.encode leaves as they are; '%' is among them, so escapes
     * already in the address are not encoded twice.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$";
    private final Headers headers;
    @Nullable
    private final URL sourceUrl;
    @Nullable
    private final String stringUrl;
    @Nullable
    private String encodedString;
    @Nullable
    private URL cachedUrl;
    /**
     * Declared volatile so a byte array set on one thread is seen by others. Two threads may both
     * compute it, but they produce equal bytes.
     */
    @Nullable
    private volatile byte[] cachedKeyBytes;
    /**
     * Zero means the hash is not yet computed, so a real hash of 0 is recomputed on every call.
     */
    private int cachedHash;

    public RemoteImageModel(URL url) {
        this(url, Headers.DEFAULT);
    }

    public RemoteImageModel(String url) {
        this(url, Headers.DEFAULT);
    }

    public RemoteImageModel(URL url, Headers options) {
        this.sourceUrl = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(options);
    }

    public RemoteImageModel(String url, Headers options) {
        this.sourceUrl = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(options);
    }

    private byte[] getKeyBytes() {
        if (this.cachedKeyBytes == null) {
            // Uses the bytes of the unencoded address in Key's CHARSET, so the disk cache key
            // agrees with equals.
            this.cachedKeyBytes = this.getUrlString().getBytes(CHARSET);
        }

        return this.cachedKeyBytes;
    }

    private String getEncodedString() {
        // An empty value counts as not yet computed. The string field is used when present;
        // otherwise the URL object's text is used.
        if (TextUtils.isEmpty(this.encodedString)) {
            String unencodedUrlString = this.stringUrl;
            if (TextUtils.isEmpty(unencodedUrlString)) {
                unencodedUrlString = Preconditions.checkNotNull(this.sourceUrl).toString();
            }
            // Every other character is escaped; a space, for example, becomes %20.
            this.encodedString = Uri.encode(unencodedUrlString, ALLOWED_URI_CHARS);
        }
        return this.encodedString;
    }

    private URL toUrl() throws MalformedURLException {
        if (this.cachedUrl == null) {
            // If a MalformedURLException is thrown, cachedUrl stays null and the next call tries
            // again.
            this.cachedUrl = new URL(this.getEncodedString());
        }
        return cachedUrl;
    }

    public String getUrlString() {
        return this.stringUrl != null ? this.stringUrl : Preconditions.checkNotNull(this.sourceUrl).toString();
    }

    public Map<String, String> getHeaders() {
        return this.headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RemoteImageModel)) {
            return false;
        } else {
            RemoteImageModel other = (RemoteImageModel) o;
            // A URL-built model and a string-built model with the same text and headers are equal.
            return this.getUrlString().equals(other.getUrlString()) && this.headers.equals(other.headers);
        }
    }

    public String getEncodedUrl() {
        return this.getEncodedString();
    }

    public URL getUrl() throws MalformedURLException {
        return this.toUrl();
    }

    @Override
    public int hashCode() {
        if (this.cachedHash != 0) {
            return this.cachedHash;
        } else {
            this.cachedHash = this.getUrlString().hashCode();
            // Combines the address hash with the headers' hash, matching the two fields that
            // equals compares.
            this.cachedHash = 31 * this.cachedHash + this.headers.hashCode();
            return this.cachedHash;
        }
    }

    @Override
    public String toString() {
        return this.getUrlString();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getKeyBytes());
    }
}
