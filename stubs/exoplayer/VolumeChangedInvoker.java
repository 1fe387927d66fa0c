// Stand-in for the Media3 event that tells listeners the new volume.
package exoplayer;

public final class VolumeChangedInvoker implements a0.i_2 {
    public final float volume;

    public VolumeChangedInvoker(float volume) {
        this.volume = volume;
    }

    @Override
    public void c(Object listener) {
        ((x.q0_2) listener).z(volume);
    }
}
