// Stand-in for Media3's WakeLockManager and WifiLockManager: remembers whether it should hold the lock.
package exoplayer;

public final class WakeLockManager {
    public boolean stayAwake;

    public void setStayAwake(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}
