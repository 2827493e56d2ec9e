/*
 * Loads concurrent request counts from the fnd_oam_chart_metrics table into chart-ready form and
 * into a sortable, pageable list of ReqCounts rows. retrieveChartData picks one of three loaders
 * by chart name. Each loader runs a query, stores parallel label and value arrays through
 * setChartLabels and setChartData, appends one ReqCounts per entry to m_list, and records an
 * update time in mRetrieveTime. getList, the paged getList and sortList re-sort m_list with a
 * ReqCountsComparator built from the current sort column and order, so setSort must run before a
 * read for a new order to show.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class RequestChartsUtil
{
  public static final String RCS_ID =
    "$Header: RequestChartsUtil.java 120.2 2005/11/18 14:48:31 devuser1 noship $";

  private String mUpdateTime;
  /**
   * Every loader sets this from the last_update_date of each fetched row that has both a date and
   * a time, so after a load it holds the value from the last such row; it stays null if no row
   * qualifies.
   */
  private Date mRetrieveTime = null;
  /**
   * Parallel to m_chartLabels: index k of both arrays describes the same chart slice, and both are
   * replaced only when a non-null array is given.
   */
  private int[] m_chartData = null;
  private String[] m_chartLabels = null;
  private String mChartName = null;
  /**
   * Holds the ReqCounts rows for the list view. Loaders only append to it and nothing in this
   * class clears it, so several loads on one instance add up their rows.
   */
  private ArrayList m_list;
  /**
   * Sort column and direction are handed to ReqCountsComparator and JavaUtil.sortList on every
   * list read, and are changed only through setSort.
   */
  private int m_sortAttrib = ReqCounts.COL_NAME;
  private boolean m_sortOrder = false;

  public static String RUNNING_REQ_USER = "RUNNING_REQ_USER";
  public static String PENDING_REQ_USER = "PENDING_REQ_USER";
  public static String RUNNING_REQ_APPLICATION = "RUNNING_REQ_APPLICATION";
  public static String PENDING_REQ_APPLICATION = "PENDING_REQ_APPLICATION";
  public static String RUNNING_REQ_RESP = "RUNNING_REQ_RESP";
  public static String PENDING_REQ_RESP = "PENDING_REQ_RESP";
  /**
   * The METRIC_ names hold the same strings as the chart names above, so _retrieveChart binds a
   * value equal to the chart name it matched.
   */
  public static String METRIC_RUNNING_REQ_USER = "RUNNING_REQ_USER";
  public static String METRIC_PENDING_REQ_USER = "PENDING_REQ_USER";
  public static String METRIC_RUNNING_REQ_APPLICATION =
    "RUNNING_REQ_APPLICATION";
  public static String METRIC_PENDING_REQ_APPLICATION =
    "PENDING_REQ_APPLICATION";
  public static String METRIC_RUNNING_REQ_RESP = "RUNNING_REQ_RESP";
  public static String METRIC_PENDING_REQ_RESP = "PENDING_REQ_RESP";
  public static String METRIC_COMPLETED_REQ_ERROR = "COMPLETED_REQ_ERROR";
  public static String METRIC_COMPLETED_REQ_SUCCESSFUL =
    "COMPLETED_REQ_SUCCESSFUL";
  public static String METRIC_COMPLETED_REQ_TERMINATED =
    "COMPLETED_REQ_TERMINATED";
  public static String METRIC_COMPLETED_REQ_WARNING = "COMPLETED_REQ_WARNING";
  public static String METRIC_REQ_RUNNING = "REQ_RUNNING";
  public static String METRIC_REQ_PENDING = "REQ_PENDING";
  public static String METRIC_REQ_COMPLETED = "REQ_COMPLETED";
  public static String METRIC_REQ_INACTIVE = "REQ_INACTIVE";
  public static String METRIC_REQ_WAITING_ON_LOCK = "REQ_WAITING_ON_LOCK";
  public static String COMP_REQ_BY_STATUS="COMP_REQ_BY_STATUS";
  public static String REQ_BY_STATUS="REQ_BY_STATUS";
  public static String COMP_SUCCESSFUL="COMP_SUCCESSFUL";
  public static String COMP_TERMINATE="COMP_TERMINATE";
  public static String COMP_ERROR="COMP_ERROR";
  public static String COMP_WARNING="COMP_WARNING";
  public static String PENDING="PENDING";
  public static String RUNNING="RUNNING";
  public static String WAITING_ON_LOCK= "WAITING_ON_LOCK";
  public static String INACTIVE="INACTIVE";
  public static String COMPLETED_LAST_HOUR="COMPLETED_LAST_HOUR";


  public RequestChartsUtil()
  {
    m_list = new ArrayList();
  }


  public int[] getChartData()
  {
    // Returns the stored array itself, not a copy, so a caller that writes to it changes this
    // object's chart data.
    return m_chartData;
  }

  public String[] getChartLabels()
  {
    return m_chartLabels;
  }

  /**
   * Stores a copy, so later changes to the caller's array do not reach the chart; a null argument
   * is ignored and the previous data is kept.
   */
  public void setChartData( int[] in_chartData )
  {
    if( in_chartData != null )
    {
      m_chartData = new int[in_chartData.length];
      for( int i = 0; i < in_chartData.length; i++ )
      {
        m_chartData[i] = in_chartData[i];
      }
    }
  }

  public String getUpdateTime()
  {
    return mUpdateTime;
  }

  public void setUpdateTime( String in_updateTime )
  {
    mUpdateTime = in_updateTime;
  }

  public Date getRetrieveTime()
  {
    return mRetrieveTime;
  }

  public void setRetrieveTime( Date retrieveTime )
  {
    mRetrieveTime = retrieveTime;
  }

  public String getChartName()
  {
    return mChartName;
  }

  public void setChartName( String in_name )
  {
    mChartName = in_name;
  }


  /**
   * Copies the labels the same way setChartData copies values; a null argument is ignored.
   */
  public void setChartLabels( String[] in_chartLabels )
  {
    if( in_chartLabels != null )
    {
      m_chartLabels = new String[in_chartLabels.length];
      for( int i = 0; i < in_chartLabels.length; i++ )
      {
        m_chartLabels[i] = in_chartLabels[i];
      }
    }
  }

  /**
   * A column outside the range drops the requested order as well, so the previous sort stays in
   * force; for example setSort(5, true) changes nothing.
   */
  public void setSort( int sortAttrib, boolean sortOrder )
  {
    // only the name (0) and count (1) columns can be sorted on
    if( sortAttrib >= ReqCounts.COL_NAME &&
        sortAttrib <= ReqCounts.COL_COUNT )
    {
      m_sortAttrib = sortAttrib;
      m_sortOrder  = sortOrder;
    }
  }

  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  /**
   * Sets the order and then re-sorts m_list at once.
   */
  public void sortList( int sortAttrib, boolean sortOrder )
  {
    setSort( sortAttrib, sortOrder );
    sortList();
  }

  /**
   * Sorts before returning and hands back m_list itself, so the caller sees the list this class
   * keeps until the next sort replaces it.
   */
  public ArrayList getList()
  {
    sortList();
    return m_list;
  }


  /**
   * Loads a per-user, per-application or per-responsibility chart: the chart name selects the
   * metric short name bound into the getSql query, each row's metric_context becomes a label, and
   * its value becomes the count.
   */
  private void _retrieveChart( Connection  conn, String chartName )
    throws SQLException
  {
    String metricContext = null;
    Hashtable chartHashObjs = new Hashtable();
    String sql = getSql();

    PreparedStatement stmt= conn.prepareStatement(sql);
    // Chart names match case-insensitively while the bound value is the METRIC_ constant, so
    // 'running_req_user' still binds RUNNING_REQ_USER.
    if (chartName.equalsIgnoreCase(RUNNING_REQ_USER))
    {
      stmt.setString (1,  METRIC_RUNNING_REQ_USER);
    }
    else
    {
      if (chartName.equalsIgnoreCase(PENDING_REQ_USER))
      {
        stmt.setString (1,  METRIC_PENDING_REQ_USER);
      }
      else
      {
        if (chartName.equalsIgnoreCase(RUNNING_REQ_APPLICATION))
        {
          stmt.setString (1,  METRIC_RUNNING_REQ_APPLICATION);
        }
        else
        {
          if (chartName.equalsIgnoreCase(PENDING_REQ_APPLICATION))
          {
            stmt.setString (1,  METRIC_PENDING_REQ_APPLICATION);
          }
          else
          {
            if (chartName.equalsIgnoreCase(RUNNING_REQ_RESP))
            {
              stmt.setString (1,  METRIC_RUNNING_REQ_RESP);
            }
            else
            {
              if (chartName.equalsIgnoreCase(PENDING_REQ_RESP))
              {
                stmt.setString (1,  METRIC_PENDING_REQ_RESP);
              }
            }
          }
        }
      }
    }

    ResultSet rs = stmt.executeQuery();

    int i = 0;
    int metricValue = 0;

    try
    {
      // i counts fetched rows and later sizes the chart arrays.
      while (rs != null &&  rs.next())
      {
        metricContext = rs.getString(1);
        metricValue   = rs.getInt(2);
        java.sql.Date  date = rs.getDate(3);
        Time  time = rs.getTime(3);

        if (date != null && time != null)
          mRetrieveTime= DateFormatUtil.formatDate(date, time);

        // The value is kept in the Hashtable as a String and parsed back to int below; a repeated
        // context keeps only its last value.
        chartHashObjs.put(metricContext, String.valueOf(metricValue));

        ReqCounts rc = new ReqCounts();
        rc.setName( metricContext );
        rc.setCount( metricValue );
        m_list.add( rc );
        i++;
      }      //end of while
    }   //end of try
    catch(SQLException e)
    {
      throw e;
    }
    finally
    {
      // Closing runs in finally, so the statement is released whether the loop ends normally or
      // rethrows; close failures are swallowed, so the exception being rethrown is the one that
      // propagates.
      try
      {
        rs.close();
        stmt.close();
      }
      catch(SQLException e)
      {
      }
    }

    int[] chartValues = new int[i];
    String[] chartLabels = new String[i];


    // Labels and values are filled in the Hashtable's enumeration order, not the query order, so
    // slice order is unspecified; the list view gets its order from sortList instead.
    int index = 0;
    // retrive keys and values from the hashtable
    for(Enumeration keys = chartHashObjs.keys(); keys.hasMoreElements();)
    {
      // retrieve key from chart
      chartLabels[index] =(String) keys.nextElement();
      // retrieve value from chart
      chartValues[index] = Integer.parseInt((String) chartHashObjs.get(chartLabels[index]));
      // we want to move forward in the arrays
      index++;
    }

    setChartData(chartValues);
    setChartLabels(chartLabels);
    rs = null;
    stmt = null;
    return;
  }

  /**
   * Builds the completed-requests-by-status chart. ChartSetting supplies the selected status
   * slices, one query fetches every COMPLETED_REQ_ metric, and each selected slice then takes the
   * count of its matching metric.
   */
  private void _retrieveCompReqByStatusChart( Connection  conn, int rharFlag )
    throws SQLException
  {
    String metricContext = null;
    ChartSetting chartSetting = new ChartSetting();
    chartSetting.retrieveChartItems(conn,
                                    11,
                                    rharFlag  );
    Hashtable chartSettingObjs = chartSetting.getSelectedList();
    // The number of selected slices sets both array sizes; with none selected, both arrays are
    // empty and no ReqCounts are added.
    int metricSize = chartSettingObjs.size();
    ArrayList Keys = new  ArrayList();
    for(Enumeration e = chartSettingObjs.keys(); e.hasMoreElements();)
    {
      // retrieve key from chart
      String chartKey = (String)e.nextElement();
      Keys.add(chartKey);
    }

    int [] chartRequests= new int[metricSize];
    String[] chartLabels= new String[metricSize];;
    int metricValue = 0;
    int metricCompletedError=0;
    int metricCompletedSuccessful=0;
    int metricCompletedTerminated=0;
    int metricCompletedWarning=0;


    String sql = "select " +
      "metric_short_name, value, last_update_date " +
      " from fnd_oam_chart_metrics "+
      "where metric_short_name like :1 ";

    PreparedStatement stmt = conn.prepareStatement(sql);
    // A single LIKE query fetches all four COMPLETED_REQ_ metrics. Rows whose name equals none of
    // the METRIC_COMPLETED_ constants change no counter but still update mRetrieveTime.
    stmt.setString(1,"COMPLETED_REQ_%");
    ResultSet rs = stmt.executeQuery();

    try
    {
      while (rs != null &&  rs.next())
      {
        metricContext = rs.getString(1);
        metricValue   = rs.getInt(2);
        // Counters start at 0, so a metric missing from the table shows as a zero slice; if a name
        // repeats, its last row wins.
        if (metricContext.equals(METRIC_COMPLETED_REQ_ERROR))
        {
          metricCompletedError=metricValue;
        }
        else
          if (metricContext.equals(METRIC_COMPLETED_REQ_SUCCESSFUL))
          {
            metricCompletedSuccessful=metricValue;
          }
          else
            if (metricContext.equals(METRIC_COMPLETED_REQ_TERMINATED))
            {
              metricCompletedTerminated=metricValue;
            }
            else
              if (metricContext.equals(METRIC_COMPLETED_REQ_WARNING))
              {
                metricCompletedWarning=metricValue;
              }

        java.sql.Date  date = rs.getDate(3);
        Time  time = rs.getTime(3);
        if (date != null && time != null)
          mRetrieveTime = DateFormatUtil.formatDate(date, time);

      }      /* end of while */
    }   /* end of try */
    catch(SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        rs.close();
        stmt.close();
      }
      catch(SQLException e)
      {
      }
    }


    // Slot i follows the order in which the selected keys came out of the Hashtable. For example,
    // keys COMP_ERROR and COMP_SUCCESSFUL with metric values 3 and 40 give labels {COMP_ERROR,
    // COMP_SUCCESSFUL} and data {3, 40}.
    for (int i=0; i<metricSize; i++)
    {
      if ("COMP_SUCCESSFUL".equals((String) Keys.get(i)))
      {
        chartLabels[i]=COMP_SUCCESSFUL;
        chartRequests[i]=metricCompletedSuccessful;
      }
      else if ("COMP_TERMINATE".equals((String) Keys.get(i)))
      {
        chartLabels[i]=COMP_TERMINATE;
        chartRequests[i]=metricCompletedTerminated;
      }
      else if ("COMP_ERROR".equals((String) Keys.get(i)))
      {
        chartLabels[i]=COMP_ERROR;
        chartRequests[i]=metricCompletedError;
      }
      else if ("COMP_WARNING".equals((String) Keys.get(i)))
      {
        chartLabels[i]=COMP_WARNING;
        chartRequests[i]=metricCompletedWarning;
      }
    }


    // Each slice is also appended to m_list as a ReqCounts row for the tabular view.
    for( int i = 0; i < metricSize; i++ )
    {
      ReqCounts rc = new ReqCounts();
      rc.setName( chartLabels[i] );
      rc.setCount( chartRequests[i] );
      m_list.add( rc );
    }

    setChartData(chartRequests);
    setChartLabels(chartLabels);
    rs = null;
    stmt = null;
    return;
  }

  /**
   * Follows the same flow as the completed-requests chart, for requests by current status:
   * ChartSetting selects the slices, one LIKE query fetches every REQ_ metric, and the slice keys
   * map to five counters.
   */
  private void _retrieveReqByStatusChart( Connection  conn, int rharFlag )
    throws SQLException
  {
    String metricContext = null;
    ChartSetting chartSetting = new ChartSetting();
    chartSetting.retrieveChartItems(conn,
                                    1,
                                    rharFlag  );
    Hashtable chartSettingObjs = chartSetting.getSelectedList();
    int metricSize = chartSettingObjs.size();
    ArrayList Keys = new  ArrayList();
    for(Enumeration e = chartSettingObjs.keys(); e.hasMoreElements();)
    {
      // retrieve key from chart
      String chartKey = (String)e.nextElement();
      Keys.add(chartKey);
    }

    int [] chartRequests= new int[metricSize];
    String[] chartLabels= new String[metricSize];;
    int metricValue = 0;
     int metricReqCompleted=0;
     int metricReqRunning=0;
     int metricReqPending=0;
     int metricReqWaiting=0;
    int metricReqInactive=0;


          String sql = "select " +
      "metric_short_name, value, last_update_date " +
      " from fnd_oam_chart_metrics "+
      "where metric_short_name like :1 ";

    PreparedStatement stmt = conn.prepareStatement(sql);
    // Only the five exact METRIC_REQ_ names set a counter; other names matched by the pattern only
    // update mRetrieveTime.
    stmt.setString(1,"REQ_%");
    ResultSet rs = stmt.executeQuery();

    try
    {
      while (rs != null &&  rs.next())
      {
        metricContext = rs.getString(1);
        metricValue   = rs.getInt(2);
        if (metricContext.equals(METRIC_REQ_COMPLETED))
        {
          metricReqCompleted=metricValue;
        }
        else
          if (metricContext.equals(METRIC_REQ_RUNNING))
          {
            metricReqRunning=metricValue;
          }
          else
            if (metricContext.equals(METRIC_REQ_PENDING))
            {
              metricReqPending=metricValue;
            }
            else
              if (metricContext.equals(METRIC_REQ_WAITING_ON_LOCK))
              {
                metricReqWaiting=metricValue;
              }
              else
                if (metricContext.equals(METRIC_REQ_INACTIVE))
                {
                  metricReqInactive=metricValue;
                }


        java.sql.Date  date = rs.getDate(3);
        Time  time = rs.getTime(3);
        if (date != null && time != null)
          mRetrieveTime = DateFormatUtil.formatDate(date, time);

      }      /* while */
    }   /* try */
    catch(SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        rs.close();
        stmt.close();
      }
      catch(SQLException e)
      {
      }
    }

    // The COUNT_COMPLETED slice is labelled COMPLETED_LAST_HOUR and shows the REQ_COMPLETED
    // metric, while each other key maps to the label of its own status.
    for (int i=0; i<metricSize; i++)
    {
      if ("COUNT_PEND".equals((String) Keys.get(i)))
      {
        chartLabels[i]=PENDING;
        chartRequests[i]=metricReqPending;
      }
      else if ("COUNT_RUNNING".equals((String) Keys.get(i)))
      {
        chartLabels[i]=RUNNING;
        chartRequests[i]=metricReqRunning;
      }
      else if ("COUNT_WAITING".equals((String) Keys.get(i)))
      {
        chartLabels[i]=WAITING_ON_LOCK;
        chartRequests[i]=metricReqWaiting;
      }
      else if ("COUNT_INACTIVE".equals((String) Keys.get(i)))
      {
        chartLabels[i]=INACTIVE;
        chartRequests[i]=metricReqInactive;
      }
      else if ("COUNT_COMPLETED".equals((String) Keys.get(i)))
      {
        chartLabels[i]=COMPLETED_LAST_HOUR;
        chartRequests[i]=metricReqCompleted;
      }
    }


    for( int i = 0; i < metricSize; i++ )
    {
      ReqCounts rc = new ReqCounts();
      rc.setName( chartLabels[i] );
      rc.setCount( chartRequests[i] );
      m_list.add( rc );
    }

    setChartData(chartRequests);
    setChartLabels(chartLabels);
    rs = null;
    stmt = null;
    return;
  }

  /**
   * Entry point for loading a chart. The two by-status names, compared case-insensitively, go to
   * their own loaders with rharFlag passed on to ChartSetting; any other name goes to
   * _retrieveChart, which does not use rharFlag.
   */
  public void retrieveChartData( Connection conn, String in_chartName,
                                 int rharFlag )
    throws SQLException
  {
    if(in_chartName.equalsIgnoreCase(COMP_REQ_BY_STATUS))
      _retrieveCompReqByStatusChart(conn, rharFlag);
    else if (in_chartName.equalsIgnoreCase(REQ_BY_STATUS))
      _retrieveReqByStatusChart(conn, rharFlag);
    else
      _retrieveChart(conn, in_chartName);

    return;
  }

  /**
   * Looks up the short name for an application's display name. It returns an empty string when no
   * row matches, and if several rows match, the last one fetched wins.
   */
  public static String getAppShortName( Connection conn,
                                        String      appName )
    throws SQLException
  {
    String qry = "select application_short_name from " +
      "fnd_application_vl where application_name = :1 ";

    String sn = "";
    PreparedStatement pSt = conn.prepareStatement(qry);
    pSt.setString(1, appName);

    ResultSet rs = pSt.executeQuery();

    try
    {
      while( rs.next() )
      {
        sn = rs.getString(1);
      }  // end while
    }  // end try
    catch( SQLException e )
    {
      throw e;
    }
    finally
    {
      // try, catch() the close()s.
      try
      {
        rs.close();
        pSt.close();
      }
      catch ( SQLException e )
      {
      }
    }  // end finally

    return sn;
  }

  /**
   * Unlike the by-status queries, this one filters on an exact metric_short_name and returns
   * metric_context, so each row is one user, application or responsibility within that metric.
   */
  private String getSql()
  {
    String sql = "select " +
      "metric_context, value, last_update_date " +
      " from fnd_oam_chart_metrics "+
      "where metric_short_name = :1 ";
    return sql;
  }

  /**
   * Returns one page of the sorted list in a new ArrayList that holds the same ReqCounts objects.
   * For example, with 5 rows, getList(3, 4) returns rows 3 and 4, and then curRow is pushed past
   * numRows to end the loop. A startRow below 0 or at or past the size, or a numRows of 0 or less,
   * gives an empty list.
   */
  public ArrayList getList( int startRow, int numRows )
  {
    ArrayList outListRef = new ArrayList();
    // Sorting keeps the row count, so this size, read before sortList, still bounds the indexes
    // below.
    int maxSize = m_list.size();

    sortList();

    if( startRow < 0 ||
        startRow >= maxSize )
    {
      // startRow is invalid
    }
    else
    {
      int curRow = 0;
      for( curRow = 0; curRow < numRows; curRow++ )
      {
        if( ( curRow + startRow ) < maxSize )
        {
          outListRef.add( m_list.get( startRow + curRow ) );
        }
        else
        {
          // No more elements, so break out of the for-loop
          curRow = numRows + 1;
        }
      }  // end for-loop
    }  // end else

    return outListRef;
  }


  public int size()
  {
    return m_list.size();
  }

  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }

  /**
   * m_list is replaced by a new list on each call, so references handed out earlier no longer
   * point at the list this class keeps.
   */
  private void sortList()
  {
    ReqCountsComparator rCC =
      new ReqCountsComparator( m_sortAttrib );

    m_list = new ArrayList( JavaUtil.sortList( m_list,
                                               rCC,
                                               m_sortOrder ) );
  }

}  // end of class
