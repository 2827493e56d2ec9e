/*
 * Declares the contract both mapping classes share. Callers can feed parsed text, attach source
 * and target objects and level mappings, and then run processLevelMappings without knowing which
 * implementation they hold.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public interface MappingsInterface
{
  //rcs info
  public static final String RCS_ID="$Header: MappingsInterface.java 120.0 2005/05/07 08:54:56 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");
  //end rcs info

  public void processString(String str);

  public void processLevelMappings();

  //getters and setters
  public boolean getEnabled();

  public void setEnabled(String str);

  public Ecx_Object_Interface getSrcObject();

  public void setSrcObject(Ecx_Object_Interface obj);

  public Ecx_Object_Interface getTargetObject();

  public void setTargetObject(Ecx_Object_Interface obj);

  public void addLevelMapping(LevelMappingInterface levelMapping);
  //end getters and setters
}
