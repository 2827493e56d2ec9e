/*
 * Collects the parameters of a saved-search alert concurrent request in an insertion-ordered map
 * keyed by SavedSearchAlertUtils constants. Each setter stores one string value under its key,
 * converting ints and booleans to text. getAllRequestParameters returns the map itself, ordered by
 * when each key was first set.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.util.LinkedHashMap;

import oracle.apps.fnd.common.VersionInfo;

public class SavedSearchAlertCPRequestParams
{
  public static final String RCS_ID = "$Header: SavedSearchAlertCPRequestParams.java 120.0.12020000.3 2020/01/13 06:46:52 bldacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");
  
  /**
   * Putting an existing key again replaces its value but keeps its original position in the
   * iteration order.
   */
  private LinkedHashMap requestParams = new LinkedHashMap();
  public SavedSearchAlertCPRequestParams()
  {
    this.requestParams = new LinkedHashMap(); 
  }

  public void setTableTitleUsedForSavedSearchAlert(String tableTitle)
  {
    requestParams.put(SavedSearchAlertUtils.OATABLE_TITLE_USED_FOR_SEARCH_ALERT,tableTitle);
  }  

  public String getTableTitleUsedForSavedSearchAlert()
  {
    return (String)requestParams.get(SavedSearchAlertUtils.OATABLE_TITLE_USED_FOR_SEARCH_ALERT);
  }
  
  public void setSavedSearchTitleUsedForSavedSearchAlert(String savedSearchTitle)
  {
     requestParams.put(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_NAME_USED_FOR_SEARCH_ALERT,savedSearchTitle);
  } 

  public void setSavedSearchIDUsedForSavedSearchAlert(String savedSearchID)
  {
     // The ID is kept as the caller's string, with no parsing or validation.
     requestParams.put(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_ID_USED_FOR_SEARCH_ALERT,savedSearchID);
  } 
  
  public String getSavedSearchIDUsedForSavedSearchAlert()
  {
    return (String)requestParams.get(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_ID_USED_FOR_SEARCH_ALERT);
  }
  public String getSavedSearchTitleUsedForSavedSearchAlert()
  {
    return (String)requestParams.get(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_NAME_USED_FOR_SEARCH_ALERT);
  } 
  
  public void setSavedSearchAlertCode(String savedSearchAlertCode)
  {
    requestParams.put(SavedSearchAlertUtils.OA_SEARCH_ALERT_CODE,savedSearchAlertCode);
  } 
  
  public void setUserIdentifier(int userID)
  {
    // Stored as text: a user ID of 1001 becomes "1001".
    requestParams.put(SavedSearchAlertUtils.OA_USER_IDENTIFER,Integer.toString(userID));
  }

  public void setMaximumRecordCountForNotification(String maxCount)
  {
    // The count stays a string, so any format check is left to whoever reads the map.
    requestParams.put(SavedSearchAlertUtils.OA_MAX_RECORD_NTF_COUNT,maxCount);
  }
  
  public void setMultiOrgEnabled(boolean enabled)
  {
    // Stored as "true" or "false".
    requestParams.put(SavedSearchAlertUtils.OA_MULTI_ORG_ENABLED, Boolean.toString(enabled));
  }
  
  public void setMultiOrgParameter(String paramValue)
  {
    requestParams.put(SavedSearchAlertUtils.OA_MULTI_ORG_PARAM, paramValue);
  }
  
  public void setFullCustReferenceToken1(String wfProcessCustReferenceValue)
  {
    // Each of the three reference tokens has its own key, so setting one never overwrites another.
    requestParams.put(SavedSearchAlertUtils.FULL_CUST_REF_TOKEN1, wfProcessCustReferenceValue); 
  }

  public void setFullCustReferenceToken2(String wfProcessCustReferenceValue)
  {
    requestParams.put(SavedSearchAlertUtils.FULL_CUST_REF_TOKEN2, wfProcessCustReferenceValue); 
  }

  public void setFullCustReferenceToken3(String wfProcessCustReferenceValue)
  {
    requestParams.put(SavedSearchAlertUtils.FULL_CUST_REF_TOKEN3, wfProcessCustReferenceValue); 
  }
  
  public void setTableLocalReference(String tableLocalRef)
  {
    // Shares the TABLE_LOCAL_REF key with setLocalReference, so whichever is called last decides
    // what getTableLocalReference returns.
    requestParams.put(SavedSearchAlertUtils.TABLE_LOCAL_REF, tableLocalRef); 
  }

  public String getTableLocalReference()
  {
    return (String)requestParams.get(SavedSearchAlertUtils.TABLE_LOCAL_REF); 
  }

  public void setOutputColumns(String outputColumns)
  {
    requestParams.put(SavedSearchAlertUtils.OUTPUT_COLUMNS, outputColumns); 
  }
  
  public void setOutputColumns2(String outputColumns)
  {
    // The second column set goes under OUTPUT_COLUMNS1, so it sits beside the first set and does
    // not replace it.
    requestParams.put(SavedSearchAlertUtils.OUTPUT_COLUMNS1, outputColumns); 
  }
 
  
  public void setOutputColumnsLabel(String outputColumnsLabels)
  {
    requestParams.put(SavedSearchAlertUtils.OUTPUT_COLUMNS_LABELS, outputColumnsLabels); 
  }
  
  public void setOutputColumnsLabel2(String outputColumnsLabels)
  {
    // Pairs with setOutputColumns2 just as setOutputColumnsLabel pairs with setOutputColumns, each
    // under its own key.
    requestParams.put(SavedSearchAlertUtils.OUTPUT_COLUMNS_LABELS1, outputColumnsLabels); 
  }
  
  public void setLocalReference(String viewerLocalReference)
  {
    // Writes the same key as setTableLocalReference.
    requestParams.put(SavedSearchAlertUtils.TABLE_LOCAL_REF, viewerLocalReference);
  }

  public void setRepeatInterval(String repeatInterval)
  {
    // Interval and unit are stored as separate strings, exactly as given.
    requestParams.put(SavedSearchAlertUtils.REPEAT_INTERVAL, repeatInterval);
  }

  public void setRepeatUnit(String repeatUnit)
  {
    requestParams.put(SavedSearchAlertUtils.REPEAT_UNIT, repeatUnit);
  }
  
  public void setBarChartDimensionAttribute(String barChartDimensionAttribute)
  {
    requestParams.put(SavedSearchAlertUtils.BAR_GRAPH_DIMENSION_ATTR, barChartDimensionAttribute);
  }
  
  public void setBarChartDimensionAttributeLables(String barChartDimensionAttributeLabel)
  {
    requestParams.put(SavedSearchAlertUtils.BAR_GRAPH_DIMENSION_ATTR_LABELS, barChartDimensionAttributeLabel);
  }
  
  public void setThresholdMaxValue(String threshHoldLimit)
  {
    // The threshold is kept as a string, not a number.
    requestParams.put(SavedSearchAlertUtils.THRESHOLD_VALUE_ATTR, threshHoldLimit);
  }
  public LinkedHashMap getAllRequestParameters()
  {
    // Changes the caller makes to the returned map change this object's parameters too.
    return this.requestParams;
  }
}
