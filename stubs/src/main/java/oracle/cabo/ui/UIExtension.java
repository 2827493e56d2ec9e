// Stand-in for the outside interface oracle.cabo.ui.UIExtension: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public interface UIExtension {

}
