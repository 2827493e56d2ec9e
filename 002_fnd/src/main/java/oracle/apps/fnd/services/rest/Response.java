/*
 * Builds a JSON service reply as a Json whose status and data fields mirror the Java fields of the
 * same names. The constructor and setters keep the two in step: a non-null value is added as a
 * field, replacing any earlier one, and null removes the field. Status does the same for its code
 * and description, and forces the description to success when the code is 200. The ERR constants
 * hold ready-made message texts for descriptions.
 */
package oracle.apps.fnd.services.rest;

import oracle.apps.fnd.common.VersionInfo;

/**
 * JSON service response envelope holding a status and optional data.
 */

@XmlRootElement(name = "response")
public class Response extends Json implements java.io.Serializable
{

	public static final String RCS_ID = "$Header: Response.java 120.0.12020000.5 2015/04/02 05:38:58 ishrivas noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.services.rest.security");

	public static final String ERR_UNAUTHORIZED       = "Invalid username/password";
	public static final String ERR_PASSWORD_EXPIRED   = "Password has expired";
	public static final String ERR_SESSION_CREATION   = "Couldn't create an icx session for this user";
	public static final String ERR_INTERNAL           = "An internal error has occurred";
	public static final String ERR_BAD_REQUEST        = "This is a bad request";
	public static final String ERR_INSUFFIECIENT_DATA = "Required data field(s) missing";
	public static final String ERR_INVALID_DATA       = "Data validation has failed";
	public static final String ERR_BAD_XML_DATA       = "XML data parsing has failed";
	public static final String ERR_BAD_JSON_DATA      = "JSON data parsing has failed";
	public static final String ERR_EMPTY_PAYLOAD      = "Empty request";
	public static final String ERR_NOT_FOUND          = "Resource not found";
	public static final String ERR_FORBIDDEN          = "Forbidden";
	public static final String JAXB_SERIALIZATION_ERROR    = "Couldn't serialize the service output";
	public static final String XML_SERIALIZATION_ERROR     = "Couldn't serialize the service output into xml format";
/**
 * 
 * Status object describing the HTTP status of the response
 *
 */
  public static class Status extends Json implements java.io.Serializable
  {
  	/**
  	 * These defaults appear only through the no-argument constructor, which adds no fields, so
  	 * such a Status renders as {} until setCode or setDescription runs.
  	 */
  	public int code = -1;
  	public String description = "invalid";
    
  	public Status()
    {
      
    }

    public Status(int code, String description)
    {
    	this.code = code;
    	// Code 200 always describes itself as success, whatever was passed, so Status(200, "x")
    	// stores success.
    	if (code == 200)
    	  this.description ="success";
    	else
        this.description = description;
      add("code", this.code);
      add("description", this.description);
    }

    public int getCode()
    {
      return code;
    }

    public void setCode(int code)
    {
      this.code = code;
      // The field is rewritten on every set, so the JSON output follows the Java field.
      add("code", this.code);
    }

    public String getDescription()
    {
      return description;
    }

    public void setDescription(String description)
    {
      this.description = description;
      add("description", this.description);
    }
  }

  private Object data;
  private Status status;
  
  public Response(Status status,
                  Object data)
  {
    this.status = status;
    this.data = data;
    // Values go through add(String, Object), so a Data value is stored as it is and any other
    // object is wrapped in Data.Flat.
    if (this.status != null)
      add("status", this.status);
    if (this.data != null)
      add("data", this.data);
  }
  
  /**
   * No fields are added, so the response renders as {} until the setters run.
   */
  public Response() {
  }

  public Status getStatus()
  {
    return this.status;
  }

  public void setStatus(Status status)
  {
    this.status = status;
    // A null status removes the stored field by passing a same-named placeholder field to remove.
    if (this.status == null)
      remove(new Data.Field<Status>("status", null));
    else
      add("status", this.status);
  }

  public Object getData()
  {
    return this.data;
  }

  public void setData(Object data)
  {
    this.data = data;
    // A null data removes the data field in the same way; anything else replaces it through
    // add(String, Object).
    if (this.data == null)
      remove(new Data.Field<Data>("data", null));
    else
      add("data", this.data);
  }

}
