/*
 * Collects stateless helpers for the worklist runtime service. They turn camel-case and
 * underscore-separated names into spaced words, build a time-based error code, render a stack
 * trace as text, wrap exceptions into an XML error node, read an approvals result node into a
 * bean, and normalize empty strings. Only columnNameToReadable and getCamelCasedString call each
 * other; the other methods stand alone.
 */
package oracle.apps.fnd.wf.worklist.service.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.isg.common.error.ISGException;
import oracle.apps.fnd.isg.common.util.CommonUtils;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Fault;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output;
import oracle.apps.fnd.wf.worklist.service.rt.beans.WFApprovalsBean;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;

import org.w3c.dom.Node;

/**
 *
 * This class contains the utility functions needed for the Workflow Runtime service
 */

public class WLUtils
{
  public static final String  RCS_ID =
  "$Header: WLUtils.java 120.0.12020000.4 2017/01/19 04:08:49 devuser3 noship $";
  public static final boolean  RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public WLUtils()
  {
  }
  
  /**
   * Converts text of form "SummaryFlexfield" to "Summary Flexfield"
   * @param text
   * @return
   */
  public String camelCaseToReadable(String text)
  {
    StringBuilder stringBuilder = new StringBuilder();
    // Each match is an upper-case letter followed by lower-case letters or digits 1-9, and each
    // match is followed by one space. So SummaryFlexfield gives Summary Flexfield with a trailing
    // space. Characters outside any match, such as a leading lower-case word, are dropped, and
    // text with no match gives an empty string.
    Pattern pattern = Pattern.compile("[A-Z][a-z1-9]+");
    Matcher matcher = pattern.matcher(text);
    
    while(matcher.find())
    {
      stringBuilder.append(matcher.group()).append(" ");
    }
    
    return stringBuilder.toString();
  }
  
  /**
   * Converts text of form SUMMARY_FLEXFIELD_ATTRIBUTE_1 to Summary Flexfield Attribute 1
   * @param attrName
   * @return
   */
  public String columnNameToReadable(String attrName)
  {
    String attrNameArray[] = attrName.split("_");
    String resultText = null;
    // Only names that split into several parts are rewritten: SUMMARY_FLEXFIELD_ATTRIBUTE_1 gives
    // Summary Flexfield Attribute 1, while STATUS and A_ are returned as is. A leading or doubled
    // underscore, as in A__B, yields an empty part, and getCamelCasedString fails on it.
    if(attrNameArray.length > 1)
    {
      for(String s: attrNameArray)
      {
        if(resultText == null)
          resultText = getCamelCasedString(s);
        else
          resultText = resultText + " " + getCamelCasedString(s);
      }
    }
    else
    {
      resultText = attrName;
    }
    
    return resultText;
  }
  
  private String getCamelCasedString(String text)
  {
    String upper = text.toUpperCase();
    // Upper-cases the first character and lower-cases the rest, so flexField gives Flexfield; an
    // empty string throws StringIndexOutOfBoundsException.
    return upper.substring(0, 1) + upper.substring(1).toLowerCase();
  }
  
  /**
   * Returns an error code in form yysMMddHHmmssSSS
   * @return errorCode
   */
  public static String getErrorCode()
  {
    // Building the formatter on each call means no SimpleDateFormat, which keeps mutable state, is
    // shared between threads. The code is the current time in the pattern shown, so two calls in
    // the same millisecond give the same code.
    SimpleDateFormat sdf = new SimpleDateFormat("yysMMddHHmmssSSS");
    java.util.Date d = new java.util.Date();
    return sdf.format(d);
  }
  
  /**
       * Converts the throwable exception to String message with stack trace
       * @param              exception
       * @return            string message of exception
       */
      public static String message(Throwable exception)
      {
        StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        return stringWriter.toString();
      }
  
      public static boolean isEmpty(String sValue)
      {
        return sValue == null || sValue.length() == 0;
      }
      
  public static Node handleException(String sPrefix,Throwable ex) {
                    DataServiceException dse = null;
                    Node xml_elem = null;
                    if(ex instanceof DataServiceException) {
                                   dse = (DataServiceException)ex;
                                   // The original error type is kept unless it is empty or already
                                   // RUNTIME_ERROR, and any other throwable becomes RUNTIME_ERROR.
                                   // In every case the message is prefixed, so prefix getNtf and
                                   // message timeout give getNtf:timeout, and the original
                                   // exception is passed along too.
                                   if(isEmpty(dse.getErrorType()) || "RUNTIME_ERROR".equals(dse.getErrorType()))
                                                  dse = new DataServiceException("RUNTIME_ERROR",sPrefix+":"+ex.getMessage(),ex);
                                   else
                                                  dse = new DataServiceException(dse.getErrorType(),sPrefix+":"+ex.getMessage(),ex);
                    }
                    else
                                   dse = new DataServiceException("RUNTIME_ERROR",sPrefix+":"+ex.getMessage(),ex);

                    dse.setIsDiagnosticsOn(true);
                    xml_elem = dse.toMessage();
                    return xml_elem;
      }
  
  public static WFApprovalsBean unmarshalNodeToApprovalsBean(Node output) throws Exception
  {
    String localName = output.getNodeName();
    WFApprovalsBean wfAppBean = new WFApprovalsBean();
    // The node name decides the branch by suffix, so a prefixed name such as ns:output still
    // matches. An output node fills the bean, a fault node throws an ISGException built from the
    // first fault's code, reason and detail, and any other name returns an empty bean.
    if(localName.endsWith("output"))
    {
      Output outputObjs[] = (Output [])CommonUtils.unmarshal(output, "oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output","output" , java.lang.Class.forName("oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output"));
      wfAppBean.setOutput(outputObjs);
    }
    else if(localName.endsWith("fault"))
    {
      Fault faultObjs[] = (Fault [])CommonUtils.unmarshal(output, "oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Fault","fault" , java.lang.Class.forName("oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Fault"));
      String faultCode = faultObjs[0].getCode();
      String faultMessage = faultObjs[0].getReason();
      String faultDetail = faultObjs[0].getDetail();
      
      throw new ISGException(faultCode, null, faultMessage, null, faultDetail,null);
    }
    return wfAppBean;
  }
  
  public static String nullChecked(String str)
  {
    // Empty strings, null and the literal text null in any letter case all become null, so callers
    // test a single value; other strings are returned unchanged.
    if("".equals(str) || str == null || "null".equalsIgnoreCase(str))
    {
      str = null;
    }
    return str;
  }
}
