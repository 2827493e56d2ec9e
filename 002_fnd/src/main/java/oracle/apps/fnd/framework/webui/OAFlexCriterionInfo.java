package oracle.apps.fnd.framework.webui;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  Wrapper class for all flex consistency constraints.
 *
 */
public class OAFlexCriterionInfo
  implements Cloneable
{
    public static final String RCS_ID =
      "$Header: OAFlexCriterionInfo.java 120.0.12020000.2 2020/04/23 13:42:17 acctthree noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, 
                                     "oracle.apps.fnd.framework.webui");

    
    /**
     * All three identifying fields start null. The where clause, flex maps, validation date,
     * qualifier and data set also stay null until set. Segment descriptions default to rendered.
     */
    public OAFlexCriterionInfo()
    {
      mTableFlexItemId = null;
      mStructureCode   = null;
      mCCIDColumn      = null;   
    }    

    /**
     * Only the three identifying values are taken here. The other fields keep their defaults:
     * null, and true for segment description rendering.
     */
    public OAFlexCriterionInfo( String tblFlexItemId, 
                                String strCode, 
                                String ccidClmn 
                            )
    {
      mTableFlexItemId = tblFlexItemId;
      mStructureCode   = strCode;
      mCCIDColumn      = ccidClmn;   
    }    


    public void setTableFlexItemId( String tblFlexItemId )
    {
      mTableFlexItemId = tblFlexItemId;
    }

    public String getTableFlexItemId()
    {
      return mTableFlexItemId;
    }

    public void setStructureCode( String strCode )
    {
      mStructureCode = strCode;
    }

    public String getStructureCode()
    {
      return mStructureCode;
    }

    /**
     * Sets the attribute name of CCID column.
     *
     *@param ccidColumn Name of the attribute of CCID column
     */ 
    public void setCCIDAttributeName( String ccidColumn )
    {
      // Stored in mCCIDColumn. The getter and setter are named for an attribute name, while the
      // field is named for a column.
      mCCIDColumn = ccidColumn;
    }

    /**
    * Gets the attribute name of CCID column.
    *
    *@return Name of the attribute of CCID column 
    */
    public String getCCIDAttributeName()
    {
      return mCCIDColumn;
    }

    /**
     * Sets the WHERE clause for this criterion.
     *
     * @param whereClause 
     */
    public void setWhereClause( String whereClause )
    {
      mWhereClause = whereClause;
    }

    /**
     * Gets the WHERE clause for this criterion.
     */
    public String getWhereClause()
    {
      return mWhereClause;
    }

    /**
     * Sets the flex maps for this criterion
     *
     * @param flexMaps flex maps to be set for the criterion 
     */
    public void setFlexMaps( OAFlexMaps flexMaps)
    {
      // The instance is held by reference, so later adds or removes on it are seen through
      // getFlexMaps(). Null clears it.
      mFlexMaps = flexMaps;    
    }

    /**
     * Gets the flex maps for this criterion
     *
     * @return flex maps set for the criterion
     */
    public OAFlexMaps getFlexMaps()
    {
      return mFlexMaps;
    }

    /**
     * Sets the validation date for this flex
     *
     * @param valDate Validation date for this criterion 
     */
    public void setValidationDate(Date valDate)
    {
      // The Date object is kept as passed, not copied. Later changes to it by the caller show
      // here.
      mValidationDate = valDate;    
    }

    /**
     * Gets the validation date for this flex
     *
     * @return validation date for this flex
     */
    public Date getValidationDate()
    {
      return mValidationDate;
    }

    /**
     * Sets qualifier for cvr flex security
     *
     * @param qualifier qualifier for flex value security rules 
     */
    public void setQualifier(String qualifier)
    {
      mQualifier = qualifier;    
    }

    /**
     * Gets qualifier for cvr flex security
     *
     * @return qualifier for flex value security rules
     */
    public String getQualifier()
    {
      return mQualifier;
    }

    /**
     * Sets data set for cvr flex security
     *
     * @param dataSet data set for flex value security rules 
     */
    public void setDataSet(Integer dataSet)
    {
      // Null leaves the data set unset.
      mDataSet = dataSet;    
    }

    /**
     * Gets data set for cvr flex security
     *
     * @return data set for flex value security rules
     */
    public Integer getDataSet()
    {
      return mDataSet;
    }

    /**
     * Returns true unless setSegmentDescRendered(false) was called; the field initializer sets the
     * default.
     */
    public boolean isSegmentDescrRendered()
    {
      return mSegmentDescRendered;
    }

    public void setSegmentDescRendered(boolean state)
    {
      mSegmentDescRendered = state;
    }
    // ----- Member variables ----- // 

    /**
     * Holds the id of the table flex item.
     */
    private String mTableFlexItemId;

    /**
     * Holds the structure code.
     */
    private String mStructureCode;

    /**
     * Holds the attribute name of the CCID column.
     */
    private String mCCIDColumn;

    /**
     * Holds the WHERE clause for this consistency constraint.
     */
    private String mWhereClause;

    // holds flex maps information 
    private OAFlexMaps mFlexMaps;
    // holds validation date for the criterion
    private Date mValidationDate;

    // holds qualifier value for flex cvr
    private String mQualifier;
    // holds data set value for flex cvr
    private Integer mDataSet;

    // Whether to render the flex segment descriptions or not
    private boolean mSegmentDescRendered = true;
}
