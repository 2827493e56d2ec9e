// Stand-in for the outside interface oracle.ewt.toolBar.ToolBarActionListener: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

public interface ToolBarActionListener {
}
