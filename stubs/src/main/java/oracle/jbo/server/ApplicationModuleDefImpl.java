// Stand-in for the outside class oracle.jbo.server.ApplicationModuleDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.svc.xml.XMLSerializationException;

public class ApplicationModuleDefImpl {
    public ApplicationModuleDefImpl() {
    }

    public static Object findDefObject(String defName) throws XMLSerializationException {
        return null;
    }

    public String getFullName() {
        return null;
    }

    public Object getProperty(String property) {
        return null;
    }

    public String[] getViewObjectNames() {
        return null;
    }

    public boolean isClearCacheOnCommit() {
        return false;
    }

    public boolean isClearCacheOnRollback() {
        return false;
    }

    public boolean isLoadComponentsLazily() {
        return false;
    }

    public void setProperty(String property, Object value) {
    }
}
