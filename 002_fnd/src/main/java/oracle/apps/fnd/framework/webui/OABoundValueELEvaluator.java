/*
 * Evaluates an attribute's expression string at render time and returns a single bound value, a
 * concatenation of several, or the result of an arithmetic, comparison or boolean formula.
 * getValue walks each ${...} segment in turn: oa.text segments yield literal text, single-operand
 * segments are resolved through OAExpressionUtils, and multi-operand segments go to putDummyChar.
 * putDummyChar resolves every operand, stores it in values under a placeholder letter and emits an
 * infix string of letters and one-character operator codes. evalInfix turns that string into
 * postfix and evaluates it, storing each intermediate result under the next letter. The counter c
 * and the values map are shared instance state, so one evaluation must finish before another
 * starts on the same object.
 */
package oracle.apps.fnd.framework.webui;

import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

/**
 * OABoundValueELEvaluator : BoundValue which evaluates attribute EL values and returns the 
 * evaluated value.
 */
public class OABoundValueELEvaluator extends OADataBoundValue
{   
  public static final String RCS_ID = "$Header: OABoundValueELEvaluator.java 120.2.12020000.5 2019/01/31 17:36:47 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");   
  /**
   * The raw expression text; getValue returns null when it is null, and the text is quoted in the
   * error raised for a malformed expression.
   */
  private String      mExpr;  
  /**
   * Attribute this value is bound to; it is passed through to expression resolution and selects
   * the PROMPT_ATTR and REQUIRED_ATTR result conversions.
   */
  private AttributeKey mAttrKey;
  /**
   * Maps a view name to a Vector of attribute names read from it; only getDataSources fills it and
   * it is never cleared, so repeated calls append the same names again.
   */
  private HashMap dataSources = new HashMap();
  
   
  /**
   * One-character operator codes as written by putDummyChar: ';' stands for >=, ',' for <=, '='
   * for == and '!' for !=.
   */
  private static final String operators = "-+/*%><;,&|=!";
  /**
   * The placeholder alphabet; only these lowercase letters are read as operands when the infix
   * string is parsed.
   */
  private static final String operands = "abcdefghijklmnopqrstuvwxyz";
  /**
   * Last placeholder letter handed out; putDummyChar resets it to 'a' and pre-increments, so the
   * first operand is 'b', and evaluatePostfix keeps incrementing it for intermediate results.
   */
  private char c = 'a';
  /**
   * Placeholder letter to operand value (String, Boolean, Integer or Double) or intermediate
   * result; entries are overwritten, not cleared, between evaluations because letters restart from
   * 'b' each time.
   */
  private HashMap values = new HashMap();

  /**
   * Only stores the bean, expression and key; nothing is resolved until getValue runs.
   */
  public OABoundValueELEvaluator(
    OAWebBean webBean,
    String expr, 
    AttributeKey attrKey)
  {
    super(webBean); 
    mExpr = expr;
    mAttrKey = attrKey;
  }

  /**
   * Returns null without evaluating when there is no rendering context, expression or page
   * context. Any exception during evaluation, such as a failed number parse or cast, is rethrown
   * as an OAException carrying the expression and attribute name.
   */
  public Object getValue(RenderingContext arg)
  {

    if (arg == null)
    {
      return null;
    }

    if (mExpr == null)
    {
      return null;
    }
    
    OAPageContext pgCxt = OARenderingContext.getOAPageContext(arg);
    
    if(pgCxt == null)
    {
      return null;  
    }
    
    Object toReturn = null; 
     
    try{     
      // Segments are taken one at a time, each running from a '$' to the first '}' in the
      // remaining text; text outside the segments never reaches the result.
      int index = mExpr.indexOf("$");
      String strSubExpr = mExpr;                                    
      
      while(index != -1)
      {
       String subExpr = strSubExpr.substring(index,strSubExpr.indexOf("}")+1);      
                                  
                       
       // Offset 10 skips the nine characters of "${oa.text" plus the following separator, so
       // "${oa.text.Hi}" yields "Hi"; this assigns rather than appends, replacing whatever earlier
       // segments produced.
       if(subExpr.startsWith("${oa.text"))
       {
         toReturn = subExpr.substring(10,subExpr.lastIndexOf("}"));              
       }
        
       else if(!OAExpressionUtils.isMultiOperandExpression(subExpr))
       {          
         // A single-operand segment is passed whole and trimmed to OAExpressionUtils, and the
         // OADataBoundValue it returns is read against the current rendering context.
         Object value = OAExpressionUtils.getBoundValueForExpression(pgCxt, 
                                                                     this.mOAWebBean, 
                                                                     subExpr.trim(), 
                                                                     mAttrKey);    
                    
         // The first resolved segment keeps its own type, for example a Boolean; each later one is
         // appended to the string form of what came before, so segments resolving to 3 and 4 give
         // "34".
         if(toReturn == null)
         {
          toReturn = ((OADataBoundValue) value).getValue(arg);
         }
         else
         {
          toReturn = toReturn.toString() + ((OADataBoundValue) value).getValue(arg);         
         }
       }
       else
       {
        // A null buffer means one of the segment's operands resolved to null; that segment then
        // adds nothing to the result.
        StringBuffer strValues = putDummyChar(pgCxt,arg,subExpr,false);
        
        if(strValues != null)
        {
          if(toReturn == null)
          {
            toReturn = evalInfix(strValues.toString());
          }
          else
          {
           toReturn = toReturn.toString() + evalInfix(strValues.toString()).toString();         
          }
        }
       }
       // Stop when the segment's '}' is the last character; otherwise cut the text just past that
       // '}' and search it for the next '$'.
       if(strSubExpr.indexOf("}") == strSubExpr.length() - 1)
         index = -1;
       else
       {
         strSubExpr = strSubExpr.substring(strSubExpr.indexOf("}")+1);
         index = strSubExpr.indexOf("$");  
       }
         
      }
      
      // Prompts are always returned as text, even when the expression produced a number or a
      // Boolean.
      if( OAWebBeanConstants.PROMPT_ATTR.equals(mAttrKey) && toReturn != null) 
         toReturn = toReturn.toString();
      
      // A Boolean for the required attribute becomes "yes" or "no"; any other value is returned
      // unchanged.
      if( OAWebBeanConstants.REQUIRED_ATTR.equals(mAttrKey) && toReturn != null) 
        
        if( toReturn instanceof Boolean)
          toReturn = ((Boolean)toReturn).booleanValue()?"yes":"no";
       return toReturn;            
          
    } catch(Exception e)
    { 
      throw new OAException("FND","FND_INCORRECT_EL_FORMAT",
                          new MessageToken[] 
                            { 
                              new MessageToken("EXPRESSION", mExpr),
                              new MessageToken("ATTR_NAME", mAttrKey.getAttributeName())
                            });
    }    
    
  }
  
  
  // Rewrites the expression into a string of placeholder letters and single-char
  // operator codes; each placeholder's value is stored in values.
  private StringBuffer putDummyChar(OAPageContext pageCxt,RenderingContext arg,String strExpr, boolean collectDataSources )
  {       
    
    // Tokens are split on single spaces, so operators and operands must be space-separated;
    // "${oa.Emp.Sal>5}" would be read as one operand token.
    String[] exprArr = strExpr.split(" ");    
    Object strArg = "";
    StringBuffer strValues = new StringBuffer("");
    
    int strLen = exprArr.length;
    // Restarting here keeps letters inside the range isOperand accepts; since only 'b' to 'z'
    // follow, a segment can use at most 25 placeholders.
    c = 'a';   
   
    for(int i = 0; i<strLen;i++)
    { 
      // boo stays true when the token is an operand whose value the block at the end of the loop
      // must still store; branches that append their own placeholder or an operator clear it.
      boolean boo = true;      
      // Tokens starting with oa. are rebuilt into expression form before resolution; variants
      // ending in ')' append their placeholder and the closing parenthesis here, with the value
      // parsed as a Double.
      if(exprArr[i].trim().startsWith("oa."))
      {  
        if(exprArr[i].endsWith(")}") )
        {
          exprArr[i] = "$" + exprArr[i].substring(0,exprArr[i].length()-2);
          Object value = 
          OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                       this.mOAWebBean, 
                                                       exprArr[i].trim(), 
                                                       mAttrKey);
      
          strArg = ((OADataBoundValue) value).getValue(arg);
          // Data sources are recorded only on the getDataSources path and only for data-attribute
          // beans; the same check repeats in every resolving branch below.
          if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
          {
            populateDataSource(
              ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
              ((OADataBoundValue) value).getViewName(pageCxt));
          }
          strValues.append(++c);
          values.put(c,new Double(new String(strArg.toString())));
          strValues.append(')');
          boo = false;  
        }
        else if(exprArr[i].endsWith(")"))
        {
          exprArr[i] = "$" + exprArr[i].substring(0,exprArr[i].length()-1);
          Object value = 
          OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                       this.mOAWebBean, 
                                                       exprArr[i].trim(), 
                                                       mAttrKey);
      
          strArg = ((OADataBoundValue) value).getValue(arg);
          if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
          {
            populateDataSource(
              ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
              ((OADataBoundValue) value).getViewName(pageCxt));
          }
          strValues.append(++c);
          values.put(c,new Double(new String(strArg.toString())));
          strValues.append(')');
          boo = false;  
        }
        
        else if(exprArr[i].endsWith("}"))
        {
          // "oa.Emp.Sal}" becomes "${oa.Emp.Sal}"; its value is stored by the block at the end of
          // the loop.
          exprArr[i] = "${" + exprArr[i];
          Object value = 
          OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                       this.mOAWebBean, 
                                                       exprArr[i].trim(), 
                                                       mAttrKey);
      
          strArg = ((OADataBoundValue) value).getValue(arg);
          if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
          {
            populateDataSource(
              ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
              ((OADataBoundValue) value).getViewName(pageCxt));
          }  
        }
        
        else
        {
          exprArr[i] = "$" + exprArr[i];  
          Object value = 
          OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                       this.mOAWebBean, 
                                                       exprArr[i].trim(), 
                                                       mAttrKey);    
          
          strArg = ((OADataBoundValue) value).getValue(arg);
          if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
          {
            populateDataSource(
              ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
              ((OADataBoundValue) value).getViewName(pageCxt));
          } 
        }
        
      }      
      
      else if(exprArr[i].startsWith("(oa."))
      {
          // An operand that opens a parenthesised group emits '(' now; its placeholder letter is
          // added by the block at the end of the loop.
          exprArr[i] = "$" + exprArr[i].substring(1);
          strValues.append('(');
          Object value = 
          OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                       this.mOAWebBean, 
                                                       exprArr[i].trim(), 
                                                       mAttrKey);                                             
          strArg = ((OADataBoundValue) value).getValue(arg);
          if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
          {
            populateDataSource(
              ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
              ((OADataBoundValue) value).getViewName(pageCxt));
          } 
      }
      
      else if(exprArr[i].startsWith("${oa."))
      {
        // The closing brace is missing when the segment's '}' sits on a later token, as with the
        // first token of "${oa.A + oa.B}", so one is added before resolution.
        if(!exprArr[i].endsWith("}"))
          exprArr[i] += "}";  
        Object value = 
        OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                     this.mOAWebBean, 
                                                     exprArr[i].trim(), 
                                                     mAttrKey);                                                            
      
        strArg = ((OADataBoundValue) value).getValue(arg);
        if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
        {
          populateDataSource(
            ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
            ((OADataBoundValue) value).getViewName(pageCxt));
        } 
      }
      
      else if(exprArr[i].startsWith("${(oa."))
      { 
          // substring(3) drops "${(", so "${(oa.A" is resolved as "$oa.A" after '(' is emitted.
          exprArr[i] = "$" + exprArr[i].substring(3);
          strValues.append('(');
         Object value = 
        OAExpressionUtils.getBoundValueForExpression(pageCxt, 
                                                     this.mOAWebBean, 
                                                     exprArr[i].trim(), 
                                                     mAttrKey);                                                            
      
        strArg = ((OADataBoundValue) value).getValue(arg);
        if(collectDataSources && (this.mOAWebBean instanceof OAWebBeanDataAttribute))
        {
          populateDataSource(
            ((OADataBoundValue) value).getViewAttributeName(pageCxt), 
            ((OADataBoundValue) value).getViewName(pageCxt));
        } 
      }
      
      else if(exprArr[i].equals("&&"))
      {
         // Two-character operators are mapped to one-character codes so that convert2Postfix can
         // scan the infix string one character at a time.
         strValues.append('&');
         boo = false;
      }
      
      else if(exprArr[i].equals("||"))
      {
         strValues.append('|');
         boo = false;
      }
      else if(exprArr[i].equals(">="))
      {
         strValues.append(';');
         boo = false;
      }
      else if(exprArr[i].equals("<="))
      {
         strValues.append(',');
         boo = false;
      }
      else if(exprArr[i].equals("=="))
      {
         strValues.append('=');
         boo = false;
      }
      
      else if(exprArr[i].equals("!="))
      {
         strValues.append('!');
         boo = false;
      }
      
      else if(exprArr[i].equals("+") ||exprArr[i].equals("-")|| exprArr[i].equals("*") || exprArr[i].equals("/") ||
              exprArr[i].equals(">") || exprArr[i].equals("<")||exprArr[i].equals("%") 
             )
      {
         strValues.append(exprArr[i]);
         boo = false;
      }
      
      else
      {      
          // Any other token is a literal; a trailing ')}', '}' or ')' is stripped before its value
          // is taken.
          if(exprArr[i].endsWith(")}") )
          {
            strArg = exprArr[i].substring(0,exprArr[i].length()-2);
          } 
          else if(exprArr[i].endsWith("}") )
          {
            strArg = exprArr[i].substring(0,exprArr[i].length()-1);
          }
          else if(exprArr[i].endsWith(")") )
          {
            strArg = exprArr[i].substring(0,exprArr[i].length()-1);
          }    

          else
            strArg = exprArr[i];
         
          // A literal that closes a group is parsed here, as a Double if it contains '.' and
          // otherwise as an Integer; "2.5)" stores 2.5 and emits its letter followed by ')'.
          if((exprArr[i].endsWith(")") || exprArr[i].endsWith(")}")))
          { 
            strValues.append(++c);
            if(strArg.toString().indexOf(".") != -1)    
              values.put(c,new Double(new String(strArg.toString())));
            else
              values.put(c,new Integer(new String(strArg.toString())));  
              
            strValues.append(')');
            boo = false;                       
          }             
      } 
      
      if(boo)
      {
        // An operand that resolved to null abandons the whole segment.
        if(strArg == null)
        {
          return null;
        }
        strValues.append(++c);
        
        // Strings and Booleans are kept as they are, so the literal "100" in "> 100}" stays the
        // String "100" and is converted later to its left operand's type. Other values are parsed
        // as a Double when their text has a '.', else as an Integer.
        if (strArg instanceof String)
        {
          values.put(c,strArg);
        }
        else if(strArg instanceof Boolean)
        { 
           values.put(c,strArg);
        }
        else if(strArg.toString().indexOf(".") != -1)    
         values.put(c,new Double(new String(strArg.toString())));
        else
         values.put(c,new Integer(new String(strArg.toString())));
         
      }
                     
     }
     
     return strValues;
  }
  
  /**
   * Appends attrName to the list kept for view, creating the list on first use; a blank view is
   * ignored, a blank attribute name still registers the view with its current list, and duplicates
   * are kept.
   */
  private void populateDataSource(String attrName, String view)
  {
    if(dataSources == null)
      return;

    if(view == null || "".equals(view))
      return;

    Vector attrNames = (Vector)dataSources.get(view);

    if(attrNames == null)
      attrNames = new Vector();

    if(attrName != null && !"".equals(attrName))
      attrNames.add(attrName);

    dataSources.put(view, attrNames);
  }
      
  /**
   * For example "b*c>d" becomes "bc*d>", which is then evaluated against values.
   */
  private Object evalInfix(String infix)
  {
    return evaluatePostfix(convert2Postfix(infix));
  }  
  
  /**
   * Runs putDummyChar over the whole expression with collection on, only to fill dataSources; the
   * infix string it returns is discarded. This also overwrites c and values, and an operand
   * resolving to null stops the scan, so later operands go unrecorded.
   */
  public Object getDataSources(OAPageContext pageCxt) 
  { 
    putDummyChar(pageCxt,pageCxt.getRenderingContext(), mExpr, true ); 
    return dataSources;
  } 
 
  public String getExpressionString()
  {
    return mExpr;
  }
  /**
   * Shunting-yard conversion: letters go straight to the output, operators wait on a stack until
   * one of lower precedence arrives, and parentheses bound what is popped. Any character that is
   * not a letter, operator or parenthesis is skipped.
   */
  private String convert2Postfix(String infix)
    {
        char ac[] = infix.toCharArray();
        Stack stack = new Stack();
        StringBuilder stringbuilder = new StringBuilder(infix.length());
        char ac1[] = ac;
        int i = ac1.length;
        for(int j = 0; j < i; j++)
        {
            char token = ac1[j];
            if(isOperator(token))
            {
                // Popping on equal precedence makes operators of one rank group left to right:
                // "b-c+d" becomes "bc-d+", meaning (b-c)+d.
                while(!stack.isEmpty() && ((Character)stack.peek()).charValue() != '(' && operatorGreaterOrEqual(((Character)stack.peek()).charValue(), token))
                    stringbuilder.append(((Character)stack.pop()).charValue());

                stack.push(Character.valueOf(token));
            } else
            if(token == '(')
                stack.push(Character.valueOf(token));
            else
            if(token == ')')
            {
                // A ')' flushes operators back to the matching '('; with no '(' on the stack it
                // flushes everything and the extra ')' is dropped.
                while(!stack.isEmpty() && ((Character)stack.peek()).charValue() != '(') 
                    stringbuilder.append(((Character)stack.pop()).charValue());
                if(!stack.isEmpty())
                    stack.pop();
            } else
            if(isOperand(token)) 
                stringbuilder.append(token);
        }

        // Operators still stacked are emitted top first, which is highest precedence first.
        while(!stack.empty()) 
            stringbuilder.append(((Character)stack.pop()).charValue());
        return stringbuilder.toString();
    }

  /**
   * Letters are pushed; each operator pops its right and then its left operand, stores its result
   * under the next letter from c and pushes that letter. For "bc*d>" with b=3000 (Integer),
   * placeholder c="2" and d="100": '*' converts "2" to 2 and stores 6000 under 'e', then '>'
   * converts "100" to 100 and stores true under 'f', which is returned.
   */
  private Object evaluatePostfix(String postfix)
    {     
     char ac[] = postfix.toCharArray();
      Stack stack = new Stack();
      char ac1[] = ac;
      int i = ac1.length;
      for(int j = 0; j < i; j++)
      {
          char token = ac1[j];
          if(isOperand(token))
          {
              stack.push(Character.valueOf(token));
              continue;
          }
          if(isOperator(token))
          {
              // rightName names the right operand, leftName the left one
              char rightName = ((Character)stack.pop()).charValue();
              char leftName = ((Character)stack.pop()).charValue();
              Object right = values.get(Character.valueOf(rightName));
              Object left = values.get(Character.valueOf(leftName));
              // An operand letter with no stored value makes the whole expression evaluate to
              // false at once.
              if(right == null || left == null )
                  return Boolean.valueOf(false);
              // The right operand is parsed into the left operand's type and written back, so
              // comparisons that read values directly see the converted value; text that does not
              // parse throws and surfaces as getValue's OAException.
              if(left instanceof Integer)
              {
                 right = Integer.valueOf(right.toString());
                 values.put(Character.valueOf(rightName), right);
              }
              else if(left instanceof Double)
              {
                 right = Double.valueOf(right.toString());
                 values.put(Character.valueOf(rightName), right);
              }
              else if(left instanceof Boolean)
              {
                 right = Boolean.valueOf(right.toString());
                 values.put(Character.valueOf(rightName), right);
              }

              if((right instanceof Integer) && (left instanceof Double))
              {
                  Object tobj = right;
                  right = new Double(tobj.toString());
              }
              else
              if((right instanceof Double) && (left instanceof Integer))
              {
                  Object tobj = left;
                  left = new Double(tobj.toString());
              }
              Object tempObj;
              switch(token)
              {
              // Integers and Doubles add numerically and two Strings concatenate; any other
              // pairing yields a fixed message string instead of a sum.
              case '+': // '+'
                  if((right instanceof Integer) && (left instanceof Integer))
                      tempObj = Integer.valueOf(((Integer)left).intValue() + ((Integer)right).intValue());
                  else
                  if((right instanceof Double) && (left instanceof Double))
                      tempObj = Double.valueOf(((Double)left).doubleValue() + ((Double)right).doubleValue());
                  else
                  if((left instanceof String) && (right instanceof String))
                      tempObj = left.toString() + right.toString();
                  else
                      tempObj = "attr value1 is null";
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // Any pairing other than two Integers or two Doubles reaches the Integer casts and
              // throws a ClassCastException, reported through getValue's OAException; the same
              // holds for '*' and '/'.
              case '-': // '-'
                  if((right instanceof Integer) && (left instanceof Integer))
                      tempObj = Integer.valueOf(((Integer)left).intValue() - ((Integer)right).intValue());
                  else
                  if((right instanceof Double) && (left instanceof Double))
                      tempObj = Double.valueOf(((Double)left).doubleValue() - ((Double)right).doubleValue());
                  else
                      tempObj = Integer.valueOf(((Integer)left).intValue() - ((Integer)right).intValue());
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              case '*': // '*'
                  if((right instanceof Integer) && (left instanceof Integer))
                      tempObj = Integer.valueOf(((Integer)right).intValue() * ((Integer)left).intValue());
                  else
                  if((right instanceof Double) && (left instanceof Double))
                      tempObj = Double.valueOf(((Double)right).doubleValue() * ((Double)left).doubleValue());
                  else
                      tempObj = Integer.valueOf(((Integer)right).intValue() * ((Integer)left).intValue());
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // Integer division truncates, so 7 / 2 gives 3, and an Integer divisor of 0 throws;
              // Double division gives Infinity or NaN instead.
              case '/': // '/'
                  if((right instanceof Integer) && (left instanceof Integer))
                      tempObj = Integer.valueOf(((Integer)left).intValue() / ((Integer)right).intValue());
                  else
                  if((right instanceof Double) && (left instanceof Double))
                      tempObj = Double.valueOf(((Double)left).doubleValue() / ((Double)right).doubleValue());
                  else
                      tempObj = Integer.valueOf(((Integer)left).intValue() / ((Integer)right).intValue());
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // Two Strings compare lexicographically, so "9" > "10" is true; other operands are
              // read back from values as Numbers and compared as doubles.
              case '>': // '>'
                  if((left == null) || (right == null))
                      tempObj = Boolean.valueOf(false);
                  else
                  if(left instanceof String && right instanceof String)    
                      tempObj = ((String)left).compareTo((String)right) > 0?true:false;
                  else 
                          
                  tempObj = ((Number)values.get(Character.valueOf(leftName))).doubleValue() > ((Number)values.get(Character.valueOf(rightName))).doubleValue()?true:false;
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              case '<': // '<'
              if((left == null) || (right == null))
                   tempObj = Boolean.valueOf(false);
                else
                if(left instanceof String && right instanceof String)    
                      tempObj = ((String)left).compareTo((String)right) < 0?true:false;
                  else
                  tempObj = ((Number)values.get(Character.valueOf(leftName))).doubleValue() < ((Number)values.get(Character.valueOf(rightName))).doubleValue()?true:false;
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // Integers take the Java remainder, so -7 % 3 is -1; otherwise both operands are
              // cast to Double.
              case '%': // '%'
                  if((right instanceof Integer) && (left instanceof Integer))
                      tempObj = Integer.valueOf(((Integer)left).intValue() % ((Integer)right).intValue());
                  else
                      tempObj = (Double)left % (Double)right;
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // Both sides must already be Booleans; nothing is skipped as in short-circuit
              // evaluation, since every operand was resolved in putDummyChar before evaluation
              // began.
              case '&': // '&'
                  tempObj = ((Boolean)values.get(Character.valueOf(leftName))).booleanValue() && ((Boolean)values.get(Character.valueOf(rightName))).booleanValue();
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              case '|': // '|'
                  tempObj = ((Boolean)values.get(Character.valueOf(leftName))).booleanValue() || ((Boolean)values.get(Character.valueOf(rightName))).booleanValue();
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // Picks its comparison by the left operand's stored type: Strings by text, Booleans
              // by value, anything else as doubles; the '!' case below picks by the right
              // operand's type.
              case '=': // '='
                  if((left == null) || (right == null))
                      tempObj = left == right;
                  else
                  if(values.get(Character.valueOf(leftName)) instanceof String)
                      tempObj = values.get(Character.valueOf(leftName)).toString().equals(values.get(Character.valueOf(rightName)).toString());
                  else
                  if(values.get(Character.valueOf(leftName)) instanceof Boolean)
                      tempObj = ((Boolean)values.get(Character.valueOf(leftName))).booleanValue() == ((Boolean)values.get(Character.valueOf(rightName))).booleanValue();
                  else
                      tempObj = ((Number)values.get(Character.valueOf(leftName))).doubleValue() == ((Number)values.get(Character.valueOf(rightName))).doubleValue();
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              case '!': // '!'
                  if((left == null) || (right == null))
                      tempObj = Boolean.valueOf(false);
                  else
                  if(right instanceof String)
                      tempObj = Boolean.valueOf(!values.get(Character.valueOf(leftName)).toString().equals(values.get(Character.valueOf(rightName)).toString()));
                  else
                  if(right instanceof Boolean)
                      tempObj = Boolean.valueOf(((Boolean)values.get(Character.valueOf(leftName))).booleanValue() != ((Boolean)values.get(Character.valueOf(rightName))).booleanValue());
                  else     
                  {  
                   tempObj = Boolean.valueOf(((Number)values.get(Character.valueOf(leftName))).doubleValue() != ((Number)values.get(Character.valueOf(rightName))).doubleValue());
                  }
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              // The '>=' and '<=' codes accept only numbers and compare them as doubles.
              case ';': // '>='
                  tempObj = Boolean.valueOf(((Number)values.get(Character.valueOf(leftName))).doubleValue() >= ((Number)values.get(Character.valueOf(rightName))).doubleValue());
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;

              case ',': // '<='
                  tempObj = Boolean.valueOf(((Number)values.get(Character.valueOf(leftName))).doubleValue() <= ((Number)values.get(Character.valueOf(rightName))).doubleValue());
                  c++;
                  stack.push(Character.valueOf(c));
                  values.put(Character.valueOf(c), tempObj);
                  break;
              }
          
          }
           
      }

      // The letter left on top names the final result; an empty postfix string makes pop throw,
      // which getValue reports as an OAException.
      return values.get((Character)stack.pop()); 
  }

    /**
     * Any character not listed, in practice only '|', ranks lowest at 1.
     */
    private int getPrecedence(char c)
    {
        // * / % rank above + -, which rank above comparisons, then == and !=, then && and ||.
        // So "b>c&d>e" becomes "bc>de>&".
        if(c == '*' || c == '/' || c == '%')
            return 6;
        if(c == '+' || c == '-')
            return 5;
        if(c == '>' || c == '<' || c == ';' || c == ',')
            return 4;
        if(c == '=' || c == '!')
            return 3;
        return c == '&' ? 2 : 1;
    }

    private boolean operatorGreaterOrEqual(char c, char c1)
    {
        return getPrecedence(c) >= getPrecedence(c1);
    }

    /**
     * The same character set as the operators field; both convert2Postfix and evaluatePostfix use
     * this test.
     */
    private boolean isOperator(char c)
    {
        return "-+/*%><;,&|=!".indexOf(c) >= 0;
    }

    /**
     * Only lowercase a to z count as operands, which bounds the placeholder letters putDummyChar
     * can emit.
     */
    private boolean isOperand(char c)
    {
        return "abcdefghijklmnopqrstuvwxyz".indexOf(c) >= 0;
    }

}
