// Stand-in for the outside class oracle.adf.mds.metamodel.MetamodelDefException: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

public class MetamodelDefException extends Exception {
    public MetamodelDefException() {
    }

    public String getErrorMessage() {
        return null;
    }
}
