/*
 * Builds the two JSON array strings a JET graph needs, the group labels and the series data, from
 * the rows of the view object named by the graph's data column definitions. The constructor binds
 * one graph index and its table and graph beans. preProcessGraphData then reads every row once and
 * sorts each column value by its graph data style into group labels, a series label, per-series
 * lists or stock open/high/low/close/volume lists. It can then collapse repeated groups with a
 * sum, avg, min or max helper and passes the lists to the stock, pie, scatter or general series
 * builder. The groupAr field is state shared across calls: the row loop fills it, the aggregate
 * helpers replace it with distinct groups, and the pie, scatter and regroup builders read it, so
 * one instance serves one build.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphTableBean;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;

/**
 *
 *  Java class that provides the group labels and the series data of a JET graph
 *  as JSON strings, read from the view object bound to the graph's data columns.
 *  preProcessGraphData returns an ArrayList with the group labels as the first object
 *  and the series data as the second object.
 *
 */

public class OAJetGraphDataSource implements OAGraphConfig
{

  /**
   * Version header string that the next field hands to VersionInfo when the class loads.
   */
  public static final String RCS_ID =
  "$Header: OAJetGraphDataSource.java 120.0.12020000.8 2020/05/28 16:32:04 devuser noship $";

  /**
   * Initialized during class loading, so the registration of RCS_ID under the package name happens
   * once per class load; the boolean only holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  //Legend seperator
  public static final String LEGEND_SEPERATOR = "~~";

  //The index of graph
  private int graphIndex;

  // Reference to the graphTableBean
  private OAJetGraphTableBean graphTableBean;

  //Reference to the graphBean
  private OAJetGraphBean graphBean;

  //A variable to keep track of dataFound
  private boolean isDataPresent = false;

  // a variable to keep track of stock graph
  private boolean isStockGraph = false;

  // a variable to keep track of the aggregate function.
  private boolean isAggregateFunction = false;

  // A list to keep track of the groups in case of aggregation
  private ArrayList groupAr = new ArrayList();

  /**
   * Constructor
   * @param graphIndex0 the index of the graph
   * @param graphTableBean0 the graph table bean
   * @param graphBean0 the graph bean
   */
  public OAJetGraphDataSource (int graphIndex0,OAJetGraphTableBean graphTableBean0,OAJetGraphBean graphBean0)
  {
    // References are kept for later use by preProcessGraphData; the graph bean must be non-null
    // because the next step calls it at once.
    graphIndex = graphIndex0;
    graphTableBean = graphTableBean0;
    graphBean = graphBean0;

    // The graph type is fixed at construction, so isStockGraph does not follow later changes to
    // the bean's type.
    if (graphBean.getGraphType().equals("stock"))
    {
      // isStockGraph makes preProcessGraphData reject aggregate functions, route data columns by
      // GRAPHSTOCKVALUE and use the stock series builder.
      isStockGraph = true;
    }
  }

  // Checks if the DataFound flag is set to true. If any row has been found, true is returned
  public boolean isDataFound()
  {
    // isDataPresent is set only inside preProcessGraphData's row loop, so this is false before
    // that call and when the view object yields no rows.
    return isDataPresent;
  }

  /**
   * Static check that finds the graph's view object the same way preProcessGraphData does and
   * reports whether it already holds rows; it never runs the query itself.
   */
  public static boolean isGraphVODataFound(OAPageContext pageContext, OAJetGraphTableBean graphTableBeanLocal, int graphIndexLocal)
  {
    // The column at index 1 of the graph's data column vector supplies the view usage name, so the
    // vector needs at least two entries or elementAt throws.
    Dictionary dictionary = (Dictionary)graphTableBeanLocal.getGraphDataColumns(graphIndexLocal).elementAt(1);
    String viewUsageName = (String)dictionary.get("VIEWUSAGENAME");

    OAApplicationModule am = pageContext.getApplicationModule(graphTableBeanLocal);
    ViewObject vo          = am.findViewObject(viewUsageName);
    String amName          = am.getDefFullName();

    // if no VO found, throw an error
    if(vo == null)
    {
      // The tokens name both the view usage and the application module definition so the error
      // shows where the lookup failed.
      throw new OAException ("FND", "FND_GRPH_NULL_VIEW_OBJECT",
                             new MessageToken[] { new MessageToken("VIEWUSAGE", viewUsageName),
                                                  new MessageToken("APPLICATIONMODULE", amName) });
    }

    // A view object that has not been executed reports false rather than being executed here.
    if(vo.isExecuted())
    {
      // Rows already fetched, or a further row available from the iterator, both count as data
      // found.
      if(vo.getFetchedRowCount()!=0 || vo.hasNext())
        return true;
    }
    return false;
  }

  @Override
  protected void finalize() throws Throwable
  {
    // Only the table bean reference is cleared; the graph bean and groupAr are left as they are.
    graphTableBean   = null;
  }

  /**
   * The method does the processing of the data and returns a list with the group labels as the first
   * object and the series data as the second object, both as JSON array strings.
   *
   * @param   pageContext - The current page's pageContext. This is used to get the VO.
   * @return  a list containing the group labels at the 0th position and the series data at the 1st position.
   **/


