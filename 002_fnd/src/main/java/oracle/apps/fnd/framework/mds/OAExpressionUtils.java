/*
 * Turns declarative attribute values into either plain literals or bound-value objects that
 * resolve later against page data. handleExpression is the entry point. Strings that do not start
 * with "$" pass through, with integer and boolean conversion. Expressions containing operator
 * characters go straight to an EL evaluator. The rest are checked by validateExpression and split
 * into tokens by parseExpression. Page expressions are resolved at once to a bean in the current
 * tree, while getBoundValueForExpression picks an evaluation class from the "oa.<scope>." prefix
 * or falls back to view-object binding.
 */
package oracle.apps.fnd.framework.mds;

import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OABoundValueELEvaluator;
import oracle.apps.fnd.framework.webui.OABoundValueFlexReference;
import oracle.apps.fnd.framework.webui.OADataBoundValueCSSStyle;
import oracle.apps.fnd.framework.webui.OADataBoundValueEvaluateSPEL;
import oracle.apps.fnd.framework.webui.OADataBoundValueShortDesc;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAFunctionSecurityBoundValue;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;

public class OAExpressionUtils
{
    public final static String  RCS_ID = "$Header: OAExpressionUtils.java 120.16.12020000.5 2019/01/31 17:19:02 jdoe ship $";
    /**
     * Evaluated once when the class is initialized, registering the header string with VersionInfo
     * as a side effect.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds");


    private static final String FUNCTION_SECURITY     = "FunctionSecurity";
    private static final String CURRENT_DATA_OBJECT   = "current";

    /**
     * Selectors for parseExpression. VIEW_USAGE, CLASS_NAME and PAGE_ATTR all return the slice
     * between the data-object dot and the last dot, and VIEW_ATTR and NAME_ATTR both return the
     * text after the last dot.
     */
    private static final int    VIEW_USAGE_TOKEN      = 1;
    private static final int    VIEW_ATTR_TOKEN       = 2;
    private static final int    PAGE_ATTR_TOKEN       = 3;
    private static final int    NAME_ATTR_TOKEN       = 4;
    private static final int    CLASS_NAME_TOKEN      = 5;
    private static final int    MESSAGE_ATTR_TOKEN    = 6;

    private static final String PAGE_KEY = "page";
  
    public OAExpressionUtils()
    {
        super();
    }

    public static boolean isMultiOperandExpression (String sValue)
    {
       // Each [.]* part can match zero dots, so this is true whenever any one of the listed
       // characters appears anywhere. For example "${oa.EmpVO.Sal*2}" matches through '*', while
       // "${oa.EmpVO.Sal}" does not. The pattern is compiled again on every call.
       return Pattern.compile( "[.]*[-+/*%><;,&|=!][.]*" ).matcher(sValue).find();
    }


