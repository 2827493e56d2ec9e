// Stand-in for the outside interface oracle.ewt.header.HeaderItemInputHandler: only the members this project uses; plain bodies.
package oracle.ewt.header;

public interface HeaderItemInputHandler {
}
