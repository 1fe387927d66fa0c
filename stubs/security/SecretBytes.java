// Stand-in for the crypto library's secret bytes: a() gives them.
package security;

public interface SecretBytes {
    byte[] a();
}
