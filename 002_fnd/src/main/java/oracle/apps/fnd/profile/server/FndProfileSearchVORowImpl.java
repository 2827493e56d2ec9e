package oracle.apps.fnd.profile.server;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.profile.common.UtilityClass;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the profile search, backed by two entities. Attributes are read and written by
 * index, so the index constants, the two accessor switches and the view's attribute order must
 * stay aligned.
 */
public class FndProfileSearchVORowImpl extends OAViewRowImpl {
   public static final String RCS_ID = "$Header: FndProfileSearchVORowImpl.java 120.4.12020000.2 2019/06/17 10:53:59 jsmith ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

    /**
     * Entity index 0 follows the order the entities are listed in the view definition. Reordering
     * them there changes which object this cast receives.
     */
    public FndProfileEOImpl getFndProfileEO() {
        return (FndProfileEOImpl) getEntity(0);
    }

    /**
     * Entity index 1 is the profile value entity. The same ordering rule as getFndProfileEO
     * applies.
     */
    public FndProfileValueEOImpl getFndProfileValueEO() {
        return (FndProfileValueEOImpl) getEntity(1);
    }

    /**Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for ApplicationId using the alias name ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId
     */
    public oracle.jbo.domain.Number getProfileOptionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**Sets <code>value</code> as the attribute value for ProfileOptionId using the alias name ProfileOptionId
     */
    public void setProfileOptionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**Gets the attribute value for ProfileOptionName using the alias name ProfileOptionName
     */
    public String getProfileOptionName() {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**Sets <code>value</code> as the attribute value for ProfileOptionName using the alias name ProfileOptionName
     */
    public void setProfileOptionName(String value) {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }

    /**Gets the attribute value for UserProfileOptionName using the alias name UserProfileOptionName
     */
    public String getUserProfileOptionName() {
        return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
    }

    /**Sets <code>value</code> as the attribute value for UserProfileOptionName using the alias name UserProfileOptionName
     */
    public void setUserProfileOptionName(String value) {
        setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }

    /**Gets the attribute value for ProfileOptionValue using the alias name ProfileOptionValue
     */
    public String getProfileOptionValue() {
         // Both casts assume the owning application module and its transaction are the OA
         // implementations. Any other module type fails here, before the try block.
         AppsContext aContext = ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
        try {
          // Turns the stored internal value into its display form by running the option's SQL
          // validation against the database. This happens on every read, not once per row.
          return getVisibleValue(aContext, (String)getAttributeInternal(PROFILEOPTIONVALUE),getProfileOptionName(),getSqlValidation());
        }
        catch(Exception ex) {}
        // Any failure in the lookup falls back to the raw stored value. The getter therefore never
        // throws from the lookup and may show the internal code instead of its label.
        return (String)getAttributeInternal(PROFILEOPTIONVALUE);
    }

    /**Sets <code>value</code> as the attribute value for ProfileOptionValue using the alias name ProfileOptionValue
     */
    public void setProfileOptionValue(String value) {
        setAttributeInternal(PROFILEOPTIONVALUE, value);
    }

    /**Gets the attribute value for UpdateSwitcher using the alias name UpdateSwitcher
     */
    public String getUpdateSwitcher() {
        return (String)getAttributeInternal(UPDATESWITCHER);
    }

    /**Sets <code>value</code> as the attribute value for UpdateSwitcher using the alias name UpdateSwitcher
     */
    public void setUpdateSwitcher(String value) {
        setAttributeInternal(UPDATESWITCHER, value);
    }

    /**Gets the attribute value for OwningApplicationName using the alias name OwningApplicationName
     */
    public String getOwningApplicationName() {
        return (String)getAttributeInternal(OWNINGAPPLICATIONNAME);
    }

    /**Sets <code>value</code> as the attribute value for OwningApplicationName using the alias name OwningApplicationName
     */
    public void setOwningApplicationName(String value) {
        setAttributeInternal(OWNINGAPPLICATIONNAME, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.*/
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Each case index must equal the matching constant below. Index 6 goes through
        // getProfileOptionValue, so index-based reads also get the translated value.
        switch (index) {
            case 0:
                return getApplicationId();
            case 1:
                return getProfileOptionId();
            case 2:
                return getProfileOptionName();
            case 3:
                return getUserProfileOptionName();
            case 4:
                return getLevelCode();
            case 5:
                return getLevelvaluedisp();
            case 6:
                return getProfileOptionValue();
            case 7:
                return getUpdateSwitcher();
            case 8:
                return getOwningApplicationName();
            case 9:
                return getHierarchyType();
            case 10:
                return getApplicationId1();
            case 11:
                return getProfileOptionId1();
            case 12:
                return getLevelId();
            case 13:
                return getLevelValue();
            case 14:
                return getRespApplicationId();
            case 15:
                return getLevelValue2();
            case 16:
                return getSelectFlag();
            case 17:
                return getStartDateActive();
            case 18:
                return getEndDateActive();
            case 19:
                return getSqlValidation();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.*/
    protected void setAttrInvokeAccessor(int index,
                                  Object value,
                                  AttributeDefImpl attrDef) throws Exception
    {
        switch (index) {
            case 0:
                setApplicationId((oracle.jbo.domain.Number)value);
                return;
            case 1:
                setProfileOptionId((oracle.jbo.domain.Number)value);
                return;
            case 2:
                setProfileOptionName((String)value);
                return;
            case 3:
                setUserProfileOptionName((String)value);
                return;
            // Index 4 (LevelCode) has no case here, so a write by index for it goes to the
            // superclass.
            case 5:
                setLevelvaluedisp((String)value);
                return;
            case 6:
                setProfileOptionValue((String)value);
                return;
            case 7:
                setUpdateSwitcher((String)value);
                return;
            case 8:
                setOwningApplicationName((String)value);
                return;
            case 9:
                setHierarchyType((String)value);
                return;
            case 10:
                setApplicationId1((oracle.jbo.domain.Number)value);
                return;
            case 11:
                setProfileOptionId1((oracle.jbo.domain.Number)value);
                return;
            case 12:
                setLevelId((oracle.jbo.domain.Number)value);
                return;
            case 13:
                setLevelValue((oracle.jbo.domain.Number)value);
                return;
            case 14:
                setRespApplicationId((oracle.jbo.domain.Number)value);
                return;
            case 15:
                setLevelValue2((oracle.jbo.domain.Number)value);
                return;
            case 16:
                setSelectFlag((String)value);
                return;
            case 17:
                setStartDateActive((Date)value);
                return;
            case 18:
                setEndDateActive((Date)value);
                return;
            case 19:
                setSqlValidation((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);        }
    }

    /**Gets the attribute value for LevelCode using the alias name LevelCode
     */
    public String getLevelCode() {
        return (String)getAttributeInternal(LEVELCODE);
    }

    /**Sets <code>value</code> as the attribute value for LevelCode using the alias name LevelCode
     */
    public void setLevelCode(String value) {
        setAttributeInternal(LEVELCODE, value);
    }

        
    /**Gets the attribute value for Levelvaluedisp using the alias name Levelvaluedisp
     */
    public String getLevelvaluedisp() {
        return (String)getAttributeInternal(LEVELVALUEDISP);
    }

    /**Sets <code>value</code> as the attribute value for Levelvaluedisp using the alias name Levelvaluedisp
     */
    public void setLevelvaluedisp(String value) {
        setAttributeInternal(LEVELVALUEDISP, value);
    }


    /**Gets the attribute value for HierarchyType using the alias name HierarchyType
     */
    public String getHierarchyType() {
        return (String)getAttributeInternal(HIERARCHYTYPE);
    }

    /**Sets <code>value</code> as the attribute value for HierarchyType using the alias name HierarchyType
     */
    public void setHierarchyType(String value) {
        setAttributeInternal(HIERARCHYTYPE, value);
    }

    /**Gets the attribute value for ApplicationId1 using the alias name ApplicationId1
     */
    public oracle.jbo.domain.Number getApplicationId1() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID1);
    }

    /**Sets <code>value</code> as the attribute value for ApplicationId1 using the alias name ApplicationId1
     */
    public void setApplicationId1(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID1, value);
    }

    /**Gets the attribute value for ProfileOptionId1 using the alias name ProfileOptionId1
     */
    public oracle.jbo.domain.Number getProfileOptionId1() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID1);
    }