  public ArrayList preProcessGraphData(OAPageContext pageContext)
  {
    //Get the Rows from Graph Table's Bean and get the VO using the 1st viewUsageName.
    Vector dataVector = graphTableBean.getGraphDataColumns(graphIndex);

    // As in isGraphVODataFound, the view usage of the column at index 1 names the view object for
    // the whole graph; every data column must name the same usage or the row loop throws
    // FND_GRPH_VIEW_USAGE_NOT_SAME.
    Dictionary dictionary = (Dictionary)dataVector.elementAt(1);
    String viewUsageName = (String)dictionary.get("VIEWUSAGENAME");
    Boolean isPercentGraph = graphBean.isPercentGraph();
    // A null or empty function name skips aggregation, "none" is accepted even for stock graphs,
    // and any other unknown name leaves isAggregateFunction false, so no aggregation happens.
    String aggregateFnName = graphBean.getAggregateFunction();

    OAApplicationModule am = pageContext.getApplicationModule(graphTableBean);
    ViewObject vo          = am.findViewObject(viewUsageName);
    String amName          = am.getDefFullName();


    // if no VO found, throw an error
    if(vo == null)
    {
      throw new OAException ("FND", "FND_GRPH_NULL_VIEW_OBJECT",
                             new MessageToken[] { new MessageToken("VIEWUSAGE", viewUsageName),
                                                  new MessageToken("APPLICATIONMODULE", amName) });
    }

    if ((aggregateFnName != null) && (!"".equals(aggregateFnName) ))
    {
      // Validate the the function
      if ( (isStockGraph) && (!"none".equals(aggregateFnName)) )
      {
        throw new OAException("FND","FND_GRPH_STOCK_AGRFUNC_DEFINED");
      }
      else if((("sum".equals(aggregateFnName)) || ("avg".equals(aggregateFnName))) || ("min".equals(aggregateFnName))
              || ("max".equals(aggregateFnName)))
      {
        isAggregateFunction = true;
      }
    }

    // save off original range settings from VO
    int originalRangeSize = vo.getRangeSize();
    // Range size and start are saved because both row passes call reset and advance the iterator;
    // they are put back once the data pass ends.
    int originalRangeStart = vo.getRangeStart();

    // Create a list that will have the results of the processing. The list is returned at the end.
    ArrayList result = new ArrayList();
    // Create a list that stores all the data in the dataColumns
    ArrayList dataValueVector = new ArrayList();

    int rowCount = 0;
    vo.reset();
    while (vo.hasNext())
    {
      vo.next();
      rowCount++;
    }


    // Create a StringBuffer that stores the GroupLabels string
    StringBuffer groupLabels = new StringBuffer();

    // Flag to indicate if Group Labels exist for this graph
    Boolean groupLabelsExist = Boolean.FALSE;

    // Create variables to store the series labels
    String seriesLabelString = new String();
    // Map to keep the HashMap of data to be displayed for each series
    Map dataMap = new HashMap();

    // Stock Graph specific lists
    ArrayList dataVectorHigh = new ArrayList();
    ArrayList dataVectorLow = new ArrayList();
    ArrayList dataVectorOpen = new ArrayList();
    ArrayList dataVectorClose = new ArrayList();
    ArrayList dataVectorVolume = new ArrayList();

    // Composite bean specific variables.
    Map comboTypeMap = new HashMap();
    Map assignedToY2Map = new HashMap();

    // Composite bean flags (provided the basic flag has been set on the bean)
    boolean enableComposite = graphTableBean.getAllowComboGraph(graphIndex);
    // A series goes on the secondary Y axis only when its column's ASSIGNEDTOY2 flag and this
    // table-level flag are both true.
    boolean displayY2 = graphTableBean.getDisplaySecYAxis(graphIndex);;

    // First append the '[' for the groupLabels string
    groupLabels.append("[");


    int count = 0;

    // The first pass left the iterator after the last row, so the view object is rewound before
    // the data pass.
    vo.reset();

    while(vo.hasNext())
    {

      // Rows are read through OARowSetUtils.nextNoValidation instead of vo.next, and the result is
      // cast to OARow for attribute access.
      OARow row = (OARow)OARowSetUtils.nextNoValidation(vo);

      // Set as soon as any row is read, even if that row then fails the column check below.
      isDataPresent = true;

      // For every data column of the graph, depending on its graphDataStyle:
      // a) groupLabels: the value is appended to the groupLabels string and the group list.
      // b) seriesLabels: the value is kept as the series label.
      // c) data: the value is stored per series (or per stock value for stock graphs).
      for (int j = 0; j < dataVector.size() ; j++)
      {
        Dictionary elementDictionary = (Dictionary)dataVector.elementAt(j);
        String viewUsage = (String)elementDictionary.get("VIEWUSAGENAME");
        String viewAttributeName = (String)elementDictionary.get("VIEWATTRIBUTENAME");
        String viewGraphDataStyle = (String)elementDictionary.get("GRAPHDATASTYLE");
        String comboTypeToUse = (String)elementDictionary.get("COMBOGRAPHTYPE");
        Boolean assignedToY2ToUse = (Boolean)elementDictionary.get("ASSIGNEDTOY2");

        if (!viewUsage.equals(viewUsageName)) // if the viewUsageName doesn't match
        {
          //throw error
          throw new OAException("FND", "FND_GRPH_VIEW_USAGE_NOT_SAME");
        } // end if

        // Populate the Hashmap with the row data per series.
        Object newValue = null;
        Object currentValue = row.getAttribute(viewAttributeName);

        // Both java.lang.Number and the jbo domain Number pass through unchanged; every other
        // value, null included, goes through OADataBoundValue.convertValue with the graph bean as
        // its formatting context.
        if(currentValue instanceof Number || currentValue instanceof oracle.jbo.domain.Number)
        {
          // For number use the value as it is.
          newValue = currentValue;
        }
        else
        {
          // For date and date relative it is required to
          // convert the value in date format using default value formatter
       newValue = OADataBoundValue.convertValue(pageContext.getRenderingContext(),currentValue,graphBean );
        }

        // A null converted value becomes the empty string, which the series, pie, scatter and
        // aggregate code read as 0, and which the stock branch replaces with "0".
        String value;

        //To handle nulls, instead of default value store the value as empty.
        if(newValue != null) // null check
          value = newValue.toString();
        else
          value = "";

        // The style string must be present for every column; styles other than groupLabels,
        // seriesLabels and data are read but ignored.
        if (viewGraphDataStyle.equals("groupLabels"))
        {
          // New Group column, so append it as a JSON string
          groupLabels.append(quote(value) + ",");
          // Each group label goes into the JSON buffer escaped by quote and into groupAr raw; the
          // pie, scatter and aggregate code pair groupAr entries with data values by index.
          groupLabelsExist = Boolean.TRUE;
          groupAr.add(value);
        }
        else if (viewGraphDataStyle.equals("seriesLabels"))
        {
          // Only the value read last survives, and it is used only as the name of the single stock
          // series.
          seriesLabelString = value;
        }
        else if (viewGraphDataStyle.equals("data"))
        {
          // dataValueVector collects every data value of every column and row in read order; the
          // pie builder pairs it with groupAr, and the column check below only tests whether it is
          // empty.
          dataValueVector.add(value);


          String current = "";

          current = value;


          // The series label key is the data prompt
          String seriesLabel = (String)elementDictionary.get("GRAPHDATAPROMPT");

          //If no data prompt was defined for this column
          if (seriesLabel == null)
          {
            seriesLabel = viewAttributeName;
          }

          if(isStockGraph)
          {
            String vectorToUse = null;

            vectorToUse = (String)elementDictionary.get("GRAPHSTOCKVALUE");

            // A stock data column without GRAPHSTOCKVALUE, or with a value other than open, close,
            // high, low or volume, contributes nothing to the stock lists.
            if ((vectorToUse != null) && (!"".equals(vectorToUse)))
            {
              // Empty stock values become "0" because the stock builder writes values into the
              // JSON unquoted, as numbers.
              current = "".equals(current) ? "0" : current;

              if ("open".equals(vectorToUse))
              {
                dataVectorOpen.add(current);
              }
              else if ("close".equals(vectorToUse))
              {
                dataVectorClose.add(current);
              }
              else if ("high".equals(vectorToUse))
              {
                dataVectorHigh.add(current);
              }
              else if ("low".equals(vectorToUse))
              {
                dataVectorLow.add(current);
              }
              else if ("volume".equals(vectorToUse))
              {
                dataVectorVolume.add(current);
              }
            }
          }
          else
          {
            //1. Get the data list for the current lookup key from the dataMap
            //2. Add the current value to that list
            //3. Insert that list corresponding to the key back into the dataMap
            if (dataMap.containsKey(seriesLabel))
            {
              //Get the data list for the current lookup key from the dataMap
              ArrayList tempVect = (ArrayList)dataMap.get(seriesLabel);
              tempVect.add(current);
              // The list was already changed in place by add; putting it back stores the same
              // object under the same key.
              dataMap.put(seriesLabel,tempVect);
            }
            else
            {
              ArrayList newVect = new ArrayList();
              newVect.add(current);

              dataMap.put(seriesLabel,newVect);
            }
          }

          // ***** Start - pick up composite properties from the data column *****
          if(enableComposite)
          {
            // A combo type of "none" falls back to the graph's own type; a missing COMBOGRAPHTYPE
            // stays null, and calculateSeriesData then writes no type for that series.
            if("none".equals(comboTypeToUse)) // fall back to the graph's own type
            {
              comboTypeToUse = graphBean.getGraphType();
            }
            // Always populate the comboTypeMap with the resulting type.
            comboTypeMap.put(seriesLabel,comboTypeToUse);
          }
          // Stored as "true"/"false" strings per series label; when several columns share a label,
          // the last one read decides.
          if(assignedToY2ToUse != null && assignedToY2ToUse && displayY2)
          {
             assignedToY2Map.put(seriesLabel,"true");
          }
          else
          {
             assignedToY2Map.put(seriesLabel,"false");
          }

        }  // end elseif
      }  // end for

      // Group labels are required, and data columns unless it is a stock graph
      if(!groupLabelsExist || (!isStockGraph && dataValueVector.size() == 0))
      {
        //throw an error
        throw new OAException ("FND", "FND_GRPH_INSUFFICENT_COLS");
      }

      count++;
    } // end while

    // Restores the range settings saved before the row passes.
    vo.setRangeSize(originalRangeSize);
    vo.setRangeStart(originalRangeStart);

    // If an extra comma has been added to the end string, remove it
    if ((groupLabels.toString()).endsWith(","))
    {
      groupLabels = groupLabels.deleteCharAt(groupLabels.length() - 1);
    }
    // Once the loop is complete, append the ] to groupLabels
    groupLabels.append("]");

    // If the aggregate function is defined, perform the calculation.
    if(isAggregateFunction)
    {
      if("sum".equals(aggregateFnName))
      {
        dataMap = updateSumSeriesData(dataMap);
      }
      else if("avg".equals(aggregateFnName))
      {
        dataMap = updateAvgSeriesData(dataMap);
      }
      else if("min".equals(aggregateFnName))
      {
        dataMap = updateMinSeriesData(dataMap);
      }
      else if("max".equals(aggregateFnName))
      {
        dataMap = updateMaxSeriesData(dataMap);
      }
    }

    //Calculate the series data and assign the result to a string buffer
    StringBuffer seriesVector = new StringBuffer();

    if(isStockGraph)
    {
      //First check if the data lists have been populated.
      //If populated, proceed otherwise throw an error.
      Boolean error = (Boolean)(!groupLabelsExist || dataVectorHigh.size() == 0
                                || dataVectorLow.size() == 0 || dataVectorOpen.size() == 0
                                || dataVectorClose.size() == 0);

      if (error)
      {
        throw new OAException(
        "The columns that need to be defined on the stock graph are, one column mapped to \"groupLabels\" "+
        "and four columns(open,low,high,close) mapped to \"data\".");
      }

      // seriesLabelString names the one stock series and is empty when no seriesLabels column
      // exists.
      seriesVector =
      calculateStockSeriesData(dataVectorHigh, dataVectorLow, dataVectorOpen,dataVectorClose, dataVectorVolume, seriesLabelString);
    }
    else if("pie".equals(graphBean.getGraphType()))
    {
      // With aggregation the pie uses the first list in dataMap's value order paired with the
      // shrunk groupAr; otherwise every data value is paired with the raw groupAr, e.g. rows
      // (East,5) and (West,3) give groups [East,West] and values ["5","3"].
      seriesVector = calculatePieSeriesData((isAggregateFunction && !dataMap.isEmpty())
                                            ? (ArrayList)dataMap.values().iterator().next()
                                            : dataValueVector, groupAr);
    }
    else if( "scatter".equals(graphBean.getGraphType()))
    {
      // Scatter output ignores combo types, the secondary axis and percent mode.
      seriesVector = calculateScatterSeriesData(dataMap);
    }
    else
    {
      seriesVector = calculateSeriesData(dataMap,comboTypeMap,isPercentGraph,assignedToY2Map);
    }

    if( "scatter".equals(graphBean.getGraphType()))
    {
      // Scatter labels take every second groupAr entry, one per x/y pair, whether or not
      // aggregation ran.
      result.add(calculateScatterGroupData(groupAr));
    }
    else
    {
    //With aggregation the group labels are rebuilt from the aggregated groups
    if(isAggregateFunction)
       result.add(reCalculateGroupData());
    else
       result.add(groupLabels);
    }

    // done with calculations
    result.add(seriesVector); //contains (StringBuffer)

    // Index 0 holds the group labels and index 1 the series data, both as StringBuffers.
    return result;
  }


