package oracle.apps.fnd.wf.worklist.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FYIWorklistExpandedVOImpl extends OAViewObjectImpl {
      
  public static final String RCS_ID="$Header: FYIWorklistExpandedVOImpl.java 120.0 2005/05/07 11:50:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  // Binds the comma separated values in order and pads the remaining of the nine parameters with empty strings
  public void initQuery(String mode)
  {
    int iCount=0;
    // StringTokenizer skips empty tokens, so "A,,B" binds "A" to 0 and "B" to 1, and 2 through 8
    // get "".
    StringTokenizer strToken = new StringTokenizer(mode,",");
    while(strToken.hasMoreTokens())
    {
      setWhereClauseParam(iCount++,strToken.nextToken());  
    }
    while (iCount < 9)
    {
      setWhereClauseParam(iCount++,"");
    }
    executeQuery();
  }   
}
