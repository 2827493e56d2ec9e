package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.jbo.ViewObject;

/**
 *  <strong>OA Framework Internal class only.</strong>
 *
 *  This class is responsible for reading the View Object associated
 *  with the OAGraphTableBean and constructing the data source that
 *  Oracle Business Intelligence Beans can use to display the
 *  Graph inside an OAGraphTableBean.
 */
public class OAGraphDataSource implements OAGraphConfig
{
  public static final String RCS_ID="$Header: OAGraphDataSource.java 120.4.12020000.8 2019/03/19 08:47:06 builder ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");  
  public static final String LEGEND_SEPERATOR = "~~";
  
  // Keys used for the intermediate data gathering
  private static final String DATA_COL_DATA = "DATACOLDATA";
  private static final String DATA_COL_PROMPT = "DATACOLPROMPT";

  private static final String COLUMN_VALS = "COLUMNVALS";
  private static final String ROW_VALS = "ROWVALS";
  private static final String DATA_VALS = "DATAVALS";
  
  // the index of the graph
  private int graphIndex;
  
  // the container of the BI Graph
  private OAGraphTableBean graphTableBean;
  
  // the BI Graph that this will set the XML on
  private ThinGraph bigraph;
  
  // lets us know if data has been found or not
  private boolean isDataPresent = false;
  
  // Bound value object for graph, if necessary
  private OADataBoundValueGraph bvGraph;
  
  // the xml of the datasource
  private String xmlDs = null;

  // determine if the graph is a stock graph
  private boolean isStockGraph = false;
  
  /**
   * Constructor intialization
   */
  public OAGraphDataSource(OADataBoundValueGraph bvGraph, int graphIndex,
                           OAGraphTableBean graphTB, ThinGraph bigraph)
  {
    this.graphIndex = graphIndex;
    this.graphTableBean = graphTB;
    this.bigraph = bigraph;
    this.bvGraph = bvGraph;
    // Only this exact type string turns on the stock layout. It changes the prompts, the key
    // building and the column checks.
    if(graphTB.getGraphType(graphIndex).equals("vertical high-low-close stock"))
    {
      this.isStockGraph = true;
    }
  }
  
  /**
   * <strong>OA Framework Internal code only.</strong>
   *
   * Fills the graph with data.
   * Calls convertDataToLocalRelationalXML, then sets the xml 
   * onto the Graph.
   */  
  public void setDataSource(OAPageContext pageContext)
  {
    try
    {
      this.xmlDs = convertDataToLocalRelationalXML(pageContext);
      if( isDataPresent )
      {
        // isDataPresent is set only after preProcessGraphData has read at least one row. An
        // executed VO with no rows therefore leaves the graph's XML untouched, and a null result
        // is never trimmed.
        bigraph.setXML(xmlDs.trim(), 0);
      }
    }
    catch(BIParseException bipe)
    {
      throw OAException.wrapperException(bipe);      
    }
    catch (BISAXException ex )
    {
      throw OAException.wrapperException(ex);
    }
    catch (BIIOException ex1 )
    {
      throw OAException.wrapperException(ex1);
    }
  }
  
  /**
   * Moves the data that is stored from the AM into the xml format
   * for the BI bean LocalRelationalData
   * The method preProcessGraphData puts this graph data into something
   * very close to the LocalRelationalData format.  There is just
   * one relation (columnKey, rowKey, dataValue) that all the rows are
   * normalized into, so this method just inserts them.
   */
  private String convertDataToLocalRelationalXML(OAPageContext pageContext)  
  {
    StringBuffer graphDataXML = new StringBuffer();
    
    // add the file version
    graphDataXML.append("<Graph version=\"2.6.0.23\">\n");
    graphDataXML.append("<LocalRelationalData>\n");
    
    // add the data
    Dictionary graphData = preProcessGraphData(pageContext);
    // Null means the VO has not been executed, so no XML is produced.
    if (graphData == null)
    {
      return null;
    }
    // grab the constructs from the dictionary    
    String[] columnValues = (String[])graphData.get(COLUMN_VALS);
    String[] rowValues = (String[])graphData.get(ROW_VALS);
    Dictionary[] dataValues = (Dictionary[])graphData.get(DATA_VALS);
    
    // A null or empty function leaves the rows unaggregated.
    String aggrFunc = this.graphTableBean.getAggregateFunction(graphIndex);

    if(aggrFunc != null && !"".equals(aggrFunc))
    {
      // Stock graphs accept no aggregate function other than "none".
      if(this.isStockGraph && !"none".equals(aggrFunc))
      {
        throw new OAException("FND","FND_GRPH_STOCK_AGRFUNC_DEFINED");
      }
     
      if("sum".equals(aggrFunc) || "avg".equals(aggrFunc))
      {
        graphData = this.getSumOrAvgFunctionData(columnValues, dataValues, aggrFunc);
      }
      else if("min".equals(aggrFunc))
      {
        graphData = this.getMinFunctionData(columnValues, dataValues);
      }
      else if("max".equals(aggrFunc))
      {
        graphData = this.getMaxFunctionData(columnValues, dataValues);
      }

      // For a recognised function, graphData now holds the aggregated arrays. For any other value,
      // such as "none", it is still the original dictionary and these reads return the same
      // arrays.
      columnValues = (String[])graphData.get(COLUMN_VALS);
      rowValues = (String[])graphData.get(ROW_VALS);
      dataValues = (Dictionary[])graphData.get(DATA_VALS);
    }
    
    /* THIS IS THE WHERE THE DATA GETS APPENDED TO GRAPHDATAXML STRINGBUFFER   */
    String columnKey = "";
    String rowKey = "";
    ArrayList columnData = null;
    ArrayList columnData2 = null;
    Object dataValue = null;
    // There is one iteration per VO row, or per distinct group label after aggregation. All three
    // arrays have the same length.
    for( int rowIndex = 0; rowIndex < columnValues.length; rowIndex++ )
    {
      String rowVal = rowValues[rowIndex];
      String colVal = columnValues[rowIndex];
      
      Dictionary graphRow = dataValues[rowIndex];
      columnData = (ArrayList)graphRow.get(DATA_COL_DATA);
      columnData2 = (ArrayList)graphRow.get(DATA_COL_PROMPT);
      
      for( int dataColumnIndex = 0; dataColumnIndex < columnData.size(); dataColumnIndex++ )
      {
        if( !isStockGraph )
        {
          columnKey = colVal;
          // With several data columns, each series key is the prompt plus the series value: prompt
          // "Sales" and series "East" give rowKey "Sales,East". With one data column the series
          // value alone is used, or the prompt when there is no series column.
          if( columnData.size() > 1 )
          {
            rowKey = (String)columnData2.get(dataColumnIndex);
            if( rowVal != null )
            {
              rowKey += ",";
              rowKey += rowVal;
            }
          }
          else
          {
            if( rowVal == null )
            {
              rowKey = (String)columnData2.get(dataColumnIndex);
            }
            else
            {
              rowKey = rowVal;
            }
          }
        }
        else
        {
          // the row key is the rowVal (the time period)
          if( rowVal != null )
          {
            // In the stock layout the series value supplies the row key, or "" when there is no
            // series column.
            rowKey = rowVal;
          }
          else
          {
            rowKey = "";
          }
          // the column key is the graph title followed by the 
          // the graph label (high, low, close, volume)
          String dataColumnLabel = (String)columnData2.get(dataColumnIndex);
          // Only "low" and "close" columns carry a label (see preProcessGraphData). Other stock
          // data columns keep the plain group label as columnKey, while group "Jan" with label
          // "low" gives "Jan low".
          if( colVal != null && dataColumnLabel.equals("") ) 
          {
            columnKey = colVal;
          }
          else
          {
            columnKey = colVal + " " + dataColumnLabel;
          }
        }
          
        dataValue = columnData.get(dataColumnIndex);
        // Only the aggregate paths store Double values. Without aggregation every data value is a
        // String and takes the toString branch. The cast assumes any Number reaching here is a
        // Double.
        if(dataValue instanceof Number)
        {
          graphDataXML.append("<Row columnKey=\"" + XMLEncode(columnKey) + 
                                  "\" rowKey=\"" + XMLEncode(rowKey) + 
                                  "\" dataValue=\"" + XMLEncode(((Double)dataValue).toString()) + "\"/>\n");
        }
        else
        {
          graphDataXML.append("<Row columnKey=\"" + XMLEncode(columnKey) + 
                                  "\" rowKey=\"" + XMLEncode(rowKey) + 
                                  "\" dataValue=\"" + XMLEncode(dataValue.toString()) + "\"/>\n");
        }
      }
    }
    
    // close the local relational data
    graphDataXML.append("</LocalRelationalData>\n");
    graphDataXML.append("</Graph>\n");
    
    return graphDataXML.toString();
  }
  
  /**
   * True only once preProcessGraphData has read at least one VO row.
   */
  public boolean isDataFound()
  {
    return isDataPresent;
  }
  
  /**
   * Returns true if the graph's view object has been executed
   * and has rows.
   */
  public static boolean isGraphVODataFound(OAPageContext pageContext,
                                           OAGraphTableBean graph,
                                           int graphIndex)
  {
    // grab the viewObject to execute
    Vector graphViewData = graph.getGraphDataColumns(graphIndex);
    // The view usage for the whole graph is taken from the column at index 1, so at least two
    // graph columns must be defined.
    Dictionary graphRow = (Dictionary)graphViewData.elementAt(1);
    String viewUsageName = (String)graphRow.get("VIEWUSAGENAME");
    OAApplicationModule am = pageContext.getApplicationModule(graph);                      
    ViewObject vo = am.findViewObject(viewUsageName);
    String amDefName = am.getDefFullName();
    
    // if no ViewObject then throw an exception
    if( vo == null )
    {
      throw new OAException("FND","FND_GRPH_NULL_VIEW_OBJECT",
                           new MessageToken[] {new MessageToken("VIEWUSAGE", viewUsageName),
                           new MessageToken("APPLICATIONMODULE",amDefName)});
    }

    // A fetched row count of 0 is not enough on its own; hasNext also covers rows not yet fetched.
    if(vo.isExecuted() && (vo.getFetchedRowCount() != 0 || vo.hasNext()))
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * Returns the token at the zero-based index, or the last token when there are fewer tokens, or
   * "" when there are none. Example: ("a,b,c", 1, ",") gives "b", and index 5 gives "c".
   */
  private String getLabel(String uiBar, int index, String delims)
  {
    String label = "";
    StringTokenizer st = new StringTokenizer(uiBar,delims);
    int i = 0;
    while (st.hasMoreTokens())
    {
      label = st.nextToken();
      if (i == index)
      {
        break;
      }
      i++;
    }
  
    return(label);
  }

  /**
   * Replaces the five XML special characters with numeric character references, so "A&B" becomes
   * "A&#38;B". A null argument throws NullPointerException.
   */
  private String XMLEncode(String string)
  {
    int len = string.length();

    StringBuffer ret = new StringBuffer(len + 255);
    
    for( int i = 0; i < len; i++ )
    {
      char ch = string.charAt(i); 
      switch( ch )
      {
        case '&':
          ret.append("&#38;"); break;
        case '<':
          ret.append("&#60;"); break;
        case '>':
          ret.append("&#62;"); break;
        case '\'':
          ret.append("&#39;"); break;
        case '"':
          ret.append("&#34;"); break;
        default:
          ret.append((char)ch);
      }
    }

    return ret.toString();
  }
  
  /**
   * Drops the references to the bean and the bound value held by this object.
   */
  protected void finalize() throws Throwable
  {
    this.graphTableBean = null;
    this.bvGraph = null;
  }
  
  /**
   * This will write the given xml to oagraphdata.xml in the working directory.
   * This is meant to be used as a debug feature
   * 
   * @NOTE This method should be used in conjunction with convertDataToLocalRelationalXML 
   */
  private void createDebugGraphData(String xml)
  {
    // Writes to oagraphdata.xml relative to the working directory, replacing any earlier file.
    // Write failures are printed, not thrown.
    try
    {
      File graphFile = new File("oagraphdata.xml");
      FileOutputStream output = new FileOutputStream(graphFile);
      output.write(xml.getBytes());
    }
    catch(IOException IOE)
    {
      IOE.printStackTrace();
    }
  }


/**
 * Reads every VO row into three parallel arrays indexed by row order: group labels, series labels,
 * and per-row dictionaries of data strings with their prompts. Returns null when the VO has not
 * been executed.
 */
private Dictionary preProcessGraphData(OAPageContext pageContext)
  {
    // grab the viewObject to execute
    Vector graphViewData = graphTableBean.getGraphDataColumns(graphIndex);

    Dictionary graphRow = (Dictionary)graphViewData.elementAt(1);
    String viewUsageName = (String)graphRow.get("VIEWUSAGENAME");
    OAApplicationModule am = pageContext.getApplicationModule(graphTableBean);                      
    ViewObject vo = am.findViewObject(viewUsageName);
    String amDefName = am.getDefFullName();
    
    // if no ViewObject then throw an exception
    if( vo == null )
    {
      throw new OAException("FND","FND_GRPH_NULL_VIEW_OBJECT",
                           new MessageToken[] {new MessageToken("VIEWUSAGE", viewUsageName),
                           new MessageToken("APPLICATIONMODULE",amDefName)});
    }
    if( !vo.isExecuted() )
    {
      isDataPresent = false;
      return null;
    }

    // this is our container
    Dictionary graphDS = new ArrayMap(3);
    
    // get the range size and start so they can be restored afterwards
    int rangeSize = vo.getRangeSize();
    // The two passes below move the VO's row set, so the range size and start are saved here and
    // restored after reading.
    int rangeStart = vo.getRangeStart();
    
    // this is a row count so we can create our columnData _order_ up above
    int rowCount = 0;
    // The first pass only counts rows, so the arrays below can be sized exactly.
    vo.reset();
    while( vo.hasNext() )
    {
      vo.next();
      rowCount++;
    }
    
    String[] columnValues = new String[rowCount];
    String[] rowValues = new String[rowCount];
    Dictionary[] dataValues = new Dictionary[rowCount];
    
    // this is the order column
    int orderColumn = 0;
    // The second pass reads the rows again from the start. orderColumn gives each row's slot in
    // the arrays.
    vo.reset();
    while( vo.hasNext() )
    {
      OARow row = (OARow)OARowSetUtils.nextNoValidation(vo);
      
      Dictionary rowValueDictionary = new ArrayMap(2);
      ArrayList graphData = new ArrayList(5);
      ArrayList graphLebels = new ArrayList(5);
      
      this.isDataPresent = true;
      for( int graphColIndex = 0; graphColIndex<graphViewData.size(); graphColIndex++ )
      {
        // get the dictionary data from the current graph column
        Dictionary graphColumn = (Dictionary)graphViewData.elementAt(graphColIndex);
        String viewUsage = (String)graphColumn.get("VIEWUSAGENAME");
        String viewAttribute = (String)graphColumn.get("VIEWATTRIBUTENAME");
        String graphDataStyle = (String)graphColumn.get("GRAPHDATASTYLE");
        
        // if we're not all from the same VO
        if( !viewUsage.equals(viewUsageName) )
        {
          // Every column must come from the view usage found at index 1.
          throw new OAException("FND","FND_GRPH_VIEW_USAGE_NOT_SAME");
        }

        // this is the return value for the dataColumn
        // it will be passed to the bgGraph to handle
        Object attribValue = row.getAttribute(viewAttribute);
        Object returnValue = attribValue;
        // care about the bound value graph
        if(bvGraph != null) 
        {
          // Only non-numeric values go through the bound value converter. Numeric values keep
          // their raw string form.
          if(!(attribValue instanceof Number) && !(attribValue instanceof oracle.jbo.domain.Number))
            returnValue = this.bvGraph.convertValue(pageContext.getRenderingContext(), attribValue);
        }
        String stringValue = null;
        // Null attributes become "", which the aggregate methods treat as unparsable.
        if( returnValue != null ) 
        {
          stringValue = returnValue.toString();
        }
        else 
        {
          stringValue = "";
        }
        
        // get the the columnValues (X-values)
        if( graphDataStyle.equals("groupLabels") )
        {
          columnValues[orderColumn] = stringValue;
        }
        // get the rowValues (Y-values)
        else if( graphDataStyle.equals("seriesLabels") )
        {
          rowValues[orderColumn] = stringValue;
        }
        // just add the data
        else if( graphDataStyle.equals("data") )
        {
          graphData.add(stringValue);
          
          String dataColumn = "";
          if( !isStockGraph ) 
          {
            dataColumn = (String)graphColumn.get("GRAPHDATAPROMPT");
            if( dataColumn == null ) 
            {
              dataColumn = viewAttribute;
            }
          }
          else // use stock default prompt
          {
            // In a stock graph only "low" and "close" columns get a prompt. Every other stock data
            // column gets "".
            String stockDataVal = (String)graphColumn.get("GRAPHSTOCKVALUE");
            if( stockDataVal != null && !"".equals(stockDataVal) && 
                (stockDataVal.equals("low") ||
                 stockDataVal.equals("close")) ) 
            {
              dataColumn = stockDataVal;
            }
          }
          graphLebels.add(dataColumn);
        }
      }
      
      // check to see if there was a columnValue found, if not throw an exception
      if( columnValues[orderColumn] == null || (!isStockGraph && graphData.size() == 0) ) 
      {
        // Each row needs a group label and, outside stock graphs, at least one data column.
        throw new OAException("FND","FND_GRPH_INSUFFICENT_COLS");
      }
      
      // A stock graph needs exactly 3 or 4 data columns.
      if( columnValues[orderColumn] == null ||
          isStockGraph && graphData.size() != 3 && isStockGraph && graphData.size() != 4 )
      {
        throw new OAException("FND","FND_GRPH_STOCK_COLDFN_INCRCT");
      }

      // A secondary Y axis needs at least two data columns.
      if( columnValues[orderColumn] == null  ||
          (graphTableBean.getDisplaySecYAxis(graphIndex) && graphData.size() < 2) )
      {
        throw new OAException("FND","FND_GRPH_DUALY_NOTENGH_COLS");
      }

      // Dual Y axis and combo graphs cannot use a series column. Only the first row's series value
      // is checked.
      if( columnValues[orderColumn] == null  || 
          (graphTableBean.getDisplaySecYAxis(graphIndex) || graphTableBean.getAllowComboGraph(graphIndex) ) && rowValues[0] != null)
      {
        throw new OAException("FND","FND_GRPH_DUALY_NOSERIES_COLS");
      }

      rowValueDictionary.put(DATA_COL_DATA, graphData);
      rowValueDictionary.put(DATA_COL_PROMPT, graphLebels);
      
      dataValues[orderColumn] = rowValueDictionary;
      
      // maintain the working order for later insert
      orderColumn++;
    }
    
    // restore the range size and start
    vo.setRangeSize(rangeSize);
    vo.setRangeStart(rangeStart);
    
    // put the data in the graphDS dictionary
    graphDS.put(COLUMN_VALS, columnValues);
    graphDS.put(ROW_VALS, rowValues);
    graphDS.put(DATA_VALS, dataValues);
    
    // return the data dictionary
    return graphDS;
  }


/**
 * Collapses rows that share a group label into one entry per label, adding up each data column;
 * for "avg" each sum is then divided by the number of rows in that group. Data strings are parsed
 * as doubles here, so every value in the result is a Double. Example: rows A="4", A="x", A="8"
 * give a sum of 12 and, since the unparsable row still counts, an avg of 12/3 = 4.
 */
private Dictionary getSumOrAvgFunctionData(String[] columnValues,
   Dictionary[] dataValues, String aggrFuncName)
  {
     ArrayMap aggrGraphData = new ArrayMap(columnValues.length);
     ArrayMap countData = new ArrayMap(columnValues.length);
     
     String columnValueKey = null;
     Dictionary graphRowData = null;
     ArrayList rowDataCol = null;
     ArrayList rowDataColPrompt = null;
     boolean elementFound = false;
     double tempDouble = 0;
     Double tempAggrDoubleObj = null;
     int tempInt = 0;
     Integer tempIntegerObj = null;
     
     ArrayList aggrRowDataCol = null;
     ArrayList aggrRowDataColPrompt = null;
     Dictionary aggrRowData = null;
     Dictionary compiledRowData = null;

     for( int i = 0; i < columnValues.length; i++ )
     {
       columnValueKey = columnValues[i];
       graphRowData = dataValues[i];
       rowDataCol = (ArrayList) graphRowData.get( DATA_COL_DATA );
       rowDataColPrompt = (ArrayList) graphRowData.get( DATA_COL_PROMPT );

       // Check if an entry for the column value key exists in aggrGraphData
       elementFound = false;
       Enumeration enum1 = aggrGraphData.keys();
       if ( enum1 != null )
       {
         String element = null;         
         while ( enum1.hasMoreElements())
         {
           element = (String)enum1.nextElement();
           if (columnValueKey.equals(element) )
           {
             elementFound = true;
           }
         }
       }

       // This is a linear scan of the existing keys. columnValueKey is never null here, because
       // rows without a group label are rejected in preProcessGraphData.
       if( elementFound )
       {
         aggrRowData = (Dictionary)aggrGraphData.get(columnValueKey);
         aggrRowDataCol = (ArrayList)aggrRowData.get(DATA_COL_DATA);
         aggrRowDataColPrompt = (ArrayList)aggrRowData.get(DATA_COL_PROMPT);
         
         for( int j = 0; j < rowDataCol.size(); j++ )
         {
           tempAggrDoubleObj = (Double)aggrRowDataCol.get(j);
           tempDouble = Double.NaN;
           try 
           {
             // Adds onto the running total. An unparsable value throws before the assignment, so
             // the old total is written back.
             tempDouble = new Double((String)rowDataCol.get(j)).doubleValue();
             tempDouble = tempDouble + tempAggrDoubleObj.doubleValue();
             tempAggrDoubleObj = new Double(tempDouble);
           }
           catch(NumberFormatException nfe)
           {
             // keep the same aggregate value in case of number format exception
           }
           // replace the aggr value in the aggregate arraylist
           aggrRowDataCol.set(j, tempAggrDoubleObj); 
         }
         // put the prompts back into the aggregate row
         aggrRowData.put(DATA_COL_PROMPT, aggrRowDataColPrompt);
         
         // increment the count of the element in the count array 
         tempIntegerObj = (Integer)countData.get(columnValueKey);
         tempInt = tempIntegerObj.intValue();
         tempInt++;
         tempIntegerObj = IntegerUtils.getInteger(tempInt);
         countData.put(columnValueKey, tempIntegerObj);
       }
       else
       {
         aggrRowData = new ArrayMap(2);            
         aggrRowDataCol = new ArrayList(rowDataCol.size());
         aggrRowDataColPrompt = new ArrayList(rowDataCol.size());

         for(int sumIndex = 0; sumIndex < rowDataCol.size(); sumIndex++ )
         {
           aggrRowDataColPrompt.add(rowDataColPrompt.get(sumIndex));           
           tempDouble = Double.NaN;
           try
           {
             tempDouble = new Double((String)rowDataCol.get(sumIndex)).doubleValue();
             tempAggrDoubleObj = new Double(tempDouble);
             aggrRowDataCol.add(tempAggrDoubleObj);
           }
           catch(NumberFormatException nfe)
           {   
             // An unparsable or empty first value seeds the aggregate with 0. Later unparsable
             // values leave the aggregate unchanged, as the catch block above shows.
             tempAggrDoubleObj = new Double(0);
             aggrRowDataCol.add(tempAggrDoubleObj);             
           }             
         }
         aggrRowData.put(DATA_COL_PROMPT, aggrRowDataColPrompt);
         aggrRowData.put(DATA_COL_DATA, aggrRowDataCol);
         
         // add to the map
         aggrGraphData.put(columnValueKey, aggrRowData);
         
         // add this element to the array and start count at 1         
         tempIntegerObj = IntegerUtils.getInteger(1);         
         countData.put(columnValueKey, tempIntegerObj);
       }
     }
     // construct the column values array and the data values array
     String[] compiledColumnValues = new String[aggrGraphData.size()];
     // Series labels are not carried through aggregation. This array stays all null, so the caller
     // builds row keys from the data prompts alone.
     String[] compiledRowValues = new String[aggrGraphData.size()];
     Dictionary[] compiledDataValues = new Dictionary[aggrGraphData.size()];
   
     int index = 0;
     Enumeration enum2 = null;
     String tempColString = null; 

     // re-sort aggrdata in order
     ArrayMap aggrGraphData2 = (ArrayMap) this.resortOrder(aggrGraphData);
     enum2 = aggrGraphData2.keys();
     while ( enum2.hasMoreElements() )
     {
       tempColString = (String) enum2.nextElement();
       compiledColumnValues[index] = tempColString;

       compiledRowData = (Dictionary)aggrGraphData2.get(tempColString);
       rowDataCol = (ArrayList)compiledRowData.get(DATA_COL_DATA);
       rowDataColPrompt = (ArrayList)compiledRowData.get(DATA_COL_PROMPT);

       if( "avg".equals(aggrFuncName) )
       {
         tempIntegerObj = (Integer) countData.get(tempColString);
         tempInt = tempIntegerObj.intValue();

         for(int k = 0; k < rowDataCol.size(); k++)
         {
           tempDouble = Double.NaN;         
           tempDouble = ((Double) rowDataCol.get(k)).doubleValue();
           tempDouble = tempDouble/tempInt;
           tempAggrDoubleObj = new Double(tempDouble);
           rowDataCol.set(k, tempAggrDoubleObj);
         }
       }
       compiledRowData.put(DATA_COL_DATA, rowDataCol);
       compiledRowData.put(DATA_COL_PROMPT, rowDataColPrompt);
       compiledDataValues[index] = compiledRowData;
       index++;
     }
     
    Dictionary graphDict = new ArrayMap(3);
    graphDict.put(COLUMN_VALS, compiledColumnValues);
    graphDict.put(ROW_VALS, compiledRowValues);
    graphDict.put(DATA_VALS, compiledDataValues);
    return(graphDict);
  }

/**
 * Uses the same grouping as the sum path but keeps the smallest parsed value per data column.
 * Because an unparsable first value seeds 0, a group "x","5" yields 0 rather than 5.
 */
private Dictionary getMinFunctionData(String[] columnValues, Dictionary[] dataValues)
  {     
     ArrayMap aggrGraphData = new ArrayMap(columnValues.length);

     String columnValueKey = null;
     Dictionary graphRowData = null;
     ArrayList rowDataCol = null;
     ArrayList rowDataColPrompt = null;
     boolean elementFound = false;
     double minValue = 0;
     Double tempAggrDoubleObj = null;
     
     ArrayList minRowDataCol = null;
     ArrayList minRowDataColPrompt = null;
     Dictionary minRowData = null;
     Dictionary compiledRowData = null;

     for( int i = 0; i < columnValues.length; i++ )
     {
       columnValueKey = columnValues[i];
       graphRowData = dataValues[i];
       rowDataCol = (ArrayList) graphRowData.get( DATA_COL_DATA );
       rowDataColPrompt = (ArrayList) graphRowData.get( DATA_COL_PROMPT );

       // Check if an entry for the column value key exists in aggrGraphData
       elementFound = false;
       Enumeration enum1 = aggrGraphData.keys();
       if ( enum1 != null )
       {
         String element = null;         
         while ( enum1.hasMoreElements())
         {
           element = (String)enum1.nextElement();
           if (columnValueKey.equals(element) )
           {
             elementFound = true;
           }
         }
       }

       if( elementFound )
       {
         minRowData = (Dictionary)aggrGraphData.get(columnValueKey);
         minRowDataCol = (ArrayList)minRowData.get(DATA_COL_DATA);
         minRowDataColPrompt = (ArrayList)minRowData.get(DATA_COL_PROMPT);
         
         for( int j = 0; j < rowDataCol.size(); j++ )
         {
           tempAggrDoubleObj = (Double)minRowDataCol.get(j);
           minValue = Double.NaN;
           try 
           {
             minValue = new Double((String)rowDataCol.get(j)).doubleValue();
             if(minValue < tempAggrDoubleObj.doubleValue())
               tempAggrDoubleObj = new Double(minValue);
           }
           catch(NumberFormatException nfe)
           {
             // keep the same aggregate value in case of number format exception
           }
           minRowDataCol.set(j, tempAggrDoubleObj);
         }
         // put the prompts back into the aggregate row
         minRowData.put(DATA_COL_PROMPT, minRowDataColPrompt);
       }
       else
       {
         minRowData = new ArrayMap(2);             
         minRowDataCol = new ArrayList(rowDataCol.size());
         minRowDataColPrompt = new ArrayList(rowDataCol.size());

         for(int sumIndex = 0; sumIndex < rowDataCol.size(); sumIndex++ )
         {
           minRowDataColPrompt.add(rowDataColPrompt.get(sumIndex)); 

           minValue = Double.NaN;
           try
           {
             minValue = new Double((String)rowDataCol.get(sumIndex)).doubleValue();
             tempAggrDoubleObj = new Double(minValue);
             minRowDataCol.add(tempAggrDoubleObj);
           }
           catch(NumberFormatException nfe)
           {   
             tempAggrDoubleObj = new Double(0);
             minRowDataCol.add(tempAggrDoubleObj);             
           }             
         }
         minRowData.put(DATA_COL_PROMPT, minRowDataColPrompt);
         minRowData.put(DATA_COL_DATA, minRowDataCol);

         // add to the map
         aggrGraphData.put(columnValueKey, minRowData);
       }
     }
     // construct the column values array and the data values array
     String[] compiledColumnValues = new String[aggrGraphData.size()];
     String[] compiledRowValues = new String[aggrGraphData.size()];
     Dictionary[] compiledDataValues = new Dictionary[aggrGraphData.size()];
   
     int index = 0;
     Enumeration enum2 = null;
     String tempColString = null; 

     // re-sort minGraphData in order
     ArrayMap minGraphData = (ArrayMap) this.resortOrder(aggrGraphData);
     enum2 = minGraphData.keys();
     while ( enum2.hasMoreElements() )
     {
       tempColString = (String) enum2.nextElement();
       compiledColumnValues[index] = tempColString;

       compiledRowData = (Dictionary)minGraphData.get(tempColString);
       rowDataCol = (ArrayList)compiledRowData.get(DATA_COL_DATA);
       rowDataColPrompt = (ArrayList)compiledRowData.get(DATA_COL_PROMPT);

       compiledRowData.put(DATA_COL_DATA, rowDataCol);
       compiledRowData.put(DATA_COL_PROMPT, rowDataColPrompt);
       compiledDataValues[index] = compiledRowData;
       index++;
     }
    
    Dictionary graphDict = new ArrayMap(3);
    graphDict.put(COLUMN_VALS, compiledColumnValues);
    graphDict.put(ROW_VALS, compiledRowValues);
    graphDict.put(DATA_VALS, compiledDataValues);

    return(graphDict);
  }

/**
 * Mirror of the min path that keeps the largest value. A group "x","-3" yields 0, because the
 * unparsable first value seeds 0.
 */
private Dictionary getMaxFunctionData(String[] columnValues, Dictionary[] dataValues)
  {     
     ArrayMap aggrGraphData = new ArrayMap(columnValues.length);
    
     String columnValueKey = null;
     Dictionary graphRowData = null;
     ArrayList rowDataCol = null;
     ArrayList rowDataColPrompt = null;
     boolean elementFound = false;
     double maxValue = 0;
     Double tempAggrDoubleObj = null;
     
     ArrayList maxRowDataCol = null;
     ArrayList maxRowDataColPrompt = null;
     Dictionary maxRowData = null;
     Dictionary compiledRowData = null;

     for( int i = 0; i < columnValues.length; i++ )
     {
       columnValueKey = columnValues[i];
       graphRowData = dataValues[i];
       rowDataCol = (ArrayList) graphRowData.get( DATA_COL_DATA );
       rowDataColPrompt = (ArrayList) graphRowData.get( DATA_COL_PROMPT );

       // Check if an entry for the column value key exists in aggrGraphData
       elementFound = false;
       Enumeration enum1 = aggrGraphData.keys();
       if ( enum1 != null )
       {
         String element = null;         
         while ( enum1.hasMoreElements())
         {
           element = (String)enum1.nextElement();
           if (columnValueKey.equals(element) )
           {
             elementFound = true;
           }
         }
       }

       if( elementFound )
       {
         maxRowData = (Dictionary)aggrGraphData.get(columnValueKey);
         maxRowDataCol = (ArrayList)maxRowData.get(DATA_COL_DATA);
         maxRowDataColPrompt = (ArrayList)maxRowData.get(DATA_COL_PROMPT);
         
         for( int j = 0; j < rowDataCol.size(); j++ )
         {
           tempAggrDoubleObj = (Double)maxRowDataCol.get(j);
           maxValue = Double.NaN;
           try 
           {
             maxValue = new Double((String)rowDataCol.get(j)).doubleValue();
             if(maxValue > tempAggrDoubleObj.doubleValue())
               tempAggrDoubleObj = new Double(maxValue);
           }
           catch(NumberFormatException nfe)
           {
             // keep the same aggregate value in case of number format exception
           }
           maxRowDataCol.set(j, tempAggrDoubleObj);
         }
         // put the prompts back into the aggregate row
         maxRowData.put(DATA_COL_PROMPT, maxRowDataColPrompt);
       }
       else
       {
         maxRowData = new ArrayMap(2);            
         maxRowDataCol = new ArrayList(rowDataCol.size());
         maxRowDataColPrompt = new ArrayList(rowDataCol.size());

         for(int sumIndex = 0; sumIndex < rowDataCol.size(); sumIndex++ )
         {
           maxRowDataColPrompt.add(rowDataColPrompt.get(sumIndex)); 

           maxValue = Double.NaN;
           try
           {
             maxValue = new Double((String)rowDataCol.get(sumIndex)).doubleValue();
             tempAggrDoubleObj = new Double(maxValue);
             maxRowDataCol.add(tempAggrDoubleObj);
           }
           catch(NumberFormatException nfe)
           {   
             tempAggrDoubleObj = new Double(0);
             maxRowDataCol.add(tempAggrDoubleObj);             
           }             
         }
         maxRowData.put(DATA_COL_PROMPT, maxRowDataColPrompt);
         maxRowData.put(DATA_COL_DATA, maxRowDataCol);

         // add to the map
         aggrGraphData.put(columnValueKey, maxRowData);
       }
     }
     // construct the column values array and the data values array
     String[] compiledColumnValues = new String[aggrGraphData.size()];
     String[] compiledRowValues = new String[aggrGraphData.size()];
     Dictionary[] compiledDataValues = new Dictionary[aggrGraphData.size()];
   
     int index = 0;
     Enumeration enum2 = null;
     String tempColString = null; 

     // re-sort aggrdata in order
     ArrayMap maxGraphData = (ArrayMap) this.resortOrder(aggrGraphData);
     enum2 = maxGraphData.keys();
     while ( enum2.hasMoreElements() )
     {
       tempColString = (String) enum2.nextElement();
       compiledColumnValues[index] = tempColString;

       compiledRowData = (Dictionary)maxGraphData.get(tempColString);
       rowDataCol = (ArrayList)compiledRowData.get(DATA_COL_DATA);
       rowDataColPrompt = (ArrayList)compiledRowData.get(DATA_COL_PROMPT);

       compiledRowData.put(DATA_COL_DATA, rowDataCol);
       compiledRowData.put(DATA_COL_PROMPT, rowDataColPrompt);
       compiledDataValues[index] = compiledRowData;
       index++;
     }
    
    Dictionary graphDict = new ArrayMap(3);
    graphDict.put(COLUMN_VALS, compiledColumnValues);
    graphDict.put(ROW_VALS, compiledRowValues);
    graphDict.put(DATA_VALS, compiledDataValues);

    return(graphDict);
  }

  /**
   * Copies the entries into a new map in the order the source map enumerates its keys. The
   * aggregate methods fill their output arrays in that order.
   */
  private ArrayMap resortOrder(ArrayMap aggrData)
  {
    ArrayMap aggrDataResorted = new ArrayMap(aggrData.size());

    String tempColString = null;   
    
    Enumeration enum2 = aggrData.keys();
    while ( enum2.hasMoreElements() )
    {
      tempColString = (String) enum2.nextElement();
      aggrDataResorted.put(tempColString, aggrData.get(tempColString));
    }
    return(aggrDataResorted);
  }
  
  
  /**
   * Null until setDataSource runs, and also null when the VO was not executed.
   */
  public String getGraphDataXML() {
    return xmlDs;
  }

}
