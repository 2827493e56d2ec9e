/*
 * Resolves a locator given in request parameters to one repository entry and forwards to its
 * details page. When MethodName is present, MethodLocatorVO is queried; if the first row's
 * overload sequence is above 1 and positional parameters were supplied, matchParams compares each
 * candidate's declared parameter types through ParametersMatcherVO to choose the overload. With
 * only InterfaceName present, InterfaceLocatorVO is queried, and the chosen row's source table
 * selects either the interface or the object details page. A dialog message is posted at the end
 * of every call, even when it is empty.
 */
package oracle.apps.fnd.rep.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceLocatorVOImpl;
import oracle.apps.fnd.rep.server.InterfaceLocatorVORowImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVOImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVORowImpl;
import oracle.apps.fnd.rep.server.ParametersMatcherVOImpl;
import oracle.apps.fnd.rep.server.ParametersMatcherVORowImpl;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

//---------------------------------------------------------------------------
/**
 * Controller for the LinkRedirectPG page.
 *
 */
//---------------------------------------------------------------------------
public class LinkRedirectPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: LinkRedirectPGCO.java 120.0 2005/05/07 08:50:02 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  //---------------------------------------------------------------------------
  /**
   * Procedure to handle maintenance of the link redirect page.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // All three parameters are optional; InterfaceType only narrows the choice when several rows
    // qualify.
    String interfaceType=pageContext.getParameter("InterfaceType");
    String interfaceName=pageContext.getParameter("InterfaceName");
    String methodName=pageContext.getParameter("MethodName");
    String paramValue=null;
    String dialogMessage="";

    // Execution continues after this message is set, but neither branch below runs, so only the
    // message is posted.
    if ((interfaceName==null) && (methodName==null))
    {
        dialogMessage="The locator can only refer to other interfaces or methods in the Integration Repository.";
    }

    Vector methodParams=new Vector(10);

    int i=1;
    // Param1, Param2, ... are read in order until the first missing one, so a gap ends collection:
    // Param1 and Param3 without Param2 yields just Param1.
    while ((paramValue=pageContext.getParameter("Param" + i)) != null)
    {
        methodParams.addElement(paramValue);
        i++;
    }

    MethodLocatorVORowImpl methodRow = null ;

    MethodLocatorVORowImpl matchRow=null;

    OAApplicationModuleImpl rootAM=
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    String methodWhereClause;

    if (methodName != null)
    {
        // For interface "X" and method "m" the pattern is "%:X:m", which is bound together with
        // the bare method name.
        methodWhereClause = "%:" + interfaceName + ":" + methodName;

        MethodLocatorVOImpl methodVO=
            (MethodLocatorVOImpl)rootAM.findViewObject("MethodLocatorVO");

        // The view object lives in the root application module, so bindings left from an earlier
        // query are cleared before the new ones are set.
        methodVO.setWhereClauseParams(null);
        methodVO.setWhereClauseParam(0, methodWhereClause);
        methodVO.setWhereClauseParam(1, methodName);
        methodVO.executeQuery();
        
        // On a freshly executed query, next() returns the first row, or null when nothing matched.
        methodRow = (MethodLocatorVORowImpl) methodVO.next();

        ParametersMatcherVOImpl paramsVO=null;

        if (methodRow != null)
        {
            // Row found in the VO.
            if ((methodRow.getOverloadSeq().intValue() > 1) &&
                 (methodParams.size() > 0))
            {
                // If the method is overloaded, then use the parameters to
                // determine which method to launch.
                paramsVO =
                    (ParametersMatcherVOImpl)rootAM.findViewObject("ParametersMatcherVO");

                // The scan restarts from the first row and visits every remaining candidate.
                while (methodRow != null)
                {
                    // A candidate counts as a match only if its declared parameters match the
                    // supplied ones by position and count.
                    if (matchParams( paramsVO, methodRow.getFunctionId(), methodRow.getOverloadSeq(), methodParams))
                    {
                        // A match whose function name starts with the requested type is taken at
                        // once; otherwise the loop continues and a later match overwrites
                        // matchRow, so the last match wins.
                        if (interfaceType != null &&
                            methodRow.getFunctionName().startsWith(interfaceType)) 
                        {
                          matchRow = methodRow;
                          break;
                        }
                    
                        matchRow = methodRow;
                    }
                    methodRow = (MethodLocatorVORowImpl)methodVO.next();
                }
            }
            else
            {
                // When the method is not overloaded or no parameters were supplied, the first row
                // is used without checking parameters.
                matchRow = methodRow;
            }
        }

        if (matchRow != null)
        {
            methodRow = matchRow;

            // Use the pageforwarder util to send to the method details page.
            PageForwarderUtil.forwardToMethodDetailsPage(methodRow.getFunctionId(),
                methodRow.getOverloadSeq(), interfaceType, pageContext);
        }
        else
        {
            // This is reached when the query found no rows or no overload matched the supplied
            // parameters.
            dialogMessage = "There were no methods matching the method locator.";
        }
    }
    else if (interfaceName != null)
    {
        
        // Use the Locator query.


        InterfaceLocatorVOImpl classVO=
            (InterfaceLocatorVOImpl)rootAM.findViewObject("InterfaceLocatorVO");

        classVO.setWhereClauseParams(null);
        classVO.setWhereClauseParam(0, interfaceName);
        classVO.executeQuery();
        // The first row is the default choice when no type was requested or when it already has
        // the requested type.
        InterfaceLocatorVORowImpl classRow=(InterfaceLocatorVORowImpl)classVO.first();

        if (classRow!=null)
        {
            if ((interfaceType==null) || (interfaceType.equals(classRow.
                getClassType())))
            {
            }
            else
            {
                // Take the last remaining row of the requested type, otherwise
                // keep the first row.
                InterfaceLocatorVORowImpl nextRow;
                // Every remaining row is scanned, so among rows of the requested type the last one
                // wins; if none has that type, the first row stays.
                while ((nextRow=(InterfaceLocatorVORowImpl)classVO.next())!=null)
                {
                    if (nextRow.getClassType().equals(interfaceType))
                    {
                        // matching interface
                        classRow = nextRow;
                    }
                }
            }

            // A source table other than these two forwards nowhere, and the message posted below
            // stays empty.
            if (classRow.getSrcTable().equals("FND_IREP_CLASSES"))
            {
                PageForwarderUtil.forwardToInterfaceDetailsPage(classRow.getClassId(),
                    pageContext);
            }
            else if(classRow.getSrcTable().equals("FND_OBJECTS"))
            {
                PageForwarderUtil.forwardToObjectDetailsPage(classRow.getClassId(), pageContext);
            }

        }
        else
        {
            dialogMessage="There were no interfaces matching the interface locator.";
        }
    }

    // The message is posted on every path, including after a forward, using "" when no problem was
    // found.
    OAException oaException = new OAException(dialogMessage); 
    pageContext.putDialogMessage(oaException); 

  }


  //---------------------------------------------------------------------------
  /**
    * Match the list of parameters with those specified for the method.
    */
  //---------------------------------------------------------------------------
  private boolean matchParams(ParametersMatcherVOImpl pVO, oracle.jbo.domain.Number functionId,
                              oracle.jbo.domain.Number seqNum, Vector params)
  {
    // Bindings are cleared and the matcher is re-queried for each candidate, because it is shared
    // across the calls made by the loop.
    pVO.setWhereClauseParams(null);
    pVO.setWhereClauseParam(0, functionId);
    pVO.setWhereClauseParam(1, seqNum);
    pVO.executeQuery();

    boolean isMatch=true;
    int i=0;
    String param=null;
    ParametersMatcherVORowImpl prow=
        (ParametersMatcherVORowImpl)pVO.next();
    while (prow != null)
    {
        // When there are more declared parameters than supplied values, param is null and the
        // candidate fails.
        if (i >= params.size())
        {
            param = null;
        }
        else
        {
            param = (String)params.elementAt(i);
        }

        // The match is a case-insensitive suffix test: declared type "java.lang.String" matches
        // supplied "string", because "java.lang.string" ends with "string".
        if ((param == null) ||
            !prow.getType().
            toLowerCase().endsWith(param.toLowerCase()))
        {
            isMatch = false;
            break;
        }
        else
        {
            i++;
        }

        prow = (ParametersMatcherVORowImpl)pVO.next();
    }


    // All supplied values must be consumed. With two declared parameters and three supplied, the
    // loop ends at i=2 against size 3, so the result is false.
    if ((isMatch) && (params.size() == i))
        return(true);
    else
        return(false);


  }

  //---------------------------------------------------------------------------
  /**
   * Procedure to handle submissions for the link redirect page.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Submissions need no handling here beyond the framework default.
    super.processFormRequest(pageContext, webBean);
  }

}
