// Stand-in for the crypto library's key deriver (deriveKey): HKDF with HmacSHA256 (RFC 5869), one 32-byte block.
package security;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HkdfDeriver {
    public byte[] deriveKey(byte[] secret, byte[] salt) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt.length == 0 ? new byte[32] : salt, "HmacSHA256"));
        byte[] prk = mac.doFinal(secret);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        return mac.doFinal(new byte[] {1});
    }
}
