// Stand-in for the outside interface oracle.ewt.header.HeaderResizeListener: only the members this project uses; plain bodies.
package oracle.ewt.header;

public interface HeaderResizeListener {
}
