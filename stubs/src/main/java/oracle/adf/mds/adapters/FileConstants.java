// Stand-in for the outside interface oracle.adf.mds.adapters.FileConstants: only the members this project uses.
package oracle.adf.mds.adapters;

public interface FileConstants {
}
