/*
 * Models one attribute of an object. processString fills it from parsed text, routing on the
 * pending element name to setters that turn strings into ints or booleans. It records the source
 * attribute ids mapped to it in a fixed ten-slot array. It also keeps three action lists (pre, in
 * and post), each sorted by sequence number as actions arrive. The mapping classes build a root
 * attribute directly through the string setters, and they mark level mappings through
 * addMappedToAttributeId and setIsLevelMapped.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class ObjectAttribute extends StackElement implements ObjectAttributeInterface
{
  //rcs info
  public static final String RCS_ID="$Header: ObjectAttribute.java 120.0 2005/05/07 08:54:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");
  //end rcs info

  //instance variables
  int    objectLevelId;
  int    attributeId;
  String attributeName;
  boolean objectColumn;
  int    parentAttributeId;
  int    attributeType;
  String dataType;
  int    width;
  boolean hasAttributes;
  boolean hasNestedElements;
  boolean isRequired;
  boolean isMapped;
  boolean isLevelMapped;
  String spaceString;
  String nbspString;
  /**
   * Single mapped id, separate from the mappedToAttributeIds list; -1 from the constructor means
   * none set.
   */
  int    mappedToAttributeId;

  ObjectLevel   objectLevel;
  String defaultValue;
  /**
   * The action lists stay null until their first add, so their getters can return null.
   */
  Vector preActions;
  Vector inActions;
  Vector postActions;

  int[]  mappedToAttributeIds;
  /**
   * Number of slots in use in mappedToAttributeIds, never above 10.
   */
  int    numMappedToAttributeIds;
  //end instance variables

  public ObjectAttribute()
  {
    objectLevelId = 0;
    attributeId = 0;
    attributeName = "";
    objectColumn = false;
    parentAttributeId = 0;
    attributeType = 0;
    dataType = "";
    width = 0;
    hasAttributes = false;
    hasNestedElements = false;
    isRequired = false;
    isMapped = false;
    isLevelMapped = false;
    spaceString = "";
    nbspString = "";
    mappedToAttributeId = -1;
    objectLevel = null;
    preActions = null;
    inActions = null;
    postActions = null;
    defaultValue = "";
    // Capacity is fixed at ten; ids beyond that are ignored by addMappedToAttributeId.
    mappedToAttributeIds = new int[10];
    numMappedToAttributeIds = 0;
  }

  public void addMappedToAttributeId(int mapid)
  {
    // Once ten ids are held, further calls do nothing; for example, an eleventh call leaves the
    // count at 10.
    if (numMappedToAttributeIds < 10)
    {
      mappedToAttributeIds[numMappedToAttributeIds++] = mapid;
    }
  }

  public int[] getMappedToAttributeIds()
  {
    // Returns null instead of an empty array when nothing is mapped, so callers must check.
    // Otherwise it returns a new array trimmed to the count: after adding ids 5 and 7 it returns
    // {5, 7}, and changing that array does not touch this object.
    if (numMappedToAttributeIds == 0) return null;
    int[] retval = new int[numMappedToAttributeIds];
    for (int i = 0; i < numMappedToAttributeIds; i++)
    {
      retval[i] = mappedToAttributeIds[i];
    }
    return retval;
  }

  //getters and setters
  public void setObjectLevel(ObjectLevelInterface objectLevel)
  {
    // The cast means only ObjectLevel instances can be stored; others throw ClassCastException.
    this.objectLevel = (ObjectLevel)objectLevel;
  }

  public ObjectLevelInterface getObjectLevel()
  {
    return this.objectLevel;
  }

  public void setMappedToAttributeId(int mappedToAttributeId)
  {
    this.mappedToAttributeId = mappedToAttributeId;
  }

  public int getMappedToAttributeId()
  {
    return mappedToAttributeId;
  }

  public void setHasNestedElements(boolean hasNestedElements)
  {
    this.hasNestedElements = hasNestedElements;
  }

  public boolean getHasNestedElements()
  {
    return hasNestedElements;
  }

  public String getSpaceString()
  {
    return spaceString;
  }

  public void setSpaceString(String spaceString)
  {
    this.spaceString = spaceString;
  }

  public String getNBSPString()
  {
    return nbspString;
  }

  public void setNBSPString(String nbspString)
  {
    this.nbspString = nbspString;
  }

  public void processString(String str)
  {
    // The pending name is cleared after any text, matched or not, so only the first text after an
    // element name is used.
    if (lastElement.equals("") == false)
    {
      if (lastElement.equals("OBJECTLEVEL_ID"))
      {
        setObjectLevelId(str);
      }
      else if (lastElement.equals("ATTRIBUTE_ID"))
      {
        setAttributeId(str);
      }
      else if (lastElement.equals("ATTRIBUTE_NAME"))
      {
        setAttributeName(str);
      }
      else if (lastElement.equals("OBJECT_COLUMN_FLAG"))
      {
        setObjectColumn(str);
      }
      else if (lastElement.equals("PARENT_ATTRIBUTE_ID"))
      {
        setParentAttributeId(str);
      }
      else if (lastElement.equals("ATTRIBUTE_TYPE"))
      {
        setAttributeType(str);
      }
      else if (lastElement.equals("DATA_TYPE"))
      {
        setDataType(str);
      }
      else if (lastElement.equals("WIDTH"))
      {
        setWidth(str);
      }
      else if (lastElement.equals("HAS_ATTRIBUTES"))
      {
        setHasAttributes(str);
      }
      else if (lastElement.equals("REQUIRED_FLAG"))
      {
        setIsRequired(str);
      }
      else if (lastElement.equals("IS_MAPPED"))
      {
        setIsMapped(str);
      }
      else if (lastElement.equals("DEFAULT_VALUE"))
      {
        setDefaultValue(str);
      }
      lastElement = "";
    }
  }
  //getters and setters
  public int getObjectLevelId()
  {
    return objectLevelId;
  }

  public void setObjectLevelId(String str)
  {
    // Integer.parseInt throws NumberFormatException for empty or non-numeric text. The same holds
    // for the other numeric setters.
    objectLevelId = Integer.parseInt(str);
  }

  public int getAttributeId()
  {
    return attributeId;
  }

  public void setAttributeId(String str)
  {
    attributeId = Integer.parseInt(str);
  }

  public String getAttributeName()
  {
    return attributeName;
  }

  public void setAttributeName(String str)
  {
    attributeName = str;
  }

  public boolean getObjectColumn()
  {
    return objectColumn;
  }

  public void setObjectColumn(String str)
  {
    // Only "true", in any case, sets the flag; "Y" or "1" leave it false.
    if (str.toLowerCase().equals("true"))
      objectColumn = true;
    else
      objectColumn = false;
  }

  public int getParentAttributeId()
  {
    return parentAttributeId;
  }

  public void setParentAttributeId(String str)
  {
    parentAttributeId = Integer.parseInt(str);
  }

  public String getDefaultValue()
  {
    return defaultValue;
  }

  public void setDefaultValue(String str)
  {
    defaultValue = str;
  }

  public int getAttributeType()
  {
    return attributeType;
  }

  public void setAttributeType(String str)
  {
    attributeType = Integer.parseInt(str);
  }

  public String getDataType()
  {
    return dataType;
  }

  public void setDataType(String str)
  {
    dataType = str;
  }

  public int getWidth()
  {
    return width;
  }

  public void setWidth(String str)
  {
    width = Integer.parseInt(str);
  }

  public boolean getHasAttributes()
  {
    return hasAttributes;
  }

  public void setHasAttributes(String str)
  {
    // Only "0" means false; any other text, including empty text or "N", counts as having
    // attributes.
    if (str.toLowerCase().equals("0"))
      hasAttributes = false;
    else
      hasAttributes = true;
  }

  public boolean getIsRequired()
  {
    return isRequired;
  }

  public void setIsRequired(String str)
  {
    // Only "y", in any case, marks the attribute required; "yes" gives false.
    if (str.toLowerCase().equals("y"))
      isRequired = true;
    else
      isRequired = false;
  }

  public boolean getIsMapped()
  {
    return isMapped;
  }

  public void setIsMapped(String str)
  {
    // Only "true", in any case, marks it mapped.
    if (str.toLowerCase().equals("true"))
      isMapped = true;
    else
      isMapped = false;
  }

  public boolean getIsLevelMapped()
  {
    return isLevelMapped;
  }

  public void setIsLevelMapped(boolean islvlmap)
  {
    isLevelMapped = islvlmap;
  }

  /**
   * Returns the live list, or null if no pre action was ever added.
   */
  public Vector getPreActions()
  {
    return preActions;
  }

  public void addPreAction(Ecx_Tran_Stage_Data acn)
  {
    // Created on first use.
    if (preActions == null)
    {
      preActions = new Vector();
    }
    // The action is inserted before the first entry with a strictly greater sequence number, so
    // equal numbers keep their arrival order. For example, with 1,3,3 a new 3 goes last, and a new
    // 2 lands between 1 and the first 3.
    for (int i = 0; i < preActions.size(); i++)
    {
      Ecx_Tran_Stage_Data tsd = (Ecx_Tran_Stage_Data)preActions.elementAt(i);
      if (tsd.getSeqNumber() > acn.getSeqNumber())
      {
        preActions.insertElementAt(acn, i);
        return;
      }
    }
    preActions.addElement(acn);
  }

  public void addInAction(Ecx_Tran_Stage_Data acn)
  {
    if (inActions == null)
    {
      inActions = new Vector();
    }
    // Same ordering rule as pre actions: strictly greater sequence numbers come after, and ties
    // keep arrival order.
    for (int i = 0; i < inActions.size(); i++)
    {
      Ecx_Tran_Stage_Data tsd = (Ecx_Tran_Stage_Data)inActions.elementAt(i);
      if (tsd.getSeqNumber() > acn.getSeqNumber())
      {
        inActions.insertElementAt(acn, i);
        return;
      }
    }
    inActions.addElement(acn);
  }

  public Vector getInActions()
  {
    return inActions;
  }

  public void addPostAction(Ecx_Tran_Stage_Data acn)
  {
    if (postActions == null)
    {
      postActions = new Vector();
    }
    // Same sorted insertion as the other lists; an empty list or a largest sequence number falls
    // through to append.
    for (int i = 0; i < postActions.size(); i++)
    {
      Ecx_Tran_Stage_Data tsd = (Ecx_Tran_Stage_Data)postActions.elementAt(i);
      if (tsd.getSeqNumber() > acn.getSeqNumber())
      {
        postActions.insertElementAt(acn, i);
        return;
      }
    }
    postActions.addElement(acn);
  }

  public Vector getPostActions()
  {
    // Returns the live list or null, like the other action getters.
    return postActions;
  }

  //end getters and setters
}
