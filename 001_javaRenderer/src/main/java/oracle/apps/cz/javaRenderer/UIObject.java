package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

//  RCS_ID string will show up in the class file
// Interface All UI objects must implement
public interface UIObject
{
  static public final String RCS_ID = "$Header: UIObject.java 120.0 2005/05/25 06:23:57 appldev noship $";
  /**
   * Evaluated when the interface is initialized, and records RCS_ID under the package name.
   * Implementations are expected to throw RendererException from these methods on error, not fail
   * silently.
   */
  static public final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  // Set properties for the UIObject
  public void setProperty ( String key, String value ) throws RendererException;

  // Fully create the control.  On Error throw exception
  public void create ( ) throws RendererException;

  // destroy the control.  On Error throw exception
  public void destroy ( ) throws RendererException;


  // clean the control. On Error throw exception
  // This is very different from initialize()  as it does not affect data sources
  public void clearGrid ( ) throws RendererException;

  // initialize the control. On Error throw exception.  This does not include
  // creation going directly to the data source.
  // if a dialog it is usually closed only reset not destroyed.
  public void initialize ( ) throws RendererException;

  // navigate may be used in some gui architectures -- this could expose
  // menus etc -- take focus etc. -- If you do not know, leave it blank.
  public void navigate ( ) throws RendererException;

}
