package oracle.apps.fnd.wf.worklist.service.config.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *
 *  This view object is queried by message type and message name
 *
 */
public class WLParamsAttrVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: WLParamsAttrVOImpl.java 120.0.12020000.1 2013/03/22 12:24:43 asmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /** This is the default constructor.
     */
    public WLParamsAttrVOImpl()
    {
    }

    public void initQuery(String pMessageType,String pMessageName)
    {
        
        
        
        // Clears any earlier filter. Bind 0 must be the message type and bind 1 the message name,
        // in the order their placeholders appear in the view's own query.
        setWhereClause(null);
        setWhereClauseParams(null);

        // Set bind parameters for the WhereClause
        setWhereClauseParam(0, pMessageType);
        setWhereClauseParam(1, pMessageName);
        

        // The query runs on every call, so callers get fresh rows for each type and name pair.
        executeQuery();

    }
    
    
    public void sampleWLParamsAttrVOImplExportable() 
    {
    }
    
    public void sampleWLParamsAttrVOImplExportable2(String pValue) 
    {
        }
    }
