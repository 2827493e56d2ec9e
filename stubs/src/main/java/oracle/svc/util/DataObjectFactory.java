// Stand-in for the outside class oracle.svc.util.DataObjectFactory (service data runtime): makes data objects by qualified name ("/pkg/path/Name" names the class pkg.path.Name).
package oracle.svc.util;

import oracle.svc.DataObject;
import oracle.svc.DataObjectImpl;

public class DataObjectFactory {
    public DataObjectFactory() {
    }

    /** An instance of the named data object class; a plain data object when there is no such class. */
    public DataObject createDataObject(String qualifiedName) {
        String cls = qualifiedName;
        if (cls.startsWith("/"))
            cls = cls.substring(1);
        cls = cls.replace('/', '.');
        try {
            Object o = Class.forName(cls).newInstance();
            if (o instanceof DataObject)
                return (DataObject) o;
        } catch (ClassNotFoundException e) {
            // no class of that name: a plain data object holds the values by name
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + qualifiedName + ": " + e);
        }
        return new DataObjectImpl();
    }
}
