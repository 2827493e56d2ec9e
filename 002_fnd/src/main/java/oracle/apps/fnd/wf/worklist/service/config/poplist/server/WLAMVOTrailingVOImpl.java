package oracle.apps.fnd.wf.worklist.service.config.poplist.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *
 *  This view object is to get the list of populated value in UI,based on the pass value as a List Id
 *
 */
public class WLAMVOTrailingVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: WLAMVOTrailingVOImpl.java 120.0.12020000.1 2013/03/22 12:20:35 asmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /** This is the default constructor.
     */
    public WLAMVOTrailingVOImpl()
    {
    }
     /**
      * Turns the text into a number before binding it, so the list id is compared as a number
      * rather than as a string.
      */
     public void initQuery(String pValue)
    {oracle.jbo.domain.Number p_listid=null;
        try{
        p_listid= new oracle.jbo.domain.Number(pValue);
         
                }
        catch(SQLException sqlEx){
            // a value that is not a number leaves the list id bound as null
        }
        // The reset comes after the parse, and no where clause is set. The single bind therefore
        // fills the first placeholder in the view's own query.
        setWhereClause(null);
        setWhereClauseParams(null);

        // Set bind parameters for the WhereClause
        setWhereClauseParam(0, p_listid);
        

        // The query runs even when the list id is null, and then a "=" comparison in SQL matches
        // no row.
        executeQuery();

    }


}