    /** 1. if value is not expression (won't start with $), simple return value with some string to Integer/Boolean conversion
     *  2. If expression, validate expression.
     *  3. If "page" expression, this binds to OAWebBean. The OAWebBean should be on the same page.
     *  4. For all other attributes cases, it creates an evaluation context and delegates the work to it.
     *     The attribute type specific evaluation context retrieves the value. 
     **/
    public static Object handleExpression(OAPageContext pageContext, OAWebBean oawebbean, Object attrValue, AttributeKey attrkey, Class attrtype)
    {

      if(attrValue == null)
      {
        return attrValue;
      }

      if (!(attrValue instanceof String))
        return attrValue;

      String value = (String)attrValue;

      if(!value.startsWith("$"))
      {
        if(OAWebBeanConstants.MAXIMUM_LENGTH_ATTR.equals(attrkey))
        {
          // A non-numeric literal makes Integer.parseInt throw NumberFormatException. This test
          // runs before the boolean test, so "true" given for the maximum length also throws.
          return Integer.parseInt(attrValue.toString());
        }
        // The comparison ignores case, so "True", "true" and "FALSE" are all converted, while any
        // other string is returned unchanged.
        if("TRUE".equals(value.toUpperCase()) || "FALSE".equals(value.toUpperCase()))
        {
          // Boolean literals are returned as Boolean objects, not Strings
          return new Boolean(value.toLowerCase());
        }
        return attrValue;
      }

      // This is an expression!
      // If the expression has multiple variables, then send it to OABoundValueELEvaluator
      if(isMultiOperandExpression (value))
      {
        // Operator expressions skip validateExpression and parseExpression entirely, and the
        // evaluator receives the raw string.
        return new OABoundValueELEvaluator(oawebbean, value, attrkey);
      }
      else
      {
        // Throws OAException for a malformed expression, so the slicing below can rely on the dot
        // counts and brace rules checked there.
        validateExpression(pageContext, oawebbean, value, attrkey, attrtype);

        // For "${oa.page.region1}" this yields "page", the text between the first and last dots.
        // Validation allows only two dots in this form, so a page expression names exactly one
        // bean.
        String pageTokenName = parseExpression(pageContext, value, PAGE_ATTR_TOKEN);

        if(PAGE_KEY.equals(pageTokenName))
        {
          // Its a page expression. Find the referenced WebBean and return it wrapped up in an OABoundValueFlexReference.
          String name = parseExpression(pageContext, value, NAME_ATTR_TOKEN );

          if(name != null && !"".equals(name))
          {
            OAWebBean referencedBean = null;

            OAWebBean rootbean = pageContext.getRootWebBean();
            if(rootbean != null)
            {
              // The lookup happens during this call, so the bean must already be in the tree under
              // the root. A missing root or bean makes the method return null rather than throw.
              referencedBean = rootbean.findChildRecursive(name);
            }

            if(referencedBean != null)
            {
              return new OABoundValueFlexReference(referencedBean);
            }
            else
            {
              return null;
            }

          }
          else
          {
            // Reached for an input such as "${oa.page.}", where the text after the last dot is
            // empty.
            throw getIncorrectFormatException(pageContext, value, attrkey);
          }

        }
        else
        {
            return getBoundValueForExpression(pageContext, oawebbean, value, attrkey);
        }
      }

    }

