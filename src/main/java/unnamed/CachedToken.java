/*
 * Holds a token under a key, with a retry count and an expiry time in epoch milliseconds that is
 * checked against the current clock.
 */
package unnamed;

public class CachedToken {
    public String key;
    public int retryCount;
    public long expiresAt;//过期时间
    public String token;

    public CachedToken(String key) {
        this.key = key;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExpiresAt(long expiresAt){
        this.expiresAt=expiresAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isValid() {
        return expiresAt > System.currentTimeMillis();
    }

    public void expire(){
        // Zero is below any current clock reading, so isValid returns false afterwards.
        this.expiresAt=0 ;
    }
}
