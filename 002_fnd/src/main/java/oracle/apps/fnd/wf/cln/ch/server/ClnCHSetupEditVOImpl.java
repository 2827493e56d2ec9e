/*
 * Filters Collaboration History setup rows for the Edit page. query turns each non-blank filter
 * into an equality test on its column and joins the tests with and. It binds the values by
 * position and re-runs the query on this view object.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * ViewObjectImpl class for the Collaboration History setup in Edit mode.
 */
public class ClnCHSetupEditVOImpl extends OAViewObjectImpl
{

    public ClnCHSetupEditVOImpl()
    {
    }

    /**
     * Every argument must be non-null, because each one is trimmed; a blank value drops its
     * filter. Example: with collaborationType X, documentDirection IN, showCompleted yes and the
     * others blank, the clause is COLLABORATION_TYPE = :1 and DOCUMENT_DIRECTION = :2 with params
     * [X, IN].
     */
    public void query(String applicationId, String collaborationType,
                      String documentType, String documentDirection,
                      String completedStatusId, String showCompleted)
    {
      String where_Clause = "";      
      // Filter values are passed as positional bind parameters
      ArrayList<Object> params = new ArrayList<Object>();
      if(applicationId.trim().length() != 0)
      {
        params.add(applicationId);
        // The placeholder number is read after the add, so it always equals the value's index in
        // params plus one.
        where_Clause = where_Clause + " APPLICATION_ID = :" + params.size();            
      }
      if(collaborationType.trim().length() != 0)
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";
          
        params.add(collaborationType);
        where_Clause = where_Clause + " COLLABORATION_TYPE = :" + params.size();            
      }
       if(documentType.trim().length() != 0)
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";
          
        params.add(documentType);
        where_Clause = where_Clause + " DOCUMENT_TYPE = :" + params.size();            
      }
 
       if(documentDirection.trim().length() != 0)
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";
          
        params.add(documentDirection);
        where_Clause = where_Clause + " DOCUMENT_DIRECTION = :" + params.size();            
      }

      // Any value other than exactly yes, after trimming, excludes rows whose COMPLETED_STATUS_ID
      // equals completedStatusId. That value is bound as given, even when it is blank.
      if(!"yes".equals(showCompleted.trim()))
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";

        params.add(completedStatusId);
        where_Clause = where_Clause + " COMPLETED_STATUS_ID != :" + params.size() + " ";        
      }

      
      // Both are cleared first so no clause or binds from an earlier call linger. With no filters,
      // the clause is empty and params has no elements.
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause(where_Clause);              
      setWhereClauseParams(params.toArray());
      executeQuery();
    }    

  public static final String RCS_ID="$Header: ClnCHSetupEditVOImpl.java 120.0 2005/10/06 04:41:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");



}
