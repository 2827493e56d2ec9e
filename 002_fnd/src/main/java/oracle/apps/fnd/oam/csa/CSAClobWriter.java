/*
 * Stores one collected data file as a row of fnd_oam_csa_collections, taking the user name,
 * collection time, audit ids and file bytes from a CSAClobWriterBean. There are two ways to write
 * the CLOB column. writeClobWithJdbcNew fills a temporary CLOB, binds it straight into the INSERT
 * and commits. writeClobWithJdbcOld inserts a row holding EMPTY_CLOB(), then selects that row FOR
 * UPDATE and writes the text into its CLOB line by line. Both commit or roll back on the caller's
 * connection, which this class never closes.
 */
package oracle.apps.fnd.oam.csa;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.sql.DATE;

/**
 * This class is used to write contents of a file as clob to database table column
 *  
 */
public class CSAClobWriter
{
	public static final String RCS_ID="$Header: CSAClobWriter.java 120.3 2008/01/10 16:55:32 vgajendi ship $";
		 
	/**
	 * Borrowed from the caller, who also owns its lifetime; every statement and the commit or
	 * rollback run on it.
	 */
	private Connection mcDBConn;     
	private CSAClobWriterBean mccwbDataBean;
	
	/**
	 * Holds both values for later calls. Nothing is checked here, so a null connection only fails
	 * once a write method runs.
	 */
	protected CSAClobWriter(Connection connection, CSAClobWriterBean clobWriterBean)
	{
	   mcDBConn = connection;
		mccwbDataBean = clobWriterBean;
	}
	
//	Inserts complete row including the clob and commits the transaction (if successful)
				
	/**
	 * Writes the CLOB data to the database by inserting complete rows 
	 * into the database.
	 * @throws java.lang.Exception
	 */
	protected void writeClobWithJdbcNew() throws Exception
	{								
		oracle.jdbc.OraclePreparedStatement	insertStmt	= null;		
		oracle.sql.CLOB clob1 = null;
		OutputStream	outputStream = null;
		
		String sStmt = null;
				
		try
		{												
			sStmt = "INSERT INTO fnd_oam_csa_collections" +
				" (user_name, collection_time, data_file, last_update_date, last_updated_by," +				
				" creation_date, created_by, last_update_login)" +
				" VALUES(:1, :2, :3, SYSDATE, :4, SYSDATE, :5, :6)";				
			
			// The cast requires an Oracle JDBC connection, because the statement must accept
			// setDATE and setClob.
			insertStmt = (OraclePreparedStatement)mcDBConn.prepareStatement(sStmt);                                  
						
			/*  
				Creates a temporary CLOB that is cached in memory and lasts for the session.
			*/	
			clob1 = oracle.sql.CLOB.createTemporary(mcDBConn, true, CLOB.DURATION_SESSION);						
						
			if(clob1 == null || clob1.isOpen() )
			{
				throw new NullPointerException("CLOB reference is null. Cannot write clob. Rolling back the entire operation.");
			}
			
			// The CLOB must be opened read-write before getAsciiOutputStream. Each byte of the
			// array then becomes one character, so a 1024-byte array gives a 1024-character CLOB.
			clob1.open(CLOB.MODE_READWRITE);
			outputStream = clob1.getAsciiOutputStream();							
			
			if(mccwbDataBean != null)
			{
				if(outputStream != null)
				{
					outputStream.write(mccwbDataBean.getDataStreamArray());
				}
				else
				{
					throw new NullPointerException("OutputStream reference is null. Cannot write clob. Rolling back the entire operation.");
				}
												
				try
				{
					// A flush failure is rethrown so that the catch below rolls back. Failures
					// while closing the stream or the CLOB are ignored, because by then the data
					// has been written.
					outputStream.flush();
				}
				catch(IOException ioe)
				{
					throw ioe;
				}
				
				try
				{
					outputStream.close();
				}
				catch(IOException ignore)
				{					
				}
				
				try
				{
					// Closing the CLOB before it is bound ends its open read-write state, so the
					// statement sends the finished value.
					clob1.close();
				}
				catch(SQLException ignore)
				{					
				}								
			
				// The bind numbers follow the :n placeholders: 1 user, 2 collection time, 3 CLOB,
				// 4 to 6 audit ids. SYSDATE fills both date columns on the server.
				insertStmt.setClob(3, clob1);									
				insertStmt.setString(1,	mccwbDataBean.getUserName());				
				insertStmt.setDATE(2, new DATE(mccwbDataBean.getCollectionTime()));
				insertStmt.setInt(4, mccwbDataBean.getLastUpdatedBy());
				insertStmt.setInt(5, mccwbDataBean.getCreatedBy());
				insertStmt.setInt(6, mccwbDataBean.getLastUpdateLogin());
			}											
			
			insertStmt.executeUpdate();
			
			mcDBConn.commit();
		}
		catch(Exception e)
		{
			// Undoes the insert on any failure, then rethrows the same exception to the caller.
			mcDBConn.rollback();
			throw e;
		}
		finally
		{
			try
			{							
				if(insertStmt != null)
				{
					insertStmt.close();
				}
			}
			catch(Exception ignore)
			{					
				Logger.print_stack_trace(ignore);				
			}		
			
			try
			{							
				if(clob1 != null)
				{
					// Frees the session-duration temporary CLOB on both success and failure.
					// Otherwise it would hold temporary space until the database session ends.
					clob1.freeTemporary();
				}				
			}
			catch(Exception ignore)
			{					
				Logger.print_stack_trace(ignore);				
			}											
		
			clob1 = null;							
			insertStmt	= null;			
			outputStream = null;
		}
	}
	
	
//	Inserts a row into the database with EMPTY_CLOB(). Retrieves the placeholder CLOB reference and updates the row.
	
