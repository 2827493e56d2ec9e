package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * Sample implementation for ViewObject ICXFavoritesVOImpl.java
 *
 */
public class ICXFavoritesVOImpl extends OAViewObjectImpl 
{
  /** $Header$ for tracking the source files of these classes */
  public static final String RCS_ID = 
  "$Header: ICXFavoritesVOImpl.java 120.4 2006/05/24 14:18:18 devuser2 noship $";

  /** Records the class version. */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, 
                                 "oracle.apps.fnd.framework.favorites.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ICXFavoritesVOImpl() 
  {
  }

  /**
   * This method is a sample exportable method on this View Object implementation class. It
   * allows other components (like the Application Module, or Data Bound List) to invoke public
   * methods within the view object.  The client or caller only needs to know the interface name
   * (not the implementation class) to get access to this method.  Whether the View Object is
   * a "base" or "extended" object is totally transparent to the caller.
   *
   */
  public void sampleICXFavoritesVOImplExportable() 
  {
  }


  /**
   * This method is a sample exportable method on this View Object implementation class. It
   * allows other components (like the Application Module, or Data Bound List) to invoke public
   * methods within the view object.  The client or caller only needs to know the interface name
   * (not the implementation class) to get access to this method.  Whether the View Object is
   * a "base" or "extended" object is totally transparent to the caller.
   *
   */
  public void sampleICXFavoritesVOImplExportable2(String param1) 
  {
  }

  
  /*
  -------------------------------------------------------------------------------------------
  ----------------------------------   Custom Methods   -------------------------------------
  -------------------------------------------------------------------------------------------
*/


  public void initFavorites(String userName) {
    // Clears earlier bind values, so a second parameter left over from the two-argument overload
    // is not kept.
    setWhereClauseParams(null);
    // Bind position 0 takes the user name. The query then runs against that single value.
    setWhereClauseParam(0, userName);
    executeQuery();
  }

  /**
   * Binds the user id at position 0 and the responsibility id at position 1.
   */
  public void initFavorites(String userId, String respId) {
    
    try {
      setWhereClauseParams(null);
      setWhereClauseParam(0, userId);
      // respId must be numeric text. A null or non-numeric value throws here, inside the try, and
      // the query never runs.
      setWhereClauseParam(1, new Number(respId));
      executeQuery();
    } catch (Exception e) {
      // The exception is written to the anonymous log and not rethrown. The caller cannot tell
      // whether the query ran.
      AppsLog.getAnonymousLog().write("UNEXPECTED_OA_EXCEPTION", 
                                      e, AppsLog.UNEXPECTED);
    }
  }


}
