// Stand-in for the crypto library's key-derivation parameters: a() gives the salt.
package security;

public interface HkdfParameters {
    byte[] a();
}
