// Stand-in for Media3's Clock: elapsed real time in ms (the device clock, which Robolectric controls).
package a0;

public interface g0_2 {
    g0_2 DEFAULT = android.os.SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
