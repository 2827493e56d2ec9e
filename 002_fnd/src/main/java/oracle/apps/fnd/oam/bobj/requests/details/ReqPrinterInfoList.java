/*
 * Keeps the printer entries of one concurrent request in a Vector of ReqPrinterInfo and copies
 * them to and from a post-processing actions table. retrieveListDetails records the request id and
 * refills the Vector. It reads from fnd_run_req_pp_actions when the type is B, ignoring case, and
 * from fnd_conc_pp_actions otherwise, taking only action_type 1 rows. modifyDatabase inserts every
 * entry into the table picked the same way, under the id kept by retrieveListDetails, so that call
 * must come first. Neither method commits or closes the connection.
 */
package oracle.apps.fnd.oam.bobj.requests.details;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ReqPrinterInfoList
{
    //Standard CVS header
    public static final String RCS_ID = "$Header: ReqPrinterInfoList.java 120.5 2005/10/14 02:45:37 mjones noship $";
    /**
     * retrieveListDetails swaps in a new Vector, so a Vector or Enumeration taken earlier from
     * getList or elements keeps the old entries.
     */
    private Vector  mList = new Vector();
    /**
     * Set only by retrieveListDetails and bound as concurrent_request_id by both queries; before
     * that call it holds the int default 0.
     */
    private int     mRequestID;
    
    /****************************************************************************
     * Method to add an entry to the printer list
     ***************************************************************************/
    public void addToList(ReqPrinterInfo printOpt)
    {
        mList.addElement(printOpt);
    }
   
    /****************************************************************************
     * Method to remove an entry from the printer list
     ***************************************************************************/
    public void removeFromList(ReqPrinterInfo printOpt)
    {
        // removeElement drops the first equal element; ReqPrinterInfo keeps Object's equals, so
        // only that same object matches, and an absent one changes nothing.
        mList.removeElement(printOpt);
        
    }
    
    /****************************************************************************
     * Method to retrieve the Vector containing ReqPrinterInfo objects.
     * @return "Vector" containing ReqPrinterInfo objects.
     ***************************************************************************/
    public Vector getList()
    {
        return this.mList;
    }
    
    /****************************************************************************
     * Method for retrieving all the elements of the printer list. The calling
     * program can iterate through the list as seen in the following example.
     *
     * "Enumeration x = ReqPrinterInfoListObject.elements();"
     * "while (x.hasMoreElements())"
     *
     * @return "Enumeration" object as defined by "java.util.Enumeration".
     * @see java.util.Enumeration
     ***************************************************************************/
    public Enumeration elements()
    {
        return this.mList.elements();
    }

    /****************************************************************************
     * Method to check if the list is empty. If empty, an attempt to iterate through
     * the list will fail.
     * @return "boolean" true is list empty, false otherwise.
     ***************************************************************************/
    public boolean isEmpty()
    {
        return this.mList.isEmpty();
    }
    
    /****************************************************************************
     * Method for debug printing purposes only.
     ***************************************************************************/
    public void debugPrint()
    {
        Enumeration x =this.mList.elements();

        // An empty list logs one line; otherwise each entry logs its own three fields in list
        // order.
        if(this.isEmpty())
        {
            Logger.systemOutPrintln("Empty Printer Info List");
        }

        else
        {
            while (x.hasMoreElements())
            {
                ReqPrinterInfo z = (ReqPrinterInfo) x.nextElement();
                z.debugPrint();
            }
        }
    }
    
    
        /**
     * Retrieves all the information from the database and populates this
     * object with those values.
     */
    public void retrieveListDetails(int reqD, String type, Connection dbCon) throws SQLException
    {
        this.mRequestID = reqD;
        // A fresh Vector means a repeated call replaces earlier entries rather than appending to
        // them.
        mList = new Vector();
        PreparedStatement qryDetail = null;
        String retrieveQry = "";

        // equalsIgnoreCase accepts b as well as B; a null type throws NullPointerException before
        // any statement is prepared.
        if (type.equalsIgnoreCase("B"))
        {
            retrieveQry = 
                "SELECT arguments, " +
                "number_of_copies, " +
                " nls_language " +
                "FROM fnd_run_req_pp_actions " +
                " WHERE concurrent_request_id = :1 " +
                " AND action_type = :2 ";
        
        }
        else
        {
            // Only two columns are selected here, which is why the loop reads column 3 just for B.
            retrieveQry = 
                "SELECT arguments, " +
                "number_of_copies  " +
                "FROM fnd_conc_pp_actions " +
                " WHERE concurrent_request_id = :1 " +
                " AND action_type = :2 ";
        
        }


        try
        {
            qryDetail = dbCon.prepareStatement(retrieveQry);
            qryDetail.setInt(1, this.mRequestID);
            // action_type is fixed at 1, the value modifyDatabase writes, so only rows of that
            // kind are loaded.
            qryDetail.setInt(2, 1);
            ResultSet rsDetail = qryDetail.executeQuery();

            // Each row becomes one entry in the order returned, which the query does not fix; no
            // rows leave the list empty.
            while (rsDetail.next())
            {
               // Assign field to variables.
                String printer = rsDetail.getString(1);
                // getInt yields 0 when number_of_copies is SQL NULL.
                int copy       = rsDetail.getInt(2);
		String lang    = "";
		// Retrieve nls_language only for Batch Reqs
		if (type.equalsIgnoreCase("B"))
		  lang         = rsDetail.getString(3);
                ReqPrinterInfo temp =  new ReqPrinterInfo(printer,copy,lang);
                this.addToList(temp);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            try
            {
               // Closing the statement also closes its ResultSet under JDBC; a close failure is
               // swallowed so it cannot replace an exception already in flight.
               if (qryDetail != null)
                   qryDetail.close();
            } 
            
            catch (SQLException closeE) 
            {
            }
        }
    }
    
    /**
     * Inserts one row per entry into the table chosen by req, tested the same way as in
     * retrieveListDetails; committing is left to the caller.
     */
    public void modifyDatabase(String req, Connection dbCon) throws ReqDetailException
    {
    	
    	String lAddFcpaStr ="";

        if (req.equalsIgnoreCase("B"))
        {

            // Sixteen placeholders with nls_language last; the other branch has fifteen, so
            // parameter 16 is bound only when req is B.
            lAddFcpaStr =
			              "INSERT INTO fnd_run_req_pp_actions "+
				      "(concurrent_request_id, "+
				      "action_type, "+
				      "status_s_flag, "+
				      "status_w_flag, "+
				      "status_f_flag, "+
				      "creation_date, "+
				      "created_by, "+
				      "last_update_date, "+
				      "last_updated_by, "+
				      "last_update_login, "+
				      "arguments, "+
				      "number_of_copies, "+
				      "sequence, "+
				      "orig_system, "+
				      "orig_system_id, " +
				      "nls_language)  "+
				      "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16)";

        }
        else
        {
            lAddFcpaStr =
			              "INSERT INTO fnd_conc_pp_actions "+
				      "(concurrent_request_id, "+
				      "action_type, "+
				      "status_s_flag, "+
				      "status_w_flag, "+
				      "status_f_flag, "+
				      "creation_date, "+
				      "created_by, "+
				      "last_update_date, "+
				      "last_updated_by, "+
				      "last_update_login, "+
				      "arguments, "+
				      "number_of_copies, "+
				      "sequence, "+
				      "orig_system, "+
				      "orig_system_id)  "+
				      "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15)";
        }
		
	        Logger.println("OAM:"+"REQPrintInfoList"+":"+"modify database","lAddFcpaStr = "+lAddFcpaStr, 0);
    	
		

	    		 
			Date dummyDate         = new Date();

        //Set up the setters and getters with the necessary attributes.
        CreateLog createRecord = new CreateLog(dummyDate, 0);
        // Both log objects are built once per call from the same Date, so every inserted row gets
        // identical who and when values.
        UpdateLog updateRecord = new UpdateLog(dummyDate, 0);

        long tempDate          = createRecord.getCreatedOn().getTime();
        java.sql.Date createOn = new java.sql.Date(tempDate);
        int createBy           = createRecord.getCreatedBy();

        tempDate               = updateRecord.getUpdatedOn().getTime();
        java.sql.Date updateOn = new java.sql.Date(tempDate);
        int updateBy           = updateRecord.getUpdatedBy();
        int updateLogin        = updateRecord.getUpdateLogin();

       	
	Enumeration x =this.mList.elements();
		// Sequence counter in list order: three printers get sequence 0, 1 and 2.
		int i = 0 ;
        	// An empty list only logs; no statement is prepared and nothing is inserted.
        	if(this.isEmpty()){
            		Logger.println("OAM:", "Empty Printer Option List", 0);
        	} else {
            		PreparedStatement  lPSFcpa = null;
    	    		try {
                		// Prepared once and rebound for each entry; every parameter is set again
                		// per row, so no value carries over from the previous one.
                		lPSFcpa = dbCon.prepareStatement (lAddFcpaStr);
           	    		while (x.hasMoreElements()){
                		ReqPrinterInfo reqobj = (ReqPrinterInfo)x.nextElement();
                		String name = reqobj.getPrinterName();
                		int copy = reqobj.getPrinterCopies();
				String lang = reqobj.getPrinterLanguage();
                		lPSFcpa.setInt(1, this.mRequestID);
                		// Per row only name, copies, sequence and, for B, language vary;
                		// action_type 1, the three Y status flags and the NULL origin columns are
                		// fixed.
                		lPSFcpa.setInt(2,1);
                		lPSFcpa.setString(3, "Y");
                		lPSFcpa.setString(4, "Y");
                		lPSFcpa.setString(5, "Y");
                		lPSFcpa.setDate(6, createOn);
                		lPSFcpa.setInt(7, createBy);
                		lPSFcpa.setDate(8, updateOn);
                		lPSFcpa.setInt(9, updateBy);
                		lPSFcpa.setInt(10, updateLogin);
                		lPSFcpa.setString(11, name);
                		lPSFcpa.setInt(12, copy);
                		lPSFcpa.setInt(13, i);
				lPSFcpa.setNull(14, java.sql.Types.VARCHAR );
				lPSFcpa.setNull(15, java.sql.Types.INTEGER );
			if (req.equalsIgnoreCase("B"))
				{
				lPSFcpa.setString(16, lang);
				}
				// Runs this entry's insert at once; a failure ends the loop, and rows inserted
				// before it are not removed here.
				lPSFcpa.execute();
				i++;
           	    		}
   	    		}
   	    catch (SQLException e)
        {
			String errStr = SQLExceptionFormat.formatMessage(e);
            throw new ReqDetailException(errStr);
        }
        finally {
            try
            {
                // A close failure is ignored so it cannot hide an exception from the loop.
                lPSFcpa.close();
            } catch (Exception ignore)
            {
            }
        }
    }
  }   

}
