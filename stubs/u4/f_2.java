// Stand-in for an outside library's source type (shrunk name u4.f_2) that app.media.ConfigHolder wraps.
package u4;

public interface f_2 {
}
