// Stand-in for Media3's AudioOffloadSupport: offload is never supported.
package h0;

public final class i_2 {
    public final boolean isFormatSupported = false;
}