    /***
     * Delegates to specific evaluation context based on the EL expression and returns an OABoundValue
     * for that context to app implementation/evaluation.
     */
    public static Object getBoundValueForExpression(OAPageContext pageContext, OAWebBean oawebbean, String expression, AttributeKey attrkey)
    {
      // These prefix tests are case-sensitive, unlike validateExpression, so "${OA.Request.x}"
      // passes validation but falls through to the view-object branch. Each scope branch passes
      // the text after the last dot as the name, for example "userId" for "${oa.session.userId}".
      if (expression.startsWith("${oa.request.") || expression.startsWith("$oa.request."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"request", name);
      }
      else if (expression.startsWith("${oa.session.") || expression.startsWith("$oa.session."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"session", name);
      }
      else if (expression.startsWith("${oa.sessiondirect.") || expression.startsWith("$oa.sessiondirect."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"sessiondirect", name);
      }
      else if (expression.startsWith("${oa.txn.") || expression.startsWith("$oa.txn."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"txn", name);
      }
      else if (expression.startsWith("${oa.txntrans.") || expression.startsWith("$oa.txntrans."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"txntrans", name);
      }
      else if (expression.startsWith("${oa.profile.") || expression.startsWith("$oa.profile."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"profile", name);
      }
      else if (expression.startsWith("${oa.pageContext.") || expression.startsWith("$oa.pageContext."))  // Used for calls like ${oa.pageContext.getCurrentEventType}
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"pageContext", name);
      }
      else if (expression.startsWith("${oa.boolean.") || expression.startsWith("$oa.boolean."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"boolean", name);
      }
      else if (expression.startsWith("${oa.text.") || expression.startsWith("$oa.text."))
      {
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"text", name);
      }
      else if (expression.startsWith("${oa.class.") || expression.startsWith("$oa.class."))
      {
        // For "${oa.class.pkg.Util.flag}", parseExpression starts the class slice after the
        // "class" dot and ends it at the last dot, giving className "pkg.Util" and name "flag".
        String className = parseExpression(pageContext, expression, CLASS_NAME_TOKEN );
        String name = parseExpression(pageContext, expression, NAME_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,className, name);
      }
      else if (expression.startsWith("${oa.message.") || expression.startsWith("$oa.message."))
      {
        // MESSAGE_ATTR keeps everything after the "message" dot, so "${oa.message.FND.MSG_NAME}"
        // yields "FND.MSG_NAME" with its inner dot intact.
        String name = parseExpression(pageContext, expression, MESSAGE_ATTR_TOKEN );
        return new OADataBoundValueEvaluateSPEL(oawebbean,"message", name);
      }

      // This is the main/regular context framework ie. view.obj EL format
      else
      {
        // For "${oa.EmpVO.Name}" these are "EmpVO" and "Name". For "${oa.encrypt.EmpVO.Name}"
        // parseExpression skips the "encrypt" segment, so the data object is still "EmpVO".
        String dataObject = parseExpression(pageContext, expression, VIEW_USAGE_TOKEN );
        String attrName = parseExpression(pageContext, expression, VIEW_ATTR_TOKEN );

        // This local flag is separate from the isFormatAttribute(attrkey) method result, and both
        // are passed to the view-object bound values below.
        boolean isFormatAttribute = false;

        // Encrypt expressions with three dots set this flag, which is
        // passed on to the view object bound value
        if((expression.startsWith("${oa.encrypt.") || expression.startsWith("$oa.encrypt.")) && isThreeDots(expression))
        {
          isFormatAttribute = true;
        }

        // Checked before the FunctionSecurity and "current" branches. With the profile set to "S",
        // a selection bean's shortDesc therefore binds through OADataBoundValueShortDesc whatever
        // the data object is.
        if("S".equals(pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES"))
          && (oawebbean instanceof OASingleSelectionBean || oawebbean instanceof OAMultipleSelectionBean)
          && "shortDesc".equals(attrkey.getAttributeName()))
        {
          return new OADataBoundValueShortDesc(oawebbean, attrName);
        }


        if (FUNCTION_SECURITY.equals(dataObject))
        {
          OAFunctionSecurityBoundValue fsbv = new OAFunctionSecurityBoundValue(attrName);

          // Read-only and disabled take the negation of the grant result. Required translates the
          // grant result into the strings "no" and "yes". Any other attribute gets the raw grant
          // value.
          if(OAWebBeanConstants.READ_ONLY_ATTR.equals(attrkey) || OAWebBeanConstants.DISABLED_ATTR.equals(attrkey))
            return new NotBoundValue(fsbv);

          if(OAWebBeanConstants.REQUIRED_ATTR.equals(attrkey))
            return new IfBoundValue(fsbv, "no", "yes");

          return fsbv;
        }
        else if(CURRENT_DATA_OBJECT.equals(dataObject))
        {
          // Passes null in place of the data-object name, unlike the general case at the end of
          // this branch.
          return new OADataBoundValueViewObject(oawebbean, attrName, null ,isFormatAttribute(attrkey),isFormatAttribute);
        }
        else if(UIConstants.INLINE_STYLE_ATTR.equals(attrkey))
        {
          // Only the inline style attribute gets the CSS wrapper, which takes the same name, data
          // object and format flags as the view-object binding.
          return new OADataBoundValueCSSStyle(oawebbean, attrName, dataObject, isFormatAttribute(attrkey), isFormatAttribute);
        }
        return new OADataBoundValueViewObject(oawebbean, attrName, dataObject, isFormatAttribute(attrkey), isFormatAttribute);
      }

    }


    /**
     * This function decides whether we need to apply format mask or not on the attribute.
     */
    private static boolean isFormatAttribute(AttributeKey attrkey)
    {
      // Returns false for the four state attributes (rendered, read-only, disabled and required),
      // so no format mask is applied to them. Any other key, including null, reaches the final
      // return true.
      if(OAWebBeanConstants.RENDERED_ATTR.equals(attrkey))
      {
        return false;
      }

      if(OAWebBeanConstants.READ_ONLY_ATTR.equals(attrkey))
      {
        return false;
      }

      if(OAWebBeanConstants.DISABLED_ATTR.equals(attrkey))
      {
        return false;
      }

      if(OAWebBeanConstants.REQUIRED_ATTR.equals(attrkey))
      {
        return false;
      }


    return true;

  }

    /***
     * Returns the requested token (data object, attribute, name, ...) of the expression.
     */
    private static String parseExpression(OAPageContext pageContext, String sExpValue, int nToken)
    {
      if(sExpValue == null)
      {
        return null;
      }

      // Trimming first keeps the brace test and every index below relative to the trimmed text.
      sExpValue = sExpValue.trim();
      int nexpLen = sExpValue.length();

      // Remove the trailing '}'
      if(sExpValue.startsWith("${") && sExpValue.endsWith("}"))
        nexpLen -= 1;

      // In "${oa.EmpVO.Name}" this first dot is at index 4 and the last dot is at 10, so the view
      // usage is substring(5,10) and the attribute is substring(11,15).
      int nAttrDataObjPos = sExpValue.indexOf('.');
      String sExpValue1 = sExpValue.substring(nAttrDataObjPos + 1);
      // Find first token and second token's position

      if((sExpValue.startsWith("${oa.encrypt.") || sExpValue.startsWith("$oa.encrypt."))
        || sExpValue.startsWith("${oa.message.")
        || (sExpValue.startsWith("$oa.message.") && isThreeDots(sExpValue))
        || sExpValue.startsWith("${oa.class.") || sExpValue.startsWith("$oa.class."))
      {
        // For encrypt, braced message, three-dot unbraced message and class forms, the start moves
        // past the second segment. In "${oa.encrypt.EmpVO.Name}" it moves from index 4 to 12.
        nAttrDataObjPos += ( sExpValue1.indexOf('.') + 1 );
      }

      // A closing '}' holds no dot, so the last dot always precedes it and the attribute slice
      // ends cleanly at nexpLen.
      int nViewAttrPos = sExpValue.lastIndexOf('.');
      switch(nToken)
      {
        case VIEW_USAGE_TOKEN:
        case CLASS_NAME_TOKEN:
          return sExpValue.substring(nAttrDataObjPos + 1, nViewAttrPos).trim();
        case VIEW_ATTR_TOKEN:
          return sExpValue.substring(nViewAttrPos + 1, nexpLen).trim();
        case PAGE_ATTR_TOKEN:
          return sExpValue.substring(nAttrDataObjPos + 1, nViewAttrPos).trim();
        case NAME_ATTR_TOKEN:
          return sExpValue.substring(nViewAttrPos + 1, nexpLen).trim();
        case MESSAGE_ATTR_TOKEN:
          return sExpValue.substring(nAttrDataObjPos + 1, nexpLen).trim();
      }
      // Reached only for token ids that none of the cases handle.
      return null;
    }

    // Expected forms: ${oa.<object>.<attribute>} or $oa.<object>.<attribute>
    // e.g. ${oa.pageContext.getCurrentEventType}
    // oa. is at beginning of the expression.
    // for page member expression, oa.page. is at beginning of expression.
    private static void validateExpression(OAPageContext ctx, OAWebBean oawebbean, String exp, AttributeKey attrkey, Class attrtype)
      {
        int firstNonWSIdx = 0;

        if(exp == null)
        {
          throw getIncorrectFormatException( ctx,  exp,  attrkey);
        }

        String lowerExp = exp.toLowerCase().trim();
        // The prefix test ignores case and surrounding whitespace, so "  ${OA.x.y}" passes this
        // step.
        if(!(lowerExp.startsWith("${oa.".toLowerCase()) || lowerExp.startsWith("$oa.".toLowerCase())))
        {
          throw getIncorrectFormatException(ctx, exp, attrkey);
        }

        // Because the prefix just checked contains a dot, this is index 4 for "${oa." or index 3
        // for "$oa.".
        firstNonWSIdx = lowerExp.indexOf('.');

        if(firstNonWSIdx == -1)
        {
           throw getIncorrectFormatException(ctx, exp, attrkey);
        }

        int  lastDotIdx = lowerExp.lastIndexOf('.');


        if(lastDotIdx == -1 || firstNonWSIdx == lastDotIdx)
        {
          // expression needs at least two dots: one after $oa and one before the attribute.
          throw getIncorrectFormatException(ctx, exp, attrkey);
        }

        if(lowerExp.startsWith("${oa.encrypt.") || lowerExp.startsWith("$oa.encrypt.") ||
           lowerExp.startsWith("${oa.message.") || ((lowerExp.startsWith("$oa.message.") && isThreeDots(exp)))||
           lowerExp.startsWith("${oa.class.")   || lowerExp.startsWith("$oa.class.") )
        {
            // Encrypt and message forms must have their third dot as the last one, giving exactly
            // three dots, as in "${oa.encrypt.EmpVO.Name}". Class forms skip this test, so a
            // qualified class name may add any number of dots.
            if( (!(lowerExp.startsWith("${oa.class.")   || lowerExp.startsWith("$oa.class."))) && lowerExp.indexOf('.', lowerExp.indexOf('.', lowerExp.indexOf('.') + 1 ) + 1) != lastDotIdx )
              throw getIncorrectFormatException(ctx, exp, attrkey);
        }
        else
        {
          // Find second dot..
          int scndrDotIdx = lowerExp.indexOf('.', firstNonWSIdx + 1);
          // All other forms need exactly two dots. "${oa.EmpVO.Name}" passes, while
          // "${oa.EmpVO.Dept.Name}" fails.
          if(scndrDotIdx != (lastDotIdx) )
          {
            throw getIncorrectFormatException(ctx, exp, attrkey);
          }
        }

        // "${" must be closed with "}", while "$oa" must not end with "}"
        if(lowerExp.startsWith("${"))
        {
          if(!lowerExp.endsWith("}"))
          {
            throw getIncorrectFormatException(ctx, exp, attrkey);
          }
        }
        else if(lowerExp.startsWith("$oa"))
        {
          if(lowerExp.endsWith("}"))
          {
            throw getIncorrectFormatException(ctx, exp, attrkey);
          }
        }
      }


  /**
   * Checks only the leading "$", not the form. "$abc" returns true, while null and non-String
   * values return false.
   */
  public static boolean isExpression(OAPageContext pageContext, Object attrValue)
  {
    if(attrValue == null)
    {
      return false;
    }

    if(!(attrValue instanceof String))
      return false;

    String value = (String)attrValue;

    if(!value.startsWith("$"))
    {
      return false;
    }

    return true;
  }

  private static OAException getIncorrectFormatException(OAPageContext ctx, String exp, AttributeKey attrkey)
  {
    // The exception is built but not thrown, so every caller writes throw itself. For a null
    // expression the EXPRESSION token carries null.
    return new OAException("FND", "FND_INCORRECT_EL_FORMAT", new MessageToken[] { new MessageToken("EXPRESSION", exp), new MessageToken("ATTR_NAME", attrkey.getAttributeName())});
  }

  private static boolean isThreeDots(String sProperty)
  {
    if(sProperty == null)
    {
      return false;
    }
    int firstDot;
    if((firstDot = sProperty.indexOf('.')) != -1)
    {
      int secondDot;
      // True for three or more dots, not exactly three; for example "a.b.c.d" returns true.
      if((secondDot = sProperty.indexOf('.', firstDot + 1)) != -1 && sProperty.indexOf('.', secondDot + 1) != -1)
        return true;
    }
    return false;
  }
}
