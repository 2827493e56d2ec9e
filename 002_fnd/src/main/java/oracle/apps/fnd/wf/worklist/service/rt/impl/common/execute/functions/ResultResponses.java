/*
 * Defines the "result" worklist function, which fetches the response lookups for one notification
 * through a VOExecutor. The constructor creates the executor, and initialize then hands it the
 * parent application module, so initialize must run before the executor is used. The notification
 * id goes into the single params row. The view object name, implementation method and view
 * attributes are held in fields that callers may replace before execution.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;

/**
 * File        : ResultResponses.java
 * Content     : implements the interface to fetch the results responses.
 * Description : This implementation is done using VOExecutor. 
 *               
 */
public class ResultResponses extends Executable {

    public static final String RCS_ID = 
        "$Header: ResultResponses.java 120.0.12020000.3 2016/01/21 07:13:06 wfdev1 noship $";
    public static final boolean RCS_ID_RECORDED = 
                                    VersionInfo.recordClassVersion(RCS_ID,
                                                                   "%packagename%");
    public String _name = "result";
    /**
     * Single parameter row, in the same layout as the view attribute rows; its second entry holds
     * the notification id and stays null until setParameters is called.
     */
    public String[][] params =
    { { "Notifiation Id", null, "String", "0" } };
    public String[][] viewAttributes =
    { { "LookupCode", "Lookup Code", "String", "0", null, null, "Lookup Code" },
                  { "Meaning", "Meaning", "String", "1", null, null, "Meaning" },
                  { "Category", "Category", "String", "2", null, null,"Category" }};
    public String voName = "ResponseResultLkpVO1";
    public String implMethod = "getResultResponses";

    /**
     * The executor is created here, so a freshly built instance passes the null-executor check in
     * initialize.
     */
    public ResultResponses() {
        super();
        setExecutor();
    }

    /**
     * Throws only when setExecutor has not left an executor in place; otherwise passes the parent
     * application module on to it.
     */
    public void initialize(Object parentAM) throws Exception {
        if (_exec == null)
            throw new Exception("Executor not initialized");
        _exec.setParams(parentAM);
    }

    public String getName() {
        return _name;
    }

    /**
     * Replaces the whole attribute array reference instead of copying it, so later changes the
     * caller makes to its array are seen here.
     */
    public void setViewAttributes(String viewAttrs[][]) {
        this.viewAttributes = viewAttrs;
    }

    public String[][] getAttributes() {
        return viewAttributes;
    }

    public void setParameters(String notiId)    {
        // Writes only the value slot of the one parameter row; the label, type and index entries
        // stay unchanged.
        params[0][1] = notiId;
    }
    
    public String[][] getParams() {
        return params;
    }
    
    public void setExecutor() {
        _exec = new VOExecutor();

    }

    public String getCannonicalAMName() {
        return "oracle.apps.fnd.wf.worklist.server.WorklistAM";
    }

    public String getVOName() {
        return this.voName;
    }

    public String getImplMethod() {
        return this.implMethod;
    }
    
    /**
     * The default view object name is returned until this is called.
     */
    public void setVOName(String name) {
        this.voName = name;    
    }
    
    public void setImplMethod(String methodName) {
        this.implMethod = methodName;
    }
}
