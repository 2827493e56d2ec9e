// Stand-in for the outside interface oracle.dss.util.RelationalDataDirector: only the members this project uses; plain bodies.
package oracle.dss.util;

public interface RelationalDataDirector {
}
