// Stand-in for the outside interface oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

public interface XhtmlLafConstants {

}
