// Stand-in for the outside interface oracle.ewt.plaf.ScrollBarUI: only the members this project uses; plain bodies.
package oracle.ewt.plaf;

public interface ScrollBarUI {
}
