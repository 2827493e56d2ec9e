/*
 * Holds the print settings of one concurrent request: an internal print style code, its display
 * text, a program-specific printer and a list of printer completion options. The connection
 * constructor stores the style code, looks up its display text through CpDbQuery, then fills the
 * printer list through retrieveDetails. Query failures and SQL errors become
 * ReqPrintOptionsException. The setters change only the in-memory fields, while modifyDatabase
 * passes writes to the printer list. The other constructors take given values or use -1 and empty
 * defaults.
 */
package oracle.apps.fnd.oam.bobj.requests.details;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class RequestPrintOptions 
{

    public static final String RCS_ID = "$Header: RequestPrintOptions.java 120.1 2005/10/10 04:42:05 jsmith noship $";

    private int mRequestID;
    private String mPrintStyleDisplay;	// displayed
    private ReqPrinterInfoList mPrinterInfo;
    /**
     * Code form of the print style, and the key retrieveDetails uses to look up
     * mPrintStyleDisplay.
     */
    private String mPrintStyleHidden;
    private String mPgmPrinter;		// program specific printer


    public RequestPrintOptions (String printStyleDisp, 
				String printStyleHid,
				String pgmPrinter, 
				int reqID, 
				ReqPrinterInfoList printerInfo) 
    {
	this.mRequestID = reqID;
	this.mPrintStyleHidden = printStyleHid;
	this.mPrintStyleDisplay = printStyleDisp;
	this.mPgmPrinter = pgmPrinter;
	this.mPrinterInfo = printerInfo;
    }

    public RequestPrintOptions (int requestID, String printerStyle, 
				String applPrinter,
				String printerDesc, Connection conn) 
	throws ReqPrintOptionsException
    {
	mRequestID = requestID;
	// Must be set before retrieveDetails runs, because that method looks up the display text from
	// this field, not from its own arguments.
	mPrintStyleHidden = printerStyle;

	try {
	    mPrintStyleDisplay =
		CpDbQuery.queryPrintStyleDisplay(conn,printerStyle); 
	} catch (CpDbQueryException qe) {
	    throw new ReqPrintOptionsException(qe.getMessage());
	}
	mPgmPrinter = applPrinter;

	// Created before retrieveDetails because that method calls retrieveListDetails on this list.
	mPrinterInfo = new ReqPrinterInfoList();
	try {
	    retrieveDetails(requestID,printerDesc,conn);
	} catch (ReqPrintOptionsException e) {
	    throw e;
	}
    }

    public RequestPrintOptions()
    {
	// Defaults keep every field non-null, so debugPrint and the getters work on an unloaded
	// object.
	mRequestID = -1;
	mPrintStyleDisplay = "";
	mPrintStyleHidden = "";
	mPrinterInfo = new ReqPrinterInfoList();
	mPgmPrinter = "";

    }

    public RequestPrintOptions(int reqID) 
    {
	this.mRequestID = reqID;
	mPrintStyleDisplay = "";
	mPrintStyleHidden = "";
	mPrinterInfo = new ReqPrinterInfoList();
	mPgmPrinter = "";
    }
    

    public ReqPrinterInfoList getPrinterInfo()
    {
	return mPrinterInfo;
    }
    
    public String getProgramPrinter()
    {
	return mPgmPrinter;
    }
    
    public String getPrintStyleDisplay()
    {
	return mPrintStyleDisplay;
    }
    
    public String getPrintStyleHidden()
    {
	return mPrintStyleHidden;
    }
    

    /*
     * Set functions : doesn't modify value in database.  
     */

    public void setPrintStyleDisplay(String printStyleDisplay)
	throws ReqPrintOptionsException
    {
	mPrintStyleDisplay = printStyleDisplay;
    }
    
    public void setPrintStyleHidden(String printStyleHidden)
	throws ReqPrintOptionsException
    {
	mPrintStyleHidden = printStyleHidden;
    }
    
    public void setProgramPrinter(String pgmPrinter)
	throws ReqPrintOptionsException
    {
	mPgmPrinter = pgmPrinter;
    }
    
    /*
     * debugprint : for debug only
     */
    public void debugPrint()
    {
	Logger.println("Request ID:" + mRequestID, 1);
	Logger.println("Program associated with Printer:"+
		       mPgmPrinter, 1);
	Logger.println("Print style - displayed:"+
		       mPrintStyleDisplay, 1);
	Logger.println("Print style - hidden:"+
		       mPrintStyleHidden, 1);
	Logger.println("List of printer completion options:",1);

	mPrinterInfo.debugPrint();
    }
    
    /*
     * Database interfacing functions
     */

    public void retrieveDetails(int requestID, 
				String printerDescription,
				Connection conn)
	throws ReqPrintOptionsException
    {
	// The display text is read again from mPrintStyleHidden, and requestID goes only to the
	// printer list, so mRequestID is left as it was.
	try {
	    mPrintStyleDisplay = CpDbQuery.queryPrintStyleDisplay(conn,
								  mPrintStyleHidden); 
	} catch (CpDbQueryException qe) {
	    // Unlike the constructor, which uses getMessage, this uses the exception's reason field as
	    // the message.
	    throw new ReqPrintOptionsException(qe.reason);
	}
	try {
	    mPrinterInfo.retrieveListDetails(requestID,
					     printerDescription,
					     conn);
	} catch (SQLException qe) {
	    // SQL errors from the printer list are turned into a formatted message and rethrown as the
	    // options exception.
	    String msg = SQLExceptionFormat.formatMessage(qe);
	    throw new ReqPrintOptionsException (msg);
	}

    }

    public void modifyDatabase(String pgmPrinter, Connection conn)
	throws ReqDetailException
    {
	// Only the printer list writes to the database, so the style fields and mRequestID are never
	// stored here.
	mPrinterInfo.modifyDatabase(pgmPrinter, conn);
    }
}
