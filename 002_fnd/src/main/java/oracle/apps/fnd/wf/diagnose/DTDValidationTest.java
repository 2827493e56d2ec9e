package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;

import org.xml.sax.InputSource;

/**
 * This class is written for checking the validity of the dtds loaded 
 * in the database table ecx_dtds. It fetches the DTD details from the 
 * database and iterates through each DTD to judge its validity. At the end
 * it presents a list of invalid DTDs in the tabular form.
 */
public class DTDValidationTest {


	public static final String RCS_ID = "$Header: DTDValidationTest.java 120.0.12020000.7 2013/01/17 14:00:10 pmorgan ship $";

	/** Report Messsage */
	private Message message = null;

	/** Report Table */
	private Table table = null;

	/** Report Row */
	private Row row = null;

	/** Report Inner section */
	private Section innerSection = null;

	/** Connection to get dtd details from db */
	private Connection conn;

	/** Report context */
	private ReportContext rc;

	/** holds the overall status of dtd validation */
	private boolean result=true;

	/**
	 * Public constructor
	 */
	public DTDValidationTest(final ReportContext rc,final Section innerSection, final Connection conn)

	{
		this.innerSection = innerSection;
		this.conn         = conn;
		this.rc           = rc;
	}

	/**
	 * Executes this test. This method internally 
	 * calls methods to get dtd details, finds out loaded dtds and does the
	 * validation
	 */

	public boolean runTest() throws ExecutionException, ReportException {

		// getDTDDetails sets result to false when the query fails, so validation runs only if
		// every row was read without a database error.
		DTDDetail []	dtds=getDTDDetails(conn);


		/** if result is not changed, that means details of all dtds 
		 * are retrieved from the database, call method to validate.  
		 */

		if(result)
			result=checkValidityOfDTDs(dtds,conn);
		

			// False either when the DTDs could not be fetched or when at least one DTD failed to
			// parse.
			return result;

	}

	
    /**
     * Gets and returns dtd info from db table ecx_dtds, in the format 
     * DTDDetail[]
     */
	public DTDDetail[] getDTDDetails(final Connection conn) throws ExecutionException, ReportException {

		PreparedStatement objPreStmt = null;
		ResultSet         objResults = null;

		// The column order here must match the indexes read below: 1 to 3 as strings, 4 as the
		// payload.
		String            sql        = "select filename, dtd_id, root_element, payload from ecx_dtds";

		/** temp vector to hold dtd details */
		Vector		 dtds=new Vector();

		try
		{			
			objPreStmt = conn.prepareStatement(sql);
			objResults = objPreStmt.executeQuery();		

			while(objResults.next())
			{
				// The payload column is cast to an Oracle CLOB, so column 4 must come back as that
				// type.
				dtds.addElement(new DTDDetail(objResults.getString(1),objResults.getString(2),objResults.getString(3),(CLOB)objResults.getObject(4)));
			}

		}
		catch (SQLException e)
		{
			message=new Message(rc,"Exception occured while retrieving the DTD details: " + e.getMessage(),"error");
			innerSection.addMessage(message);

			// The rows read before the failure are still returned, but runTest skips validation
			// once this flag is false.
			result=false;

		}
		finally
		{
			// Each close has its own try, so a failure closing one resource does not stop the
			// other from closing.
			try { if (objPreStmt != null) objPreStmt.close(); } catch (SQLException ignored) {}
			try { if (objResults != null) objResults.close(); } catch (SQLException ignored) {}
		}

		// Never null here; a query with no rows gives an empty array.
		return vectorToDTDDetailArray(dtds);
	}

//method to convert vector to DTDDetail[]
	private DTDDetail[] vectorToDTDDetailArray(Vector d)
	{
		if(d==null)
			return null;
		
		DTDDetail[] DTDDetails=new DTDDetail[d.size()];
		int count=0;
		for (Enumeration vl= d.elements() ; vl.hasMoreElements();)
		{
			DTDDetails[count]=(DTDDetail)vl.nextElement();
			count=count+1;
		}

		return DTDDetails;

	}

/**
 * Method to parse the dtd to see whether it is a valid DTD or not
 */

