/*
 * Shows and processes a form that grants access to a set of interface methods. The methods come in
 * the session value WFMethodList as colon-separated "functionId-overloadSeq" pairs. processRequest
 * turns these pairs into a filter on AdminMethodsVO and flags functions listed with more than one
 * overload. processFormRequest reads the same value on Apply, creates one grant per pair through
 * IrepAdminAM, commits once and returns to the calling details page. Both methods use IrepAdminAM,
 * found under the region's application module, and blank the User and Group fields whenever the
 * grantee type is set or changed.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.domain.Number;

public class CreateGrantPGCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: CreateGrantPGCO.java 120.8.12020000.4 2018/03/18 15:10:13 dev1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        //Setting on screen values
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
        OAApplicationModuleImpl irepAdminAM = (OAApplicationModuleImpl)am.findApplicationModule("IrepAdminAM");

        OAMessageChoiceBean grantee = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("GranteeType");   
        // Every render resets the grantee type to USER, whatever was chosen before.
        grantee.setSelectionValue(pageContext,"USER");

        irepAdminAM.invokeMethod("initIrepAdminPVO");
        
        clearLovFields(pageContext, webBean);
        
        ArrayList functionIds = new ArrayList();
        ArrayList overloadFunctionIds = new ArrayList();
        String functionId = "";
        String overloadSeq = "";
        String strFunctionIds = "";
                    
        OAViewObject functionVO =
        (OAViewObject)irepAdminAM.findViewObject("AdminMethodsVO");        
           
        // Clearing the cache, where clause and bind parameters drops the filter from any earlier
        // render; with no WFMethodList the view object stays unfiltered and is not queried here.
        functionVO.clearCache();
        functionVO.reset();
        functionVO.setWhereClause(null);
        functionVO.setWhereClauseParams(null);        
        String methodList = (String)pageContext.getSessionValue("WFMethodList");
        if(methodList != null) { 
                        
            // Example: "101-1:101-2:205-1" gives strFunctionIds "(101,1),(101,2),(205,1)",
            // functionIds [101, 205] and overloadFunctionIds [101]. A token without a "-" makes
            // the second nextToken throw NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(methodList, ":");
            int nbDelimiters =  tokenizer.countTokens();

            String nextToken = null;
             //Reading tokens from the string by delimiter ':'
            while(tokenizer.hasMoreTokens()) {
                nextToken = tokenizer.nextToken();
                
                StringTokenizer st = new StringTokenizer(nextToken, "-");
            
                // A comma goes before every tuple except the first.
                if(!strFunctionIds.equals("")) 
                {
                    strFunctionIds += ",";
                }
                
                functionId = st.nextToken().toString();
                overloadSeq = st.nextToken().toString();
                // Both parts pass through toNumericLiteral, so only normalized numeric text is
                // placed in the SQL below.
                String str = "(" + toNumericLiteral(functionId) + "," + toNumericLiteral(overloadSeq) + ")";
                strFunctionIds += str;
                
                // The first occurrence of a function id goes to functionIds; each later occurrence
                // marks that id as overloaded.
                if(functionIds.contains(functionId))
                {
                    overloadFunctionIds.ensureCapacity(overloadFunctionIds.size() + 1);
                    overloadFunctionIds.add(functionId); 
                }
                else
                {
                    
                    functionIds.ensureCapacity(functionIds.size() + 1);
                    functionIds.add(functionId);
                }            
            }
            
            // The row-value IN list matches only the exact (FUNCTION_ID, OVERLOAD_SEQ) pairs
            // chosen, not every overload of a function.
            functionVO.setWhereClause("(FUNCTION_ID,OVERLOAD_SEQ) IN (" + strFunctionIds + ")");
            functionVO.executeQuery();
            // reset puts the cursor before the first row, so the first next() in the loop returns
            // row one.
            functionVO.reset();
            
            for (int j =0; j<functionVO.getRowCount(); j++) {
                OARow rowTemp = (OARow)functionVO.next();                
                
                // The string form of FunctionId is compared with the token text as read from the
                // list; every row of a function listed more than once gets TRUE, including its
                // first overload.
                if(overloadFunctionIds.contains(((Number)rowTemp.getAttribute("FunctionId")).stringValue()))
                {
                    rowTemp.setAttribute("isOverloaded", "TRUE");
                }
                else
                {
                    rowTemp.setAttribute("isOverloaded", "FALSE");
                }
                                                
             }
            // The second reset leaves the cursor before the first row for rendering.
            functionVO.reset();
            
            // When no function is overloaded, the isOverloaded item is hidden.
            if(overloadFunctionIds.isEmpty())
            {
                webBean.findIndexedChildRecursive("isOverloaded").setRendered(Boolean.FALSE);
            }
        }
            
        NavigationUtil.initializeNavigationMode(pageContext,(OAPageLayoutBean)webBean,am,this);
        
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
        OAApplicationModuleImpl irepAdminAM = (OAApplicationModuleImpl)am.findApplicationModule("IrepAdminAM");

        String action = pageContext.getParameter("event");
        String granteeType = pageContext.getParameter("GranteeType");

        String forwardFromOIV = pageContext.getParameter("fromOIV");

        // A grantee type change lets the admin module react to the new type and blanks both
        // fields; processing then goes on to the button checks below.
        if ("granteeTypeChange".equals(action)) {
            irepAdminAM.invokeMethod("handleGranteeTypeChangeEvent", new Serializable[] { granteeType });
            clearLovFields(pageContext, webBean);
        }

        Number interfaceId = null;
        String granteeKey = null;

        // For a GLOBAL grantee the literal "GLOBAL" is used as the key; other types take it from
        // the GranteeKey field.
        if ("GLOBAL".equals(granteeType)) {
            granteeKey = "GLOBAL";
        } else {
            granteeKey = pageContext.getParameter("GranteeKey");
        }
        String interfaceIdasString = (String)pageContext.getSessionValue("InterfaceId");

        // A missing or non-numeric InterfaceId leaves interfaceId null, and that null is passed to
        // the page forwarders below.
        try {
            interfaceId = new Number(interfaceIdasString);
        } catch (Exception e) {}

        if (pageContext.getParameter("Apply") != null) {

            // A blank or missing key stops Apply with IREP_SELECT_GRANTEE before any grant is
            // created.
            if ((granteeKey == null) || (granteeKey.trim().equals(""))) {
                throw new OAException("FND", "IREP_SELECT_GRANTEE");
            }
             
            String methodList = (String)pageContext.getSessionValue("WFMethodList");
            // The list is removed from the session as soon as it is read, so a later render or a
            // repeated Apply does not reuse it.
            pageContext.removeSessionValue("WFMethodList");
            
            // With an empty or missing list, this forwards back to the object or interface details
            // page, using the same fromOIV rule as below.
            if("".equals(methodList) || methodList == null)
            {
                if (forwardFromOIV != null) {
                    pageContext.removeParameter("fromOIV");
                    PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
                } else {
                    PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, 
                                                                    pageContext, true);
                }
            } 
             
                StringTokenizer tokenizer = new StringTokenizer(methodList, ":");
                String nextToken = null;
                                    
                while(tokenizer.hasMoreTokens()) {
                    nextToken = tokenizer.nextToken();
                    
                    StringTokenizer st = new StringTokenizer(nextToken, "-");
                    String functionIdFromList = st.nextToken();
                    String overloadSeqFromList = st.nextToken();
                    
                    if(functionIdFromList != null)
                    {
                        // There is one createGrant call per pair, which passes the key, the type,
                        // the function id and the overload sequence as strings.
                        irepAdminAM.invokeMethod("createGrant", new Serializable[] { granteeKey, granteeType, functionIdFromList, overloadSeqFromList });                    
                    }
                    
                    // GrantVAM is looked up on the transaction and may be absent; when present,
                    // its ValGrantIdVO is cleared and queried again after each grant.
                    OAApplicationModule vam =
                        (OAApplicationModule)(am.getOADBTransaction().findApplicationModule("GrantVAM"));
                    
                    if (vam != null) {
                        OAViewObject vo =
                            (OAViewObject)vam.findViewObject("ValGrantIdVO");
                        vo.clearCache();
                        vo.executeQuery();

                    }
                }                
            // A single commit after the loop saves every grant from this Apply together.
            am.getOADBTransaction().commit();
            
            String methodNameList = (String)pageContext.getSessionValue("WFMethodNameList");
            pageContext.removeSessionValue("WFMethodNameList");
            // The confirmation lists the method names from WFMethodNameList, which is also removed
            // from the session once read.
            pageContext.putDialogMessage(new OAException("FND","FND_SOA_GRANT_CREATED", new MessageToken[] {new MessageToken("OPERATION_NAME", methodNameList)}, OAException.INFORMATION, null));

            // When fromOIV is present, it is removed and the object details page is shown;
            // otherwise the interface details page is shown.
            if (forwardFromOIV != null) {
                pageContext.removeParameter("fromOIV");
                PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
            } else {
                PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, 
                                                                pageContext, true);
            }

        }


        // Cancel creates nothing and returns by the same fromOIV rule.
        if (pageContext.getParameter("Cancel") != null) {

            if (forwardFromOIV != null) {
                pageContext.removeParameter("fromOIV");
                PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
            } else {
                PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, 
                                                                pageContext, true);
            }
        }
    }
    
    /**
     * Trims the value and normalizes it through BigDecimal, e.g. " 0101 " becomes "101" and "1e2"
     * becomes "100". Text that is not a number ends the request with "Invalid method list.", and a
     * null value throws NullPointerException from trim.
     */
    private static String toNumericLiteral(String value) {
        try {
            return new BigDecimal(value.trim()).toPlainString();
        } catch (NumberFormatException e) {
            throw new OAException("Invalid method list.");
        }
    }

    /**
     * Blanks the User and Group inputs; both must exist in the region, or setValue is called on
     * null.
     */
    public void clearLovFields(OAPageContext pageContext, OAWebBean webBean) {            
        OAMessageLovInputBean user = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("User");            
        user.setValue(pageContext,"");    
        OAMessageLovInputBean group = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Group");
        group.setValue(pageContext,"");
    }
}
