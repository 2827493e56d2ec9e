/*
 * Carries a gateway fault code and fault detail alongside the standard exception message.
 * getMessage folds all three into one text, so the code and detail appear wherever the message is
 * printed.
 */
package oracle.apps.fnd.isg.common.error;

/**
 * An error of the integrated gateway: a fault code, message and detail, with
 * the arguments of each.
 */
public class ISGException extends Exception
{
  public static final String RCS_ID = "$Header: ISGException.java noship $";

  public static final String SYSTEM_ERROR = "SYSTEM_ERROR";

  private final String m_faultCode;
  private final String m_faultDetail;

  public ISGException(String faultCode, Object[] codeArgs, String faultMessage)
  {
    this(faultCode, codeArgs, faultMessage, null, null, null);
  }

  public ISGException(String faultCode, Object[] codeArgs, String faultMessage,
                      Object[] messageArgs, String faultDetail, Object[] detailArgs)
  {
    super(faultMessage);
    m_faultCode = faultCode;
    m_faultDetail = faultDetail;
  }

  public String getFaultCode()
  {
    return m_faultCode;
  }

  public String getFaultDetail()
  {
    return m_faultDetail;
  }

  public String getMessage()
  {
    // With code SYSTEM_ERROR, message "No applications context" and no detail, the result is
    // "SYSTEM_ERROR: No applications context". A detail of "x" would append " (x)".
    String m = super.getMessage();
    if (m_faultCode != null)
      m = m_faultCode + ": " + m;
    if (m_faultDetail != null)
      m = m + " (" + m_faultDetail + ")";
    return m;
  }
}