	private boolean parseDTD(DTDDetail dtd,Connection conn)
	{
		boolean parsed=true;

		DOMParser dp=new DOMParser();

		/** clob holding the dtd */
		CLOB payloadClob=null;
		
		try
		{
			payloadClob=dtd.payload;

			// Any exception, including one from a null payload, marks the DTD invalid rather than
			// ending the run.
			dp.parseDTD(new InputSource(payloadClob.getCharacterStream()),dtd.rootElement);
		}
		catch(Exception e)
		{
			parsed=false;
			// The message may be null; it fills the Problem Details column of the report.
			dtd.problemDetails=e.getMessage();
		}
	

		return parsed;
	}

	/**
    *  Iterates one by one each DTD in the DTDDetail object and tests its 
    *  validity.
    *  As soon as it finds an invalid DTD it sets the Message 
    *  and Table objects.
    *  If no invalid DTD found, it returns true. Otherwise false.
    *  At the end, it writes the Message and Table objects to 
    *  the report.
    */

	private boolean checkValidityOfDTDs(DTDDetail[] dtds,final Connection conn) throws ExecutionException, ReportException
	{
		//If table with invalid DTDs is yet to write in the report
		boolean tableYetToWrite=true;

		/** flag for single dtd to control */
		boolean status=true;

		/** Overall status	reflects the validity of all DTDs*/
		boolean status_overall=true;
		int count=0;

		// With no DTDs the loop is skipped, status_overall stays true and the report says all DTDs
		// are valid.
		int DTDCount=dtds.length;		

		message=new Message(rc,"There are "+DTDCount+" DTDs loaded into database" ,"info");
		innerSection.addMessage(message);

		for ( count=0; count<DTDCount;count++)
		{	
			// status is per DTD and reset each pass; status_overall stays false once any DTD
			// fails.
			status=true;

			if(! parseDTD(dtds[count],conn))
			{
				status=false;
				status_overall=false;				
			}

			// Runs once, on the first invalid DTD, so the header messages and the table are
			// created before the row below is added to it.
			if (tableYetToWrite && ! status_overall)
			{
				tableYetToWrite=false;			
				message=new Message(rc,"Found a few invalid DTDs","error");
				innerSection.addMessage(message);
				message=new Message(rc,"Following is the list of Invalid DTDs","info");
				innerSection.addMessage(message);
				/**initializes this table when it finds first invalid DTD */
				table=new Table(rc,"Invalid DTD Report",new String[] {"File Name","DTD ID","Root Element","Problem Details"});				
			}

			/** This loop iteration closes here if the DTD is fine */

			if(! status)
			{
				row=new Row(rc);
				row.addColumn(dtds[count].filename);
				row.addColumn(dtds[count].dTDID);
				row.addColumn(dtds[count].rootElement);
				row.addColumn(dtds[count].problemDetails);
				table.addRow(row);		
			}

		}

		if( status_overall)
		{
			message=new Message(rc,"All loaded DTDs are valid" ,"info");
			innerSection.addMessage(message);
		}
		/** table is to write but this point reached, this indicates invalid dtds are found */

		else
		{
			// The table is non-null here because status_overall is false only after at least one
			// invalid DTD created it.
			innerSection.addTable(table);
			message=new Message(rc,"Please check / fix invalid DTDs and reload fixed DTDs into database" ,"attention");
			innerSection.addMessage(message);
		}		

		return status_overall;

	}

	private class DTDDetail
	{
		/** All field names are self explainable here */
		String 	filename="";
		String 	dTDID="";
		String 	rootElement="";
		CLOB	payload=null;		
		/** This field is for the problem description of that DTD*/
		String  problemDetails=null;

   /**
    * Constructor to initialize the member variable
    */
		DTDDetail(String filename,String dTDID, String rootElement,CLOB payload)
		{
			this.filename=filename;
			this.dTDID=dTDID;
			this.rootElement=rootElement;
			this.payload=payload;
		}
	}

}
