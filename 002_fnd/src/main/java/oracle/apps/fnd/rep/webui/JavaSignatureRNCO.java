/*
 * Writes a Java method signature into two formatted text beans, one holding the method part and
 * one holding the parameter list, from the method details row, the function return row and the
 * parameter rows. When the SetUndisclosed parameter is "T", it only collapses the hide/show header
 * and stops. Otherwise it builds a one-line signature string, then splits it into tokens at
 * parentheses, commas and semicolons. A "<br>" is added to the parameter list whenever the running
 * width passes NUM_CHARS_IN_ROW.
 */
package oracle.apps.fnd.rep.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVORowImpl;

/**
 * Controller for the Java method signature region.
 */
public class JavaSignatureRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: JavaSignatureRNCO.java 120.0 2005/05/07 08:49:58 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  private static final int NUM_CHARS_IN_ROW = 70; // chars in text area


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(
      webBean);    

    OAHideShowHeaderBean signatureHideShowHeaderBean = (OAHideShowHeaderBean)webBean.findChildRecursive(
      "SignHideShow");
    // Sets the hide/show header's partial render mode to "self".
    signatureHideShowHeaderBean.setPartialRenderMode("self");

    String setUndisclosed = pageContext.getParameter("SetUndisclosed");
    // With "T" the header is set to collapsed and no signature is built on this request.
    if (setUndisclosed!=null && setUndisclosed.equals("T"))
    {
      signatureHideShowHeaderBean.setDefaultDisclosed(pageContext, new Boolean(false));
      return;
    }

    MethodDetailsUIVOImpl detailsVO = am.getMethodDetailsUIVO();
    // An unqueried method view object leaves both text beans as defined, without an error.
    if (!detailsVO.isExecuted())
    {
      return;
    }

    MethodDetailsUIVORowImpl detailsRow = (MethodDetailsUIVORowImpl)detailsVO.first();
    if (detailsRow == null)
    {
      throw new OAException("Method is missing.");
    }

    detailsRow.getIrepMethodName();

    ParametersTableAMImpl paramsTableAM = (ParametersTableAMImpl)am.getParametersTableAM();

    ParametersTableUIVOImpl paramsVO = (ParametersTableUIVOImpl)paramsTableAM.getParametersTableUIVO();
    ParametersTableUIVORowImpl testRow = (ParametersTableUIVORowImpl)paramsVO.first();

    StringBuffer methodSignature = new StringBuffer();
    
    // No return row means the method returns void
    FunctionReturnVORowImpl frRow = (FunctionReturnVORowImpl)paramsTableAM.getFunctionReturnVO().first();
    // A missing return row produces "void"; otherwise the return type is shortened to the part
    // after its last dot, so "java.lang.String" becomes "String" and "int" stays as it is.
    if (frRow == null)
    {
      methodSignature.append("public void");
    }
    else
    {
      methodSignature.append("public ");
      int lastPackageSeparatorIx = frRow.getType().lastIndexOf(".");
      if (lastPackageSeparatorIx<0) { methodSignature.append(frRow.getType()); }
      else { methodSignature.append(frRow.getType().substring(lastPackageSeparatorIx+1)); }
    }
    methodSignature.append(" " + detailsRow.getIrepMethodName() + "(");
    
    int lastPackageSeparatorIx = -1;
    // Walks every parameter row with first/next and shortens each type the same way as the return
    // type; sequence 1 is written with no leading comma, and each later parameter with ", " before
    // it.
    while (testRow != null)
    {
      // avoid parameters in inner arrays
      if (testRow.getInnertypeSequence().intValue() != 0)
      {
        // Rows with a nonzero inner type sequence describe members of an inner array type, so they
        // are skipped and do not appear in the signature.
        testRow = (ParametersTableUIVORowImpl)paramsVO.next();
        continue;
      }

      if (testRow.getSequence().intValue() == 1)
      {
        lastPackageSeparatorIx = testRow.getType().lastIndexOf(".");
        if (lastPackageSeparatorIx<0) { methodSignature.append(testRow.getType()); }
        else { methodSignature.append(testRow.getType().substring(lastPackageSeparatorIx+1)); }
        methodSignature.append(" " + testRow.getName());
      }
      else
      {
        lastPackageSeparatorIx = testRow.getType().lastIndexOf(".");
        if (lastPackageSeparatorIx<0) { methodSignature.append(", " + testRow.getType()); }
        else { methodSignature.append(", " + testRow.getType().substring(lastPackageSeparatorIx+1)); }
        methodSignature.append(" " + testRow.getName());
      }

      testRow = (ParametersTableUIVORowImpl)paramsVO.next();
    }
    methodSignature.append(");");

    String finalSignature = methodSignature.toString();
    // For "public String getName(int id, List items);", firstParenth is 21, and the tokens are
    // "public String getName", "int id" and " List items"; the leading space comes from the ", "
    // separator.
    int firstParenth = finalSignature.indexOf("(");

    StringTokenizer sToken = new StringTokenizer(finalSignature, "(),;");
    int charCount = firstParenth;

    StringBuffer paramPart = new StringBuffer();

    OAFormattedTextBean methodPartText = (OAFormattedTextBean)webBean.findChildRecursive("MethodPartText");
    OAFormattedTextBean paramPartText = (OAFormattedTextBean)webBean.findChildRecursive("ParamPartText");

    // The first token is always the modifier, return type and name, so the method bean gets
    // "public String getName(".
    methodPartText.setText(sToken.nextToken() + "(");

    while (sToken.hasMoreTokens())
    {
      String tokenVal = sToken.nextToken();
      paramPart.append(tokenVal);

      if (sToken.hasMoreTokens())
      {
        paramPart.append(",");
      }

      // Each token adds its length plus one for the comma, so the example runs 21+7=28 then
      // 28+12=40, below 70, and no break is added; after a break the count restarts at
      // firstParenth, so later lines are measured as if they follow the method part.
      charCount+=tokenVal.length()+1;
      if (charCount>NUM_CHARS_IN_ROW && sToken.hasMoreTokens())
      {
        // wrap the parameter list onto a new line
        paramPart.append("<br>");
        charCount = firstParenth;
      }
    }

    // The closing ");" is added again here because the tokenizer drops delimiters; with no
    // parameters the list is just ");".
    paramPart.append(");");
    paramPartText.setText(paramPart.toString());
  }

  /**
   * Request processing for a form submission.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
