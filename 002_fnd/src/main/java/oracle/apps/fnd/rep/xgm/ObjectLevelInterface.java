/*
 * The contract ReportGenerator uses to build and fill object levels without depending on the
 * document version. Both ObjectLevel and ObjectLevel2 are cast to this type so that the same calls
 * can add attributes and set fields on either one.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;

public interface ObjectLevelInterface
{
  public static final String RCS_ID =
    "$Header: ObjectLevelInterface.java 120.0 2005/05/07 08:55:15 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  public void setEcxObject (Ecx_Object_Interface eoi);
  public Ecx_Object_Interface getEcxObject ();
   public void setMappedToObjectLevel (int level);
   public int getMappedToObjectLevel ();
  public void processObjectAttributes (StringBuffer sb, Stack processingStack);
  public void reportObjectAttributes (StringBuffer sb, Stack processingStack);
  /**
   * Receives element text during parsing. The set* methods taking String are expected to parse
   * that text into the typed values their getters return.
   */
  public void processString(String str);
  public int getObjectId();
  public void setObjectId(String ob);
  public int getObjectLevelId();
  public void setObjectLevelId(String ol);
  public int getObjectLevel();
  public void setObjectLevel(String ol);
  public String getObjectLevelName();
  public void setObjectLevelName(String oln);
  public int getParentLevel();
  public void setParentLevel(String pl);
  public boolean getEnabled();
  public void setEnabled(String e);
  public void addAttribute (ObjectAttributeInterface attr);
}
