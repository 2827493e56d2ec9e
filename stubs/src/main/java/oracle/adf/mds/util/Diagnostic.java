// Stand-in for the outside interface oracle.adf.mds.util.Diagnostic: only the members this project uses; plain bodies.
package oracle.adf.mds.util;

public interface Diagnostic {

}
