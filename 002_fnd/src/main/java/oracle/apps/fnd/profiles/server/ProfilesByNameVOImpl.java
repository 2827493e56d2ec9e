package oracle.apps.fnd.profiles.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfilesByNameVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = 
    "$Header: ProfilesByNameVOImpl.java 120.0 2005/05/07 10:45:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**
   * One list per instance, to which this view's rows record lookup errors. It is null before the
   * first non-empty search and is replaced by each one.
   */
  public ArrayList attrList;

  /**This is the default constructor (do not remove)
   */
  public ProfilesByNameVOImpl()
  {
  }

  /**
   * A null or empty pValue runs no query and leaves attrList as it was. Otherwise pSearchType must
   * be non-null. DEVELOPER upper-cases the value, so "fnd" becomes the pattern "FND%"; USER and
   * CATEGORY keep the case. Any other type adds no criteria.
   */
  public void initQuery(String pValue, String pSearchType)
  {
    if (pValue != null && pValue.length() > 0)
    {
      setWhereClauseParams(null);
      attrList = new ArrayList();
      Hashtable initHash = new Hashtable(1);
      if (pSearchType.equals("DEVELOPER"))
      {
        initHash.put("Name", pValue.toUpperCase()+"%");
      }

      if (pSearchType.equals("USER"))
      {
        initHash.put("Friendlyname",pValue+"%");
      }

      if (pSearchType.equals("CATEGORY"))
      {
        initHash.put("CategoryName",pValue+"%");
      }

      initQuery(initHash);
      executeQuery();
    }
  }

  public ArrayList getVoErrors()
  {
    return attrList;
  }
  
  public void executeQuery() 
  {
    super.executeQuery();
    // Errors collected in attrList by the time the query has run are thrown together as one
    // bundled exception.
    if (attrList != null && attrList.size() > 0)
     {
       OAAttrValException.raiseBundledOAAttrValException(attrList);
     }
  }

  /**
   * Demonstrates how you can export client-callable methods on your framework component
   * to the client.
   */
  public void samplevaluesByNameVOImplExportable()
  {

  }

  /**
   * Demonstrates how you can export client-callable methods on your framework component
   * to the client.
   */
  public void samplevaluesByNameVOImplExportable2(String arg1)
  {

  }
}