  /**
   * The method builds the JSON series for stock graphs, with the low, high and close values
   * and the optional open and volume values of each item.
   */
  public StringBuffer calculateStockSeriesData(ArrayList highVector,
                                               ArrayList lowVector, ArrayList openVector,
                                               ArrayList closeVector,ArrayList volumeVector, String seriesName)
  {

    //Create a String Buffer to store the data
    StringBuffer returnBuf = new StringBuffer();

    // series header
      returnBuf.append("[{"+"\"name\" : ");
      // The series name is escaped through quote, and the type is fixed to "auto".
      returnBuf.append(quote(seriesName) + ",");
      returnBuf.append("\"type\":\"auto\"");
      returnBuf.append(", \"items\" : [");

      // Items are made per index of the low list, reading high, close, open and volume at the same
      // index, so those lists must be at least as long; the trailing comma removal below also
      // needs at least one item, which the caller's non-empty checks ensure.
      StringBuffer itemsBuf = new StringBuffer();
      // Loop through them and display them
      for(int i = 0;i<lowVector.size();i++)
      {
        itemsBuf.append("{");
        itemsBuf.append("\"low\":"+lowVector.get(i)+",");

        itemsBuf.append("\"high\":"+highVector.get(i)+",");

        itemsBuf.append("\"close\":"+closeVector.get(i));

        // The open value is written only when the open list has entries and the entry at this
        // index is non-null.
        if(openVector.size() >0 && openVector.get(i)!=null) {
           itemsBuf.append(",\"open\":"+openVector.get(i));
        }

        if(volumeVector.size() >0 && openVector.get(i)!=null) {
           itemsBuf.append(",\"volume\":"+volumeVector.get(i));
        }
        itemsBuf.append("},");
      }

      // If an extra comma has been appended, remove it from the buffer
      itemsBuf.deleteCharAt(itemsBuf.length() - 1);
      returnBuf.append(itemsBuf);
      returnBuf.append("]}]");

    return returnBuf;
  }

