// Stand-in for the crypto library's key-derivation parameters: a() gives the salt.
package r3;

public interface b0_2 {
    byte[] a();
}
