/*
 * Holds one system log entry on top of the shared transaction context: its log level and derived
 * level code, raw and translated message text, message name and an optional binary attachment with
 * its metadata. An entry is built either from a Locale alone or from the full set of context
 * values, which go straight to the superclass. The three database methods each look up the entry
 * by getSequence(), so the sequence must be set before any of them is called.
 * retrieveTranslatedMessage and parseEncodedMessage fill text fields through PL/SQL calls, and
 * retrieveAttachment reads the attachment row and its content into memory.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.bizexcep.bobj.general.TransactionContext;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class SystemLog extends TransactionContext
    implements SystemLogConstants

{
    public static final String RCS_ID = "$Header: SystemLog.java 120.4 2008/01/10 14:44:38 jdoe ship $";
	
	/**
	 * Holds a level from 1 to 6 as defined in SystemLogConstants; stays 0 with a null code until
	 * setLogLevel receives an in-range value.
	 */
	protected int 		mLogLevel 			= 0;
	protected String 	mLogLevelCode 		= null;
	protected String 	mMessage			= null;
	protected String	mTransMessage		= null;
    /**
     * A flag only: setAttachment raises it without loading anything, and retrieveAttachment loads
     * the content separately.
     */
    protected boolean   mAttachment         = false;
    /**
     * Raw attachment bytes; null until retrieveAttachment succeeds, and set back to null whenever
     * that call fails.
     */
    protected byte[]    mAttachmentContent  = null;
    protected String    mMessageName        = null;

    public Boolean SHOW_STATE               = Boolean.FALSE;

    //***********************************************************************************
    //Attachment details filled in by retrieveAttachment.
    //***********************************************************************************
    private String m_charset                = null;
    private String m_mimeType               = null;
    private String m_fileExtn               = null;
    private String m_description            = null;
    private long   m_logSeq                 = 0;
    private String m_encoding               = null;
    private String m_language               = null;
    private int    m_size                   = 0;

    
   public SystemLog(Locale locale) 
    {
        super(locale);
    }
    
	/**
	 * Passes every context value to the superclass, with locale moved to follow the context
	 * strings, then applies level and messages through the setters. An out-of-range iLogLevel
	 * therefore leaves level 0 and a null code.
	 */
	public SystemLog(	int iTransType,
						String sTransSubType,
						int iCompDispNameSize,
						int iCompAppDisplayNameSize,
						String sModule,
						Date dTimeStamp,
						int iSequence,
						String sSessionId,
						int iInstanceId,
						int iProcessId,
						String sNodeName,
						String sSessionKey,
						int iUserIdSize,
                        String sOracleId,
						String sNodeIp,
						int iThreadId,
						String sAudSid,
						String sConfigId,
						String sExeSignature,
						int iJvmId,
						String sApplicationId,
						String sExecutableId,
						int iContextInt1,
						String sCompAppShortName,
						String sContextStr1,
						String sContextStr2,
						int iContextInt2,
						int iContextInt3,
						String sContextStr3,
						String sContextStr4,
						String sContextStr5,
						String sContextStr6,
						String sContextStr7,
						String sContextStr8,
						String sContextStr9,
						String sMessage,
						String sTransMessage,
						int iLogLevel,
						String sJavaUuid,
						int iSize,
						String sDescription,
						String sLanguage,
						Locale locale)
	{

		super(   iTransType,
					sTransSubType,
					iCompDispNameSize,
					iCompAppDisplayNameSize,
					sModule,
					dTimeStamp,
					iSequence,
					sSessionId,
					iInstanceId,
					iProcessId,
					sNodeName,
					sSessionKey,
					iUserIdSize,
                    sOracleId,
				    sNodeIp,
					iThreadId,
					sAudSid,
					sConfigId,
					sExeSignature,
					iJvmId,
					sApplicationId,
					sExecutableId,
					iContextInt1,
					sCompAppShortName,
					sContextStr1,
					sContextStr2,
					iContextInt2,
					iContextInt3,
					sContextStr3,
					sContextStr4,
					sContextStr5,
					sContextStr6,
					sContextStr7,
					sContextStr8,
					sContextStr9,
					locale,
					sJavaUuid,
					iSize,
					sDescription,
					sLanguage	);
		
		setLogLevel(iLogLevel);
		setMessage(sMessage);
		setTransMessage(sTransMessage);
	}
				
	public int getLogLevel()
	{
		return mLogLevel;
	}
	
	public String getLogLevelCode()
	{
		return mLogLevelCode;
	}
	
	public String getMessage()
	{
		return mMessage;
	}

    public String getMessageName()
    {
        return mMessageName;
    }
	
	public String getTransMessage()
	{
		return mTransMessage;
	}
	
	/**
	 * Keeps the level and its code in step by looking the code up in LOG_CODES at the level's
	 * index, e.g. 5 gives "ER". Values outside MIN_LOG_LEVEL..MAX_LOG_LEVEL, such as 0 or 7, are
	 * ignored and the previous level stays. The range check also keeps the array index in bounds.
	 */
	public void setLogLevel(int iLogLevel)
	{
		if (    (iLogLevel < MIN_LOG_LEVEL) || 
                (iLogLevel > MAX_LOG_LEVEL) )
        {
            return;
		}
        else
        {
		    mLogLevel = iLogLevel;
		    mLogLevelCode = LOG_CODES[mLogLevel];
        }
	}
	
	public void setMessage(String sMessage)
	{
		mMessage = sMessage;
	}

    public void setMessageName(String arg)
	{
		mMessageName = arg;
	}
	
	public void setTransMessage(String sTransMessage)
	{
		mTransMessage = sTransMessage;
	}
				
	/**
	 * Asks fnd_log.get_text for the text of the entry at getSequence() and stores it as the
	 * translated message; the output is bound as CHAR of up to 31999 characters. A SQL failure is
	 * logged and rethrown as SystemLogException carrying only the message text, and the statement
	 * is closed either way.
	 */
	public void retrieveTranslatedMessage(Connection conn) throws SystemLogException
	{

		OracleCallableStatement callStmt = null;
        
		try
		{
			callStmt = (OracleCallableStatement)conn.prepareCall(
                "begin :1 := fnd_log.get_text(:2); end;");
            callStmt.registerOutParameter(1, java.sql.Types.CHAR, 0, 31999);
            callStmt.setInt(2, getSequence());
            callStmt.execute();
            
            setTransMessage(callStmt.getString(1));
		}
        catch (SQLException sqle)
        {
			Logger.println(sqle, 0);
			throw new SystemLogException(sqle.getMessage());
		}
        finally
		{
			//clean up callstmt resources
			if (callStmt != null)
			{
				try { callStmt.close(); } catch (Exception igore) {}
			}
		}	
	}
    
    /**
     * Loads attachment metadata and content for the entry at getSequence() from
     * fnd_log_attachments. Unlike the other database methods it reports SQL and I/O failures only
     * through the logger. The caller sees a failure as getAttachmentContent() returning null,
     * while metadata fields may already hold values read before the failure.
     */
    public void retrieveAttachment(Connection conn)
	{

		byte[] attachmentRawData = null;
        String sql = 
            "select log_sequence, charset, mimetype, file_extn, description, encoding, " +
            "language, content, dbms_lob.getlength(content) " +
            "from fnd_log_attachments " +
            "where log_sequence=:1";
        
		PreparedStatement stmt 	           = null;
		ResultSet 			rset 		   = null;
        Blob attachment;

		try
		{
            stmt = conn.prepareStatement(sql);
		    stmt.setInt(1, getSequence());
            
            rset = stmt.executeQuery();
            rset.next();
            m_logSeq     = rset.getLong(1);
            m_charset    = rset.getString(2);
            m_mimeType   = rset.getString(3);
            m_fileExtn   = rset.getString(4);
            m_description= rset.getString(5);
            m_encoding   = rset.getString(6);
	        m_language   = rset.getString(7);
            attachment   = rset.getBlob(8);
            // The ninth column, from dbms_lob.getlength, gives the stored size without reading the
            // content.
            m_size       = rset.getInt(9);
                       
            ByteArrayOutputStream baos =
                new ByteArrayOutputStream(1000); //dynamically resizes if necessary
            BufferedInputStream bis = 
                new BufferedInputStream(attachment.getBinaryStream());
            byte[] buf = new byte[1000];
            int bytesRead=0,totalBytes=0;
            // Reads the blob in 1000-byte chunks until read returns -1, so content of any length
            // ends up in one array; a 2500-byte blob takes reads of 1000, 1000 and 500 bytes.
            while ((bytesRead=bis.read(buf,0,buf.length)) != -1)
            {
                baos.write(buf,0,bytesRead);
            }
            attachmentRawData = baos.toByteArray();
            baos.close();
            bis.close();
		}
        catch (SQLException sqle)
        {
			Logger.println(sqle, 1);
		}
        catch (IOException ioe)
		{
			Logger.println(ioe, 1);
		}
        finally
		{
			//clean up prstmt resources
			if (stmt != null)
			{
				try { stmt.close(); } catch (SQLException igore) {}
			}
		}	

        // Assigned after the try block, so a failed read leaves null here rather than content from
        // an earlier call.
        this.mAttachmentContent = attachmentRawData;
    }
    
    public String getAttachmentCharset()
    {
        return this.m_charset;
    }
    
    public String getAttachmentMimeType()
    {
        return this.m_mimeType;
    }

    public String getAttachmentFileExtn()
    {
        return this.m_fileExtn;
    }

    public String getAttachmentDescription()
    {
        return this.m_description;
    }

    public long getAttachmentLogSeq()
    {
        return this.m_logSeq;
    }

    public String getAttachmentEncoding()
    {
        return this.m_encoding;
    }

    public String getAttachmentLanguage()
    {
        return this.m_language;
    }

    public int getAttachmentSize()
    {
        return this.m_size;
    }

    
     public void setAttachment ()
    {
        this.mAttachment = true;
    }

   
    public boolean getAttachment ()
    {
        return this.mAttachment;
    }

    
    public byte[] getAttachmentContent ()
    {
        return this.mAttachmentContent;
    }


    
    /**
     * Sends the stored message to fnd_message.parse_encoded and keeps only the third output, as
     * the message name. Errors are logged, rethrown and cleaned up exactly as in
     * retrieveTranslatedMessage.
     */
    public void parseEncodedMessage(Connection conn) throws SystemLogException
	{

		OracleCallableStatement callStmt = null;
        
		try
		{
			callStmt = (OracleCallableStatement)conn.prepareCall(
                "begin fnd_message.parse_encoded(:1, :2, :3); end;");
            callStmt.setString(1, getMessage());
            callStmt.registerOutParameter(2, java.sql.Types.CHAR, 0, 31999);
            callStmt.registerOutParameter(3, java.sql.Types.CHAR, 0, 31999);
            callStmt.execute();
            
            setMessageName(callStmt.getString(3));
		}
        catch (SQLException sqle)
        {
			Logger.println(sqle, 0);
			throw new SystemLogException(sqle.getMessage());
		}
        finally
		{
			//clean up callstmt resources
			if (callStmt != null)
			{
				try { callStmt.close(); } catch (Exception igore) {}
			}
		}	
	}


	/**
	 * Prints the superclass fields, then this entry's fields twice: once to standard output and
	 * once through Logger.println. The attachment flag goes only to standard output.
	 */
	public void debugPrint()
	{
		super.debugPrint();
		Logger.systemOutPrintln("Log Level: " + getLogLevel());
		Logger.systemOutPrintln("Log Level Code: " + getLogLevelCode());
		Logger.systemOutPrintln("Log Message: " + getMessage());
        Logger.systemOutPrintln("Log Attachment: " + getAttachment());
		Logger.systemOutPrintln("Log Translated Message: " + getTransMessage() + "\n");

		Logger.println("Log Level: " + getLogLevel(),0);
		Logger.println("Log Level Code: " + getLogLevelCode(),0);
		Logger.println("Log Message: " + getMessage(),0);
		Logger.println("Log Translated Message: " + getTransMessage(),0);
		
	}

	/**
	 * Stand-alone check that registers the Oracle driver, opens a connection, loads the translated
	 * text for one fixed sequence and prints it. Any failure is logged rather than thrown.
	 */
	public static void main(String[] args)
	{
		String jdbcUrl = "jdbc:oracle:thin:@dbhost.example:1523:oamvis";
		try
		{
			Class.forName("oracle.jdbc.OracleDriver");
		}
		catch (java.lang.ClassNotFoundException cnfe)
		{
			Logger.println(cnfe, 0);
		}

		try
		{
			Connection conn= DriverManager.getConnection(jdbcUrl, "apps", "<password>");
			
			SystemLog log = new SystemLog(Locale.US);
		
			// Must come before retrieveTranslatedMessage, which binds getSequence() as its lookup
			// key.
			log.setSequence(19325);
			
			log.retrieveTranslatedMessage(conn);
			Logger.systemOutPrintln("MSG: " + log.getTransMessage());
						
			conn.close();
		}
		catch (Exception exc)
		{
			Logger.println(exc, 0);
		}
	
	}	
}
