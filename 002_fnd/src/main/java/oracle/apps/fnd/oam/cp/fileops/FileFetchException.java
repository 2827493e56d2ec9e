package oracle.apps.fnd.oam.cp.fileops;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Raised when a page of a remote file cannot be fetched.
 */
public class FileFetchException
   extends Exception
{
   public static final String RCS_ID="$Header: FileFetchException.java 120.0 2005/05/07 10:41:28 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");


   /**
    * The name of the method used to attempt to fetch the remote file
    * at the time of the exception.  Example: FNDFS
    */
   private String m_fetchMethod;
   
   /**
    * The name of the component that caused the exception.  Example values
    * include "FNDFS" or "HTTP"
    */
   private String m_errorComponent;

   /**
    * The error code returned from the component.  If the component
    * for example was HTTP, then an HTTP response code would be
    * stored in this parameter.
    */
   private String m_errorCode;
   
   /**
    * The message supplied by the component regarding the error.
    */
   private String m_errorMessage;

   /*
    * Constructor: Creates an exception with a specified error.
    *
    * @param p_fetchMethod name of the method used to attempt to fetch the
    *   remote file.  Example: FNDFS
    * @param p_errorComponent name of the component that caused the exception.
    *   Example: HTTP
    * @param p_errorCode error code returned from the component.
    *   Example: 404
    * @param p_errorMessage message returned by the component
    */
   public FileFetchException(String p_fetchMethod,
                             String p_errorComponent,
                             String p_errorCode,
                             String p_errorMessage)
   {
      // The constructor passes no message to Exception, so getMessage is overridden below to
      // report these fields; an HTTP failure passes an empty message.
      m_fetchMethod = p_fetchMethod;
      m_errorComponent = p_errorComponent;
      m_errorCode = p_errorCode;
      m_errorMessage = p_errorMessage;
   }

   /**
    * Getter for the fetch method used when the exception was thrown
    */
   public String getFetchMethod()
   {
      return m_fetchMethod;
   }

   /**
    * Getter for the name of the component that caused the exception
    */
   public String getErrorComponent()
   {
      return m_errorComponent;
   }

   /**
    * Getter for the error code returned from the component
    */
   public String getErrorCode()
   {
      return m_errorCode;
   }

   /**
    * Getter for the message returned from the component
    */
   public String getErrorMessage()
   {
      return m_errorMessage;
   }

   /**
    * Returns a String containing all exception information.
    */
   public String toString()
   {
      // An HTTP 404 gives "METHOD=FNDFS,ERROR=HTTP,CODE=404,VALUE="; a null field prints as null.
      return
         "METHOD=" + m_fetchMethod + "," +
         "ERROR=" + m_errorComponent + "," +
         "CODE=" + m_errorCode + "," +
         "VALUE=" + m_errorMessage;
   }

   /**
    * Returns a String containing all exception information.
    */
   public String getMessage()
   {
      return toString();
   }
}
