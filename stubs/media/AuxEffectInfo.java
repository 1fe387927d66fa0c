// Stand-in for Media3's AuxEffectInfo.
package media;

public final class AuxEffectInfo {
    public int effectId;
}
