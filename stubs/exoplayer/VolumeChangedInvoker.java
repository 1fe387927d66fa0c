// Stand-in for the Media3 event that tells listeners the new volume.
package exoplayer;

public final class VolumeChangedInvoker implements ListenerEvent {
    public final float volume;

    public VolumeChangedInvoker(float volume) {
        this.volume = volume;
    }

    @Override
    public void invoke(Object listener) {
        ((media.PlayerListener) listener).onVolumeChanged(volume);
    }
}
