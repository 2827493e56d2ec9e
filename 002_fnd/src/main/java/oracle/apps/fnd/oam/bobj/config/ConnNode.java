/*
 * Holds the details of one database connection as plain fields behind setters and getters. It also
 * defines column constants that ConnComparator uses to choose which field to order by. Only the
 * leaked flag and the duration string take part in that comparison; a comparator built with any
 * other value treats every pair as equal.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Timestamp;

/**
 * This class holds the details of one database connection.
 */
public class ConnNode 
{
  static final public String RCS_ID = "$Header: ConnNode.java 120.0 2005/05/07 10:16:21 appldev noship $";

  private String mStacktrace;

  /**
   * ConnComparator compares this flag through the labels "yes" and "no", not through the boolean
   * itself.
   */
  private boolean mLeaked;

  private int mAUDSID;

  private String mProduct;

  private String mModule;

  private String mInstance;

  private Timestamp mTime;

  /**
   * ConnComparator parses this through compareDuration, so it must be digits in minutes,
   * hours:minutes or days:hours:minutes form; otherwise sorting throws NumberFormatException. For
   * example, "1:02:30" is one day and sorts above "45:10", which is zero days.
   */
  private String mDuration;
  
  // Constants for the columns in the table
  public static final int COL_LEAKED    = 0;
  public static final int COL_DUR       = 1;
  
  public ConnNode() {}
  
  /**
   * This method sets the stack trace info in this object.
   *
   * @param mStacktrace  The stack trace info
   */
  public void setStacktrace(String mStacktrace)
  {
    this.mStacktrace = mStacktrace;
  }
  
  public void setLeaked(boolean mLeaked)
  {
    this.mLeaked = mLeaked;
  }
  
  public void setAUDSID(int mAUDSID)
  {
	this.mAUDSID = mAUDSID;
  }
  
  public void setProduct(String mProduct)
  {
	this.mProduct = mProduct;
  }
  
  
  public void setModule(String mModule)
  {
	this.mModule = mModule;
  }
  
  public void setInstance(String mInstance)
  {
	this.mInstance = mInstance;
  }
  
  /**
   * This setter and the getter for mTime share the name mTime and differ only by their parameters.
   */
  public void mTime(Timestamp mTime)
  {
	this.mTime = mTime;
  }
  
  public void setDuration(String mDuration)
  {
	this.mDuration = mDuration;
  }

  public String getStacktrace()
  {
    return this.mStacktrace;
  }
  
  public boolean getLeaked()
  {
    return this.mLeaked;
  }
  
  public int getAUDSID()
  {
    return this.mAUDSID;
  }
  
  public String getProduct()
  {
	return this.mProduct;
  }
  
  public String getModule()
  {
	return this.mModule;
  }
  
  public String getInstance()
  {
	return this.mInstance;
  }
  
  public Timestamp mTime()
  {
	return this.mTime;
  }
  
  public String getDuration()
  {
	return mDuration;
  }
  
}
