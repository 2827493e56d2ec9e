// Stand-in for the outside interface oracle.help.common.Target: only the members this project uses; plain bodies.
package oracle.help.common;

public interface Target {

}
