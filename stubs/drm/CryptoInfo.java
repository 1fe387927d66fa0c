// Stand-in for Media3's CryptoConfig of a DRM session.
package drm;

public class CryptoInfo {
}
