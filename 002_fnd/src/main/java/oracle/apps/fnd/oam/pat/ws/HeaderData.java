package oracle.apps.fnd.oam.pat.ws;

/**
 * Session context recorded with each audited request: user, responsibility, responsibility
 * application, NLS language, security group, and up to 15 additional name-value attributes.
 */
public class HeaderData implements WSAuditConstants
{
  public final static String RCS_ID =
               "$Header: HeaderData.java 120.3 2005/09/21 08:16:18 devuser1 noship $";

  private int    userId;
  private int    respId;
  private int    respAppId;
  private String nlsLang;
  private String secGrpName;

  private String attribs[][];

  public HeaderData( int userId, int respId, int respAppId,
                     String nlsLang, String secGrpName,
                     String attribs[][] ) throws InvalidParamException
  {
    this.userId     = userId;
    this.respId     = respId;
    this.respAppId  = respAppId;
    this.nlsLang    = nlsLang;
    this.secGrpName = secGrpName;

    // Attributes go through setAttributes, so the constructor applies the same null handling and
    // 15-entry limit, and throws InvalidParamException for 16 or more.
    setAttributes( attribs );

  }

  /**
   * Get the responsibility application identifier
   *
   * @return The responsibility application identifier
   **/
  public int getRespAppId()
  {
    return respAppId;
  }

  /**
   * Set the responsibility application identifier
   *
   * @param respAppId The responsibility application identifier
   **/
  public void setAppId( int respAppId )
  {
    this.respAppId = respAppId;
  }

  /**
   * Get the session NLS language
   *
   * @return The session NLS language
   **/
  public String getNlsLang()
  {
    return nlsLang;
  }

  /**
   * Set the session NLS language
   *
   * @param nlsLang The session NLS language
   **/
  public void setNlsLang( String nlsLang )
  {
    this.nlsLang = nlsLang;
  }

  /**
   * Get the security group name
   *
   * @return The security group name
   **/
  public String getSecGrpName()
  {
    return secGrpName;
  }

  /**
   * Set the security group name
   *
   * @param secGrpName The security group name
   **/
  public void setSecGrpName( String secGrpName )
  {
    this.secGrpName = secGrpName;
  }

  /**
   * Get the user identifier
   *
   * @return The user identifier
   **/
  public int getUserId()
  {
    return userId;
  }


  /**
   * Set the user identifier
   *
   * @param userId The user identifier
   **/
  public void setUserId( int userId )
  {
    this.userId = userId;
  }

  /**
   * Get the responsibility identifier
   *
   * @return The responsibility identifier
   **/
  public int getRespId()
  {
    return respId;
  }

  /**
   * Set the responsibility identifier
   *
   * @param respId The responsibility identifier
   **/
  public void setRespId( int respId )
  {
    this.respId = respId;
  }


  /**
   * Get the additional attributes array, which could contain a maximum of
   * 15 attributes. Each element of the array will have a two-element
   * String array representing name-value pair. Every additional attribute
   * that needs to be sent is comprised of a name value pair
   *
   * @return An array of String arrays, each containing a name-value pair
   **/
  public String[][] getAttributes()
  {
    // This is never null, because the only assignment replaces null with an empty array. The
    // stored array itself is returned, not a copy.
    return attribs;
  }

  /**
   * Set additional attributes, which cannot exceed 15 attributes. Each
   * element of the array is a two-element array representing a name
   * value pair. Every additional attribute is made up of a name value
   * pair
   *
   * @param attribs An array of String arrays, each containing a name-value
   *                pair
   *
   * @throws InvalidParamException If the number of attributes exceed the
   *                               maximum of 15 attributes
   **/
  public void setAttributes( String attribs[][] ) throws InvalidParamException
  {
    if ( attribs == null )
    {
      // A null argument becomes an empty array, so getAttributes can be iterated without a null
      // check.
      this.attribs = new String[0][0];
    }
    else if ( attribs.length > 15 )
    {
      // Exactly 15 entries are accepted. When this throws, the attributes already held are left
      // unchanged.
      throw new InvalidParamException("The number of attributes passed in is more" +
                           " than the maximum number of additional header " +
                           "attributes supported which is 15");
    }
    else
    {
      // Only the outer length is checked, and the array is kept as passed rather than copied.
      this.attribs = attribs;
    }

  }

}
