/*
 * Holds a lock code and a fingerprint flag, which Jackson maps to the JSON fields "code" and
 * "fingerprint". Both constructors reject a null code with a RuntimeException, and the
 * one-argument form leaves the flag false.
 */
package app.lock3;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

public final class LockCredentials {

    @JsonProperty("code")
    private String lockPassword;

    @JsonProperty("fingerprint")
    private boolean useFingerprint;

    public LockCredentials(String lockPassword) {
        if (lockPassword == null) {
            throw new RuntimeException(StringTable.get(1868));
        }

        this.lockPassword = lockPassword;
    }

    @JsonCreator public LockCredentials(@JsonProperty("code") String lockPassword, @JsonProperty("fingerprint") boolean useFingerprint) {
        if (lockPassword == null) {
            throw new RuntimeException("lockPassword is null");
        }

        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }

    public String getLockPassword() {
        return lockPassword;
    }

    /**
     * Joins the code and the flag with a semicolon, so code 1234 with fingerprint on gives
     * "1234;true".
     */
    public String serialize() {
        return lockPassword + ";" + useFingerprint;
    }

    public void setUseFingerprint(final boolean useFingerprint) {
        this.useFingerprint = useFingerprint;
    }

    public boolean isUseFingerprint() {
        return useFingerprint;
    }
}
