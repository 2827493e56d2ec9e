// Stand-in for the outside class oracle.svc.util.DataObjectFactory: only the members this project uses; plain bodies.
package oracle.svc.util;

public class DataObjectFactory {
    public DataObjectFactory() {
    }

    public Object createDataObject(Object mAMSvcQualifiedName) {
        return null;
    }
}
