// Stand-in for the outside interface oracle.jbo.ApplicationModule: only the members this project uses.
package oracle.jbo;

public interface ApplicationModule extends ComponentObject {
    void clearVOCaches(String entityName, boolean recurse);

    ApplicationModule createApplicationModule(String name, String defName);

    ViewObject createViewObject(String name, String defName);

    ViewObject createViewObjectFromQueryStmt(String name, String query);

    ApplicationModule findApplicationModule(String name);

    ViewLink findViewLink(String name);

    ViewObject findViewObject(String name);

    String[] getApplicationModuleNames();

    String getDefFullName();

    String getDefName();

    String getFullName();

    Object getProperty(String name);

    Session getSession();

    Transaction getTransaction();

    String[] getViewLinkNames();

    String[] getViewObjectNames();

    /** The view object instance names, with those of nested modules when recurse is set (as "am.vo" when qualified is set). */
    String[] getViewObjectNames(boolean recurse, boolean qualified);

    boolean isRoot();

    void remove();

    Object[] transformExceptionParams(ViewObject[] voPath, String rowDefName, String attrName, Object[] params);
}
