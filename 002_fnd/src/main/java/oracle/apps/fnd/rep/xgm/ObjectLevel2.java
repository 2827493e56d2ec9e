/*
 * Holds one object level read from an XGM mapping document in the 2.6 format, together with the
 * attributes that belong to it. ReportGenerator creates it when an ECX_OBJECT_LEVELS element
 * starts and adds it to the Ecx_Object2 on top of its stack. Scalar fields are then filled by
 * processString from character data, keyed by the leaf element name that prepareElement stored.
 * Each attribute added is kept here and also registered on the owning Ecx_Object2, so setEcxObject
 * must run before addAttribute.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class ObjectLevel2 extends StackElement implements ObjectLevelInterface {
  public static final String RCS_ID =
    "$Header: ObjectLevel2.java 120.0 2005/05/07 08:55:11 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  int objectId;
  int objectLevelId;
  int objectLevel;
  String objectLevelName;
  int parentLevel;
  boolean enabled;
  /**
   * Attributes in the order they were added; storeObjectAttributes casts each one to
   * ObjectAttribute2.
   */
  Vector attributes;
  int[] mappedToObjectLevels;
  int mappedToObjectLevel;
  Ecx_Object2 ecxObject;
  int numMappedToLevels;

  public ObjectLevel2 ()
  {
    attributes = new Vector();
    objectId = 0;
    objectLevelId = 0;
    objectLevel = 0;
    objectLevelName = "";
    parentLevel = 0;
    enabled = false;
    mappedToObjectLevels = new int[10];
    numMappedToLevels = 0;
  }

  public void setEcxObject (Ecx_Object_Interface eoi)
  {
    // The cast throws ClassCastException for any other implementation of the interface.
    ecxObject = (Ecx_Object2)eoi;
  }

  public Ecx_Object_Interface getEcxObject ()
  {
    return ecxObject;
  }

   public void setMappedToObjectLevel (int level)
   {
     mappedToObjectLevel = level;
   }

   public int getMappedToObjectLevel ()
   {
     return mappedToObjectLevel;
   }

  public void processObjectAttributes (StringBuffer sb, Stack processingStack)
  {
  }

  public void reportObjectAttributes (StringBuffer sb, Stack processingStack)
  {
  }

  /**
   * Places each attribute at the array index equal to its attribute id, so the array must be
   * longer than the largest id. For example, ids 3 and 7 fill slots 3 and 7 and leave the other
   * slots untouched. When two attributes share an id, the one added later wins.
   */
  public void storeObjectAttributes (ObjectAttribute2[] objAttrListing)
  {
    for (int i=0; i<attributes.size();i++)
    {
      ObjectAttribute2 oa = (ObjectAttribute2) attributes.elementAt(i);
      objAttrListing[oa.getAttributeId()] = oa;
    }
  }


   /**
    * Only acts when a leaf element name is pending, and then clears it. Text therefore reaches a
    * setter only from the first characters call after the element starts. Later calls, such as the
    * whitespace between elements, are ignored, and so are names that match none of the six cases.
    */
   public void processString(String str)
   {
     if (!lastElement.equals(""))
     {
       if (lastElement.equals("OBJECTLEVEL_ID"))
       {
         setObjectLevelId(str);
       }
       else if (lastElement.equals("OBJECT_ID"))
       {
         setObjectId(str);
       }
       else if (lastElement.equals("OBJECT_LEVEL"))
       {
         setObjectLevel(str);
       }
       else if (lastElement.equals("OBJECT_LEVEL_NAME"))
       {
         setObjectLevelName(str);
       }
       else if (lastElement.equals("PARENT_LEVEL"))
       {
         setParentLevel(str);
       }
       else if (lastElement.equals("ENABLED"))
       {
         setEnabled(str);
       }
       lastElement="";
     }
   }

   public int getObjectId() {return objectId;};
   /**
    * Integer.parseInt throws NumberFormatException on text that is not a plain integer, including
    * text padded with whitespace.
    */
   public void setObjectId(String ob) {objectId = Integer.parseInt(ob);};
   public int getObjectLevelId() {return objectLevelId;};
   public void setObjectLevelId(String ol) {objectLevelId = Integer.parseInt(ol);};
   public int getObjectLevel() {return objectLevel;};
   public void setObjectLevel(String ol) {objectLevel = Integer.parseInt(ol);};
   public String getObjectLevelName() {return objectLevelName;};
   public void setObjectLevelName(String oln) {objectLevelName = oln;};
   public int getParentLevel() {return parentLevel;};
   public void setParentLevel(String pl) {parentLevel = Integer.parseInt(pl);};
   public boolean getEnabled() {return enabled;};
   /**
    * The comparison ignores case, so "Y" and "y" give true and any other value, such as "Yes",
    * gives false.
    */
   public void setEnabled(String e)
     {
       if (e.toLowerCase().equals("y"))
       {
         enabled = true;
       }
       else
       {
         enabled = false;
       }
     };

  /**
   * The attribute is linked three ways: into this level's list, into the owning object's attribute
   * set, and back to this level. This makes a null ecxObject fail only after the local add has
   * already happened.
   */
  public void addAttribute (ObjectAttributeInterface attr)
  {
    attributes.addElement(attr);
    ecxObject.addObjectAttribute(attr);
    attr.setObjectLevel(this);
  }

  /**
   * Vector.firstElement throws NoSuchElementException when no attribute has been added.
   */
  public ObjectAttributeInterface getFirstAttribute ()
  {
    return (ObjectAttributeInterface) attributes.firstElement();
  }

  }
