/*
 * Holds one database init parameter as a mutable bean, pairing its expected settings (recommended
 * value, comparison operator, formula, default and validate flags) with what the database reports
 * (actual value and default flag) and a status string. ValidateInitParams fills in the database
 * fields, reads both sides to set the status, and may rewrite the recommended value for display.
 */
package oracle.apps.fnd.oam.bobj.database;

public class ParamNodeInfo {
  public static final String RCS_ID = "$Header: ParamNodeInfo.java 120.0 2005/05/07 10:17:18 builder noship $";

  /**
   * Instance whose parameters are queried. ValidateInitParams binds the first list entry's value
   * for the whole list.
   */
  private String mInstName;
  private String mName;
  private String mCategory;

  /**
   * Validation may overwrite this with a formula result, prefix it with a symbol such as ">=", or
   * replace it with RECOMM_REMOVE.
   */
  private String mRecommendedValue;
  /**
   * Read case-insensitively as EQ, GE, GT, LE or LT; empty is treated as EQ.
   */
  private String mOperator;
  /**
   * A single binary expression whose operands are numbers or the names of other parameters in the
   * same list.
   */
  private String mFormula;
  private String mMandatory;

  /**
   * "true" (any case) means the parameter is expected to stay at its default; mIsdefaultDB holds
   * the database's own flag for it.
   */
  private String mIsdefault;
  private String mValidate;  
  
  private boolean mEditable = false;  
  private String mOa_var;  
  private String mAmxfile;
  private String mActualValue;
  private String mIsdefaultDB;

  /**
   * Null or empty until a database row is matched, which ValidateInitParams reads as "absent from
   * the database".
   */
  private String mStatus;
  
  public static final String STATUS_NORMAL        = "normal";
  public static final String STATUS_ERROR         = "error";
  public static final String STATUS_NOT_VALIDATED = "not validated";

  public static final String RECOMM_REMOVE        = "remove";
          
  public ParamNodeInfo() {
  }


  public void setInstName(String instName) {
    this. mInstName = instName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public void setRecommendedValue(String recommendedValue) {
    this.mRecommendedValue = recommendedValue;
  }

  public void setOperator(String operator) {
    this.mOperator = operator;
  }

  public void setFormula(String formula) {
    this.mFormula = formula;
  }

  public void setMandatory(String mandatory) {
    this.mMandatory = mandatory;
  }

  public void setCategory(String category) {
    this.mCategory = category;
  }

  public void setIsdefault(String isdefault) {
    this.mIsdefault = isdefault;
  }

  public void setValidate(String validate) {
    this.mValidate = validate;
  }

  public void setEditable(boolean editable) {
    this.mEditable = editable;
  }

  public void setOa_var(String oa_var) {
    this.mOa_var = oa_var;
  }

  public void setAmxfile(String amxfile) {
    this.mAmxfile = amxfile;
  }

  public void setActualValue(String actualValue) {
    this.mActualValue = actualValue;
  }

  public void setIsdefaultDB(String isdefaultDB) {
    this.mIsdefaultDB = isdefaultDB;
  }

  public void setStatus(String status) {
    this.mStatus = status;
  }
  
  public String getInstName() {
    return mInstName;
  }
  public String getName() {
    return mName;
  }

  public String getRecommendedValue() {
    return mRecommendedValue;
  }

  public String getOperator() {
    return mOperator;
  }

  public String getFormula() {
    return mFormula;
  }

  public String getMandatory() {
    return mMandatory;
  }

  public String getCategory() {
    return mCategory;
  }

  public String getIsdefault() {
    return mIsdefault;
  }

  public String getValidate() {
    return mValidate;
  }

  public boolean getEditable() {
    return mEditable;
  }

  public String getOa_var() {
    return mOa_var;
  }

  public String getAmxfile() {
    return mAmxfile;
  }

  public String getActualValue() {
    return mActualValue;
  }

  public String getIsdefaultDB() {
    return mIsdefaultDB;
  }

  public String getStatus() {
    return mStatus;
  }

  // Class Specific Constant values 
  public static final int COL_NAME                  =  0;
  public static final int COL_MAND                  =  3;


}
