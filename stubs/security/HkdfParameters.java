// Stand-in for the crypto library's key-derivation parameters: getSalt() gives the salt.
package security;

public interface HkdfParameters {
    byte[] getSalt();
}
