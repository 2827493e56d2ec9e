package oracle.apps.fnd.oam.servlet.ui.util;

import java.util.Enumeration;
import java.util.Hashtable;

/***************************************************************************
 * <B>Component </B>                                                               <BR>
 * ---------------------                                                           <BR>
 * OAM WebUI Framework                                                             <BR>
 * <B>Description: </B>                                                            <BR>
 * This class is Deputy of ICXSessionUtil and keeps track of it per session id.    <BR>  
 ***************************************************************************/
public class ICXSessionDeputy
{
  String mSessId = null;
  ICXSessionUtil _util = null;
  /**
   * Static table shared by all deputies and keyed by session id. A new deputy with the same id
   * replaces the earlier entry.
   */
  static Hashtable icxsessions = new Hashtable();
  public static final String RCS_ID=
    "$Header: ICXSessionDeputy.java 120.1 2005/06/21 21:12:45 kdoe noship $";

  /**
   * Constructor.
   * @param sessId The session id for the sesion.
   * @param util The object of the ICXSessionUtil.
   */
  public ICXSessionDeputy(String sessId, ICXSessionUtil util)
  {
    mSessId = sessId;
    _util = util;
    // Hashtable rejects null keys and values, so a null id or util throws NullPointerException
    // here.
    icxsessions.put(sessId, util);
  }

  /**
   * This method will return the object of the ICXSessionUtil.
   * @return _util The object of the ICXSessionUtil.
   */   
  public ICXSessionUtil getICXSessionUtil()
  {
    return _util;
  }

  /**
   * This method will Unbound the ICXSessionUtil to release the WebApps
   * JDBC Context.
   */ 
  public void valueUnbound()
  {
    // The entry is removed before its context is freed. Only this method removes entries.
    if (icxsessions != null && mSessId != null && icxsessions.get(mSessId) != null)
      icxsessions.remove(mSessId);
    if(_util != null)
      _util.freeWepAppsContext();
  }

  /** 
   * This method frees the WebApps JDBC Context of every
   * registered ICXSessionUtil.
   */
  public static void freeAllWebAppsContext()
  {
    // Frees each context but leaves every entry registered, so a later valueUnbound frees the same
    // util again.
    Enumeration keys = icxsessions.keys();
    while(keys != null && keys.hasMoreElements())
    {
      String key = (String) keys.nextElement();
      ICXSessionUtil util = (ICXSessionUtil) icxsessions.get(key);
      if (util != null) 
        util.freeWepAppsContext();
    }
  }

}

// .................... End Of File ..............//
