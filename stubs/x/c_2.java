// Stand-in for Media3's AuxEffectInfo.
package x;

public final class c_2 {
    public int effectId;
}
