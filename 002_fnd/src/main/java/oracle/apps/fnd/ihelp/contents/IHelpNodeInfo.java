/*
 * Describes one contents-tree entry as a provider supplies it: the parent and node (application,
 * key) pairs, a type code, a display prompt, a content location and its children. The TOC helper
 * joins node application and key into "app:key" cache keys.
 */
package oracle.apps.fnd.ihelp.contents;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Represents an element in the contents tree.
 */
public interface IHelpNodeInfo 
{
  public String getLanguage();
  public String getParentApplication();
  public String getParentKey();
  public String getNodeApplication();
  public String getNodeKey();
  public int getType(); // 0 - Navigation (TOC), 1 - Content (HTM)
  public String getPrompt();
  public String getData(); // HTM relative Location
  /**
   * A raw ArrayList, so element types are not checked at compile time and callers must cast.
   */
  public ArrayList getChildren();

  static final String RCS_ID = 
  "$Header: IHelpNodeInfo.java 120.0 2005/08/26 11:48:37 devuser noship $";
  
  /**
   * This is initialized when the interface is initialized, and the call records RCS_ID under this
   * package name.
   */
  static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents");
  
}
