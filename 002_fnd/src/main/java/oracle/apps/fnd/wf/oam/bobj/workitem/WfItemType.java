/*
 * Holds a workflow item type's internal name, display name and description, with plain getters and
 * setters. WfItemActStatus reads only the name, which it binds as the item type in every query and
 * procedure call. debugPrint logs all three fields at level 0.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfItemType
{
  public static final String RCS_ID = "$Header: WfItemType.java 120.1 2005/10/24 22:38:06 devuser2 noship $";

  //member variables
  private String mName;
  private String mDisplayName;
  private String mDescription;


  //constructors 
  public WfItemType()
  {
    mName        = null;
    mDisplayName = null;
    mDescription = null;
  }
  
  /**
   * Only the name is set; the display name and description stay null until their setters run.
   */
  public WfItemType(String name)
  {
    mName        = name;
    mDisplayName = null;
    mDescription = null;
  }
  
  public WfItemType(String name, String dispName, String desc)
  {
    mName        = name;
    mDisplayName = dispName;
    mDescription = desc;
  }
  

  //setter methods
  public void setName(String name)
  {
    mName = name;
  }
  
  public void setDisplayName(String dispName)
  {
    mDisplayName = dispName;
  }
  
  public void setDescription(String desc)
  {
    mDescription = desc;
  }

  
  //getter methods 
  public String getName()
  {
    return mName;
  }

  public String getDisplayName()
  {
    return mDisplayName;
  }

  public String getDescription()
  {
    return mDescription;
  }

  // Print the object
  public void debugPrint()
  {
    // A null field prints as the text null through string concatenation.
    Logger.println("Item Type Name : " + mName, 0);
    Logger.println("Item Type Display Name : " + mDisplayName, 0);
    Logger.println("Item Type Description : " + mDescription, 0);
  }

}
