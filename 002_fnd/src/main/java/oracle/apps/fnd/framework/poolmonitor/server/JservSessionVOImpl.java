package oracle.apps.fnd.framework.poolmonitor.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.ListIterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class JservSessionVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor (do not remove)
   */
  public JservSessionVOImpl()
  {
  }

  /**
   * The cache is cleared before repopulating, so rows from an earlier call do not remain alongside
   * the new ones.
   */
  public void initQuery(ArrayList sessionArrayList)
  { 
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();                    
    populateVO(sessionArrayList);
    setRangeStart(0);     
  }
    
  public void populateVO(ArrayList sessionArrayList)
  {   
    JservSessionVORowImpl vrow = null;  
    int idx = 0;   
    // Each element must be a String[] with at least three entries: session, create time and access
    // time. A null list throws, and an empty list leaves no rows.
    for (ListIterator li = sessionArrayList.listIterator(); li.hasNext(); idx++)
    {
      // New Row
      vrow = (JservSessionVORowImpl)createRow();
      String[] sessionAttributes = (String[])li.next();
      vrow.setJservSession(sessionAttributes[0]);
      vrow.setCreateTime(sessionAttributes[1]);
      vrow.setAccessTime(sessionAttributes[2]);
      // Sequence is one-based. For a list of three sessions, positions 0, 1 and 2 get the sequence
      // values 1, 2 and 3.
      vrow.setSequence(new Number(idx + 1));
      // Place the row at its list position in the default row set
      getDefaultRowSet().insertRowAt(idx, vrow);
    }      
  }
  

  /**This method returns true all the rows for the query in the View Object
   * have been retrieved.
   * @return true if the View Object has no more rows to be fetched
   */
  public boolean isFetchComplete() 
  { 
    return true; 
  }

  public static final String RCS_ID = "$Header: JservSessionVOImpl.java 120.1 2005/06/05 19:20:21 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS JservSessionVOImpl.java ====