  /**
   * The method returns the data per series as a JSON array for all the graphs except
   * the stock, pie and scatter graphs.
   *
   * @return StringBuffer - String containing the formatted data
   * @param dataMap - This hash map stores all the data. There is one ArrayList per seriesLabel. The
   * seriesLabel is the key for the map
   * @param comboTypeMap - the graph type per series for combination graphs
   * @param isPer - This parameter is needed to decide whether a bean is a percentage graph.
   * For percentage graphs, each value is divided by the total of all series at the same index.
   * @param assignedToY2Map - "true" per series that is assigned to the secondary Y axis
   * Step 1. If it is a percentage graph, iterate through all the keys(i.e series lables).
   * Step 2. For each seriesName, get the series data list from the dataMap and iterate through the values.
   *    Step 2a. For each index, add the value to the total at that index in totalsForEachIndex
   *
   */
  public StringBuffer calculateSeriesData(Map dataMap, Map comboTypeMap, Boolean isPer, Map assignedToY2Map)
  {
    StringBuffer str = new StringBuffer();
    str.append("[");
    try
    {
      // A second iterator handles the totals calculation
      Iterator keyIterator = dataMap.keySet().iterator();
      // Two iterators over the same key set let the percent totals pass run without using up the
      // iterator that writes the series.
      Iterator totalKeyIterator = dataMap.keySet().iterator();

      int seriesCount = 0;
      int totalCount = 0;
      Collection dataMapValues = dataMap.values();

      String seriesName = null;

      List totalsForEachIndex = new ArrayList();

      // Percent mode first sums every series by index: A [2,6] and B [2,2] give totals [4,8], so A
      // is written as 0.5,0.75 and B as 0.5,0.25.
      if (isPer)
      {
        while (totalKeyIterator.hasNext())
        {
          // get the list of data for the current key.
          ArrayList seriesDataVector = (ArrayList)dataMap.get((String)totalKeyIterator.next());
          int numElements = seriesDataVector.size();
          // Now iterate through each element of the series
          for (int i = 0; i < numElements; i++)
          {
            double current = 0;

            // Store data to temp variable
            if(seriesDataVector.get(i) == null || seriesDataVector.get(i) == "")
              current = 0;
            else
              current = Double.parseDouble((String)seriesDataVector.get(i));

            if (totalsForEachIndex.size() > i)
            {
              // When i equals the list's current size, add(i, current) appends, so the totals list
              // grows to the length of the longest series.
              totalsForEachIndex.set(i, current + (Double)totalsForEachIndex.get(i));
            }
            else
            {
              totalsForEachIndex.add(i, current);
            }
          }
          totalCount++;
        }
      }

      while (keyIterator.hasNext())
      {
        seriesCount++;
        StringBuffer tempBuffer = new StringBuffer();
        tempBuffer.append("{" + "\"name\" : ");
        // Get the series name by using the next()
        seriesName = (String)keyIterator.next();
        // The name is the series key, the column's data prompt or else its attribute name.
        tempBuffer.append("\"" + seriesName + "\",");
        tempBuffer.append(" \"items\" : [");

        // get the list of data for the current key.
        ArrayList seriesDataVector = (ArrayList)dataMap.get(seriesName);

        // Use the list of data returned to create the format
        int numElements = seriesDataVector.size();

        // Now iterate through each element of the series
        for (int i = 0; i < numElements; i++)
        {

          double current = 0;

          if(seriesDataVector.get(i) == null || seriesDataVector.get(i) == "")
            current = 0;
          else
            current = Double.parseDouble((String)seriesDataVector.get(i));

          // Zero values skip the division, so an index whose total is also 0 is written as 0
          // instead of 0/0.
          if (isPer && current != 0)
          {
            current = current / (Double)totalsForEachIndex.get(i);
          }

          // Values are written with Java's double formatting, so a stored "5" appears as 5.0.
          tempBuffer.append(current + ",");
        }

        // Removes the comma after the last value; every list here holds at least one value, since
        // preProcessGraphData creates each list with its first value.
        StringBuffer seriesBuffer = tempBuffer.deleteCharAt(tempBuffer.length() - 1);
        seriesBuffer.append("]");

        //add comboGraphType if not null and not none and not ""
        if(comboTypeMap.size()>0 && comboTypeMap.get(seriesName)!=null && comboTypeMap.get(seriesName)!="" && !"none".equals(comboTypeMap.get(seriesName)))
          seriesBuffer.append(", \"type\": \""+comboTypeMap.get(seriesName)+"\"");

        // The secondary-axis flag is written as "assignedToY2" : "on" only for series marked
        // "true".
        if(assignedToY2Map.size()>0 && assignedToY2Map.get(seriesName)!=null && assignedToY2Map.get(seriesName)!=""
          && "true".equals(assignedToY2Map.get(seriesName)) )
          seriesBuffer.append(", \"assignedToY2"+"\" : \"on\"");

        seriesBuffer.append("}");


        // seriesCount reaches dataMap.size() only on the last series, so every series except the
        // last or only one is followed by a comma.
        if (dataMap.size() != 1 && seriesCount != dataMap.size())
        {
          seriesBuffer.append(",");
        } // after the last or only series there should not be a comma.

        str = str.append(seriesBuffer);
      }
      str.append("]");
    }
    catch (java.lang.NumberFormatException nfe)
    {
      // A non-numeric value leaves the series data as built so far
    }
    catch (java.lang.Exception ex)
    {
      // Other failures are rethrown as OAException; only with Diagnostic on does it carry the
      // cause and its message, otherwise the text is generic.
      if (Diagnostic.isOn())
      {
        Diagnostic.print("Exception while creating series data: ");
        Diagnostic.printStackTrace(ex);
        throw new OAException("FND", "Exception while creating series data: " + ex.getMessage(), ex);
      }
      else
      {
         throw new OAException("FND", "Please Contact the System Administrator");
      }
    } // catch

    return str;
  }

