/*
 * Holds the user's description of a problem: severity, worked-before answer, objective, observed
 * and expected behavior. Severity and worked-before are limited to fixed value sets by both the
 * string setters and load. getAlertCode maps severity to an alert code. load and dump read these
 * fields from, and write them to, an XMLElement2: the two enumerated values as attributes and the
 * three text fields as child elements.
 */
package oracle.apps.fnd.oam.diag.alerts;

public final class UserComments
{
    public final static String RCS_ID =
     "$Header: UserComments.java 120.0 2005/05/07 10:26:12 appldev noship $";

    /**
     * Allowed values are exact, upper-case strings; both setters and load reject anything else.
     */
    private final static String SEVERITY[] = { "HIGH", "MEDIUM", "LOW" };
    private final static String WORKED_BEFORE[] = { "YES", "NO", "DONT KNOW" };

    
    /***
    *********************************************************
    
    Pick up data from the UI page or from the IncidentReport.values.userComments object
    to populate the below string data fields.
    
    *********************************************************
    ***/

    String severity;
    /**
     * severity and workedBefore are package-private so that outside code must go through the
     * validating setters.
     */
    String workedBefore;
    public String userObjective;
    public String observedBehavior;
    public String expectedBehavior;

    public String getSeverity() 
    { 
        return severity; 
    }
    
    public String getWorkedBefore() 
    { 
        return workedBefore; 
    }


    String getAlertCode()
    throws IncompleteIncidentException
    {
        // Higher severity maps to a higher suffix: HIGH gives _3, MEDIUM _2, LOW _1. A null
        // severity falls through to the exception, with the message "unknown severity: null".
        if("HIGH".equals(severity)) 
        {
            return "OAM_USER_INITIATED_ALERT_3";
        } 
        else if("MEDIUM".equals(severity)) 
        {
            return "OAM_USER_INITIATED_ALERT_2";
        } 
        else if("LOW".equals(severity)) 
        {
            return "OAM_USER_INITIATED_ALERT_1";
        } 
        else 
        {
            throw new IncompleteIncidentException("unknown severity: " + severity, 0);
        }
    }

    //Setters

    public void setSeverity(String sev) throws IncidentParseException
    {
        // A null argument fails isInSet, because set[i].equals(null) is false, so null is rejected
        // here.
        if(!XMLElement2.isInSet(sev, SEVERITY)) {                
            throw new IncidentParseException("unknown severity: " + sev);
        }
        severity = sev;
    }


    public void setWorkedBefore(String worked) throws IncidentParseException
    {
        if(!XMLElement2.isInSet(worked, WORKED_BEFORE)) {
            throw new IncidentParseException("illegal boolean workedBefore: " + worked);
        }
        workedBefore = worked;
    }


    /**
     * These shortcuts skip validation because each assigns a value already in SEVERITY.
     */
    public void setSeverityHigh() {severity = "HIGH"; }

    public void setSeverityMedium() {severity = "MEDIUM";}

    public void setSeverityLow() {severity = "LOW";}

    public void setWorkedBefore(boolean worked) 
    {
        // Only YES or NO can be produced here; DONT KNOW is settable only through the string
        // overload.
        workedBefore = worked ? "YES" : "NO"; 
    }


    /**
     * This gives the same answer as checkComplete but returns false instead of throwing, and does
     * not say which field is missing.
     */
    public boolean isComplete() 
    {
        return severity!=null 
         && workedBefore!=null 
         && userObjective!=null 
         && observedBehavior!=null 
         && expectedBehavior!=null;
    }


    public void checkComplete(String xPath) throws IncompleteIncidentException 
    {
        // Fields are checked in a fixed order, and only the first missing one is reported.
        if(severity==null) 
        {
            throw new IncompleteIncidentException("severity not set", 0);
        }
        if(workedBefore==null) 
        {
            throw new IncompleteIncidentException("workedBefore not set", 0);
        }
        if(userObjective==null) 
        {
            throw new IncompleteIncidentException("userObjective not set", 0);
        }
        if(observedBehavior==null) 
        {
            throw new IncompleteIncidentException("observedBehavior not set", 0);
        }
        if(expectedBehavior==null) 
        {
            throw new IncompleteIncidentException("expectedBehavior not set", 0);
        }
    }

    
    public void load(XMLElement2 e) throws IncidentParseException 
    {
        // Attributes must be present, non-empty and in the allowed set. Each text child must occur
        // exactly once, with non-empty text, or IncidentParseException is thrown.
        severity = e.getAttributeInSet("severity", SEVERITY);
        workedBefore = e.getAttributeInSet("workedBefore", WORKED_BEFORE);
        userObjective = e.getChildNode("userObjective").getValueNotNull();
        observedBehavior = e.getChildNode("observedBehavior").getValueNotNull();
        expectedBehavior = e.getChildNode("expectedBehavior").getValueNotNull();
    }

    
    public void dump(XMLElement2 e)
    {
          // A null text field is written by setValue as empty text, so load then rejects it when
          // the XML is read back.
          e.setAttribute("severity", severity);
          e.setAttribute("workedBefore", workedBefore);
          e.createChildNode("userObjective").setValue(userObjective);
          e.createChildNode("observedBehavior").setValue(observedBehavior);
          e.createChildNode("expectedBehavior").setValue(expectedBehavior);
    }
}
