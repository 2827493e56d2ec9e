/*
 * Holds one row of the mid-tier summary. It carries a day kept both as a Date and as a String, a
 * server name and port, a JSERVS count, average execution times and page hits for two technology
 * stacks, and counts of fails, pages and bad pages. Every getter and setter reads or writes one
 * attribute slot by the integer constants below. Three getters transform what they return: the
 * server name goes through patNullToAnonymous, and each average execution time goes through
 * patNumberConvertToSec and then patNullToNA. All setters store the raw value.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------
// ---    File:
// ---    MidTierSummaryVORowImpl.java
// ---
// ---    Description:
// ---      Handles select row fetch from MidTier View.
// ---------------------------------------------------------------------
public class MidTierSummaryVORowImpl extends OAViewRowImpl
{

    /**
     * Version header text, read by the next field's initializer.
     */
    public static final String RCS_ID=
        "$Header: MidTierSummaryVORowImpl.java 120.2 2005/07/25 15:24:11 jdoe noship $";

    /**
     * Registers RCS_ID with VersionInfo once, when this static field is initialized at class load.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * Positions 0 through 11 for index-based attribute access. Each must equal the attribute's
     * place in the view object's attribute list, or getters read the wrong column and their casts
     * can throw ClassCastException.
     */
    public static final int DAYDEFAULT = 0;
    /**
     * The display day is a separate String attribute, not derived from DAYDEFAULT by this class;
     * the two are set independently.
     */
    public static final int DAYDISPLAY = 1;
    public static final int SERVERNAME = 2;
    public static final int SERVERPORT = 3;
    public static final int JSERVS = 4;
    /**
     * Execution times are typed String, unlike the Number hit counts beside them; their getters
     * convert that text before returning it.
     */
    public static final int JTFAVGEXECTIME = 5;
    public static final int PAGEHITSJTF = 6;
    public static final int OAFAVGEXECTIME = 7;
    public static final int PAGEHITSOAF = 8;
    public static final int FAILS  = 9;
    public static final int PAGES  = 10;
    public static final int BADPAGES = 11;

    /**
     * Constructor does nothing. 
     */
    public MidTierSummaryVORowImpl()
    {

    }

    /**
     * Gets daydefault<br>   
     * @return Day Default
     */    
    public Date getDaydefault()
    {
        return (Date) getAttributeInternal(DAYDEFAULT);
    }
    /**
     * Sets Value for day<br>
     * @param daydefault Value to assign to DayDefault.
     */    
    public void setDaydefault(Date daydefault)

    {
        setAttributeInternal(DAYDEFAULT, daydefault);
    }

    /**
     * Gets Value for day <br>   
     * @return Day Displayed
     */    
    public String getDaydisplay()
    {
        // Returned as stored, with no display helper, unlike getServername.
        return (String)getAttributeInternal(DAYDISPLAY);
    }
    /**
     * Sets Value for day<br>
     * @param daydisplay day for Display Purposes
     */    
    public void setDaydisplay(String daydisplay)

    {
        setAttributeInternal(DAYDISPLAY, daydisplay);
    }

     /**
     * Gets Value for SERVERNAME<br>   
     * @return String Server Name
     */    
    public String getServername()
    {
        // The raw name is passed through patNullToAnonymous; setServername stores its argument
        // without that step.
        return PatDataDisplay.patNullToAnonymous((String)getAttributeInternal(SERVERNAME));
    }
    
    /**
     * Sets Server Name<br>
     * @param servername Server Name
     */
    public void setServername(String servername)

    {
        setAttributeInternal(SERVERNAME, servername);
    }
    
      
    /**
     * Gets Value for SERVERPORT<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getServerport()
    {
        // The port comes back as a Number, so callers that format it as text must convert it
        // themselves.
        return (oracle.jbo.domain.Number)getAttributeInternal(SERVERPORT);
    }
    
    /**
     * Sets Server Port<br>
     * @param serverport Server Port
     */
    public void setServerport(oracle.jbo.domain.Number serverport)

    {
        setAttributeInternal(SERVERPORT, serverport);
    }
    


    /**
     * Gets Value for JSERVS<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getJservs()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(JSERVS);
    }
    
    /**
     * Sets Value for JSERVS<br>
     * @param jservs Value to assign to JSERVS
     */
    public void setJservs(oracle.jbo.domain.Number jservs)

    {
        setAttributeInternal(JSERVS, jservs);
    }
    


     /**
     * Gets Value for JavaTech AvgExecution Tiem<br>   
     * @return String
     */    
    public String getJtfavgexectime()
    {
        // Order matters: patNumberConvertToSec is applied to the stored text first and patNullToNA
        // to its result, so the null handling sees the converted value, not the raw one. A get
        // after setJtfavgexectime therefore need not return the string that was set.
        return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToSec((String)getAttributeInternal(JTFAVGEXECTIME)));
    }
       
    /**
     * Sets Value for JavaTech Ave Execution times<br>
     * @param jtfavgexectime Value to assign to JavaTech Ave Execution time
     */
    public void setJtfavgexectime(String jtfavgexectime)

    {
        // Stores the raw string; the conversion happens only when the value is read through
        // getJtfavgexectime.
        setAttributeInternal(JTFAVGEXECTIME, jtfavgexectime);
    }
    

    /**
     * Gets Value for Total Page Hit Java Technolgoy Stack<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getPagehitsJtf()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PAGEHITSJTF);
    }
      
    /**
     * Sets Value for Total Page Hit Java Technolgoy Stack<br>
     * @param pagehitsJtf Value to assign to Page Hits JTF
     */
    public void setPagehitsJtf(oracle.jbo.domain.Number pagehitsJtf)

    {
        setAttributeInternal(PAGEHITSJTF, pagehitsJtf);
    }
    

    /**
     * Gets Value for OAF AvgExecution Tiem<br>   
     * @return String
     */    
    public String getOafavgexectime()
    {
        // Same two-step conversion as getJtfavgexectime, in the same order, applied to the OAF
        // attribute.
        return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToSec((String)getAttributeInternal(OAFAVGEXECTIME)));
    }
    
    /**
     * Sets Value for OAF Ave Execution times<br>
     * @param oafavgexectime Value to assign to OAF Ave Execution time
     */
     
    public void setOafavgexectime(String oafavgexectime)
    
        {
            setAttributeInternal(OAFAVGEXECTIME, oafavgexectime);
        }



    /**
     * Gets Value for Total Page Hit OAF Technolgoy Stack<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getPagehitsOaf()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PAGEHITSOAF);
    }
        
    /**
     * Sets Value for Total Page Hit OAF Technolgoy Stack<br>
     * @param pagehitsOaf Value to assign to Page Hits OAF
     */
    public void setPagehitsOaf(oracle.jbo.domain.Number pagehitsOaf)

    {
        setAttributeInternal(PAGEHITSOAF, pagehitsOaf);
    }
           

    /**
     * Gets Value for Total Number of Pages that "Fail"<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getFails()
    {
        // Fails, pages and bad pages are three separately stored counts; nothing here derives one
        // from another.
        return (oracle.jbo.domain.Number)getAttributeInternal(FAILS);
    }
        
    /**
     * Sets Value for Total Number of Pages that "Fail"<br>
     * @param fails Value to assign to Fails
     */
    public void setFails(oracle.jbo.domain.Number fails)

    {
        setAttributeInternal(FAILS, fails);
    }

    /**
     * Gets Value for Total Number of Pages Hit<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getPages()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PAGES);
    }
        
    /**
     * Sets Value for Total Number of Pages Hit<br>
     * @param pages Value to assign to Pages
     */
    public void setPages(oracle.jbo.domain.Number pages)

    {
        setAttributeInternal(PAGES, pages);
    }


    /**
     * Gets Value for Total Number of Bad Pages (Using Old Method)<br>   
     * @return Oracle Number
     */    
    public oracle.jbo.domain.Number getBadpages()
    {
        // Returned as stored; a null count stays null rather than becoming zero.
        return (oracle.jbo.domain.Number)getAttributeInternal(BADPAGES);
    } 
      
    /**
     * Sets Value for Total Number of Bad Pages (Using Old Method)<br>
     * @param badpages Value to assign to Bad Pages
     */
    public void setBadpages(oracle.jbo.domain.Number badpages)

    {
        setAttributeInternal(BADPAGES, badpages);
    }


}
