/*
 * Keeps the application, responsibility and language ids held in a PatInfo shuttle consistent with
 * the page being shown. patSetSessionValues copies the request parameter for the chosen area into
 * the shuttle and clears the ids of the other areas, based on the shuttle's current and previous
 * page. The three patBackButton methods each clear one area's id together with ids tied to those
 * pages, and clearAllValuesForGoButton resets every value. All methods are static, change only the
 * shuttle passed in, do nothing when it is null and swallow any exception.
 */
package oracle.apps.fnd.oam.pat.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This class acts as a helper for the session values needed for querying. The session values
 * are stored in the shuttle and handled with this class.
 **/
public class PatSessionValueManager
{

  public static final String RCS_ID="$Header: PatSessionValueManager.java 120.0 2005/07/22 07:00:10 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  
/**********************************************************************
*This method sets the shuttle
* It takes the shuttle and page name as inputs and sets APPLICATION ,RESPONSIBILITY,LANGUAGE SESSION VALUES.
* The chosen page is used to clean session values which are not in context for the current area.
**********************************************************************/
public static void patSetSessionValues(PatInfo shuttleInfo, String patPageName,OAPageContext oapc)
{
   
    try
    {
      // Both the shuttle and the page name must be non-null, or nothing changes. Names are matched
      // exactly, and any name other than the three areas and UsgStat leaves the shuttle untouched.
      if(shuttleInfo!=null && patPageName!=null)
      {
          // All three area branches use the same rule. When the chosen page is not the current
          // page, returning to the previous page clears only the id of the area currently shown,
          // while arriving from anywhere else clears both other ids.
          String currPage=shuttleInfo.getCurrentPage();
          String prevPage=shuttleInfo.getPreviousPage();          
                   
          /* if the Page name is APPLICATION
           */
          if(patPageName.equals("APPLICATION"))
          {
              //If the application parameter is not null then set it to the shuttle
              if(null != oapc.getParameter("applicationId"))
                 shuttleInfo.setApplicationId(oapc.getParameter("applicationId"));
              
              //If the application page is not the current page then proceed to check with the previous page and 
              //clean the values
              if(!patPageName.equals(currPage))
              {
                  // For example, currPage RESPONSIBILITY and prevPage APPLICATION clear responseId
                  // but keep langId; with prevPage LANGUAGE instead, the else branch clears both.
                  // The applicationId just copied from the request is never cleared here.
                  if(patPageName.equals(prevPage))
                  {
                      if("RESPONSIBILITY".equals(currPage))
                         shuttleInfo.setResponseId("");
                    
                      if("LANGUAGE".equals(currPage))
                         shuttleInfo.setLangId("");
                  }
                  else  
                  {
                      shuttleInfo.setResponseId("");
                      shuttleInfo.setLangId("");
                  }
              }//end if not app currpage
          }
          
          /*If the Page name is RESPONSIBILITY
          */
          else if(patPageName.equals("RESPONSIBILITY"))
          {
              //If the response parameter is not null then set it to the shuttle
              if(null != oapc.getParameter("responseId"))
                shuttleInfo.setResponseId(oapc.getParameter("responseId"));               
              
              //If the resp page is not the current page then proceed to check with the previous page and 
              //clean the values
              if(!patPageName.equals(currPage))
              {
                  // For example, currPage LANGUAGE and prevPage RESPONSIBILITY clear only langId.
                  if(patPageName.equals(prevPage))
                  {
                    if("APPLICATION".equals(currPage))
                       shuttleInfo.setApplicationId("");
                    
                    if("LANGUAGE".equals(currPage))
                       shuttleInfo.setLangId("");
                    
                  }
                  else
                  {
                     shuttleInfo.setApplicationId("");
                     shuttleInfo.setLangId("");
                  }
              }//end if not resp currpage
          }
          
          /*If the Page name is LANGUAGE
          */
          else if(patPageName.equals("LANGUAGE"))
          {
              //If the language parameter is not null then set it to the shuttle
              if(null != oapc.getParameter("languageId"))
                shuttleInfo.setLangId(oapc.getParameter("languageId"));               
              
              //If the lang page is not the current page then proceed to check with the previous page and 
              //clean the values
              if(!patPageName.equals(currPage))
              {
                  // When the language page is already current, nothing is cleared and only the
                  // copied languageId changes.
                  if(patPageName.equals(prevPage))
                  {
                    if("RESPONSIBILITY".equals(currPage))
                       shuttleInfo.setResponseId("");                    
                    
                    if("APPLICATION".equals(currPage))
                       shuttleInfo.setApplicationId("");
                  }
                  else
                  {
                     shuttleInfo.setApplicationId("");
                     shuttleInfo.setResponseId("");
                  }
              }//end if not lang currpage
          }
          else if("UsgStat".equals(patPageName))
          {
              // UsgStat resets all three ids and the session value, the same four fields that
              // clearAllValuesForGoButton clears; oapc is not read in this branch.
              shuttleInfo.setApplicationId("");
              shuttleInfo.setResponseId("");
              shuttleInfo.setLangId("");
              shuttleInfo.setSessValue("");
          }
      }//end if
    }
    catch(Exception e)
    {
    }
}//end method

/**********************************************************************
* Clears the responsibility session values depending on the previous
* and current page of the shuttle.
**********************************************************************/
public static void patBackButtonSessionRespValues(PatInfo shuttleInfo)
{
  
   try
   {
      if(null!=shuttleInfo)
      {
        String currPage=shuttleInfo.getCurrentPage();
        
        // For example, previous RESPONSIBILITY and current LANGUAGE clear responseId and langId
        // but keep applicationId; with current APPLICATION, applicationId is cleared instead of
        // langId.
        if("RESPONSIBILITY".equals(shuttleInfo.getPreviousPage()))
        {            
            shuttleInfo.setResponseId("");
            
            if("LANGUAGE".equals(currPage))
                 shuttleInfo.setLangId("");                   
            
            if("APPLICATION".equals(currPage))
                 shuttleInfo.setApplicationId("");
            
        }
        else if("RESPONSIBILITY".equals(currPage))
               shuttleInfo.setResponseId("");
       else
        {
            // This runs when neither page is RESPONSIBILITY: all three ids are cleared, but the
            // session value is kept, unlike in clearAllValuesForGoButton.
            shuttleInfo.setApplicationId("");
            shuttleInfo.setLangId("");
            shuttleInfo.setResponseId("");
        }
        
      }
     }
     catch(Exception e)
     {
     }
}

/**********************************************************************
* Clears the language session values depending on the previous
* and current page of the shuttle.
**********************************************************************/
public static void patBackButtonSessionLangValues(PatInfo shuttleInfo)
{
  
   try
   {
      if(null!=shuttleInfo)
      {
        String currPage=shuttleInfo.getCurrentPage();
        
        // Same pattern as the responsibility variant, with LANGUAGE as the page that triggers the
        // clearing.
        if("LANGUAGE".equals(shuttleInfo.getPreviousPage()))
        {            
            shuttleInfo.setLangId("");
            
            if("RESPONSIBILITY".equals(currPage))
                 shuttleInfo.setResponseId("");                   
            
            if("APPLICATION".equals(currPage))
                 shuttleInfo.setApplicationId("");
            
        }
        
        else if("LANGUAGE".equals(currPage))
               shuttleInfo.setLangId("");
       else
        {
            // This runs when neither page is LANGUAGE; the session value is left as it is.
            shuttleInfo.setResponseId("");
            shuttleInfo.setApplicationId("");
            shuttleInfo.setLangId("");
        }
        
      }
     }
     catch(Exception e)
     {
     }
}

/**********************************************************************
* Clears the application session values depending on the previous
* and current page of the shuttle.
**********************************************************************/
public static void patBackButtonSessionAppValues(PatInfo shuttleInfo)
{
  
   try
   {
      if(null!=shuttleInfo)
      {
        String currPage=shuttleInfo.getCurrentPage();
        
        // For example, previous APPLICATION and current RESPONSIBILITY clear applicationId and
        // responseId and keep langId.
        if("APPLICATION".equals(shuttleInfo.getPreviousPage()))
        {            
            shuttleInfo.setApplicationId("");
            
            if("RESPONSIBILITY".equals(currPage))
                 shuttleInfo.setResponseId("");                   
            
            if("LANGUAGE".equals(currPage))
                 shuttleInfo.setLangId("");
            
        }
        
        else if("APPLICATION".equals(currPage))
               shuttleInfo.setApplicationId("");
       else
        {
            // This runs when neither page is APPLICATION; all three ids are cleared and sessValue
            // is kept.
            shuttleInfo.setResponseId("");
            shuttleInfo.setLangId("");
            shuttleInfo.setApplicationId("");
        }
        
      }
     }
     catch(Exception e)
     {
     }
}

/**********************************************************************
 * Clear all session values for the go button in the header
 **********************************************************************/
  public static void clearAllValuesForGoButton(PatInfo shuttleInfo)
  {
      try
      {
          if( null != shuttleInfo )
          {
              // Clears the same four fields as the UsgStat branch of patSetSessionValues.
              shuttleInfo.setApplicationId("");
              shuttleInfo.setResponseId("");
              shuttleInfo.setLangId("");
              shuttleInfo.setSessValue("");
          }
      }
      catch(Exception e)
      {
      }
  }

}//end class
