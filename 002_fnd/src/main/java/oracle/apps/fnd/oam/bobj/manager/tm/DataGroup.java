package oracle.apps.fnd.oam.bobj.manager.tm;

import java.sql.Connection;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 This class is used to stored DataGroup information.
 */

public class DataGroup
{
  public static final String RCS_ID = "$Header: DataGroup.java 120.1 2005/10/10 04:28:14 ksmith noship $";

   int    mDataGroupID;/**<Data Group ID*/
   String mDataGroupName;/**< Name of the Data Group*/
   char   mDefaultFlag  ;/**< Unused*/
   String mDescription  ;/**< Data Group Description*/

/**
   DataGroup Constructor
*/
  DataGroup()
  {
     mDataGroupID    =-1;
     mDataGroupName  ="";
  }
/**
   DataGroup Constructor
   takes DataGroup ID and name as arguments.
*/
  DataGroup(int pID,String pName)
  {
     mDataGroupID   = pID;
     mDataGroupName = pName;
  }

/**
   This method is used to validate data stored in this object.
   <p>Valid data group's have id >=0 and name not empty string. or
       id == -99 and name is non-empty string</p>
*/
  public void validateDataGroup() throws DataGroupException
  {
  	// A null name throws NullPointerException here rather than DataGroupException, for example
  	// after new DataGroup(5, null).
  	if( (mDataGroupID >= 0)   && !mDataGroupName.equals("")  ) return;
  	if( (mDataGroupID == -99) && !mDataGroupName.equals("")  ) return;
  	throw new DataGroupException("Invalid Data Group");
  }

/**
   Set the Data Group ID to <code>pDataGroupID</code>.
   @param pDataGroupID DataGroup Id.
*/
  public void setDataGroupID(int pDataGroupID)
  {
    this.mDataGroupID   = pDataGroupID;
  }

/**
   This method is used to set the Data Group name to
   <code>pDataGroupName</code>. Using <code>pCon</code>
   the name for this Data Group can be translated to ID.
   @param pDataGroupName DataGroup name.
   @param pCon JDBC Connection
*/
  public void setDataGroupName(String pDataGroupName, Connection pCon)
           throws DataGroupException
  {
    // Null, empty and whitespace-only names such as "  " are rejected before any query; an
    // accepted name is stored untrimmed.
    if(pDataGroupName==null || pDataGroupName.trim().length()<=0)
      throw new DataGroupException("Invalid Datagroup Name");
    try
    {
       mDataGroupID    = CpDbQuery.queryDataGroupId(pCon,pDataGroupName);
    }
    catch(CpDbQueryException ce)
    {
        // A failed lookup leaves the ID at -1 and the old name in place, so the object then fails
        // validateDataGroup.
        mDataGroupID = -1;
        throw new DataGroupException("Invalid Datagroup Name");
    }
    // The name is assigned only after the lookup succeeded, so ID and name stay consistent.
    this.mDataGroupName = pDataGroupName;
  }

/**
   Sets the Data Group ID to mDataGroupID and retrieves
   the name of the datagroup for that ID and sets it
   into mDataGroupName. Uses the connection passed to
   translate <code>pDataGroupID</code> into a name.
*/
  public void setDataGroup(int pDataGroupID, Connection pCon)
  throws DataGroupException
  {
    try
    {
         // If the lookup throws, neither field changes; the query error text becomes the exception
         // message.
         mDataGroupName = CpDbQuery.queryDataGroupName(pCon,pDataGroupID);
    }
    catch(CpDbQueryException ce)
    {
         throw new DataGroupException(ce.getMessage());
    }
    this.mDataGroupID   = pDataGroupID;
  }

/**
   Sets the <code>pDataGroupName</code> to the mDataGroupName.
   @param pDataGroupName
*/
  public void setDataGroupName(String pDataGroupName)
  {
    // No lookup is done and the ID is left as it is, so ID and name can disagree after this call.
    this.mDataGroupName = pDataGroupName;
  }

/**
   @return Data group ID
*/
  public int getDataGroupID()
  {
    return mDataGroupID;
  }

/**
   @return DataGroup name mDataGroupName
*/
  public String getDataGroupName()
  {
    return mDataGroupName;
  }
/**
   @return Default flag
*/
  public char getDefaultFlag()
  {
    return mDefaultFlag;
  }
/**
   @return Description
*/
  public String getDescription()
  {
    return mDescription;
  }
/**
   This method is used for debuging.
   It prints the ID and name of this data group.
*/
  public void debugPrint()
  {
    Logger.println("ID: "+ mDataGroupID,0);
    Logger.println("Name: "+ mDataGroupName,0);
  }
/**
   This method is for comparing two DataGroup objects.
   The address and field by field comparision is done
   <b>If and only if </b> <code>pObject</code> is instance
   of <code>DataGroup</code>.
 * @param pObject
 */
  public boolean equals(Object pObject)
  {
    // Entry and exit are logged on every call, including the null and identity cases.
    Logger.println("In:DataGroup.equals",0);
    boolean result=false;
    if(pObject == null)
    {
      result = false;
    }
    else if(this == pObject)
    {
      result = true;
    }
    else if(this.getClass() != pObject.getClass())
    {
        result = false;
    }
    else
    {
      DataGroup lFol=(DataGroup)pObject;
      // All four fields must match, including the default flag and description, which no setter in
      // this class changes.
      if( (getDataGroupID() == lFol.getDataGroupID()) &&
          (JavaUtil.compare(getDataGroupName(),lFol.getDataGroupName()) == 0) &&
          (getDefaultFlag() == lFol.getDefaultFlag()) &&
          (JavaUtil.compare(getDescription(),lFol.getDescription()) == 0) )
      {
        result = true;
      }
    }
    Logger.println("Out:DataGroup.equals",0);
    return result;
  }

/**
   Testing for the class
   @param args
*/
  public static void main(String args[])
  {
    // Self-check: two default objects should compare equal, and a default object should differ
    // from one with ID 1.
    DataGroup lTemp = new DataGroup(10,"Test");
    Logger.println("id :" + lTemp.getDataGroupID(),0);
    DataGroup lTemp1= new DataGroup();
    DataGroup lTemp2= new DataGroup();
    Logger.println("lTemp1.equals(lTemp2)(Should return true):" +
                   lTemp1.equals(lTemp2),0);
    DataGroup lTemp3= new DataGroup(1,"temp");
    Logger.println("lTemp1.equals(lTemp2)(Should return false):" +
                   lTemp1.equals(lTemp3),0);
  }


}
