package oracle.apps.fnd.security.resource.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndWebUsedResourceVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndWebUsedResourceVOImpl.java 120.0.12020000.3 2017/06/21 15:21:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server"); 

  /**This is the default constructor (do not remove)
   */
  public FndWebUsedResourceVOImpl() {
  }

  /** 
   * Initialize Query
   */ 
  public void initializeQuery 
  ( 
    Hashtable hashtable,
    Boolean b
  )
  {
    // Rebuilds the where clause from the hashtable, which must not be null. Runs the query only
    // when b is Boolean.TRUE; a null b leaves it unexecuted.
    StringBuffer stringbuffer   = new StringBuffer(100);
    Vector vector               = new Vector(4);
    int i                       = 0;
    int j                       = 0;
    
    // Clears earlier bind values so none outlive the new where clause.
    setWhereClauseParams(null);

    hashtable.size();
    // check for Application Short Name binding variable 
    String appShortName = (String)hashtable.get("AppShortName");    
    if (appShortName != null)
    {
      if( j > 0 )
      {
        stringbuffer.append(" AND ");
      } // fi ( j > 0)      
      // Case-insensitive match. For example, "fnd" builds " UPPER(APPLICATION_SHORT_NAME) =
      // UPPER(:1)" with "fnd" bound to :1.
      stringbuffer.append(" UPPER(APPLICATION_SHORT_NAME) = UPPER(:");
      i++;
      stringbuffer.append(i);
      stringbuffer.append(")");
       
      vector.addElement(appShortName);
      j++;
   } // fi
    
    setWhereClause(stringbuffer.toString());  // set the WhereClause
    // With no filter, the where clause is empty and the parameters stay null from the reset above.
    if (i > 0)  // should be 1 all the time
    {
      Object[] _params = new Object[i];
      vector.copyInto(_params);       // bind the parameters together
      setWhereClauseParams(_params);  // set the WhereClause parameters
    } // fi

    if (b != null && b.booleanValue())
    {
      executeQuery(); 
    }  // fi
  }
}
