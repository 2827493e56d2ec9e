/*
 * Declares the contract for QueryCriterion and CustomQueryCriterion, plus the SQL operator strings
 * and map keys they use. QueryCriteriaParser searches for elements with the tag name that
 * getCriteria returns, and add turns the matched NodeList into rows. toMap describes one criterion
 * as a map.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util;

import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;

public interface ICriteriaElement {
  public static final String RCS_ID = 
    "$Header: ICriteriaElement.java 120.0.12020000.3 2014/01/20 18:52:55 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
  "%packagename%");  public static final String mEqual = " = ";
  /**
   * Each operator string carries its own surrounding spaces; QueryCriterion trims them before
   * checking that an operator is allowed.
   */
  public static final String mNotEqual = " <> ";
  public static final String mGreater = " > ";
  public static final String mLesser = " < ";
  public static final String mContain = " like ";
  public static final String mNoCondition = "";
  public static final String mFieldSep = " ,!, ";
  public static final String mRowSep = " `!` ";  
  public static final String mJoinAndCondtion = "AND";
  /**
   * These map keys name one criterion's parts, shared by toMap and by the rows that
   * QueryCriterion.add builds.
   */
  public static final String QUERY_CRITERIA = "itemName";
  public static final String OPERATOR = "condition";
  public static final String OPERAND = "value";
  public static final String JOIN_CONDITION = "joinCondition";  
  public static final String CUSTOM_CLAUSE = "customClause";
  public static final String RECIPIENT_NAME = "RECIPIENT_NAME";  
  public static final String RECIPIENT_ID = "RECIPIENT";
  public static final String RESPONSIBILITY_NAME = "RESPONSIBILITY_NAME";  
  public static final String RESPONSIBILITY = "RESPONSIBILITY";
  public static final String APPLICATION = "APPLICATION";
  public String getCriteria();
  public Object add(Object o);
  public List getResult();  
  public Map toMap();
}
