/*
 * Puts JCA calls and JSS utility streams behind CryptoOperations: digests with the algorithm in
 * algorithmNames[1], RSA signature checks against an org.mozilla.jss.re key, and byte or text
 * transforms through org.mozilla.jss.util.a and b into in-memory buffers. Each public operation
 * catches any Exception and rethrows it as ProviderException, keeping only the message. Algorithm
 * names are resolved once, in a static array, and the provider instance is created in the
 * constructor. After that, every call works only on its own locals.
 */
package pl.com.galmelix.crypto.provider;

import com.sun.rsajca.Provider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import org.mozilla.jss.re;

public class CryptoProvider implements CryptoOperations {
    /**
     * verify passes this provider's name to Signature.getInstance, so the signature engine is
     * taken from this provider.
     */
    private Provider provider = null;
    /**
     * Index 0 names the signature algorithm (verify), 1 the digest algorithm (encrypt,
     * digestStream) and 2 the key-factory algorithm (toPublicKey).
     */
    private static final String[] algorithmNames =
        new String[]{unscramble(""), unscramble(""),
    unscramble("")};

    // Odszyfrowuje stałą tekstową zapisaną w postaci zaciemnionej.
    private static String unscramble(String scrambled) {
        char[] chars = scrambled.toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask repeats every 5 positions, and XOR is its own inverse, so unscrambling a
            // result again gives back the input.
            switch (index % 5) {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public CryptoProvider()
    {
        provider = new Provider();
    }

    /**
     * Reads the platform-default bytes of data through org.mozilla.jss.util.a and keeps only what
     * a single read call returns, at most data.length() bytes.
     */
    public byte[] encodeBase64(String data) throws ProviderException {
        InputStream input = null;
        org.mozilla.jss.util.a utf = null;
        try
        {
            input = new ByteArrayInputStream(data.getBytes());
            utf = new org.mozilla.jss.util.a(input);
            byte[] outputBytes = new byte[data.length()];
            int length = utf.read(outputBytes);
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            sink.write(outputBytes, 0, length);
           return sink.toByteArray();
        } catch (Exception e)
        {
            throw new ProviderException(e.getMessage());
        }
    }

    /**
     * Writes source through org.mozilla.jss.util.b into a PrintStream over an in-memory buffer,
     * with 20 as b's second constructor argument. The buffered text is returned with leading and
     * trailing whitespace trimmed.
     */
    public String encodeBase64(byte[] source) throws ProviderException {
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream output = new PrintStream(baos);
            org.mozilla.jss.util.b base64 = new org.mozilla.jss.util.b(output, 20);
            base64.write(source);
            base64.flush();
            return baos.toString().trim();
        } catch (Exception e)
        {
            throw new ProviderException(e.getMessage());
        }
    }

    /**
     * Same path as the byte[] encodeBase64, but uses b's single-argument constructor.
     */
    public String encodeUnwrapped(byte[] source)
        throws ProviderException
    {
            try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream output = new PrintStream(baos);
            org.mozilla.jss.util.b base64 = new org.mozilla.jss.util.b(output);
            base64.write(source);
            base64.flush();
            return baos.toString().trim();
        } catch (Exception e)
        {
            throw new ProviderException(e.getMessage());
        }
    }

    public byte[] encryptStream(InputStream sourceStream)
        throws ProviderException
    {
        // The read buffer is 0x1000 * 250 = 1,024,000 bytes. Each chunk read goes on through b,
        // constructed with 0x100 * 4 = 1024.
        byte[] buf = new byte[0x00001000 * 250];

        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream output = new PrintStream(baos);
            org.mozilla.jss.util.b base64 = new org.mozilla.jss.util.b(output, 0x00000100 * 4);
            
            int len = 0;
            while((len = sourceStream.read(buf)) != -1) {
                base64.write(buf, 0, len);
            }
            buf = null;
            // Flushing before toByteArray makes anything b still holds reach baos.
            base64.flush();
            return baos.toByteArray();
        } catch (Exception e)
        {
            throw new ProviderException(e.getMessage());
        }
    }


    public byte[] decrypt(byte[] source)
        throws ProviderException
    {
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream output = new PrintStream(baos);
            // Passes 0x64 * 2 = 200 as b's second argument, writes the source in one call and
            // returns the raw buffered bytes without trimming.
            org.mozilla.jss.util.b base64 = new org.mozilla.jss.util.b(output, 0x00000064 * 2);
            base64.write(source);
            base64.flush();
            return baos.toByteArray();
        } catch (Exception e)
        {
            throw new ProviderException(e.getMessage());
        }
    }

    public byte[] encrypt(byte[] source)
        throws ProviderException
    {
        try
        {
            // Uses the same algorithm as digestStream, so equal content gives equal bytes from
            // both methods.
            return MessageDigest.getInstance(algorithmNames[1]).digest(source);
        } catch (Exception e) {
            throw new ProviderException(e.getMessage());
        }
    }

    public byte[] digestStream(InputStream sourceStream)
        throws ProviderException
    {
        boolean retryEnabled = Token.retryEnabled;
        byte[] digest = (byte[])null;
        // The stream is fed to the digest in 0x400 * 100 = 102,400-byte chunks until read returns
        // -1.
        byte[] srcBuf = new byte[0x00000400 * 100];
        try
        {
            MessageDigest md = MessageDigest.getInstance(algorithmNames[1]);
            for(int len = 0;;)
            {
                len = sourceStream.read(srcBuf);
                if((len != -1)||retryEnabled)
                {
                    md.update(srcBuf, 0 , len);
                    if(!retryEnabled) continue;
                }
                break;
            }
            byte[] result = md.digest();
            return result;
        } catch (Exception e)
        {
            throw new ProviderException(e.getMessage());
        }
    }

    private RSAPublicKey toPublicKey(re publicKey)
        throws Exception
    {
        // Rebuilds the key from its X.509 encoding so the standard KeyFactory can produce a key. A
        // non-RSA result fails the cast, and verify reports that as ProviderException.
        byte[] keysp = publicKey.getEncoded();
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keysp);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithmNames[2]);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    public boolean verify(byte[] hashKey, byte[] signature, re signerPublicKey) throws ProviderException {
        boolean verified;
        try {
            RSAPublicKey publicKey = toPublicKey(signerPublicKey);

            Signature sig = Signature.getInstance(algorithmNames[0], provider.getName());
            sig.initVerify(publicKey);
            // The signature is checked over the hashKey bytes exactly as given.
            sig.update(hashKey);
            verified = sig.verify(signature);
        } catch (Exception e) {
            throw new ProviderException(e.getMessage());
        }
        // A signature that does not match gives false; only exceptions turn into
        // ProviderException.
        return verified;
    }
}
