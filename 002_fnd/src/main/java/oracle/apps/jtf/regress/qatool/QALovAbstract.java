/*
 * Base for lists of values that stores the Apps and LOV contexts for subclasses and supplies
 * defaults: the class name as description and filter name, and the first column as the value.
 * Subclasses supply the headers and the rows.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.exec.LovContext;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Base of lists of values: keeps the context they run in.
 */
public abstract class QALovAbstract implements QALovInterface {

    protected AppsContext appsContext;
    protected LovContext lovContext;

    public QALovAbstract() {
    }

    public String getDescription() {
        return getClass().getName();
    }

    /**
     * Name of the input whose value filters this list; the class name unless overridden.
     */
    public String getFilterName() {
        String n = getClass().getName();
        // Drops the package, so "a.b.AppLovImpl" gives "AppLovImpl". With no dot, lastIndexOf
        // returns -1 and the whole name stays.
        return n.substring(n.lastIndexOf('.') + 1);
    }

    public abstract String[] getHeaders();

    public int getValueColumnIndex() {
        return 0;
    }

    public abstract String[][] getValues(Hashtable inputParams, String search)
        throws Exception, FrameworkException, SQLException;

    public void setAppsContext(AppsContext ctx) {
        appsContext = ctx;
    }

    public AppsContext getAppsContext() {
        return appsContext;
    }

    /**
     * Overrides the interface's no-op so that lovContext is kept for getValues.
     */
    public void setLovContext(LovContext context) {
        lovContext = context;
    }
}
