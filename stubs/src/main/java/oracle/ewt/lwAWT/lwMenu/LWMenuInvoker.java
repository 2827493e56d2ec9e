// Stand-in for the outside interface oracle.ewt.lwAWT.lwMenu.LWMenuInvoker: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

public interface LWMenuInvoker {
}
