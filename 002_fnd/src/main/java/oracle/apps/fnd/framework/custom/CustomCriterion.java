package oracle.apps.fnd.framework.custom;

import oracle.apps.fnd.common.VersionInfo;

/**
 *******************************************************
 * Criterion holder for Customization
 *******************************************************
 *
 */
public class CustomCriterion implements Cloneable
{
  public final static String RCS_ID = 
    "$Header: CustomCriterion.java 120.1.12020000.4 2018/12/24 07:03:56 relbuild ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.common");
  
  /**
   * Fields of one search criterion: operation, value, an optional inclusive range end, and flags
   * for range, multiple selection and date facet handling.
   */
  private int       mSequenceNumber;
  private String    mOperation;
  private Object    mValue;
  private boolean   mIsRangeOperation = false;
  private Object    mRangeEndValue;
  private boolean   mIsMultipleSelection = false;
  private boolean   mIsDateFacet = false;
  private String mType;

  public CustomCriterion()
  {
    // -1 until setSequenceNumber is called. The range end and the three flags are left at their
    // field defaults.
    mSequenceNumber = -1;
    mOperation = null;
    mValue = null;
    mType = null;
  }
  
  protected void finalize() throws Throwable
  {
    mSequenceNumber = -1;
    mOperation = null;
    mValue = null;
    mType = null;

    super.finalize();
  }
  
  //Request that this bean also handle range operations
  public void enableRangeOperations()
  {
    // There is no matching disable method, so once enabled the flag stays true for this instance.
    mIsRangeOperation = true;
  }

  //Is range operation enabled
  public boolean isRangeOperationsEnabled()
  {
    return mIsRangeOperation;
  }
  
  /**
   * Sets the range end value for an inclusive operation.  Should return a value of the appropriate
   * type for the criterion definition that this instance corresponds to.
   * 
   * @param pRangeEndValue - value of the end of the range (inclusive)
   */
  public void setRangeEndValue(Object pRangeEndValue)
  {
    // Stored apart from the range flag. Nothing here checks isRangeOperationsEnabled, so an end
    // value is kept even if range handling is never enabled.
    mRangeEndValue = pRangeEndValue;
  }
  
  /**
   * Returns the range end value for an inclusive operation.  Should return a value of the appropriate
   * type for the criterion definition that this instance corresponds to.
   * @return Oject representing the range end value
   */
  public Object getRangeEndValue()
  {
    return mRangeEndValue;
  }
  
  //Request to allow multiple selection
  public void enableMultipleSelection()
  {
	mIsMultipleSelection = true;
  }
  
  public boolean isMultipleSelectionEnabled()
  {
	return mIsMultipleSelection;
  }
  
  /**
   * Getter and setter methods
   */
  public int getSequenceNumber()
  {
    return mSequenceNumber;
  }

  public void setSequenceNumber(int pSequenceNumber)
  {
    mSequenceNumber = pSequenceNumber;
  }

  public String getOperation()
  {
    return mOperation;
  }

  public void setOperation(String pOperation)
  {
    mOperation = pOperation;
  }

  public Object getValue()
  {
    return mValue;
  }

  public void setValue(Object pValue)
  {
    mValue = pValue;
  }
  
  public void setDateFacetType()
  {
	  // Like the other flags, this can only be turned on.
	  mIsDateFacet = true;
  }
  
  public boolean isDateFacet()
  {
	  return mIsDateFacet;
  }

  public String getType()
  {
    return mType;
  }

  public void setType(String pType)
  {
    mType = pType;
  }

}
