// Stand-in for Media3's Clock: elapsed real time in ms (the device clock, which Robolectric controls).
package mediautil;

public interface Clock {
    Clock DEFAULT = android.os.SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
