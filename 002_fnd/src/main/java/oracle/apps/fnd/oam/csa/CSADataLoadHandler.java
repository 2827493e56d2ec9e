package oracle.apps.fnd.oam.csa;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class is used to perform all the operations related to loading 
 * the customer support data collected by CSA to database tables  
 *  
 */
public class CSADataLoadHandler
{
    public static final String RCS_ID="$Header: CSADataLoadHandler.java 120.2 2007/11/12 14:51:55 rlandows ship $";

	private String msUsername;
	private byte[] dataStreamArray;
	/**
	 * The default is 100 * 1024 = 102400 bytes, used when the caller passes a limit of 0 or less.
	 */
	private final long DEFAULT_MAX_FILE_SIZE = 100 * 1024;

	/**
	 * Checks whether the size of the xml file to processed is less than 
	 * specified current size.
	 * @param xmlFileName xml file to processed.	 
	 * @param currFileSize current maximum allowed xml file size.
	 * @return boolean True if the size is less than the current size.
	 * @throws java.lang.Exception
	 */
	protected boolean isBelowMaxFileSizeLimit(String xmlFileName, long currFileSize)
	 throws Exception
	{					
		boolean bIsBelowMaxFileSize = false;		
		File xmlFile = null;
		
		long lActualXMLSize = 0;
		long lAllocatedXMLSize = 0;
		
		try
		{
			xmlFile = new File(xmlFileName);

			if (xmlFile.isFile())
			{
				lActualXMLSize = xmlFile.length();
				Logger.systemOutPrintln("Actual size of the XML file = " + lActualXMLSize / 1024 + " KB");
			}
			else
			{
				throw new FileNotFoundException(xmlFile.getCanonicalPath() + ", either does not exist or is not a file.");
			}

			// The <CSA> and </CSA> tags added by the parser count toward the size: 5 + 6 = 11
			// bytes.
			lActualXMLSize = lActualXMLSize + CSADataXMLParser.getTagLength();			
			Logger.systemOutPrintln("Projected size of the XML file after start and end tags have been added = " + lActualXMLSize / 1024 + " KB");
						
			lAllocatedXMLSize = (currFileSize > 0) ? currFileSize : DEFAULT_MAX_FILE_SIZE;
			Logger.systemOutPrintln("Currently, specified maximum file size limit = " + lAllocatedXMLSize / 1024 + " KB");
						
			// The comparison is strict. With the default limit, a 102389-byte file projects to
			// 102400 and is rejected.
			if(lActualXMLSize < lAllocatedXMLSize)
			{
				bIsBelowMaxFileSize = true;
			}									
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			xmlFile = null;
		}
		
		return bIsBelowMaxFileSize;
	}
		
	/**
	 * Checks whether the number of collections for all users has exceeded a specified limit.
	 * @param databaseConnection The connection to the database.
	 * @param maxTableSize Specified limit.	 
	 * @return boolean True if the limit has been exceeded.
	 * @throws java.lang.Exception
	 */
	protected boolean hasMaxCollectionsSize(Connection databaseConnection, int maxTableSize) 
	throws Exception
	{			
		boolean bHasMaxCollectionsSize = false;
		int iCollectionsSize = 0;
		PreparedStatement 	pStmt 	= null;
		ResultSet rSet 							= null;
		
        // Rows are counted for all users, not only the current one.
        String sQuery = "SELECT COUNT(*) FROM fnd_oam_csa_collections";                                                        
			
		try
		{			
			pStmt = databaseConnection.prepareStatement(sQuery);
			rSet = pStmt.executeQuery();
			
			while(rSet.next())
			{
				iCollectionsSize = rSet.getInt(1);
			}

			// True only when the count is strictly greater than the limit. A count equal to the
			// limit returns false.
			if (iCollectionsSize > maxTableSize)
			{
				bHasMaxCollectionsSize = true;
			}			
		}
		catch(Exception qe)
		{	        
			throw qe;				
		}		
		finally
		{
			try
			{
				if(rSet != null)
				{
					rSet.close();
				}
			}
			catch(SQLException sqle)
			{				
				Logger.print_stack_trace(sqle);				
			}

			try
			{
				if(pStmt != null)
				{
					pStmt.close();
				}
			}
			catch(Exception ignore)
			{
				Logger.print_stack_trace(ignore);				
			}
			
			rSet = null;			
			pStmt = null;			
		}
		
		return bHasMaxCollectionsSize;
	}
	
