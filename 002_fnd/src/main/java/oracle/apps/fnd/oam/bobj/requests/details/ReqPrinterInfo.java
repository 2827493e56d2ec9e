/*
 * Holds one printer entry of a request as a mutable value: printer name, copy count and language,
 * set by the constructor or setters and returned unchanged by the getters.
 */
package oracle.apps.fnd.oam.bobj.requests.details;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ReqPrinterInfo
{
    //Standard CVS header
    public static final String RCS_ID = "$Header: ReqPrinterInfo.java 120.1 2005/10/10 04:37:53 jsmith noship $";
    /**
     * Filled from the arguments column when ReqPrinterInfoList loads entries, and written back to
     * that column.
     */
    private String           mPrinter;
    /**
     * No range check: zero or a negative count is stored and later written as number_of_copies.
     */
    private int              mCopies;
    /**
     * Left as an empty string by ReqPrinterInfoList for non-B types, whose query has no language
     * column.
     */
    private String           mLanguage;
    
    public ReqPrinterInfo(String prn, int cpy, String lng)
    {
        mPrinter  = prn;
        mCopies   = cpy;
        mLanguage = lng;
    }
    
    
    /*Methods to set printer information*/
    public void setPrinterName(String prn)
    {
        mPrinter = prn;
    }
    public void setPrinterCopies(int cpy)
    {
        mCopies  = cpy;
    }
    
    public void setPrinterLanguage(String lng)
    {
        mLanguage = lng;
    }
    
    
    /*Methods to retrieve printer information*/
    public String getPrinterName()
    {
        return this.mPrinter;
    }
    
    public int getPrinterCopies()
    {
        return this.mCopies;
    }
    
    public String getPrinterLanguage()
    {
        return this.mLanguage;
    }
    
    /****************************************************************************
     * Method for debug printing purposes only.
     ***************************************************************************/
    public void debugPrint()
    {
        Logger.println("Printer Name : "+ this.mPrinter, 1);
        Logger.println("Number of Copies : "+this.mCopies, 1);
        Logger.println("Language to print in : "+this.mLanguage, 1);
    }
}
