package oracle.apps.fnd.rep.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

public class CommonGrantsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: CommonGrantsVOImpl.java 120.0.12020000.8 2018/03/18 15:42:56 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public CommonGrantsVOImpl() {
        super();
    }

    /**
     * Rebuilds this view's query from the rows of GrantsTabVO in the nested MethodsTableAM. Each
     * IN list gets one bind placeholder per row.
     */
    public void initQuery(OAPageContext oapagecontext,
                          OAWebBean oawebbean) {
        OAApplicationModuleImpl oaapplicationmodule =
            (OAApplicationModuleImpl)oapagecontext.getApplicationModule(oawebbean);
        OAApplicationModuleImpl oaapplicationmodule1 =
            (OAApplicationModuleImpl)oaapplicationmodule.findApplicationModule("MethodsTableAM");
        OAViewObject oaviewobject =
            (OAViewObject)oaapplicationmodule1.findViewObject("GrantsTabVO");
        String s = "";
        String s1 = "";
        String s2 = ":";
        int i = 0;
        String s3 = "";
        int j = 0;
        int l = 0;
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        String s6 = "";
        String s7 = "";
        Row arow[] = null;
        Object obj = null;
        // When either request parameter is present, rows come from the function ids held in the
        // session. Otherwise they are the rows whose SelectFlag is Y.
        if (oapagecontext.getParameter("fromOIV") != null ||
            oapagecontext.getParameter("fromOIT") != null) {
            String s4 =
                (String)oapagecontext.getSessionValue("WFMethodList");
            oaviewobject.setWhereClause("FUNCTION_ID in (" + s4 + ")");
            oaviewobject.executeQuery();
            // Range size -1 makes the range span every row, so getAllRowsInRange returns the whole
            // result.
            oaviewobject.setRangeSize(-1);
            arow = oaviewobject.getAllRowsInRange();
        } else {
            oaviewobject.reset();
            arow = oaviewobject.getFilteredRows("SelectFlag", "Y");
        }
        int k = arow.length;
        for (int j1 = 0; j1 < k; j1++) {
            if (arow[j1] == null)
                continue;
            String s8 =
                (String)arow[j1].getAttribute("PermissionSetName");
            String s10 =
                (String)arow[j1].getAttribute("IrepOverloadSequence");
            arraylist.add(s8);
            arraylist1.add(s10);
            if (j1 > 0)
                s = s + ",";
            // Placeholders are numbered from :1. With three rows, s becomes ":1,:2,:3".
            String s12 = s2 + (j1 + 1);
            s = s + s12;
            j++;
        }

        for (int k1 = 0; k1 < j; k1++) {
            if (k1 > 0)
                s1 = s1 + ",";
            // The second list continues after the first. With three rows, s1 becomes ":4,:5,:6".
            String s9 = s2 + (j + 1 + k1);
            s1 = s1 + s9;
        }
        // Drops the previous query's rows, clause and bindings so no stale parameter stays bound.
        clearCache();
        reset();
        setWhereClause(null);
        setWhereClauseParams(null);
        if (j > 0)
            setWhereClause("MENU_NAME IN (" + s + ") and PARAMETER2 IN (" +
                                     s1 + ")");
        else
            setWhereClause("1 = 2");
        int i1 = 2 * j;
        // Parameter index l1 binds :l1+1. Menu names fill indexes 0 to j-1 and overload sequences
        // fill j to 2j-1.
        for (int l1 = 0; l1 < j; l1++) {
            String s11 = (String)arraylist.get(l1);
            setWhereClauseParam(l1, ((String)s11).toString());
        }

        int j2 = 0;
        int i2 = j;
        for (int j3 = j; j3 < i1; j3++) {
            String s5 = (String)arraylist1.get(j2);
            setWhereClauseParam(i2, s5.toString());
            i2++;
            j2++;
        }

        executeQuery();
    }

    @Override
    public void executeQuery() {
        super.executeQuery();
    }
}
