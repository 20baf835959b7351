/*
 * Holds one certificate's raw data, its PKCS#11 slot, session and key handles, and the fields read
 * from the parsed certificate. Pkcs11TokenManager.loadTokens builds tokens with the no-argument
 * constructor and setters. The other two constructors fill the certificate fields directly and
 * leave slot 0 with no manager or label. The constructors also change static state shared with
 * Pkcs11TokenManager.login and DefaultLoginRetryListener: the retryEnabled flag and
 * ProviderException.counter.
 */
package pl.com.galmelix.crypto.provider;

import java.util.Date;

import pl.com.veltazo.Flags;

/**
 * 
 * Holds the handles, certificate data and certificate details
 * of a single credential; each certificate is represented
 * by its own object of class Token.
 * 
 */
public class Token {
    private byte               keyId[]         = null;
    private byte               certificate[]   = null;
    private long               slotId          = 0;
    private String             label           = null;
    /**
     * -1 means no open session. login sets it; logout and the failure path of login reset it to
     * -1.
     */
    private long               sessionHandle   = -1;
    /**
     * -1 means no signing key has been located. findPrivateKey sets it, and sign passes it to
     * C_SignInit.
     */
    private long               keyHandle       = -1;
    private TokenManager       tokenManager    = null;
    /**
     * These three start as empty strings rather than null; the serial fields, dates and
     * certificateInfo start as null until a certificate fills them.
     */
    private String             issuer          = "";
    private String             subject         = "";
    private String             uri             = "";
    private Date               notBefore       = null;
    private Date               notAfter        = null;
    private String             issuerSerial    = null;
    private String             subjectSerial   = null;
    private org.mozilla.jss.od certificateInfo = null;
    /**
     * Not set by this class itself; null means no result has been recorded.
     */
    private Boolean            valid           = null;

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getNotAfter() {
        return notAfter;
    }

    public void setNotAfter(Date notAfter) {
        this.notAfter = notAfter;
    }

    public Date getNotBefore() {
        return notBefore;
    }

    public void setNotBefore(Date notBefore) {
        this.notBefore = notBefore;
    }

    public TokenManager getTokenManager() {
        return tokenManager;
    }

    public void setTokenManager(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getKeyHandle() {
        return keyHandle;
    }

    public void setKeyHandle(long keyHandle) {
        this.keyHandle = keyHandle;
    }

    public long getSessionHandle() {
        return sessionHandle;
    }

    public void setSessionHandle(long sessionHandle) {
        this.sessionHandle = sessionHandle;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public byte[] getCertificate() {
        return certificate;
    }

    public void setCertificate(byte[] certificate) {
        this.certificate = certificate;
    }

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public org.mozilla.jss.od getCertificateInfo() {
        return certificateInfo;
    }

    public void setCertificateInfo(org.mozilla.jss.od certificateInfo) {
        this.certificateInfo = certificateInfo;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * While ProviderException.counter is non-zero, each construction flips the static
     * retryEnabled. For example, with counter at 1 and the flag false, three tokens in a row set
     * it to true, false, then true.
     */
    public Token() {
        boolean wasRetryEnabled = retryEnabled;

        if (ProviderException.counter != 0) {
            retryEnabled = !wasRetryEnabled;
        }
    }

    /**
     * Decodes the DER bytes with Flags.decode against od.e() and delegates to the next
     * constructor; decoding errors propagate as Exception.
     */
    public Token(byte[] der) throws Exception {
        this((org.mozilla.jss.od)Flags.decode(org.mozilla.jss.od
                .e(), der));
    }

    /**
     * Copies the issuer, subject, both serials, the URI and the validity dates out of the given
     * object, and sets keyId to Flags.encode of it. slotId stays 0, and label and manager stay
     * null.
     */
    public Token(org.mozilla.jss.od certificateInfo) throws org.mozilla.jss.c {
        boolean wasRetryEnabled = retryEnabled;

        this.certificateInfo = certificateInfo;
        issuer               = this.certificateInfo.d().d().c();
        subject              = this.certificateInfo.d().g().c();
        issuerSerial         = this.certificateInfo.d().d().e();
        subjectSerial        = this.certificateInfo.d().g().e();
        uri                  = this.certificateInfo.d().b().toString();
        notAfter             = this.certificateInfo.d().f();
        notBefore            = this.certificateInfo.d().e();
        keyId                = Flags.encode((org.mozilla.jss.l) certificateInfo);

        // Tests the flag value from before construction. A true flag raises
        // ProviderException.counter, which then makes later no-argument tokens toggle the flag and
        // makes login raise flowState.
        if (wasRetryEnabled) {
            ProviderException.counter++;
        }
    }

    public String getIssuerSerial() {
        return issuerSerial;
    }

    public void setIssuerSerial(String issuerSerial) {
        this.issuerSerial = issuerSerial;
    }

    public String getSubjectSerial() {
        return subjectSerial;
    }

    public void setSubjectSerial(String subjectSerial) {
        this.subjectSerial = subjectSerial;
    }

    /**
     * A single static flag shared by all tokens; DefaultLoginRetryListener reads it to decide
     * whether to store the secret a second time for slot 0.
     */
    public static boolean retryEnabled = false;
}
