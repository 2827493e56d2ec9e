// Stand-in for the outside class oracle.jbo.server.EntityDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import com.sun.java.util.collections.Iterator;
import java.io.Serializable;
import oracle.apps.fnd.framework.server.OATranslatedEntityStaticInfo;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.server.util.PropertyChangeListener;

public class EntityDefImpl {
    public EntityDefImpl() {
    }

    protected void addPropertyChangeListener(int index, PropertyChangeListener l) {
    }

    public EntityImpl createInstance(DBTransaction pConnect, AttributeList pParentKey) {
        return null;
    }

    public AttributeDef findAttributeDef(String attribute) {
        return null;
    }

    public EntityImpl findByPrimaryKey(Object transaction, Key key) {
        return null;
    }

    public static EntityDefImpl findDefObject(String string) {
        return null;
    }

    public Object getAliasName() {
        return null;
    }

    public java.util.Iterator getAllEntityInstances(DBTransaction txn) {
        return null;
    }

    public Iterator getAllEntityInstancesIterator(Object mTransaction) {
        return null;
    }

    public AttributeDefImpl getAttributeDefImpl(Serializable i) {
        return null;
    }

    public AttributeDef[] getAttributeDefs() {
        return null;
    }

    protected AttributeDefImpl getChangeIndicatorColumn() {
        return null;
    }

    public String getFullName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getProperties() {
        return null;
    }

    public Object getProperty(String string) {
        return null;
    }

    public String getSource() {
        return null;
    }

    protected boolean hasLOBAttrs() {
        return false;
    }

    public AttributeDef lookupAttributeDef(String tlEntityAccessorName) {
        return null;
    }

    public void setProperty(String string, OATranslatedEntityStaticInfo teInfo) {
    }
}
