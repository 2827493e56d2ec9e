/*
 * Renders a bar chart as HTML table rows for an alert email. A caller sets the values, labels,
 * maximum, height, header, chart number and the concurrent program used for logging, then calls
 * getBarChartContentAsHTML. Chart 0 is filled into an HTML template read from the OA_HTML
 * location. Any other chart number is filled into an email buffer the caller already built. In
 * both cases the placeholder comments named after the chart number are replaced, plus a
 * top-position style token when a relative top is set.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class OABarChartEmailReport
{
    public static final String RCS_ID = "$Header: OABarChartEmailReport.java 120.0.12020000.3 2020/01/13 09:31:20 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");
    /**
     * Holds numeric strings; getBarHTMLContent parses each with Integer.parseInt, so a non-integer
     * entry throws NumberFormatException.
     */
    private Vector _barValues = new Vector();
    private int _minValue = -1;
    /**
     * Divisor for every bar's percentage. It must be set to a positive value before rendering,
     * because a zero divisor makes the integer division throw ArithmeticException.
     */
    private int _maxValue = -1;
    private String _oahtmlLocation = "";
    private Vector _barLabels = new Vector();
    /**
     * -1 means unset, and getChartHeight then falls back to _DEFAULT_HT_OF_CHART (300 px).
     */
    private int heightOfContainer = -1;
    private int _DEFAULT_HT_OF_CHART = 300;
    private String _chartHeader = "";
    /**
     * Selects the rendering path (0 reads the template, anything else uses the buffered content)
     * and is embedded in every placeholder name.
     */
    private int chartNumber = -1;
    /**
     * -1 means no top-position substitution is done on the buffered content.
     */
    private int relativeTopPosition =-1;
    private String inMemoryBufferOfSubtitutedTokens = ""; 
    /**
     * Must be set before getBarChartContentAsHTML, which logs through it on both paths.
     */
    private OASavedSearchAlertConcurrentProgram cpProgram = null;

    /**
     * Bar i takes colour i modulo the list size, so with the twelve entries below the thirteenth
     * bar reuses the first colour.
     */
    public static Vector barChartColorCodes = new Vector();
    
    static
    { 
      barChartColorCodes.add("rgb(65,114,126)");
      barChartColorCodes.add("rgb(144,178,136)");
      barChartColorCodes.add("rgb(230,172,88)");
      barChartColorCodes.add("rgb(79,58,88)");
      barChartColorCodes.add("rgb(181,64,48)");
      barChartColorCodes.add("rgb(219,159,174)");
      barChartColorCodes.add("rgb(126,94,138)");
      barChartColorCodes.add("rgb(251,216,130)");
      barChartColorCodes.add("rgb(145,53,40)");
      barChartColorCodes.add("rgb(148,175,175)");
      barChartColorCodes.add("rgb(43,98,66)");
      barChartColorCodes.add("rgb(174,86,44)");
    }

    public OABarChartEmailReport()
    {
    }
    
    public void setChartNumber(int chartNumber) 
    {
      this.chartNumber = chartNumber;
    }

    public void setConcurrentProgramReference(OASavedSearchAlertConcurrentProgram cpProgram) 
    {
      this.cpProgram = cpProgram;
    }

    public OASavedSearchAlertConcurrentProgram getConcurrentProgramReference() 
    {
        return this.cpProgram;
    }
    
    public int getChartNumber() 
    {
      return this.chartNumber;
    }

    /**
     * For chart number 2 this yields <!--$barChartHeader2-->, the marker replaced by the header
     * text.
     */
    public String getChartHeaderCode() 
    {
      return "<!--$barChartHeader" + this.getChartNumber() + "-->";
    }
    
    public void setInMemoryBufferedEmailContent(String inMemoryBufferOfSubtitutedTokens) 
    {
      this.inMemoryBufferOfSubtitutedTokens = inMemoryBufferOfSubtitutedTokens;
    }
    
    public String getInMemoryBufferedEmailContent() 
    {
      return this.inMemoryBufferOfSubtitutedTokens;
    }
    
    public void setRelativeTopPosition(int relativeTopPosition) 
    {
      this.relativeTopPosition = relativeTopPosition;
    }
    
    public int getRelativeTopPosition() 
    {
      return this.relativeTopPosition;
    }
    
    public String getChartContentCode() 
    {
      return "<!--$barChartContent" + this.getChartNumber() + "-->";
    }
    
    public void setChartHeight(int htPerChart)
    {
      this.heightOfContainer = htPerChart; 
    }
    
    public void setChartHeader(String headerLabel) 
    {
      this._chartHeader = headerLabel;
    }
    
    /**
     * For chart number 2 this yields $topPosition2, replaced with a top style in the buffered
     * content.
     */
    public String getRelativeTopStyleToken() 
    {
      return "$topPosition"+Integer.toString(this.getChartNumber());
    }
    
    
    
    public String getChartHeader()
    {
      return this._chartHeader;
    }

    public int getChartHeight()
    {
      if(heightOfContainer == -1)
      {
        return _DEFAULT_HT_OF_CHART;
      }
      return this.heightOfContainer;
    }
    
    public void setBarValues(Vector vector)
    {
      this._barValues = vector;
    }
    
    public void setMinValue(int minValue)
    {
      this._minValue = minValue;
    }
    
    public void setMaxValue(int maxValue)
    {
      this._maxValue = maxValue;
    }
    
    public Vector getBarValues()
    {
      return this._barValues;
    }
    
    public void setBarLabels(Vector labels)
    {
      this._barLabels = labels;
    }
    
    public Vector getBarLabels()
    {
      return this._barLabels;
    }
    
    public int getMinValue()
    {
      return this._minValue;
    }
    
    public int getMaxValue()
    {
      return this._maxValue;
    }
    
    public String getBarChartContentAsHTML() throws Exception
    {
       OASavedSearchAlertConcurrentProgram cpProgram = this.getConcurrentProgramReference();
       
       // Chart 0 starts from a fresh template, so its result carries only this chart's content.
       if(this.getChartNumber() == 0)
       {
         cpProgram.log("Working on Path 0 to get bar chart content ..", 1);
         String strContent = getBarChartHTMLTemplate();
         String barRowHTML = "";
         barRowHTML = barRowHTML+ "<tr>"+this.getBarHTMLContent()+"</tr>";  
         barRowHTML = barRowHTML+"<tr>"+this.getLabelHTMLContent()+"</tr>";
         // String.replace substitutes every literal occurrence, so a marker repeated in the
         // template is filled each time.
         return strContent.replace(this.getChartContentCode(), barRowHTML).replace(this.getChartHeaderCode(), this.getChartHeader());
       }
       else
       {
         cpProgram.log("Working on Path 1 to get bar chart conten ..", 1);
         // Relies on setInMemoryBufferedEmailContent having been called with the content built so
         // far.
         String strContent = this.getInMemoryBufferedEmailContent();
         String barRowHTML = "";
         barRowHTML = barRowHTML+ "<tr>"+this.getBarHTMLContent()+"</tr>";  
         barRowHTML = barRowHTML+"<tr>"+this.getLabelHTMLContent()+"</tr>";
         strContent = strContent.replace(this.getChartContentCode(), barRowHTML).replace(this.getChartHeaderCode(), this.getChartHeader());
         int relativeTopInCh = this.getRelativeTopPosition();
         cpProgram.log("Relative Top : "+relativeTopInCh, 1); 
         if(relativeTopInCh != -1)
         {
           cpProgram.log("Chart Content B4 : "+strContent, 1); 
           cpProgram.log("Relative Top Style Token :: "+this.getRelativeTopStyleToken(), 1);
           // A relative top of 5 becomes "top:8ch;", three character widths below the given
           // position.
           String styleAttr = "top:"+Integer.toString(relativeTopInCh+3)+"ch;";
           strContent = strContent.replace(this.getRelativeTopStyleToken(), styleAttr);
           cpProgram.log("Chart Content A4 : "+strContent, 1);
         }
         return strContent;
       }
    }
    
    /**
     * Substitutes a caller-supplied marker in caller-supplied content instead of this chart's own
     * markers. No header is inserted.
     */
    public String getBarChart2ContentAsHTML(String replacementPointerString , String strContent) throws Exception
    {
      String strContent2 = strContent;
      String barRowHTML = "";
      barRowHTML = barRowHTML+ "<tr>"+this.getBarHTMLContent()+"</tr>";  
      barRowHTML = barRowHTML+"<tr>"+this.getLabelHTMLContent()+"</tr>";
      return strContent2.replace(replacementPointerString, barRowHTML);
    }

    public String getBarHTMLContent()
    {
      String rowHTML = "";
      Vector barValues =  this.getBarValues();
      int maxValue = this.getMaxValue();
      int heightOfBarChartTrack = this.getChartHeight();
      for(int i=0; i < barValues.size(); i++)
      {
         String aBarValue = (String)barValues.get(i);
         // Integer division happens before the double conversion. For a value "50" with maximum
         // 120, 5000/120 gives 41, so the height is 41.0% and the top is 59%.
         double percentRelativeToMaxValue  = (Integer.parseInt(aBarValue) * 100)/maxValue;
         // The top offset is 100 minus the height, which keeps each data bar anchored to the
         // bottom of its track.
         rowHTML = rowHTML+ "<td><div style='height:"+heightOfBarChartTrack+"px' class='progressBar'><div class='progressTrackBar'><div style='height:"+percentRelativeToMaxValue+"%;top:"+(100-(int)percentRelativeToMaxValue)+"%;background:"+barChartColorCodes.get(i % barChartColorCodes.size())+"' class='progressDataBar'><div class='barData'>"+aBarValue+"</div></div></div></div>"+"</td>";
      }
      return rowHTML;
    }
    
    public String getLabelHTMLContent()
    {
       Vector barLabels = this.getBarLabels();
       String rowHTML = "";
       for(int i=0; i < barLabels.size(); i++)
       {
         String aBarLabel = (String)barLabels.get(i);
         // Labels pair with bars by index, so the label vector should follow the same order as the
         // value vector.
         rowHTML = rowHTML+"<td nowrap><div class='barChartLabel'>"+aBarLabel+"</div>";
       }
       return rowHTML;
    }

    public void setOAHTMLLocation(String htmlLocation)
    {
      this._oahtmlLocation = htmlLocation;
    }
    
    public String getOAHTMLLocation()
    {
      return this._oahtmlLocation;
    }


    /**
     * Reads <OA_HTML>/cabo/oajsLibs/OABarChartEmailTemplate.html. readLine drops line terminators,
     * so the lines are joined with no newlines between them.
     */
    public String getBarChartHTMLTemplate() throws Exception
    {
       String oahtml_location = this.getOAHTMLLocation();
       if(oahtml_location == null)
       {
         throw new Exception("OA_HTML_LOCATION is null. Cannot retrieve the template file.");
       }
       String tempFile = oahtml_location+File.separator+"cabo"+File.separator+"oajsLibs"+File.separator+"OABarChartEmailTemplate.html";
       String str = "";
       BufferedReader tempFileBufReader = null;
       try
       {
         tempFileBufReader =  new BufferedReader(new FileReader(tempFile));
         String line;
         while((line = tempFileBufReader.readLine()) != null)
         {
           str = str + line;
         }
       }
       catch(IOException ioe)
       {
         // I/O failures reach the caller as a plain Exception carrying the original message.
         throw new Exception("Exception while opening the template file : "+ioe.toString());
       }
       finally
       {
           try
           {
           if(tempFileBufReader != null)
            tempFileBufReader.close();
           }
           catch(IOException ioe)
           {
             throw new Exception("Exception while closing the template file buffered reader : "+ioe.toString());
           }
       }
          return str;
       }
}
