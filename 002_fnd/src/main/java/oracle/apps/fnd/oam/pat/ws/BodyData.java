package oracle.apps.fnd.oam.pat.ws;

/**
 * The body of an audited SOAP request together with where it was sent: target URI, iRep
 * repository, interface and method.
 */
public class BodyData
{
  public final static String RCS_ID =
               "$Header: BodyData.java 120.2 2005/09/21 08:15:15 devuser1 noship $";

  private String xmlBody;
  private String targetUri;
  private String iRepName;
  private String ifcName;
  private String method;

  /**
   * Values are stored as given, and none is checked for null here.
   */
  public BodyData( String xmlBody, String targetUri,
                   String iRepName, String ifcName, String method)
  {
    this.xmlBody   = xmlBody;
    this.targetUri = targetUri;
    this.iRepName  = iRepName;
    this.ifcName   = ifcName;
    this.method    = method;

  }


  /**
   * Get the request XML string
   *
   * @return The request XML string
   **/
  public String getXmlBody()
  {
    // The save threads take length() of this string and split it into 4000-character pieces, so it
    // must be non-null once the request is buffered.
    return xmlBody;
  }

  /**
   * Set the request XML string
   *
   * @param xmlBody The request XML string
   **/
  public void setXmlBody( String xmlBody )
  {
    this.xmlBody = xmlBody;
  }

  /**
   * Get the target URI to which the SOAP request is being made
   *
   * @return The target URI to which the SOAP request is sent
   **/
  public String getTargetUri()
  {
    return targetUri;
  }

  /**
   * Set the target URI to which the SOAP request is to be made
   *
   * @param targetUri The target URI to which the SOAP request is to be sent
   **/
  public void setTargetUri( String targetUri )
  {
    this.targetUri = targetUri;
  }

  /**
   * Get the iRep repository that contains the interface WSDL
   *
   * @return The iRep repository name
   **/
  public String getIRepName()
  {
    return iRepName;
  }

  /**
   * Set the iRep repository into which this request is made
   *
   * @param iRepName The iRep repository name
   **/
  public void setIRepName( String iRepName )
  {
    this.iRepName = iRepName;
  }

  /**
   * Get the name of the interface for which the request is made
   *
   * @return the name of the interface
   **/
  public String getIfcName()
  {
    return ifcName;
  }

  /**
   * set the name of the interface for which the request is made
   *
   * @param ifcName the name of the interface
   **/
  public void setInterfaceName( String ifcName )
  {
    // The setter name differs from getIfcName, but both work on the same field.
    this.ifcName = ifcName;
  }

  /**
   * Get the name of the operation/method that is invoked in this request
   *
   * @return The name of the operation
   **/
  public String getMethod()
  {
    return method;
  }

  /**
   * Set the name of the operation/method that is invoked in this request
   *
   * @param method The name of the operation
   **/
  public void setMethodName( String method )
  {
    // The setter name differs from getMethod, but both work on the same field.
    this.method = method;
  }

}
