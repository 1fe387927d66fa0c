// Stand-in for Media3's StreamVolumeManager: nothing to unregister.
package exoplayer;

public final class StreamVolumeManager {
    public boolean released;

    public void release() {
        released = true;
    }
}