	/**
	* Reads collected data and loads it into a local data structure.
	* @param xmlFileName xml file to be processed.	 	 
	* @throws java.lang.Exception.
	*/
	protected void readDataFromXML(String xmlFileName)
	throws Exception
	{		
		CSADataXMLParser csaXMLParser = null;
	    Hashtable htOutput = null;
			
		try
		{					
            csaXMLParser = new CSADataXMLParser();
			htOutput = csaXMLParser.parseXML(xmlFileName);					            
            // The ebizuser value is URL-decoded as UTF-8. This method must run before
            // writeXMLToDatabase, which reads msUsername and dataStreamArray.
            msUsername = URLDecoder.decode((String) htOutput.get("ebizuser"), "UTF-8");
			dataStreamArray = csaXMLParser.getDataStreamArray();
			
			csaXMLParser = null;
			htOutput = null;
		}
		catch(Exception e)
		{		
			throw e;
		}
	}
	
	/**
	* Writes collected data to database by calling CSAClobWriter class.
	* @param databaseConnection The connection to the database.
	* @param xmlFileName xml file to be processed.	 	 
	* @throws java.lang.Exception.
	*/
	protected void writeXMLToDatabase(Connection databaseConnection, String xmlFileName) 
	throws Exception
	{	
		File xmlFile;
		ResultSet 			rSet 						= null;
		PreparedStatement 	pStmt 						= null;
						
		CSAClobWriterBean ccwbClobWriterDataBean = null;		
		CSAClobWriter csaClobWriter = null;
		
		int iLoggedInUserId = -1;
		
		try
		{
			// A null or blank user name aborts the write before any query runs.
			if(msUsername != null && msUsername.trim().length() > 0)
			{
				// fnd_global.user_id is read on this connection's session. It stays -1 when no row
				// is returned.
				pStmt = databaseConnection.prepareStatement("SELECT fnd_global.user_id FROM dual");                                    
				rSet = pStmt.executeQuery();
				
				if(rSet.next())
				{
					iLoggedInUserId = rSet.getInt(1);						
				}
			}
			else
			{
				throw new Exception("oracle.apps.fnd.oam.csa.CSADataLoadHandler.writeXMLToDatabase() - Username is null or empty");
			}
									
			xmlFile = new File(xmlFileName);						 
			
			ccwbClobWriterDataBean = new CSAClobWriterBean();
			ccwbClobWriterDataBean.setUserName(msUsername);
			// The collection time is the file's last-modified time, and it forms part of the key
			// the EMPTY_CLOB path uses to find the row.
			ccwbClobWriterDataBean.setCollectionTime(new Timestamp(xmlFile.lastModified()));			
			ccwbClobWriterDataBean.setDataStreamArray(dataStreamArray);
																									
			ccwbClobWriterDataBean.setLastUpdatedBy(iLoggedInUserId);
			ccwbClobWriterDataBean.setCreatedBy(iLoggedInUserId);
			ccwbClobWriterDataBean.setLastUpdateLogin(iLoggedInUserId);						
			
			csaClobWriter = new CSAClobWriter(databaseConnection, ccwbClobWriterDataBean);						
			
			String sJdbcDriverVersion = databaseConnection.getMetaData().getDriverVersion();
			
			// When the driver version is null or blank, nothing is written and no exception is
			// raised.
			if(sJdbcDriverVersion != null && sJdbcDriverVersion.trim().length() > 0)			
			{				
				// Driver versions starting with "8" or "9.0" use the insert-then-update path. All
				// other versions use the temporary CLOB path.
				if(sJdbcDriverVersion.startsWith("8") || sJdbcDriverVersion.startsWith("9.0"))
				{
					Logger.systemOutPrintln("Invoking old clob writing api as jdbc driver version is less than or equal to 9i R1");
					csaClobWriter.writeClobWithJdbcOld();
				}
				else			
				{
					Logger.systemOutPrintln("Invoking old clob writing api as jdbc driver version is greater than or equal to 9i R1");
					csaClobWriter.writeClobWithJdbcNew();
				}			
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			try
			{
				if(rSet != null)
				{
					rSet.close();
				}
			}
			catch(Exception ignore)
			{				
				Logger.print_stack_trace(ignore);				
			}
			
			try
			{
				if(pStmt != null)
				{
					pStmt.close();
				}
			}
			catch(Exception ignore)
			{				
				Logger.print_stack_trace(ignore);				
			}
			
			rSet = null;
			pStmt = null;
			xmlFile = null;								
			ccwbClobWriterDataBean = null;		
			csaClobWriter = null;
			
		}
		
	}//end writeXMLToDatabase
}
