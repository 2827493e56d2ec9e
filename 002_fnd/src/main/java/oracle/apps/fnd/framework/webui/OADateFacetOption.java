/*
 * Holds the settings of one date facet option: a start and end period, a period format, display
 * text and an identifier, each read and written through getter and setter pairs. Only the period
 * format is checked: setPeriodFormat accepts just the codes the constructor loads and throws
 * OAException for anything else.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.framework.OAException;

public class OADateFacetOption
{
  public static final String RCS_ID = 
    "$Header: OADateFacetOption.java 120.0.12020000.6 2018/12/25 17:09:25 devuser1 noship $";

    /**
     * Start and end default to the int minimum and maximum until their setters are called; neither
     * setter checks that start is not after end.
     */
    private int    startPeriod   = Integer.MIN_VALUE;
    private int    endPeriod     = Integer.MAX_VALUE;
    /**
     * The default "N" is not one of the allowed codes, so once changed it cannot be set back.
     */
    private String periodFormat  = "N";
    private String userText      = "NONE";
    private String identifier    = "ID";
    private Vector<String> allowedPeriodFormats = new Vector<String>();

  public OADateFacetOption()
  {
      // These three codes are the only values setPeriodFormat will accept.
      allowedPeriodFormats.add("M");
      allowedPeriodFormats.add("D");
      allowedPeriodFormats.add("Y");      
  }

  public void setStartPeriod(int startPeriod)
  {
      this.startPeriod = startPeriod;
  }

  public int getStartPeriod()
  {
    return startPeriod;
  }

  public void setEndPeriod(int endPeriod)
  {
      this.endPeriod = endPeriod;  
  }

  public int getEndPeriod()
  {
    return endPeriod;
  }
   
  public void setPeriodFormat(String periodFormat)
  {
      // The match is exact and case-sensitive, so "m" or null is rejected and the current format
      // is kept.
      if (allowedPeriodFormats.contains(periodFormat))
        this.periodFormat = periodFormat;
      else
        throw new OAException("Not an allowed period ");
  }

  public String getPeriodFormat()
  {
      return periodFormat;
  }

  public void setIdentifier(String identifier)
  {
      this.identifier = identifier;
  }


  public String getIdentifier()
  {
    return identifier;
  }
   
  public void setUserText(String userText)
  {
      this.userText = userText;
  }
   
  public String getUserText()
  {
      return userText;
  }   
   
}
