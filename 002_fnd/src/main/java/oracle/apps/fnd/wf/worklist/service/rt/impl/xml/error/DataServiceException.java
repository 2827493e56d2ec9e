package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error;

import oracle.apps.fnd.common.VersionInfo;

import org.w3c.dom.Node;

public class DataServiceException extends Exception
{
    public  static final String RCS_ID = "$Header: DataServiceException.java 120.0.12020000.2 2016/06/16 11:10:09 devuser2 noship $";
    public  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");  
  
  private String _errorType = null;
  private String _dsFault = null;
  boolean _isDiagnosticsOn = false;
  String _message = null;
  
  
  public DataServiceException()
  {
    super();
  }
  
  public DataServiceException(String message) 
  {
    super(message);
  }
    
  public DataServiceException(String message, Exception cause) 
  {
    super(message, cause);
  }
    
  /**
   * Only this constructor stores the error type and message that toMessage uses. The other
   * constructors leave both null.
   */
  public DataServiceException(String errorType, String message, Throwable cause) 
  {
    super(message,cause);		
    _errorType = errorType;
	_message = message;
  }

  /**
   * The stack trace is kept in the fault only if setIsDiagnosticsOn(true) was called, since the
   * flag defaults to false. When there is no cause, this exception is given to the fault instead.
   */
  public Node toMessage()
  {
    DataServiceFault dsf = new DataServiceFault(_errorType,_message,
        this.getCause() != null ? this.getCause() : this);
    dsf.setIsDiagnosticsOn(_isDiagnosticsOn);
    return dsf.toMessage();
  }

  public void setIsDiagnosticsOn(boolean isDiagnosticsOn)
{
    _isDiagnosticsOn = isDiagnosticsOn;
  }
  
  public String getErrorType()
  {
    return _errorType;
  }
}