  // A label from the data as a JSON string, with its backslashes and double quotes escaped.
  private static String quote(Object label)
  {
    // Backslashes are escaped before quotes, so the backslash added for a quote is not doubled:
    // a"b becomes "a\"b".
    return "\"" + String.valueOf(label).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static double parsePieValue(Object value)
  {
    // Null or empty gives 0; otherwise the value must be a String holding a number, or a
    // ClassCastException or NumberFormatException reaches the caller.
    return (value == null || "".equals(value)) ? 0 : Double.parseDouble((String)value);
  }

  public StringBuffer calculatePieSeriesData(ArrayList dataVec, ArrayList groupVec)
  {
    StringBuffer returnStr = new StringBuffer();
    Map hashMap = new HashMap();
    // Each group keeps its largest value and sum tracks the total of those maxima: groups
    // [East,West,East] with values [5,3,8] give East 8, West 3 and sum 11.
    Double sum = new Double(0);
    // Keep the largest value per group and the total of those values
    for (int i = 0; i < groupVec.size(); i++)
    {
      // groupVec and dataVec are paired by index, so dataVec must be at least as long as groupVec.
      if (hashMap.containsKey(groupVec.get(i)))
      {
        Double existingElement = (Double)hashMap.get(groupVec.get(i));
        Double incomingElement = parsePieValue(dataVec.get(i));
        if(incomingElement > existingElement)
        {
          hashMap.put((String)groupVec.get(i),incomingElement);
          // When a group's maximum is replaced, the old maximum is taken out of the total and the
          // new one added, so sum always equals the total of the kept values.
          sum = sum-existingElement+incomingElement;
        }
      } // end if.
      else
      {
        hashMap.put((String)groupVec.get(i), parsePieValue(dataVec.get(i)));
        sum = sum + parsePieValue(dataVec.get(i));
      }



    }

    // Creation of the text to be returned.
    StringBuffer returnBuf = new StringBuffer();
    returnBuf.append("[");
    //Use iterator to get through the hashmap elements
    Set mapSet = hashMap.entrySet();

    Iterator keyIterator = mapSet.iterator();

    // Slices come out in HashMap iteration order, not in row order.
    while (keyIterator.hasNext())
    {
      Map.Entry entryObject = (Map.Entry)keyIterator.next();

      returnBuf.append("{" + "\"name\" : ");
      returnBuf.append(quote(entryObject.getKey()) + ",");
      returnBuf.append(" \"items\" : [{");
      // value is the group's number and label is its share of the sum, e.g. 8/11 for East in the
      // example above.
      returnBuf.append("\"value\":" + (Double)entryObject.getValue() + "," + "\"label\":" + ((Double)entryObject.getValue()).doubleValue()/sum.doubleValue() + "}]");
      returnBuf.append("},");
    }

    //Delete the last element if that is a comma
    if ((returnBuf.toString()).endsWith(","))
    {
      returnBuf = returnBuf.deleteCharAt(returnBuf.length() - 1);
    }

    returnBuf.append("]");

    // Assign that back to returnStr
    returnStr = returnBuf;

    return returnStr;
  }

  public StringBuffer calculateScatterSeriesData(Map dataMap)
  {
    StringBuffer str = new StringBuffer();
    str.append("[");

      Iterator keyIterator = dataMap.keySet().iterator();


      int seriesCount = 0;
      Collection dataMapValues = dataMap.values();

      String seriesName = null;


      while (keyIterator.hasNext())
      {
        seriesCount++;
        StringBuffer tempBuffer = new StringBuffer();
        tempBuffer.append("{" + "\"name\" : ");
        // Get the series name by using the next()
        seriesName = (String)keyIterator.next();
        tempBuffer.append("\"" + seriesName + "\",");
        tempBuffer.append(" \"items\" : [");

        // get the list of data for the current key.
        ArrayList seriesDataVector = (ArrayList)dataMap.get(seriesName);

        // Use the list of data returned to create the format
        int numElements = seriesDataVector.size();

        // Consecutive values form the x and y of one point
        for (int i = 0; i < (numElements-1); i=i+2)
        {

          // Values are read in steps of two as x then y, and the loop bound drops an odd trailing
          // value: [1,2,3,4,5] gives (1,2) and (3,4).
          double currentX = 0;

          if(seriesDataVector.get(i) == null || seriesDataVector.get(i) == "")
            currentX = 0;
          else
            currentX = Double.parseDouble((String)seriesDataVector.get(i));

          double currentY = 0;

          if(seriesDataVector.get(i+1) == null || seriesDataVector.get(i+1) == "")
            currentY = 0;
          else
            currentY = Double.parseDouble((String)seriesDataVector.get(i+1));

          tempBuffer.append("{ \"x\":"+currentX+",");
          tempBuffer.append(" \"y\":"+currentY+"},");
        }

        // Removes the comma after the last point; with no points it removes the "[" instead.
        StringBuffer seriesBuffer = tempBuffer.deleteCharAt(tempBuffer.length() - 1);
        seriesBuffer.append("]");

        seriesBuffer.append("}");


        // Same comma rule as in calculateSeriesData: all series but the last are followed by a
        // comma.
        if (dataMap.size() != 1 && seriesCount != dataMap.size())
        {
          seriesBuffer.append(",");
        } // after the last or only series there should not be a comma.

        str = str.append(seriesBuffer);
      }
      str.append("]");



    return str;
  }

  public StringBuffer calculateScatterGroupData(ArrayList groupVec)
  {
    StringBuffer returnStr = new StringBuffer();

    // Creation of the text to be returned, one label per point.
    StringBuffer returnBuf = new StringBuffer();
    returnBuf.append("[");
    // Takes groupAr entries 0, 2, 4 and so on, so [a,b,c] gives ["a","c"].
    for(int i=0;i<groupVec.size();i=i+2)
    {
      returnBuf.append(quote(groupVec.get(i)) + ",");
    }

    //Delete the last element if that is a comma
    if ((returnBuf.toString()).endsWith(","))
    {
      returnBuf = returnBuf.deleteCharAt(returnBuf.length() - 1);
    }

    returnBuf.append("]");

    // Assign that back to returnStr
    returnStr = returnBuf;

    return returnStr;
  }

// Handle the calculating of group data based on the aggregation.
public StringBuffer reCalculateGroupData()
{
    StringBuffer returnStr = new StringBuffer();

    // Creation of the text to be returned.
    StringBuffer returnBuf = new StringBuffer();
    returnBuf.append("[");
    // Every groupAr entry is escaped through quote; after an aggregate helper these are the
    // distinct groups in first-seen order.
    for(int i=0;i<groupAr.size();i++)
    {
      returnBuf.append(quote(groupAr.get(i)) + ",");
    }

    //Delete the last element if that is a comma
    if ((returnBuf.toString()).endsWith(","))
    {
      returnBuf = returnBuf.deleteCharAt(returnBuf.length() - 1);
    }

    returnBuf.append("]");

    // Assign that back to returnStr
    returnStr = returnBuf;

    return returnStr;
}


// Calulates the new group based on the sum fn.
public Map updateSumSeriesData(Map dataMap)
{
  try
  {
    // Each series is summed per group, keyed by the row-level group labels saved in originalGroups
    // before the loop.
    Iterator keyIterator = dataMap.keySet().iterator();


    // The row groups every series is aggregated against
    ArrayList originalGroups = groupAr;

    while(keyIterator.hasNext())
    {
      String currSeriesName = (String)keyIterator.next();
      ArrayList currDataVector = (ArrayList)dataMap.get(currSeriesName);

      // Now processing the group and data columns.
      int size = currDataVector.size();

      // A LinkedHashMap keeps groups in first-seen order, so the rebuilt group list and series
      // values line up: groups [East,West,East] with [5,3,2] give [East,West] and ["7.0","3.0"].
      Map grpVector = new LinkedHashMap();

      // Sum the values per group
      for(int i=0;i<size;i++)
      {
        double currvec = 0;
        if((currDataVector.get(i) == null) || (currDataVector.get(i) == ""))
        {
          currvec = 0;
        }
        else
          currvec = Double.parseDouble((String)currDataVector.get(i));

        // Values are matched to groups by index, so no series list may be longer than the
        // row-level group list.
        String currGrp = (String)originalGroups.get(i);

        if(grpVector.get(currGrp) != null)
        {
          // Go ahead and update the sum.
          grpVector.put(currGrp,currvec+(Double)grpVector.get(currGrp));
        }
        else
          grpVector.put(currGrp,currvec);

      }

      // Build the new group and series lists from the sums.
      Set mapSet = grpVector.keySet();
      Iterator grpKeyIterator = mapSet.iterator();
      ArrayList seriesVec = new ArrayList();
      ArrayList tempgrpAr = new ArrayList();

      while(grpKeyIterator.hasNext())
      {
        Object kvp = grpKeyIterator.next();
        // To the updated group list.
        String dblVal = Double.toString(((Double)grpVector.get(kvp)).doubleValue());
        tempgrpAr.add(kvp);

        // To the Data Map
        seriesVec.add(dblVal);
      }

      // Update the instance member.
      groupAr = tempgrpAr;
      // Replacing the value of an existing key is not a structural change, so the key iterator
      // stays valid; groupAr is reassigned per series, and since originalGroups still holds the
      // row-level list, every series uses the same groups.
      dataMap.put(currSeriesName, seriesVec);
    }
  }
  catch(java.lang.Exception ex)
  {
    // Any failure, such as a non-numeric value, is rethrown as OAException, with cause and message
    // only when Diagnostic is on.
    if(Diagnostic.isOn())
    {
      Diagnostic.print("Exception while creating Aggregate Sum data: ");
      Diagnostic.printStackTrace(ex);
      throw new OAException("FND", "Exception while creating Aggregate Sum data: " + ex.getMessage(), ex);
    }
    else
    {
      throw new OAException("FND","Please Contact the System Administrator");
    }
  }

  return dataMap;
}


public Map updateAvgSeriesData(Map dataMap)
{
  try
  {
    Iterator keyIterator = dataMap.keySet().iterator();

    // The row groups every series is aggregated against
    ArrayList originalGroups = groupAr;

    while(keyIterator.hasNext())
    {
      String currSeriesName = (String)keyIterator.next();
      ArrayList currDataVector = (ArrayList)dataMap.get(currSeriesName);

      // Now processing the group and data columns.
          int size = currDataVector.size();

          Map grpVector = new LinkedHashMap();
          // The count map holds how many values each group received, so the average is sum over
          // count: East values 5 and 2 give 3.5.
          Map grpCountVector = new HashMap();

          // Sum and count the values per group
          for(int i=0;i<size;i++)
	        {
	          double currvec = 0;
            if( (currDataVector.get(i)==null) || (currDataVector.get(i)=="") )
	          {
		          currvec =0;
	          }
            else
		          currvec = Double.parseDouble((String)currDataVector.get(i));

	          String currGrp = (String)originalGroups.get(i);

	          if(grpVector.get(currGrp) !=null )
	          {
		        // Go ahead and update the sum and count.
		          grpVector.put(currGrp,currvec+(Double)grpVector.get(currGrp));
		          grpCountVector.put(currGrp,(Integer)grpCountVector.get(currGrp) + 1);
	          }
	          else
	          {
		          grpVector.put(currGrp,currvec);
		          // Empty values are read as 0 and still counted, so [4,""] in one group averages
		          // to 2.0.
		          grpCountVector.put(currGrp,1);
	          }
	        }
          // Build the new group and series lists from the averages.
	        Set mapSet = grpVector.keySet();
	        Iterator grpKeyIterator = mapSet.iterator();
	        ArrayList seriesVec = new ArrayList();
	        ArrayList tempgrpAr = new ArrayList();


	        while(grpKeyIterator.hasNext())
	        {
	          Object kvp = grpKeyIterator.next();
	          // To the updated group list.
	          String dblVal = Double.toString(((Double)grpVector.get(kvp)).doubleValue() / ((Integer)grpCountVector.get(kvp)).intValue() );
	          tempgrpAr.add(kvp);

	          // To the Data Map
	          seriesVec.add(dblVal);
	        }
	        // Update the instance member.
	        groupAr = tempgrpAr;
	        // Same map instance is updated in place, with one average per distinct group.
	        dataMap.put(currSeriesName,seriesVec);
    }
  }
  catch(java.lang.Exception ex)
  {
    if(Diagnostic.isOn())
    {
      Diagnostic.print("Exception while creating Aggregate Sum data: ");
      Diagnostic.printStackTrace(ex);
      throw new OAException("FND", "Exception while creating Aggregate Sum data: " + ex.getMessage(), ex);
    }
    else
    {
       throw new OAException("FND","Please Contact the System Administrator");
    }
  }

  return dataMap;
}



public Map updateMaxSeriesData(Map dataMap)
{
  try
  {
    Iterator keyIterator = dataMap.keySet().iterator();


    // The row groups every series is aggregated against
    ArrayList originalGroups = groupAr;

    while(keyIterator.hasNext())
    {
      String currSeriesName = (String)keyIterator.next();
      ArrayList currDataVector = (ArrayList)dataMap.get(currSeriesName);

      // Now processing the group and data columns.
      int size = currDataVector.size();

      // The first value of a group starts its maximum, and later values replace it only when
      // larger.
      Map grpVector = new LinkedHashMap();

      // Keep the largest value per group

      for(int i=0;i<size;i++)
      {
        double currvec = 0;
        if( (currDataVector.get(i)==null) || (currDataVector.get(i)=="") )
        {
          // Empty values are read as 0, so a group holding [-3,""] reports a maximum of 0.0.
          currvec =0;
        }
        else
          currvec = Double.parseDouble((String)currDataVector.get(i));

        String currGrp = (String)originalGroups.get(i);

        if(grpVector.get(currGrp) !=null )
        {
          // Go ahead and update the maximum.
          if(currvec > (Double)grpVector.get(currGrp))
          {
          grpVector.put(currGrp,currvec);
          }
        }
        else
         grpVector.put(currGrp,currvec);

      }

      // Build the new group and series lists from the maximums.
      Set mapSet = grpVector.keySet();

      Iterator grpKeyIterator = mapSet.iterator();
      ArrayList seriesVec = new ArrayList();
      ArrayList tempgrpAr = new ArrayList();

      while(grpKeyIterator.hasNext())
      {
        Object kvp = grpKeyIterator.next();
        // To the updated group list.
        String dblVal = Double.toString(((Double)grpVector.get(kvp)).doubleValue());
        tempgrpAr.add(kvp);

        // To the Data Map
        seriesVec.add(dblVal);
      }

      // Update the instance member.
      groupAr = tempgrpAr;
      dataMap.put(currSeriesName,seriesVec);
    }
  }
  catch(java.lang.Exception ex)
  {
    if(Diagnostic.isOn())
    {
      Diagnostic.print("Exception while creating Aggregate Max data: ");
      Diagnostic.printStackTrace(ex);
      throw new OAException("FND", "Exception while creating Aggregate Max data: " + ex.getMessage(), ex);
    }
    else
    {
       throw new OAException("FND","Please Contact the System Administrator");
    }
  }

  return dataMap;
}


public Map updateMinSeriesData(Map dataMap)
{
Map grpVector = new HashMap();

  try
  {
    Iterator keyIterator = dataMap.keySet().iterator();


    // The row groups every series is aggregated against
    ArrayList originalGroups = groupAr;

    while(keyIterator.hasNext())
    {
      String currSeriesName = (String)keyIterator.next();
      ArrayList currDataVector = (ArrayList)dataMap.get(currSeriesName);

  // Now processing the group and data columns.
      int size = currDataVector.size();

      // The first value of a group starts its minimum, and later values replace it only when
      // smaller; LinkedHashMap keeps groups in first-seen order.
      Map grpVector1 = new LinkedHashMap();

  // Keep the smallest value per group
      for(int i=0;i<size;i++)
      {
        double currvec = 0;
        if( (currDataVector.get(i)==null) || (currDataVector.get(i)=="") )
        {
          // Empty values are read as 0, so a group holding [4,""] reports a minimum of 0.0.
          currvec =0;
        }
        else
        {
          currvec = Double.parseDouble((String)currDataVector.get(i));
        }

        String currGrp = (String)originalGroups.get(i);

        if(grpVector1.get(currGrp) !=null )
        {
      // Go ahead and update the minimum.
          if(currvec < (Double)grpVector1.get(currGrp))
          {
            grpVector1.put(currGrp,currvec);
          }
        }
        else
        {
          grpVector1.put(currGrp,currvec);
        }
      }

  // Build the new group and series lists from the minimums.
      Set mapSet1 = grpVector1.keySet();
      Iterator grpKeyIterator = mapSet1.iterator();
      ArrayList seriesVec = new ArrayList();
      ArrayList tempgrpAr = new ArrayList();

      while(grpKeyIterator.hasNext())
      {
        Object kvp = grpKeyIterator.next();
    
    // To the updated group list.
        String dblVal = Double.toString(((Double)grpVector1.get(kvp)).doubleValue());
        tempgrpAr.add(kvp);

    // To the Data Map
        seriesVec.add(dblVal);
      }

  // Update the instance member.
      groupAr = tempgrpAr;
      // As in the other helpers, the series list is replaced under its existing key while the key
      // iterator is still open.
      dataMap.put(currSeriesName,seriesVec);

    }
}
catch(java.lang.Exception ex)
{
  if(Diagnostic.isOn())
  {
    Diagnostic.print("Exception while creating Aggregate Min data: ");
    Diagnostic.printStackTrace(ex);
    throw new OAException("FND", "Exception while creating Aggregate Min data: " + ex.getMessage(), ex);
  }
  else
  {
    throw new OAException("FND","Please Contact the System Administrator");
  }
}

// The returned map is the caller's own map, changed in place.
return dataMap;
}

} // end class (OAJetGraphDataSource)
