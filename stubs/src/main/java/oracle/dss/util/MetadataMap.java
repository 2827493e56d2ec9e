// Stand-in for the outside class oracle.dss.util.MetadataMap: only the members this project uses; plain bodies.
package oracle.dss.util;

public class MetadataMap {
    public MetadataMap() {
    }

    public MetadataMap(String[] keys) {
    }
}
