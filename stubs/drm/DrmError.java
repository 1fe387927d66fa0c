// Stand-in for Media3's DrmSession.DrmSessionException: the error an error session reports.
package drm;

public class DrmError extends java.io.IOException {
}
