/*
 * Keeps the storage description of a framework object class: its table name, its ordered column
 * and key lists, the read-only, archivable and deleted-flag switches, and its associations.
 * forClass finds the description of class X by loading X's name plus "BeanInfo" and caches one
 * instance per class. FrameworkObject reads these lists to build its SQL and to read result sets.
 */
package oracle.apps.jtf.aom.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes how a framework object class is stored: its table, its columns (properties),
 * its key columns and whether it may be changed. The description of class X is the class
 * XBeanInfo next to it.
 */
public abstract class FrameworkObjectBeanInfo {

    /**
     * Keyed by bean class. An entry, once created, is shared by every caller and stays for the
     * life of the class loader.
     */
    private static final Map sInfos = new HashMap();

    private String mTableName;
    private boolean mReadOnly;
    private boolean mArchivable;
    private boolean mDeletedColumnFlag;
    /**
     * Order matters: it sets the insert and update column order and the result-set positions that
     * fromRow reads.
     */
    private final List mProperties = new ArrayList();
    private final List mKeys = new ArrayList();
    private final Map mAssociations = new HashMap();

    public FrameworkObjectBeanInfo() {
    }

    public abstract Class getBeanClass();

    /**
     * The description of the framework object class.
     */
    public static FrameworkObjectBeanInfo forClass(Class beanClass) {
        // Lookup and creation happen under one lock, so only one instance is ever stored per
        // class. pkg.Foo resolves to pkg.FooBeanInfo through Foo's own class loader. A missing
        // class, a failed constructor or a class that is not a FrameworkObjectBeanInfo is reported
        // as IllegalStateException.
        synchronized (sInfos) {
            FrameworkObjectBeanInfo info = (FrameworkObjectBeanInfo) sInfos.get(beanClass);
            if (info == null) {
                try {
                    info = (FrameworkObjectBeanInfo)
                        Class.forName(beanClass.getName() + "BeanInfo", true, beanClass.getClassLoader()).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("No BeanInfo for " + beanClass.getName() + ": " + e);
                }
                sInfos.put(beanClass, info);
            }
            return info;
        }
    }

    public void setTableName(String name) {
        mTableName = name;
    }

    public String getTableName() {
        return mTableName;
    }

    public void setReadOnly(boolean flag) {
        mReadOnly = flag;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    public void setArchivable(boolean flag) {
        mArchivable = flag;
    }

    public boolean isArchivable() {
        return mArchivable;
    }

    /**
     * Whether rows are deleted by setting their DELETED_FLAG column instead of removing them.
     */
    public void setDeletedColumnFlag(boolean flag) {
        mDeletedColumnFlag = flag;
    }

    public boolean hasDeletedColumnFlag() {
        return mDeletedColumnFlag;
    }

    public void addProperty(String column) {
        // Duplicates are ignored so that a column appears only once in the generated SQL.
        if (!mProperties.contains(column))
            mProperties.add(column);
    }

    public List getProperties() {
        // The view is read-only but live, so later addProperty calls show through it.
        return Collections.unmodifiableList(mProperties);
    }

    public void addKey(String column) {
        if (!mKeys.contains(column))
            mKeys.add(column);
    }

    public List getKeys() {
        return Collections.unmodifiableList(mKeys);
    }

    /**
     * Records that property name refers to objects of another class through the column.
     */
    public void addAssociation(String name, java.io.Serializable targetClass, String column) {
        // Stored as a two-element array of target class and column; adding the same name again
        // replaces the earlier entry.
        mAssociations.put(name, new Object[] { targetClass, column });
    }

    public Map getAssociations() {
        return Collections.unmodifiableMap(mAssociations);
    }
}
