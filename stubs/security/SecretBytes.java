// Stand-in for the crypto library's secret bytes: getBytes() gives them.
package security;

public interface SecretBytes {
    byte[] getBytes();
}
