// Stand-in for Media3's ExoPlayer.Builder: the suppliers of the player's components.
package exoplayer;

import android.content.Context;

import com.google.common.base.Supplier;

public final class PlayerBuilder {
    public final Context context;
    public boolean buildCalled;
    public Supplier loadControlSupplier;
    public Supplier bandwidthMeterSupplier;
    public Supplier mediaSourceFactorySupplier;
    public Supplier renderersFactorySupplier;

    public PlayerBuilder(Context context) {
        this.context = context;
    }
}
