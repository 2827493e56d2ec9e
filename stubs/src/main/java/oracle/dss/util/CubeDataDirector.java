// Stand-in for the outside interface oracle.dss.util.CubeDataDirector: only the members this project uses; plain bodies.
package oracle.dss.util;

public interface CubeDataDirector {
}
