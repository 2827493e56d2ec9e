// Stand-in for the outside interface oracle.adf.mds.adapters.FileConstants: only the members this project uses; plain bodies.
package oracle.adf.mds.adapters;

public interface FileConstants {
    Object NODE_ACCESSIBILITY_ROLE = null;

    Object ON_UNLOAD_ATTR = null;
}
