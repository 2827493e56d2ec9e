/*
 * Plays the same parsing and linking role as Mappings, but for Ecx_Object2, LevelMapping2,
 * ObjectLevel2 and ObjectAttribute2. Text is routed by the inherited lastElement, and the setters
 * store back-references to this instance. processLevelMappings differs in one way: no root
 * attribute is added, and each attached object builds its attribute array first. Level mappings
 * are then linked in the order they were added.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class Mappings2 extends StackElement implements MappingsInterface
{
  //rcs info
  public static final String RCS_ID="$Header: Mappings2.java 120.0 2005/05/07 08:54:52 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");
  //end rcs info

  //instance variables
  String   mapCode;
  String   description;
  boolean  enabled;

  Ecx_Object2 srcObject;
  Ecx_Object2 targetObject;
  Vector levelMappings;
  //end instance variables

  public Mappings2()
  {
    levelMappings = new Vector();
    mapCode = "";
    description = "";
    enabled = false;
    srcObject = null;
    targetObject = null;
  }

  public void processString(String str)
  {
    // Any pending element name is cleared after its text, even an unrecognised one, so stray text
    // cannot overwrite fields.
    if (lastElement.equals("") == false)
    {
      if (lastElement.equals("MAP_CODE"))
      {
        mapCode = str;
      }
      else if (lastElement.equals("DESCRIPTION"))
      {
        description = str;
      }
      else if (lastElement.equals("ENABLED"))
      {
        // Only "y", in either case, enables the mapping.
        setEnabled(str);
      }
      lastElement = "";
    }
  }

  public void processLevelMappings()
  {
    if (srcObject != null)
    {
      // The arrays are built before the loop, because the loop then looks up target attributes by
      // element id.
      srcObject.createAttributeArray();
    }

    if (targetObject != null)
    {
      targetObject.createAttributeArray();
    }

    // targetObject is used without a null check, so it must be attached whenever level mappings
    // exist.
    for (int z = 0; z < levelMappings.size(); z++)
    {
      LevelMapping2 lvlMap = (LevelMapping2)levelMappings.elementAt(z);
      // The casts assume the target object returns the "2" level and attribute classes; other
      // types throw ClassCastException.
      ObjectLevel2 objLvl = (ObjectLevel2)targetObject.getObjectLevel(lvlMap.getTargetLevelId());
      if (objLvl != null) objLvl.setMappedToObjectLevel(lvlMap.getSrcLevelId());
      lvlMap.processAttributeMappings();
      int srcElemId = lvlMap.getSrcElementId();
      int targetElemId = lvlMap.getTargetElementId();
      ObjectAttribute2 objAttr = (ObjectAttribute2)targetObject.getObjectAttribute(targetElemId);
      if (objAttr != null)
      {
        // At most ten source ids are kept per target attribute.
        objAttr.addMappedToAttributeId(srcElemId);
        objAttr.setIsLevelMapped(true);
      }
      lvlMap.processTranStageData();
    }
  }

  //getters and setters
  public boolean getEnabled()
  {
    return enabled;
  }

  public void setEnabled(String str)
  {
    if (str.toLowerCase().equals("y"))
      enabled = true;
    else
      enabled = false;
  }

  public Ecx_Object_Interface getSrcObject()
  {
    return srcObject;
  }

  public void setSrcObject(Ecx_Object_Interface obj)
  {
    // Only Ecx_Object2 is accepted; the cast fails for other implementations.
    srcObject = (Ecx_Object2)obj;
    srcObject.setMappings(this);
  }

  public Ecx_Object_Interface getTargetObject()
  {
    return targetObject;
  }

  public void setTargetObject(Ecx_Object_Interface obj)
  {
    targetObject = (Ecx_Object2)obj;
    targetObject.setMappings(this);
  }

  public void addLevelMapping(LevelMappingInterface levelMapping)
  {
    levelMappings.addElement(levelMapping);
    levelMapping.setMappings(this);
  }
  //end getters and setters
}
