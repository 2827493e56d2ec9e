/*
 * Builds the details page for one generated accessor of a service data object attribute, using the
 * MethodName and Sequence request parameters. processRequest points the printable-page button at
 * this same page and reads two flags from the first ObjectDetailsUIVO row. It then looks up the
 * attribute row by the method name without its three-letter prefix. When that row exists, four
 * private setters fill the signature, description, parameter/return and see-also regions, choosing
 * their text from the add/set/get prefix, the flags and the sequence. processRequest also sets up
 * navigation whether or not the row was found. processFormRequest only handles the browse button,
 * by switching the root application module into browse mode.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.jbo.Row;

/*
* Controller for the SDO method details page
*/
public class SDOMethodDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SDOMethodDetailsCO.java 120.3 2006/08/10 11:19:00 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  private static final String PRINT_BUTTON_ID = "PrintablePageButton";
  /**
   * processRequest appends the method name, then SEQ_NAME and the sequence, e.g. giving
   * ...&MethodName=getAmount&Sequence=1.
   */
  private static final String PRINT_BUTTON_DESTINATION = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDOMethodDetailsPG&retainAM=Y&OARF=printable&addBreadCrumb=S&MethodName=";
  private static final String SEQ_NAME = "&Sequence=";
  
  
  /**
   * Layout and page setup logic for a region
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
      NavigationUtil.timeoutRedirectForGuest(pageContext);
      
      OAPageLayoutBean pageBean = (OAPageLayoutBean) webBean;
      OAApplicationModuleImpl am  = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      
      // Neither parameter is checked. methodName must be non-null and at least three characters
      // long for substring(3) below, and sequence only has an effect when it is "1" or "2".
      String methodName = pageContext.getParameter("MethodName");
      String sequence = pageContext.getParameter("Sequence");
      // Printable page button. We need to set this here
      OAButtonBean printButton = (OAButtonBean)webBean.findChildRecursive(PRINT_BUTTON_ID);
      // Set on every request because the target embeds this request's method name and sequence.
      printButton.setDestination(PRINT_BUTTON_DESTINATION + methodName + SEQ_NAME + sequence);
      
      ObjectDetailsUIVOImpl odVO = (ObjectDetailsUIVOImpl) am.findViewObject("ObjectDetailsUIVO");
      // Only the first row is read. Its IrepIsFilter and IrepIsExpression values serve as the
      // filterable and where-operator flags passed to the setters.
      ObjectDetailsUIVORowImpl odRow = (ObjectDetailsUIVORowImpl) odVO.first();
      
      String isFilterableAttribute = odRow.getIrepIsFilter();
      String isWhereOpDisplayAttribute = odRow.getIrepIsExpression();
      
      // Drops the three-character prefix: getAmount, setAmount and addAmount all give Amount, the
      // key for the attribute row lookup.
      String attribName = methodName.substring(3);
      
      // set the window title
      pageBean.setWindowTitle(methodName);
      pageBean.setTitle(methodName);
      
      OAViewObject signatureViewObject = (OAViewObject)am.findViewObject("ServiceDocumentTypeMembersVO");
      
      // Code for the Page Layout
      Row reqRow = IrepUtil.getAttributeRow(signatureViewObject, attribName);
      
      // Set the Method signature
      if (reqRow != null)
      {
        // MemberType becomes the parameter or return type in the signature. When no row is found,
        // all four setters are skipped and those regions are left as they are.
        setSignature(webBean, (String)reqRow.getAttribute("MemberType"), methodName, isFilterableAttribute, isWhereOpDisplayAttribute, sequence);
        setDescription(webBean, methodName, attribName, isFilterableAttribute, isWhereOpDisplayAttribute);
        setParamReturnRN(webBean, methodName, reqRow, isFilterableAttribute, isWhereOpDisplayAttribute, sequence);
        setSeeAlsoRN(webBean, methodName, isFilterableAttribute, isWhereOpDisplayAttribute, sequence);
      }
    
    
      // Initialize the navigation upfront
    NavigationUtil.initializeNavigationMode(pageContext, pageBean, am, this);
      
      // if Guest User then don't display the link
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
  
  }
  
  /**
   * Form submission handling logic for a region
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);

    String event = pageContext.getParameter("event");
    
    // Only the browse button is handled. NAVIGATION_MODE "B" is stored on the root application
    // module, then the current page is reloaded with the module retained and messages ignored.
    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
      
        am.putValue("NAVIGATION_MODE", "B"); // Browse Mode
        
        pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

  /**
   * With both flags "Y", the signature is a ValueExpression builder: sequence 1 takes one value of
   * returnType and sequence 2 a List. For example, addAmount with type String and sequence 1 gives
   * public ValueExpression addAmount(String operator, String value);. Otherwise a set prefix gives
   * a void setter and a get prefix a no-argument getter. Any other case leaves methodSign null.
   */
  private void setSignature(OAWebBean mainRegion, String returnType, String methodName, String filterable, String whereApplic, String sequence)
  {
    String  methodSign = null;
    
    if ("Y".equals(whereApplic) && "Y".equals(filterable))
    {
      if ("1".equals(sequence))
      {
        methodSign = "public ValueExpression " + methodName + "(String operator, " + returnType + " value);";
      }
      else if ("2".equals(sequence))
      {
        methodSign = "public ValueExpression " + methodName + "(String operator, List values);";
      }
    }
    else 
    {
      if (methodName.startsWith("set"))
        methodSign = "public void " + methodName + "(" + returnType + " value);";
      else if (methodName.startsWith("get"))
        methodSign = "public " + returnType + " " + methodName + "();";
    }
    
    OAFormattedTextBean sigText = (OAFormattedTextBean)mainRegion.findIndexedChildRecursive("MethodPartText");
    // Escaped because the text goes into a formatted text bean, which renders HTML, and a type
    // name may contain angle brackets.
    sigText.setText(escapeHtml(methodSign));
  }

  /**
   * Replaces the five HTML-special characters with entities and passes all others through. Null
   * gives null. Example: List<String> becomes List&lt;String&gt;.
   */
  private static String escapeHtml(String text)
  {
    if (text == null)
      return null;
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * The flag pair wins over the prefix: with both flags "Y", even a get or set method is described
   * as adding a ValueExpression. Otherwise set and get give, e.g., "Gets Amount.", and any other
   * prefix leaves the text null.
   */
  private void setDescription(OAWebBean mainRegion, String methodName, String attribName, String filterable, String whereApplic)
  {
    String description = null;
    
    if ("Y".equals(whereApplic) && "Y".equals(filterable))
    {
      description ="Adds a ValueExpression for " + attribName + " attribute.";
    }
    else
    {
      if (methodName.startsWith("set"))
        description = "Sets " + attribName + ".";
      else if (methodName.startsWith("get"))
        description = "Gets " + attribName + ".";
    }
    
    OAMessageStyledTextBean descText = (OAMessageStyledTextBean)mainRegion.findIndexedChildRecursive("Description");
    descText.setText(description);
  }
  
  /**
   * Branches on the add prefix, not on the flags. For add, the second row is fixed to operator
   * with a sequence-dependent description, and the first row shows AttrPrompt and AttrDesc. For
   * set and get, only the first row is filled, and the operator item and ParametersMCL1 are
   * hidden.
   */
  private void setParamReturnRN(OAWebBean mainRegion, String methodName, Row attribRow, String filterable, String whereApplic, String sequence)
  {
    OAHeaderBean header = (OAHeaderBean)mainRegion.findIndexedChildRecursive("ParamReturnHd");
    
    OAMessageStyledTextBean promptText = (OAMessageStyledTextBean)mainRegion.findIndexedChildRecursive("PromptItem");
    OAFormattedTextBean descText = (OAFormattedTextBean)mainRegion.findIndexedChildRecursive("DescItem");
    
    if (methodName.startsWith("add"))
    {
      // In case of add method, we will have two parameters display.
      OAMessageStyledTextBean promptText1 = (OAMessageStyledTextBean)mainRegion.findIndexedChildRecursive("PromptItem1");
      OAFormattedTextBean descText1 = (OAFormattedTextBean)mainRegion.findIndexedChildRecursive("DescItem1");
      
      promptText1.setText("operator");
      
      header.setText("Parameters");
      
      if ("1".equals(sequence))
      {
        promptText.setText((String)attribRow.getAttribute("AttrPrompt"));
        descText.setText((String)attribRow.getAttribute("AttrDesc"));
        descText1.setText("a single valued operator");
      }
      else if ("2".equals(sequence))
      {
        promptText.setText((String)attribRow.getAttribute("AttrPrompt"));
        descText.setText((String)attribRow.getAttribute("AttrDesc"));
        descText1.setText("a multi valued operator");
      }
    }
    else
    {
      if (methodName.startsWith("set"))
      {
        header.setText("Parameters");
      }
      else if (methodName.startsWith("get"))
      {
        header.setText("Return");
       
        // Set the value item to false
        OAMessageStyledTextBean valueText1 = (OAMessageStyledTextBean)mainRegion.findIndexedChildRecursive("ValueItem");
        // A getter takes no value, so ValueItem is hidden only in the get branch.
        valueText1.setRendered(false);
      }
      
      // Set attribute related information
      promptText.setText((String)attribRow.getAttribute("AttrPrompt"));
      descText.setText((String)attribRow.getAttribute("AttrDesc"));
      
      
      // Turn off add related region
      OAWebBean operatorText1 = mainRegion.findIndexedChildRecursive("OperatorItem");
      operatorText1.setRendered(false);
      OAWebBean valueText1 = mainRegion.findIndexedChildRecursive("ParametersMCL1");
      valueText1.setRendered(false);
    }
    
    
  }
  
  /**
   * Set and get swap their first letter, e.g. setAmount links to getAmount. An add method links to
   * itself with the sequence swapped between 1 and 2, so the single-value and list forms point at
   * each other. Any other prefix leaves otherMethod null.
   */
  private void setSeeAlsoRN(OAWebBean mainRegion, String methodName, String filterable, String whereApplic, String sequence)
  {
    OALinkBean seeAlsoLink = (OALinkBean)mainRegion.findIndexedChildRecursive("SeeAlsoLink");
    
    String otherMethod = null;
    
    if (methodName.startsWith("add"))
    {
      seeAlsoLink.setText(methodName);
      
       otherMethod = methodName;
     
      // In this case we should change the sequence number as well
      if ("1".equals(sequence))
        sequence = "2";
      else if ("2".equals(sequence))
        sequence = "1";
    } 
    else if (methodName.startsWith("set"))
    {
      otherMethod = "g" + methodName.substring(1);
      seeAlsoLink.setText(otherMethod);
    }
    else if (methodName.startsWith("get"))
    {
      otherMethod = "s" + methodName.substring(1);
      seeAlsoLink.setText(otherMethod);
    }
    
    seeAlsoLink.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/SDOMethodDetailsPG" +
                               "&MethodName=" + otherMethod + 
                               "&Sequence=" + sequence + 
                               "&retainAM=Y" +
                               "&addBreadCrumb=Y");
  }
  
  
}
