// Stand-in for the outside class oracle.jbo.server.ApplicationModuleImpl: only the members this project uses; components are made by class name and held in memory.
package oracle.jbo.server;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Session;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    private String mName;
    private ApplicationModuleImpl mParent;
    private ApplicationModuleDefImpl mDef;
    private DBTransactionImpl mTransaction;
    private Session mSession;
    private final LinkedHashMap mViewObjects = new LinkedHashMap();
    private final LinkedHashMap mAppModules = new LinkedHashMap();
    private final LinkedHashMap mViewLinks = new LinkedHashMap();
    private final Hashtable mProperties = new Hashtable();
    private boolean mLoadComponentsLazily;

    public ApplicationModuleImpl() {
    }

    /** Hook run once the module is set up. */
    protected void create() {
    }

    void init(String name, ApplicationModuleImpl parent, ApplicationModuleDefImpl def) {
        mName = name;
        mParent = parent;
        mDef = def;
        create();
    }

    private static Class loadComponentClass(String defName, Class base) {
        String[] candidates = {defName + "Impl", defName};
        for (int i = 0; i < candidates.length; i++) {
            try {
                Class c = Class.forName(candidates[i]);
                if (base.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException e) {
                // try the next name
            }
        }
        return null;
    }

    // ---- names and tree

    public String getName() {
        return mName;
    }

    public String getFullName() {
        String parentName = mParent == null ? null : mParent.getFullName();
        return parentName == null ? mName : parentName + "." + mName;
    }

    public String getDefFullName() {
        return mDef != null ? mDef.getFullName() : getClass().getName();
    }

    public String getDefName() {
        String full = getDefFullName();
        return full.substring(full.lastIndexOf('.') + 1);
    }

    public ApplicationModuleDefImpl getApplicationModuleDef() {
        if (mDef == null) {
            mDef = new ApplicationModuleDefImpl(getClass().getName());
        }
        return mDef;
    }

    public ApplicationModule getParent() {
        return mParent;
    }

    public ApplicationModule getApplicationModule() {
        return this;
    }

    /** Drops a row set from the module's caches; this stand-in keeps none. */
    public void removeRowSetFromCache(oracle.jbo.RowSet rowSet) {
    }

    public Object[] transformExceptionParams(ViewObject[] voPath, String rowDefName, String attrName,
                                             Object[] params) {
        return params;
    }

    public boolean isRoot() {
        return mParent == null;
    }

    public ApplicationModuleImpl getRootApplicationModule() {
        return mParent == null ? this : mParent.getRootApplicationModule();
    }

    // ---- transaction and session

    public DBTransaction getDBTransaction() {
        if (mParent != null) {
            return mParent.getDBTransaction();
        }
        if (mTransaction == null) {
            mTransaction = DatabaseTransactionFactory.getFactory().createNullTransaction();
            mTransaction.setRootApplicationModule(this);
        }
        return mTransaction;
    }

    public Transaction getTransaction() {
        return getDBTransaction();
    }

    public Session getSession() {
        if (mParent != null) {
            return mParent.getSession();
        }
        if (mSession == null) {
            mSession = new Session();
        }
        return mSession;
    }

    protected void activate(Session session) throws IllegalStateException {
        mSession = session;
    }

    public oracle.svc.util.DataObjectFactory getDataObjectFactory() {
        return null;
    }

    // ---- view objects

    public ViewObject createViewObject(String name, String defName) {
        Class c = loadComponentClass(defName, ViewObjectImpl.class);
        ViewObjectImpl vo;
        try {
            vo = c == null ? new ViewObjectImpl() : (ViewObjectImpl) c.newInstance();
        } catch (InstantiationException e) {
            throw new JboException(e);
        } catch (IllegalAccessException e) {
            throw new JboException(e);
        }
        ViewDefImpl def;
        try {
            def = ViewDefImpl.findDefObject(defName);
        } catch (JboException e) {
            def = new ViewDefImpl(defName);
        }
        return addViewObject(name, vo, def);
    }

    public ViewObject createViewObject(String name, ViewDefImpl def) {
        Class c = def.getComponentClass();
        ViewObjectImpl vo;
        try {
            vo = c == null ? new ViewObjectImpl() : (ViewObjectImpl) c.newInstance();
        } catch (InstantiationException e) {
            throw new JboException(e);
        } catch (IllegalAccessException e) {
            throw new JboException(e);
        }
        return addViewObject(name, vo, def);
    }

    public ViewObject createViewObjectFromQueryStmt(String name, String query) {
        ViewDefImpl def = new ViewDefImpl("QueryStmtDef");
        def.setQuery(query);
        return addViewObject(name, new ViewObjectImpl(), def);
    }

    private ViewObject addViewObject(String name, ViewObjectImpl vo, ViewDefImpl def) {
        if (name == null) {
            name = "_VO" + mViewObjects.size();
        }
        if (mViewObjects.containsKey(name)) {
            throw new oracle.jbo.NameClashException("View object already exists: " + name);
        }
        vo.init(name, def, this);
        mViewObjects.put(name, vo);
        return vo;
    }

    void removeViewObject(ViewObjectImpl vo) {
        mViewObjects.values().remove(vo);
    }

    public ViewObject findViewObject(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            ApplicationModule am = findApplicationModule(name.substring(0, dot));
            return am == null ? null : am.findViewObject(name.substring(dot + 1));
        }
        return (ViewObject) mViewObjects.get(name);
    }

    public String[] getViewObjectNames() {
        return (String[]) mViewObjects.keySet().toArray(new String[mViewObjects.size()]);
    }

    public String[] getViewObjectNames(boolean recurse, boolean qualified) {
        java.util.ArrayList names = new java.util.ArrayList(mViewObjects.keySet());
        if (recurse) {
            Iterator it = mAppModules.entrySet().iterator();
            while (it.hasNext()) {
                java.util.Map.Entry e = (java.util.Map.Entry) it.next();
                String[] nested = ((ApplicationModuleImpl) e.getValue()).getViewObjectNames(true, qualified);
                for (int i = 0; i < nested.length; i++) {
                    names.add(qualified ? e.getKey() + "." + nested[i] : nested[i]);
                }
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public ViewObject[] getViewObjects() {
        return (ViewObject[]) mViewObjects.values().toArray(new ViewObject[mViewObjects.size()]);
    }

    /**
     * The entityName argument is ignored, so every view object's cache is cleared, unlike ADF
     * Business Components, which clears only the view objects based on the named entity.
     */
    public void clearVOCaches(String entityName, boolean recurse) {
        Iterator it = mViewObjects.values().iterator();
        while (it.hasNext()) {
            ((ViewObjectImpl) it.next()).clearCache();
        }
        if (recurse) {
            it = mAppModules.values().iterator();
            while (it.hasNext()) {
                ((ApplicationModuleImpl) it.next()).clearVOCaches(entityName, true);
            }
        }
    }

    // ---- nested application modules

    public ApplicationModule createApplicationModule(String name, String defName) {
        Class c = loadComponentClass(defName, ApplicationModuleImpl.class);
        ApplicationModuleImpl am;
        try {
            am = c == null ? new ApplicationModuleImpl() : (ApplicationModuleImpl) c.newInstance();
        } catch (InstantiationException e) {
            throw new JboException(e);
        } catch (IllegalAccessException e) {
            throw new JboException(e);
        }
        if (mAppModules.containsKey(name)) {
            throw new oracle.jbo.NameClashException("Application module already exists: " + name);
        }
        am.init(name, this, new ApplicationModuleDefImpl(defName));
        mAppModules.put(name, am);
        return am;
    }

    public ApplicationModule findApplicationModule(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            ApplicationModule am = findApplicationModule(name.substring(0, dot));
            return am == null ? null : am.findApplicationModule(name.substring(dot + 1));
        }
        return (ApplicationModule) mAppModules.get(name);
    }

    public String[] getApplicationModuleNames() {
        return (String[]) mAppModules.keySet().toArray(new String[mAppModules.size()]);
    }

    // ---- view links

    public ViewLink createViewLink(String name, String defName, ViewObject source, ViewObject destination) {
        // The defName argument is ignored and the link always gets a new, empty ViewLinkDefImpl,
        // unlike ADF Business Components, where the named view link definition is loaded and its
        // attribute mappings drive the link.
        ViewLinkImpl link = new ViewLinkImpl(name, new ViewLinkDefImpl(), source, destination);
        mViewLinks.put(name, link);
        if (source instanceof ViewObjectImpl) {
            ((ViewObjectImpl) source).addViewLinkInternal(link);
        }
        return link;
    }

    public ViewLink createViewLinkFromEntityAssocName(String name, String assocName, ViewObject source,
                                                      ViewObject destination) {
        return createViewLink(name, assocName, source, destination);
    }

    public ViewLink createViewLinkBetweenViewObjects(String name, String accessorName, ViewObject source,
                                                     oracle.jbo.AttributeDef[] sourceAttrs, ViewObject destination,
                                                     oracle.jbo.AttributeDef[] destAttrs, String whereClause) {
        // The accessor name, both attribute arrays and the where clause are dropped here, so the
        // link carries no join, unlike ADF Business Components, which builds the link from those
        // attributes and that clause.
        return createViewLink(name, null, source, destination);
    }

    public ViewLink findViewLink(String name) {
        return (ViewLink) mViewLinks.get(name);
    }

    public String[] getViewLinkNames() {
        return (String[]) mViewLinks.keySet().toArray(new String[mViewLinks.size()]);
    }

    // ---- properties and life cycle

    public Object getProperty(String name) {
        Object v = mProperties.get(name);
        return v != null ? v : getApplicationModuleDef().getProperty(name);
    }

    public void setProperty(String name, Object value) {
        if (value == null) {
            mProperties.remove(name);
        } else {
            mProperties.put(name, value);
        }
    }

    public Hashtable getProperties() {
        return mProperties;
    }

    public boolean isLoadComponentsLazily() {
        return mLoadComponentsLazily;
    }

    public void setLoadComponentsLazily(boolean loadComponentsLazily) {
        mLoadComponentsLazily = loadComponentsLazily;
    }

    /**
     * The body is empty, so setting the lazy-loading flag changes nothing here, unlike ADF
     * Business Components, which finishes loading the components it held back.
     */
    public void finishLoadingComponents(boolean recurse) {
    }

    /** Drops the module's non-transactional state. */
    protected void reset() {
        Iterator it = mViewObjects.values().iterator();
        while (it.hasNext()) {
            ((ViewObjectImpl) it.next()).reset();
        }
    }

    public void remove() {
        Iterator it = mAppModules.values().iterator();
        while (it.hasNext()) {
            ((ApplicationModuleImpl) it.next()).remove();
        }
        mAppModules.clear();
        mViewObjects.clear();
        if (mParent != null) {
            mParent.mAppModules.values().remove(this);
        }
    }

    /** Starts an interactive tester; this stand-in has none. */
    public static void launchTester(String packageName, String configName) {
        throw new UnsupportedOperationException("No tester in this runtime");
    }
}
