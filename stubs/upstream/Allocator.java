// Stand-in for Media3's DefaultAllocator: no memory is pooled; it only counts what loaders ask for.
package upstream;

public final class Allocator {
    public int allocatedCount;
}