	/**
	 * Writes the CLOB data to the database by first inserting a row with an empty CLOB
	 * and then updating it with the data.
	 * @throws java.lang.Exception
	 */
	protected void writeClobWithJdbcOld() throws Exception
	{							
		int iInsertStatus = -1;
		
		try
		{
			iInsertStatus = insertClobWithJdbcOld();
			
			// The CLOB update runs only when exactly one row was inserted. With any other count,
			// the method returns without writing data.
			if(iInsertStatus == 1)
			{
				updateClobWithJdbcOld();
			}
		}						
		catch(Exception e)
		{
			throw e;
		}		
	}
	
	/**
	 * Inserts one row with an empty CLOB into the database.
	 * @return The number of rows resulting from the insert operation.
	 * @throws java.lang.Exception
	 */
	private int insertClobWithJdbcOld() throws Exception
	{				
		oracle.jdbc.OraclePreparedStatement	insertStmt	= null;
		String sStmt 				= null;	
		int iInsertStatus = -1;
		
		try
		{												
			sStmt = "INSERT INTO fnd_oam_csa_collections" +
				" (user_name, collection_time, data_file, last_update_date, last_updated_by," +
				" creation_date, created_by, last_update_login)" +
				" VALUES(:1, :2, EMPTY_CLOB(), SYSDATE, :3, SYSDATE, :4, :5)";												
			
			insertStmt = (OraclePreparedStatement)mcDBConn.prepareStatement(sStmt);                                    
			
			// If the bean is null, nothing is bound.
			if(mccwbDataBean != null)
			{											
				insertStmt.setString(1,	mccwbDataBean.getUserName());				
				insertStmt.setDATE(2, new DATE(mccwbDataBean.getCollectionTime()));
				insertStmt.setInt(3, mccwbDataBean.getLastUpdatedBy());
				insertStmt.setInt(4, mccwbDataBean.getCreatedBy());
				insertStmt.setInt(5, mccwbDataBean.getLastUpdateLogin());
			}											
			
			// There is no commit here. The row is committed, or rolled back, only by
			// updateClobWithJdbcOld.
			iInsertStatus = insertStmt.executeUpdate();			
		}
		catch(Exception e)
		{			
			throw e;
		}
		finally
		{
			try
			{		
				if(insertStmt != null)
				{
					insertStmt.close();
				}
			}
			catch(Exception ignore)
			{					
				Logger.print_stack_trace(ignore);				
			}
			
			insertStmt	= null;
		}
		
		return iInsertStatus;
	}
	
	/**
	 * Gets the placeholder CLOB reference from the database and updates the CLOB.
	 * @throws java.lang.Exception
	 */
	private void updateClobWithJdbcOld() throws Exception
	{	
		oracle.jdbc.OraclePreparedStatement	selectStmt	= null;
		ResultSet rset = null;
		oracle.sql.CLOB 	tempClob 			= null;		
		BufferedReader bReader = null;
				
		String sStmt = null;		
		String currentLine = null;
		
		int iCLOBloc = 1;
						
		try
		{
			// Finds the row just inserted by user_name and collection_time, and locks its CLOB
			// until the commit or rollback below. If several rows match, only the first one
			// returned is written.
			sStmt = "SELECT data_file FROM fnd_oam_csa_collections" +
				" WHERE user_name = :1 AND collection_time = :2 FOR UPDATE OF data_file";
			
			selectStmt = (OraclePreparedStatement)mcDBConn.prepareStatement(sStmt);
			selectStmt.setString(1,	mccwbDataBean.getUserName());				
			selectStmt.setDATE(2, new DATE(mccwbDataBean.getCollectionTime()));
			rset = selectStmt.executeQuery();			
			
			if (rset.next())
				tempClob = ((OracleResultSet)rset).getCLOB(1);
			
			if(tempClob == null)
			{
				throw new NullPointerException("No CLOB handle found in the database. " +
			 		"Unable to load XML file into the database.");
			}
							
			// Decodes the bytes with the platform default charset, and reads them back one line at
			// a time.
			bReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(mccwbDataBean.getDataStreamArray())));
			
			long lStart = System.currentTimeMillis();			
			while ((currentLine = bReader.readLine()) != null)
			{
				// The next write position moves past the characters written and one more place for
				// the line terminator that readLine removed, which is not written. Example:
				// writing "abc" at position 1 moves the position to 1+3+1=5.
				iCLOBloc = iCLOBloc + tempClob.putString(iCLOBloc, currentLine) + 1;
			}
			long lEnd = System.currentTimeMillis();			
			// Logs the wall-clock time of the write loop in seconds, for example 2500 ms is logged
			// as 2.5.
			Logger.systemOutPrintln("Time taken to INSERT ONE CLOB = " + (lEnd - lStart) / 1000.0 + " seconds");
						
			mcDBConn.commit();
		}
		catch(Exception e)
		{
			mcDBConn.rollback();
			throw e;
		}
		finally
		{			
			try
			{				
				if(bReader != null)
				{
					bReader.close();
				}
			}
			catch(Exception ignore)
			{		
				Logger.print_stack_trace(ignore);				
			}
		
			try
			{				
				if(rset != null)
				{
					rset.close();
				}
			}
			catch(Exception ignore)
			{		
				Logger.print_stack_trace(ignore);				
			}
			
			try
			{		
				if(selectStmt != null)
				{
					selectStmt.close();
				}
			}
			catch(Exception ignore)
			{	
				Logger.print_stack_trace(ignore);				
			}
			
			bReader = null;
			tempClob = null;			
			rset = null;
			selectStmt	= null;
		}
	}	
}
