package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Sample implementation for ViewObject ResponsibilityVOImpl.java
 *
 */
public class ResponsibilityVOImpl extends OAViewObjectImpl 
{
  /** $Header$ for tracking the source files of these classes */
  public static final String RCS_ID = 
  "$Header: ResponsibilityVOImpl.java 120.0.12020000.5 2020/01/14 11:30:04 devuser3 noship $";

  /** Records the class version. */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, 
                                 "oracle.apps.fnd.framework.favorites.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ResponsibilityVOImpl() 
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
  public void sampleResponsibilityVOImplExportable() 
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
  public void sampleResponsibilityVOImplExportable2(String param1) 
  {
  }
}
