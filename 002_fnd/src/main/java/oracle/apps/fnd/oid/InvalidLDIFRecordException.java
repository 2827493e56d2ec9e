package oracle.apps.fnd.oid;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents error of this type. When 
 * a LDIF file loading fails then this class can encapsulate the 
 * line # is failure.
 */
public class InvalidLDIFRecordException extends RuntimeException {

    public static final String RCS_ID = "$Header: InvalidLDIFRecordException.java 120.3 2006/04/19 19:28:40 cbrown noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");
        
	private int m_lineNo;
        /**
         * Leaves the line number at 0.
         */
        public InvalidLDIFRecordException(){} // Default Constructor

        public InvalidLDIFRecordException(
		int nLineNumber, String strException)
        {
		super(strException);
		m_lineNo = nLineNumber;
        }

	/**
	* Override printStackTrace() and log the line # at which error occured
	* to the AppsLog module.
	*/
	public void printStackTrace() 
	{
		// Writes "Line #n :message" to AppsLog only when EXCEPTION level is enabled.
		AppsLog l_appslog = AppsLog.getAnonymousLog();
		if (l_appslog.isEnabled(AppsLog.EXCEPTION)) 
		{
			l_appslog.write(
				"oracle.apps.fnd.oid.InvalidLDIFRecordException",
				"Line #" + m_lineNo + " :" + getMessage(),
				AppsLog.EXCEPTION);
		}
		// Throwable.printStackTrace() delegates to printStackTrace(System.err), which is
		// overridden below. The line prefix therefore reaches System.err as well.
		super.printStackTrace();
	}
	public void printStackTrace (PrintStream stream)
        {
                stream.println("Line #"+m_lineNo+" :"+getMessage());
                super.printStackTrace(stream);
        }

        public void printStackTrace (PrintWriter writer)
        {
                writer.println("Line #"+m_lineNo+" :"+getMessage());
                super.printStackTrace(writer);
        }

}
