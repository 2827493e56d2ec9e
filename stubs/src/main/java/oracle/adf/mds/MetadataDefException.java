// Stand-in for the outside class oracle.adf.mds.MetadataDefException: only the members this project uses; plain bodies.
package oracle.adf.mds;

public class MetadataDefException extends RuntimeException {
    public MetadataDefException() {
    }

    public MetadataDefException(Throwable throwable, Object object, Object object2, boolean flag) {
    }

    public String getMessage() {
        return null;
    }

    public boolean isMetaDataNotFound() {
        return false;
    }
}
