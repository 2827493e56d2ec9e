package oracle.apps.fnd.oam.pat.ws;

/**
 * The outcome of one operation in a SOAP response: its name, whether it ended normally, and error
 * text. The first method of a response decides the response status.
 */
public class MethodDetail implements WSAuditConstants
{
  public final static String RCS_ID =
               "$Header: MethodDetail.java 120.2 2005/09/21 08:17:23 devuser1 noship $";

  private String name;
  private boolean isNormal;
  private String errDesc;
  private String errDetail;


  public MethodDetail( String name, boolean isNormal )
  {
    // Both error fields stay null.
    this( name, isNormal, null, null );
  }

  public MethodDetail( String name, boolean isNormal,
                       String errDesc, String errDetail )
  {
    // Null arguments skip the setters and leave the field null. Other values are trimmed first, so
    // surrounding whitespace does not count toward the length caps.
    if( name != null )
      setName( name.trim() );

    setIsNormal( isNormal );

    if( errDesc != null )
      setErrDesc( errDesc.trim() );

    if( errDetail != null )
      setErrDetail( errDetail.trim() );
  }

  /**
   * Get the name of the method/operation
   *
   * @return The name of the method/operation
   **/
  public String getName()
  {
    return name;
  }

  /**
   * Set the name of the method/operation
   *
   * @param name The name of the method/operation
   **/
  public void setName( String name )
  {
    // A name longer than 250 characters keeps its first 250, so a 300-character name loses its
    // last 50. Called directly, this setter caps the value but does not trim it.
    if( name != null && name.length() > 250 )
      this.name = name.substring(0, 250 );
    else
      this.name = name;
  }

  /**
   * Will be true if the operation is executed normally, or will be returned
   * false otherwise
   *
   * @return true if the method completed normally, or false otherwise
   **/
  public boolean isNormal()
  {
    return isNormal;
  }

  /**
   * Set the isNormal property to indicate whether the operation executed
   * normally
   *
   * @param isNormal true if the method completed normally, or false otherwise
   **/
  public void setIsNormal( boolean isNormal )
  {
    this.isNormal = isNormal;
  }

  /**
   * Return the description of the error encountered when this method invocation
   * completed abnormally
   *
   * @return The description of the error encountered when this method
   *         invocation completed abnormally
   **/
  public String getErrDesc()
  {
    return errDesc;
  }

  /**
   * Set the error description when this method invocation completed abnormally
   *
   * @param errDesc The error description when this method invocation completed
   *        abnormally
   **/
  public void setErrDesc( String errDesc )
  {
    // A description longer than 250 characters keeps its first 250. Called directly, this setter
    // caps the value but does not trim it.
    if( errDesc != null && errDesc.length() > 250 )
      this.errDesc = errDesc.substring(0, 250);
    else
      this.errDesc = errDesc;
  }

  /**
   * Return the details of error encountered when this method invocation
   * completed abnormally
   *
   * @return The details of error encountered when this method invocation
   *         completed abnormally
   **/
  public String getErrDetail()
  {
    return errDetail;
  }

  /**
   * Set the error detail when this method invocation completed abnormally
   *
   * @param errDetail The error detail when this method invocation completed
   *                  abnormally
   **/
  public void setErrDetail( String errDetail )
  {
    // Detail is kept up to 4000 characters, so a 4500-character detail loses its last 500. Called
    // directly, this setter caps the value but does not trim it.
    if( errDetail != null && errDetail.length() > 4000 )
      this.errDetail = errDetail.substring(0, 4000);
    else
      this.errDetail = errDetail;
  }


}
