// Stand-in for the ASS library's handler options.
package ass;

public final class AssHandlerOptions {}
