// Stand-in for the outside class oracle.adf.mds.MetadataManagerFactory: only the members this project uses; plain bodies.
package oracle.adf.mds;

public class MetadataManagerFactory {
    public MetadataManagerFactory() {
    }

    public static MetadataManager getManager(String string, boolean flag) {
        return null;
    }

    public static MetadataManager unregisterManager(String string) {
        return null;
    }
}
