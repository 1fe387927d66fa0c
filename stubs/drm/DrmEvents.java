// Stand-in for Media3's DrmSessionEventListener.EventDispatcher (passed to acquire/release, not read).
package drm;

public class DrmEvents {
}
