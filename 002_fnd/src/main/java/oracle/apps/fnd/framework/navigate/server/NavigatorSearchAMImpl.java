package oracle.apps.fnd.framework.navigate.server;

import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.jbo.Row;

/**
 * This will store the search VO used to search the functions in the Navigator UI.
 */ 
public class NavigatorSearchAMImpl extends OAApplicationModuleImpl
{ 
  public static final String RCS_ID = "$Header: NavigatorSearchAMImpl.java 120.1 2010/09/01 10:55:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");

  /**This is the default constructor (do not remove)
   */
  public NavigatorSearchAMImpl()
  {
  }

  /**Container's getter for NavigatorSearchVO1
   */
  public NavigatorSearchVOImpl getNavigatorSearchVO1()
  {
    return (NavigatorSearchVOImpl)findViewObject("NavigatorSearchVO1");
  }

  /**
   * This is the main method to launch the tester.
   */ 
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.navigate.server", "NavigatorSearchAMLocal");
  }
  /**
   * This method does a responsibility search for the given functions.
   * It returns a vector containing the vertor of function prompts, vector of
   * functions URLs, vector of function types.
   * @param menuId a String containing the fndMenuId.
   * @param prompt a String containing the starting text of the function prompt
   * to search for.
   * @param resps Resp[] a Resp[] with the responsibilities whose functions may show up
   * in the result vector.
   * @return A 3 element vector that looks like this
   *  [ vector of function prompts, vector of functions URLs, vector of function types]
   * Each vector must be accessed using elementAt(i) to retrive the item we're interested in.
  */
  public Vector[] getSearchedFunctions(String menuId, String prompt, Resp[] resps)
  {
    // All three vectors are created before the query runs, so the caller always gets three
    // non-null vectors, even when there are no rows or the search stops early.
    Vector[] results = new Vector[3];
    results[0] = new Vector();
    results[1] = new Vector();
    results[2] = new Vector();
    try
    {
      NavigatorSearchVOImpl nasVO = getNavigatorSearchVO1();
      if (nasVO == null)
      {
        MessageToken[] tokens = {new MessageToken("OBJECT_NAME", "NavigatorSearchVO1")};
        OAException oae = new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        throw oae;
      }
      // -1 removes the fetch limit, so every matching row is read.
      nasVO.setMaxFetchSize(-1);
      
      // Set the where clause params
      nasVO.getPromptAndMenu(menuId, prompt);
      Row functionRow = null;
      
      if (nasVO.hasNext())
        functionRow = nasVO.next();
        
      WebAppsContext wctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext(); 
      FunctionSecurity security = new FunctionSecurity(wctx);   
      int counter = 0;
      while (functionRow != null)
      {
        // Attributes 0 to 3 are read by position, so the query's column order must stay as prompt,
        // function id, responsibility id, responsibility application id. A null id becomes the
        // string "null", and Long.valueOf then throws NumberFormatException.
        String prompt_fn = String.valueOf(functionRow.getAttribute(0));  
        String functionId =  String.valueOf(functionRow.getAttribute(1));
        String respId = String.valueOf(functionRow.getAttribute(2));
        String appRespId = String.valueOf(functionRow.getAttribute(3));
        long functionId_long = Long.valueOf(functionId).longValue();
        long respId_long = Long.valueOf(respId).longValue();
        long appRespId_long = Long.valueOf(appRespId).longValue();
        // appId stays 0 when the responsibility has no security group, and that 0 is what
        // getFunctionURL receives.
        long appId = 0;
        Resp responsibilityOfFunction = security.getResp(respId_long, appRespId_long);
        
        // If the responsibility is not found, this function cannot be launched so don't add
        // to result set
        Function function = security.getFunction(functionId_long);
        String functionUrl = null;
        String functionType = null;
        if (responsibilityOfFunction != null)
        {
          // For example, prompt "Invoices" with responsibility name "Payables" becomes "Invoices
          // (Payables)".
          prompt_fn = prompt_fn + " (" + responsibilityOfFunction.getRespName() + ")"; 
          SecurityGroup secGroup = responsibilityOfFunction.getSecurityGroup();
          if (secGroup != null)
          {
            appId = secGroup.getSecurityGroupID();
          }
          
          functionUrl = OAFrameworkProviderUtil.getFunctionURL(functionId_long, security, respId_long, appRespId_long,
                                            appId, responsibilityOfFunction.getMenuID(), null);
          if (function != null)
          {
            // functionType stays null when no function is found for the id.
            functionType = function.getType(); 
          } 
          
          // Only functions whose responsibility is one of the given
          // responsibilities are added to the result.
          boolean isResponsibilityFound = false;
          // When resps is null or empty, the row is never added.
          if (resps != null && resps.length > 0)
          {
            for (int i = 0; i < resps.length; i++)
            {
              if (respId_long == resps[i].getRespID())
              {
                isResponsibilityFound = false;
                break;
              }
              else
              {
                isResponsibilityFound = true;
              }
            }
            
            if (!isResponsibilityFound)
            {
               // counter always equals each vector's size, so add(counter, ...) appends and keeps
               // the three vectors index-aligned.
               results[0].add(counter, prompt_fn);
               results[1].add(counter, functionUrl);          
               results[2].add(counter, functionType);
               counter++;  
            }
          }
        }

        // Move to the next row  
        if (nasVO.hasNext())          
          functionRow = nasVO.next();
        else
          functionRow = null;
      }
    } 
    catch (Exception e)
    {
    }
    return results;
  }
}
