/*
 * Holds one map definition and links it to its source object, target object and level mappings.
 * processString fills the code, description and enabled flag from text. The text is routed by the
 * element name pending in the inherited lastElement. setSrcObject, setTargetObject and
 * addLevelMapping each store a back-reference to this instance. processLevelMappings runs once
 * these are attached: it gives each object a root attribute, then walks the level mappings in the
 * order they were added.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class Mappings extends StackElement implements MappingsInterface
{
  //rcs info
  public static final String RCS_ID="$Header: Mappings.java 120.0 2005/05/07 08:54:49 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");
  //end rcs info

  //instance variables
  String   mapCode;
  String   description;
  boolean  enabled;

  Ecx_Object srcObject;
  Ecx_Object targetObject;
  Vector levelMappings;
  //end instance variables

  public Mappings()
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
    // Text with no pending element name is ignored. Any pending name is cleared after the text is
    // handled, even a name that matches none of the branches, so later text cannot overwrite a
    // field.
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
        // Only "y", in either case, turns enabled on; "yes" or empty text leave it false.
        setEnabled(str);
      }
      lastElement = "";
    }
  }

  public void processLevelMappings()
  {
    // register each object's root element as attribute 0
    if (srcObject != null)
    {
      // The root element becomes attribute id 0 of type 1, required and not mapped. It is built
      // through the string setters, so "0" means no child attributes and "Y" means required.
      ObjectAttribute attr = new ObjectAttribute();
      attr.setAttributeName(srcObject.getRootElement());
      attr.setAttributeType("1");
      attr.setAttributeId("0");
      attr.setHasAttributes("0");
      attr.setIsRequired("Y");
      attr.setIsMapped("false");
      attr.setSpaceString("");
      srcObject.addRootElement(attr);
    }

    if (targetObject != null)
    {
      ObjectAttribute attr = new ObjectAttribute();
      attr.setAttributeName(targetObject.getRootElement());
      attr.setAttributeType("1");
      attr.setAttributeId("0");
      attr.setHasAttributes("0");
      attr.setIsRequired("Y");
      attr.setIsMapped("false");
      attr.setSpaceString("");
      targetObject.addRootElement(attr);
    }

    // targetObject is used here without a null check, so it must be set before this runs whenever
    // any level mapping exists.
    for (int z = 0; z < levelMappings.size(); z++)
    {
      LevelMapping lvlMap = (LevelMapping)levelMappings.elementAt(z);
      ObjectLevelInterface objLvl = targetObject.getObjectLevel(lvlMap.getTargetLevelId());
      if (objLvl != null) objLvl.setMappedToObjectLevel(lvlMap.getSrcLevelId());
      lvlMap.processAttributeMappings();
      int srcElemId = lvlMap.getSrcElementId();
      int targetElemId = lvlMap.getTargetElementId();
      ObjectAttribute objAttr = (ObjectAttribute)targetObject.getObjectAttribute(targetElemId);
      if (objAttr != null)
      {
        // The target attribute keeps at most ten mapped ids, so further ids for the same target
        // element are dropped without error.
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
    // The cast rejects any implementation other than Ecx_Object with ClassCastException before the
    // back-reference is set.
    srcObject = (Ecx_Object)obj;
    srcObject.setMappings(this);
  }

  public Ecx_Object_Interface getTargetObject()
  {
    return targetObject;
  }

  public void setTargetObject(Ecx_Object_Interface obj)
  {
    targetObject = (Ecx_Object)obj;
    targetObject.setMappings(this);
  }

  public void addLevelMapping(LevelMappingInterface levelMapping)
  {
    // Mappings are kept in insertion order, which is the order processLevelMappings handles them.
    levelMappings.addElement(levelMapping);
    levelMapping.setMappings(this);
  }
  //end getters and setters
}
