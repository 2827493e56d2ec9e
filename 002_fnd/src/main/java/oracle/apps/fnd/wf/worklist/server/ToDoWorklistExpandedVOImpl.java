package oracle.apps.fnd.wf.worklist.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ToDoWorklistExpandedVOImpl extends OAViewObjectImpl 
{

    /**
     * This is the default constructor
     */
    public ToDoWorklistExpandedVOImpl()
    {
    }
    
    /**
     * Takes a comma-separated list of up to 9 values. Each value is bound at its position and
     * again 9 positions later, filling two blocks of bind positions 0 to 8 and 9 to 17.
     * StringTokenizer skips empty tokens, so "A,,B" binds only A and B.
     */
    public void initQuery(String param)
    {
      int currentBindParamIndex = 0;

      // Each token is bound twice: at its index and again 9 positions later
      StringTokenizer st = new StringTokenizer(param, ",");
      while (st.hasMoreTokens()) 
      {
        String strToken = st.nextToken();
        setWhereClauseParam(currentBindParamIndex, strToken);
        // A tenth token would write position 9 and replace the first token's second copy.
        setWhereClauseParam(
          9 + currentBindParamIndex, 
          strToken); 
        currentBindParamIndex++;
      }
      
      //Now reset rest of the parameters
      for(int j=currentBindParamIndex; j<9;j++) 
      {
        setWhereClauseParam(j, "");
        setWhereClauseParam(
          9 + j, "");
      }

      // The query runs only after all 18 positions have been bound.
      executeQuery();
    }

    /**
     * Source control version string of this class.
     */
    public static final String RCS_ID = "$Header: ToDoWorklistExpandedVOImpl.java 120.1 2005/07/26 11:20:12 rmorgan ship $";

    /**
     * Records the version string of this class with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
}