    /**Sets <code>value</code> as the attribute value for ProfileOptionId1 using the alias name ProfileOptionId1
     */
    public void setProfileOptionId1(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROFILEOPTIONID1, value);
    }

    /**Gets the attribute value for LevelId using the alias name LevelId
     */
    public oracle.jbo.domain.Number getLevelId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELID);
    }

    /**Sets <code>value</code> as the attribute value for LevelId using the alias name LevelId
     */
    public void setLevelId(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELID, value);
    }

    /**Gets the attribute value for LevelValue using the alias name LevelValue
     */
    public oracle.jbo.domain.Number getLevelValue() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE);
    }

    /**Sets <code>value</code> as the attribute value for LevelValue using the alias name LevelValue
     */
    public void setLevelValue(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUE, value);
    }

    /**Gets the attribute value for RespApplicationId using the alias name RespApplicationId
     */
    public oracle.jbo.domain.Number getRespApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(RESPAPPLICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for RespApplicationId using the alias name RespApplicationId
     */
    public void setRespApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RESPAPPLICATIONID, value);
    }

    /**Gets the attribute value for LevelValue2 using the alias name LevelValue2
     */
    public oracle.jbo.domain.Number getLevelValue2() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
    }

    /**Sets <code>value</code> as the attribute value for LevelValue2 using the alias name LevelValue2
     */
    public void setLevelValue2(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUE2, value);
    }

    /**Gets the attribute value for SelectFlag using the alias name SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as the attribute value for SelectFlag using the alias name SelectFlag
     */
    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**Gets the attribute value for StartDateActive using the alias name StartDateActive
     */
    public Date getStartDateActive() {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**Sets <code>value</code> as the attribute value for StartDateActive using the alias name StartDateActive
     */
    public void setStartDateActive(Date value) {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**Gets the attribute value for EndDateActive using the alias name EndDateActive
     */
    public Date getEndDateActive() {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**Sets <code>value</code> as the attribute value for EndDateActive using the alias name EndDateActive
     */
    public void setEndDateActive(Date value) {
        setAttributeInternal(ENDDATEACTIVE, value);
    }
    
    /**
     * These indexes must match the attribute order in the view definition and both accessor
     * switches. Inserting an attribute means renumbering all three together.
     */
    protected static final int APPLICATIONID = 0;
    protected static final int PROFILEOPTIONID = 1;
    protected static final int PROFILEOPTIONNAME = 2;
    protected static final int USERPROFILEOPTIONNAME = 3;
    protected static final int LEVELCODE = 4;
    protected static final int LEVELVALUEDISP = 5;
    protected static final int PROFILEOPTIONVALUE = 6;
    protected static final int UPDATESWITCHER = 7;
    protected static final int OWNINGAPPLICATIONNAME = 8;
    protected static final int HIERARCHYTYPE = 9;
    protected static final int APPLICATIONID1 = 10;
    protected static final int PROFILEOPTIONID1 = 11;
    protected static final int LEVELID = 12;
    protected static final int LEVELVALUE = 13;
    protected static final int RESPAPPLICATIONID = 14;
    protected static final int LEVELVALUE2 = 15;
    protected static final int SELECTFLAG = 16;
    protected static final int STARTDATEACTIVE = 17;
    protected static final int ENDDATEACTIVE = 18;
    protected static final int SQLVALIDATION = 19;

    /**Gets the attribute value for SqlValidation
     */
    public String getSqlValidation() {
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    /**Sets <code>value</code> as the attribute value for SqlValidation
     */
    public void setSqlValidation(String value) {
        setAttributeInternal(SQLVALIDATION, value);
    }

    /**
     * Reverse of getVisibleValue: maps a displayed value back to the stored internal value. Null
     * or empty input gives "", and a null validation statement returns the input unchanged.
     */
    public static String getInternalValue(AppsContext aContext, String propVal, String profOptionName, String sqlStmt)  throws Exception {
     if (propVal == null)
       return "";
     if (propVal.equals(""))
       return "";
     if (sqlStmt == null)
       return propVal;
     Connection conn = aContext.getJDBCConnection();

     ProfileValidationObject pvo = new ProfileValidationObject(profOptionName, sqlStmt);
     UtilityClass utClass = new UtilityClass();
     // Statements recognised by these two tests are resolved by a single validate call that
     // returns the value directly, with no list scan.
     if(utClass.test4dualWhereAnd(sqlStmt) || utClass.test4DualWhere(sqlStmt)) {
       return pvo.validate(propVal, propVal, conn, aContext);
     }
     // If validation of the statement fails, this method returns null, whereas getVisibleValue
     // returns "" in the same case. If validation passes but nothing matches, an exception is
     // thrown.
     if (pvo.validate(null, conn, aContext)){
       String[][] listOfValues = pvo.getVisibleListOfValues(conn, aContext);
       // A match in any column of row i counts. Row i of the visible list must therefore line up
       // with entry i of the internal list.
       for (int i = 0; i< listOfValues.length; i++)
        for (int j = 0; j< listOfValues[i].length; j++)
         if (propVal.equals(listOfValues[i][j])) {
          // The internal list is fetched only after a match, and its length must be at least the
          // visible list's row count, or str[i] goes out of bounds.
          String[] str = pvo.getListOfValues(conn, aContext);
          String strb = str[i];
          return(strb);
         }
       // We're really in trouble if the above for-loop didn't return anything
       throw (new Exception());
     }
     else
       return (null);

 }

 /**
  * Maps a stored internal value to the text shown to the user. It runs the option's SQL validation
  * through the connection from aContext.
  */
 public static String getVisibleValue(AppsContext aContext,
                         String profVal,
                         String profOptionName,
                         String sqlValidation)  throws Exception {
   // The single | evaluates both sides, which is fine because "".equals(null) is false. Null and
   // empty both yield "".
   if ((profVal == null) | ("".equals(profVal)))
     return "";
   // With no validation statement there is nothing to look up, so the stored value is shown as is.
   if (sqlValidation == null){
       return profVal;
   }
   Connection conn = aContext.getJDBCConnection();

   ProfileValidationObject pvo;
   try {
    // A constructor failure is rethrown as a bare Exception, so the cause is not passed on to
    // callers such as getProfileOptionValue.
    pvo = new ProfileValidationObject(profOptionName, sqlValidation);
   }
   catch (Exception ex) {
     throw (new Exception());
   }
    UtilityClass utClass = new UtilityClass();
    // Same short path as in getInternalValue: these statement forms are resolved by one validate
    // call.
    if(utClass.test4dualWhereAnd(sqlValidation) || utClass.test4DualWhere(sqlValidation)) {
      return pvo.validate(profVal, profVal, conn, aContext);
    }
    // When the statement does not validate, the result is "" rather than an exception.
    if (pvo.validate(null, conn, aContext)){
     String[] listOfValues = pvo.getListOfValues(conn, aContext);
     // An entry that is null in the internal list throws NullPointerException here, since equals
     // is called on the entry and not on profVal.
     for (int i = 0; i< listOfValues.length; i++){
      if (listOfValues[i].equals(profVal)) {
          // Relies on both lists coming back in the same row order. For example, internal
          // ["Y","N"] with visible rows [["Yes"],["No"]] turns "N" into "No".
          String[][] listOfValues2 = pvo.getVisibleListOfValues(conn, aContext);
          try {
           // The column is chosen by the validation object, not fixed at 0. A row shorter than
           // that index throws ArrayIndexOutOfBoundsException, which is not caught here.
           return(listOfValues2[i][pvo.getVisibleOptionValueIndexInSelectedColumns()]);
          }
          catch (NullPointerException ex) {
            // Only a null row or column lookup is converted. No matching entry at all also ends in
            // an exception after the loop.
            throw (new Exception());
          }
      }
     }
     // We're in trouble if we get out of the above for-loop
     throw (new Exception());
   }
   else
     return ("");

}
        

}
