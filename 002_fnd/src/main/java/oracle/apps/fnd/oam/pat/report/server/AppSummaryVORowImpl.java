/*
 * Holds one row of an application usage summary: a day, an application name and id, a
 * technology-stack string, and counts of pages, sessions, users, responsibilities and languages.
 * Every getter and setter reads or writes one attribute slot through getAttributeInternal or
 * setAttributeInternal, addressed by the integer constants below. The two String getters pass the
 * stored value through PatDataDisplay helpers before returning it, so a caller can read back
 * different text than the setter stored. The Date and Number getters return the stored object
 * unchanged, null included.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------
// ---    File:
// ---    AppSummaryVORowImpl.java
// ---
// ---    Description:
// ---      PATApplicationSummary View Object
// ---------------------------------------------------------------------
public class AppSummaryVORowImpl extends OAViewRowImpl {

    /**
     * Version header text; its only use in this class is as the argument to
     * VersionInfo.recordClassVersion in the next field.
     */
    public static final String RCS_ID=
        "$Header: AppSummaryVORowImpl.java 120.2 2005/07/25 15:12:52 jdoe noship $";
        
    /**
     * Initializing this static field calls recordClassVersion once, when the class is loaded,
     * registering RCS_ID under the package name before any row is built.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


    // Row Impl Objects.
    public static final int DAY = 0;
    /**
     * Attribute positions, starting from DAY at 0. The internal get and set calls address
     * attributes by index, so each constant must match the attribute's position in the view
     * object's attribute list; otherwise a getter reads the wrong column and its cast can throw
     * ClassCastException.
     */
    public static final int APPLICATION = 1;
    public static final int APPID = 2;
    public static final int PAGESALL = 3;
    public static final int TECHSTACKS =4;    
    public static final int SESSIONS = 5;
    public static final int USERS = 6;
    public static final int RESPS = 7;
    public static final int LANGS = 8;
    
    /**
     * Constructor does nothing. 
     */
    public AppSummaryVORowImpl ()
    {

    }

    /**
     * Gets day<br>   
     * @return day
     */    
    public Date getDay()
    {
        // The cast requires the attribute at position 0 to be an oracle.jbo.domain.Date; a null
        // value is returned as null.
        return (Date) getAttributeInternal(DAY);
    }
    /**
     * Sets Value for day<br>
     * @param day Value to assign to Day.
     */    
    public void setDay(Date day)
    {
        setAttributeInternal(DAY, day);
    }

    /**
     * Gets Application<br>   
     * @return Application
     */       
    public String getApplication()
    {
        // The raw value is cast to String and then given to patNullToAnonymous; setApplication
        // stores its argument without that step.
        return PatDataDisplay.patNullToAnonymous((String)getAttributeInternal(APPLICATION));
    }
    
    /**
     * Sets Value for Application<br>
     * @param application Value to assign to Application.
     */    
    public void setApplication(String application)
    {
        setAttributeInternal(APPLICATION, application);
    }

    /**
     * Gets Application ID<br>   
     * @return APPID
     */       
    public oracle.jbo.domain.Number getAppid()
    {
        // Returned as stored, so a missing id stays null rather than becoming zero.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPID);
    }
    
    /**
     * Sets Value for Application ID<br>
     * @param appId Value to assign to AppId.
     */    
    public void setAppid(oracle.jbo.domain.Number appId)
    {
        setAttributeInternal(APPID, appId);
    }

    /**
     * Gets Total Number of Pages Hit the Application<br>   
     * @return Pages
     */       
    public oracle.jbo.domain.Number getPagesAll()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PAGESALL);
    }
    
    /**
     * Sets Value for Total Number of Pages Hit the Application<br>
     * @param pagesall Value to assign to Pages
     */    
    public void setPagesAll(oracle.jbo.domain.Number pagesall)
    {
        setAttributeInternal(PAGESALL, pagesall);
    }
    

    /**
     * Gets the Technology Stacks Hit by the Application<br>   
     * @return TechStacks
     */       
    public String getTechStacks()
    {
        // Uses patNullToNA, a different helper from the one getApplication uses, so the two text
        // attributes go through different display conversions.
        return PatDataDisplay.patNullToNA((String)getAttributeInternal(TECHSTACKS));
    }
    
    /**
     * Sets Value for the Technology Stacks Hit by the Application<br>
     * @param techStacks Value to assign to TechStack
     */    
    public void setTechStacks(String techStacks)
    {
        setAttributeInternal(TECHSTACKS, techStacks);
    }


    /**
     * Gets Total Number of Sessions<br>   
     * @return Sessions
     */       
    public oracle.jbo.domain.Number getSessions()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SESSIONS);
    }
    
    /**
     * Sets Value for Total Number of Sessions<br>
     * @param sessions Value to assign to Sessions
     */    
    public void setSessions(oracle.jbo.domain.Number sessions)
    {
        setAttributeInternal(SESSIONS, sessions);
    }
    

    /**
     * Gets Total Number of Application Users<br>   
     * @return Users
     */       
    public oracle.jbo.domain.Number getUsers()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(USERS);
    }
    
    /**
     * Sets Value for Total Number of Application Users<br>
     * @param users Value to assign to Users
     */    
    public void setUsers(oracle.jbo.domain.Number users)
    {
        setAttributeInternal(USERS, users);
    }
    

    /**
     * Gets Total Number of Application Responsibilities<br>   
     * @return Responsibilities
     */       
    public oracle.jbo.domain.Number getResps()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(RESPS);
    }
    
    /**
     * Sets Value for Total Number of Application Responsibilities<br>
     * @param resps Value to assign to Responsibilities
     */    
    public void setResps(oracle.jbo.domain.Number resps)
    {
        setAttributeInternal(RESPS, resps);
    }
    

    /**
     * Gets Total Number of Application's Languages<br>   
     * @return Languages
     */       
    public oracle.jbo.domain.Number getLangs()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LANGS);
    }
    
    /**
     * Sets Value for Total Number of  Application's Languages<br>
     * @param langs Value to assign to Languages
     */    
    public void setLangs(oracle.jbo.domain.Number langs)
    {
        setAttributeInternal(LANGS, langs);
    }
}
