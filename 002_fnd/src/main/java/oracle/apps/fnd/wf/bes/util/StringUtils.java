/*
 * Supplies a helper that wraps a search term for SQL LIKE matching, plus fixed addresses for the
 * event system's admin pages. Each URL getter returns a constant "OA.jsp" address that ends in
 * "&", so a caller can append one "name=value" pair directly; BesAddAgentToGroupCO appends
 * "GroupGUID=" and "AgentGUID=" this way. Most addresses name a region code with
 * akRegionApplicationId=0, and many also add retainAM=Y and addBreadCrumb=Y. The two subscription
 * edit pages are addressed by page path instead of region code.
 */
package oracle.apps.fnd.wf.bes.util;

import oracle.apps.fnd.common.VersionInfo;

public class StringUtils{
  public static final String RCS_ID = 
    "$Header: StringUtils.java 120.0 2005/05/07 11:36:40 builduser ship $";
  /**
   * Evaluated once when the class loads, which passes RCS_ID to VersionInfo.recordClassVersion;
   * the field only keeps the returned flag.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.util");

  private static final String mBaseURL =
    "&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  private static final String mBaseURL2 = "&akRegionApplicationId=0&";
  private static final String mBaseURL3 =
    "&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=N&";
  private static final String mStartURL = "OA.jsp?akRegionCode=";

  /**
   * Creates a search string with wildcards. This default implementation
   * will prepend and append a SQL wildcard ('%') only if a wildcard is
   * not found in the search string.
   * @return The search string with wildcards if needed.
   * @param search The original, not-wildcard search string.
   */
  public static String makeGenericSearch(
    String  search) {
    // A '%' anywhere in the term stops the wrapping. For example, "abc" becomes "%abc%", while
    // "ab%" and "%" come back unchanged. An empty term yields "%%", which matches every value. A
    // null term throws NullPointerException from indexOf.
    if (search.indexOf('%') == -1) return '%' + search + '%';
    return search;
  }

  /**
   * The search pages for events, subscriptions and systems carry only the region application id,
   * with no retainAM or addBreadCrumb flags.
   */
  public static String getEventSearchURL() {
      return "OA.jsp?akRegionCode=WF_BESEVENTSPAGE&akRegionApplicationId=0&";
  }
  
  public static String getEditEventURL() {
      return "OA.jsp?akRegionCode=WF_BESEDITEVENTPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getEditEventGroupURL() {
      return "OA.jsp?akRegionCode=WF_BESEDITEVTGROUPSPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getAddEventToGroupURL() {
      return "OA.jsp?akRegionCode=WF_BESADDEVTGROUPSEVENTSPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getAgentSearchURL() {
      return "OA.jsp?akRegionCode=WF_BESAGENTSPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getEditAgentURL() {
      return "OA.jsp?akRegionCode=WF_BESEDITAGENTPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getEditAgentGroupURL() {
      return "OA.jsp?akRegionCode=WF_BESEDITAGTGROUPSPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }

  public static String getAddAgentToGroupURL() {
      return "OA.jsp?akRegionCode=WF_BES_ADDAGENTSTOGRP&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getSubscriptionSearchURL() {
      return "OA.jsp?akRegionCode=WF_BESSUBSCRIPTIONSPAGE&akRegionApplicationId=0&";
  }

  /**
   * This address, and the one below it, point to a page by its path rather than by a region code.
   */
  public static String getEditSubscriptionURL() {
      return "OA.jsp?page=/oracle/apps/fnd/wf/bes/webui/EditSubscriptionsPG&";
  }
  
  public static String getOldEditSubscriptionURL() {
      return "OA.jsp?page=/oracle/apps/fnd/wf/bes/webui/EditSubscriptionsOldPG&";
  }
  
  public static String getSystemSearchURL() {
      return "OA.jsp?akRegionCode=WF_BESSYSTEMSPAGE&akRegionApplicationId=0&" ;
  }
  
  public static String getEditSystemURL() {
      return "OA.jsp?akRegionCode=WF_BESEDITSYSTEMPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getViewAllSubscriptionURL(){
      return "OA.jsp?akRegionCode=WF_BESVIEWSUBSCRIPTION_PAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getViewAllAgentURL(){
      return "OA.jsp?akRegionCode=WF_BESVIEWSYSAGTSPAGE&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }
  
  public static String getExternalSystemURL(){
      return "OA.jsp?akRegionCode=WF_BES_SYSTEM_SIGNUP_MAIN&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }

  public static String getSystemIdentifierURL(){
      return "OA.jsp?akRegionCode=WF_BES_SYS_IDENTIFIER_MAIN&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }

  public static String getTestEventURL(){
      return "OA.jsp?akRegionCode=WF_BES_TEST_BUSINESS_MAIN&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }    

  public static String getFileUploadURL(){
      return "OA.jsp?akRegionCode=WF_BES_TEST_FILEUPLOAD_MAIN&akRegionApplicationId=0&retainAM=Y&addBreadCrumb=Y&";
  }    
}
