package oracle.apps.fnd.soa.monitor;

/**
 *  Class: BodyData
 *
 *  The XML body of a request or response message is stored in this
 *  class as a String along with the target URI, IRep name, interface
 *  name, method and request pattern fields.
 */
public class BodyData {

  public static final String RCS_ID =
    "$Header: BodyData.java 120.1 2010/04/09 09:51:06 jdoe ship $";

  private String xmlBody;
  private String targetUri;
  private String iRepName;
  private String ifcName;
  private String method;
  private String requestPattern;

  /**
   * Leaves requestPattern null. Use the six-argument constructor or setRequestPattern to set it.
   */
  public BodyData(String xml,
                  String tgtUri,
                  String iRep,
                  String ifc,
                  String mtd)
  {
    xmlBody = xml; targetUri = tgtUri; iRepName = iRep; ifcName = ifc; method = mtd;
  }
  /**
  Overloaded to also take the request pattern.
  */
  public BodyData(String xml,
                  String tgtUri,
                  String iRep,
                  String ifc,
                  String mtd, String request_pattern)
  {
    xmlBody = xml; targetUri = tgtUri; iRepName = iRep; ifcName = ifc; method = mtd;
    requestPattern=request_pattern;
  }

  /**
   * BufferedRequestsSaveThread takes the length of this string before splitting it, so it must not
   * be null when a request is saved.
   */
  public String getXmlBody()
  {
    return xmlBody;
  }

  public void setXmlBody(String xml)
  {
    xmlBody = xml;
  }

  public String getTargetUri()
  {
    return targetUri;
  }

  public void setTargetUri(String tgtUri)
  {
    targetUri = tgtUri;
  }

  public String getIRepName()
  {
    return iRepName;
  }

  public void setIRepName(String iRep)
  {
    iRepName = iRep;
  }

  public String getIfcName()
  {
    return ifcName;
  }

  /**
   * Setter names differ from the getters: this pairs with getIfcName.
   */
  public void setInterfaceName(String ifc)
  {
    ifcName = ifc;
  }

  public String getMethod()
  {
    return method;
  }

  /**
   * Pairs with getMethod.
   */
  public void setMethodName(String m)
  {
    method = m;
  }

  public void setRequestPattern(String rp)
  {
    requestPattern = rp;
  }

  public String getRequestPattern()
  {
    return requestPattern;
  }
};
