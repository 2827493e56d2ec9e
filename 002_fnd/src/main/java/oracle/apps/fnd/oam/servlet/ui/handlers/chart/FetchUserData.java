/*
 * Builds chart data of user counts for a CpAlarmable timer: each alarm() refreshes a shared
 * ChartDataAndLabels, from fixed sample counts in debug mode or from four single-count queries on
 * the connection set by setConnection. Datasets 1 to 4 each hold one count, and dataset 0 holds
 * their four totals, with labels taken from mUserMonitorColumns at the matching index. New arrays
 * are built under m_lock0 and published under m_lock, and getData hands out a new holder built
 * from the published arrays.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.chart;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;

import oracle.apps.fnd.oam.bobj.requests.counts.ChartDataAndLabels;
import oracle.apps.fnd.oam.bobj.requests.counts.FormUser;
import oracle.apps.fnd.oam.bobj.requests.counts.LoginUser;
import oracle.apps.fnd.oam.bobj.requests.counts.RequestUser;
import oracle.apps.fnd.oam.bobj.requests.counts.ServiceUser;
import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.common.alarm.CpAlarmable;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;

public class FetchUserData implements CpAlarmable
{
    public static final String RCS_ID = 
			"$Header: FetchUserData.java 120.0 2005/05/07 09:55:09 devbuild noship $";
      
  CpConnectInfo mConnInfo;
  private boolean mDebug = false;
  /**
   * Dataset 0 has four totals and datasets 1 to 4 have one count each.
   */
  final int num_datasets = 5;
  Connection m_conn = null;
  Object m_lock = new Object();
  Object m_lock0 = new Object();
  int mCount;
  int mRefreshCount;
  ChartDataAndLabels mChartDataAndLabels = null;
  
  public FetchUserData(CpConnectInfo connInfo)
  {
    mConnInfo = connInfo;
    mCount = 1;
    mRefreshCount = 1;
  }

  public FetchUserData(CpConnectInfo connInfo, boolean debug)
  {
    mDebug = debug;
    mConnInfo = connInfo;
    mCount = 1;
    mRefreshCount = 1;
  }

  /**
   * Replaces the stored connection details, synchronized like setConnection.
   */
  public synchronized void setConnInfo(CpConnectInfo connInfo)
  {
    mConnInfo = connInfo;
  }

  public synchronized void setConnection(Connection conn)
  {
    m_conn  = conn;
  }

  /**
   * Hands the connection back and drops this object's reference, so fetches get a null connection
   * until setConnection is called again.
   */
  public synchronized Connection returnConnection()
  {
    Connection conn = m_conn;
    clear();
    return conn;
  }

  /**
   * Unlike FetchRequestData, this wraps the current data and labels in a new ChartDataAndLabels
   * under m_lock, so the caller's holder is not the one later refreshes update in place. Before
   * the first refresh mChartDataAndLabels is null and the call throws NullPointerException.
   */
  public ChartDataAndLabels getData()
  {
    mCount++;
    ChartDataAndLabels ret = null;
    synchronized(m_lock)
    {
      ret = new ChartDataAndLabels(mChartDataAndLabels.getData(), mChartDataAndLabels.getLabels(), num_datasets);
    }
    return ret;
  }

  @Override
  public boolean alarm()
  {
    boolean retry = true;

    if (mDebug)
    {
      retrieveDummyData();
      retry = false;
    }
    else
    {   
	    int count1 = 0;
	    int count2 = 0;
	    int count3 = 0; 
	    int count4 = 0;
	    // With count at 1 any exception ends the loop after one attempt; failures here are counted
	    // but not logged, and alarm() returns false for them.
	    int count = 1;
    
	    // Retry while no kind of failure has yet been seen count times
	    while (retry && ((count1 < count) && (count2 < count) && 
	             (count3 < count) && (count4 < count)))
	    {
		    retry = false;
      
		    try
		    {
		        retrieveDataBase();
		    }
		    catch (CpInvalidLoginException e)
		    {
		        retry = true;
		        count1++;
		    }
		    catch (SQLInvalidCredentialsException e)
		    {
		        retry = true;
		        count2++;
		    }
		    catch (SQLException e)
		    {
		        retry = true;
		        count3++;
		    }
		    catch (Exception e)
		    {
		        retry = true;
		        count4++;
		    }
	    }
	
	}
    return (!retry);
  }

  @Override
  public void clear()
  {
    // Drops only the connection reference; the published chart data stays.
    m_conn = null;
  }

  /**
   * Debug refresh with the fixed counts 24, 2, 6 and 10 for datasets 1 to 4, so dataset 0 comes
   * out as the same four numbers.
   */
  public void retrieveDummyData()
  {
    double[][] data = new double[num_datasets][];
    String[][] labels = new String[num_datasets][];   
    
    synchronized(m_lock0)
    {
		int first = 4; 
		
		data[0] = new double[first];
		labels[0] = new String[first];
		data[1] = new double[1];
		labels[1] = new String[1];
		data[2] = new double[1];
		labels[2] = new String[1];
		data[3] = new double[1];
		labels[3] = new String[1];
		data[4] = new double[1];
		labels[4] = new String[1];

		int count = 24;
		data[1][0] = count;
		labels[1][0] = OAMChartsHandler.mUserMonitorColumns[0];

		count = 2;
		data[2][0] = count;
		labels[2][0] = OAMChartsHandler.mUserMonitorColumns[1];

		count = 6;
		data[3][0] = count;
		labels[3][0] = OAMChartsHandler.mUserMonitorColumns[2];

		count = 10;
		data[4][0] = count;
		labels[4][0] = OAMChartsHandler.mUserMonitorColumns[3];

		// Dataset 0 holds the totals of the other datasets
		for (int i = 0; i < first; i++)
	    {
	        // Each breakdown has one entry, so slot i simply copies dataset i+1, clamped at 0:
	        // slot 0 = 24 and slot 3 = 10.
	        int sum = 0;
	        for (int j = 0; j < data[i+1].length; j++)
	        {
	            sum += data[i+1][j];   
	        }
	        if (sum < 0) sum = 0;
	        data[0][i] = sum;
	        labels[0][i] = OAMChartsHandler.mUserMonitorColumns[i];
		}
		mRefreshCount++;
    }
    
    // The first refresh creates the holder, and later ones overwrite its labels and data in place
    // before stamping the current time.
    synchronized(m_lock)
    {
        if (mChartDataAndLabels == null)
        {
            mChartDataAndLabels = new ChartDataAndLabels(data, labels, num_datasets);
        }
        else
        {
            mChartDataAndLabels.setLabels(labels, num_datasets);
            mChartDataAndLabels.setData(data, num_datasets);
        }

        String timeStamp = OAMConstants.OAM_DATE_FORMAT.format(Calendar.getInstance().getTime());
        mChartDataAndLabels.setUpdateTime(timeStamp);
    }
    
    data = null;
    labels = null;
  }


  
  /**
   * Real refresh run by alarm(): queries LoginUser, FormUser, ServiceUser and RequestUser on
   * m_conn in that order, fills datasets 1 to 4, then derives the dataset 0 totals as the debug
   * path does.
   */
  public void retrieveDataBase() 
    throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException
  {
      double[][] data = null;
      String[][] labels = null;
      synchronized(m_lock0)
      {
        data = new double[num_datasets][];
        labels = new String[num_datasets][];

		// The number of breakdown datasets; the totals loop reads data[i+1], so size must stay
		// num_datasets - 1.
		int size = 4; 

        data[0] = new double[size];
        labels[0] = new String[size];
        
        data[1] = new double[1];
        labels[1] = new String[1];
        
        data[2] = new double[1];
        labels[2] = new String[1];
        
        data[3] = new double[1];
        labels[3] = new String[1];
        
        data[4] = new double[1];
        labels[4] = new String[1];
        

        LoginUser us = new LoginUser();
        // An exception from any query leaves the method before the publish block, so the previous
        // chart data and mRefreshCount stay unchanged.
        us.retrieveData(m_conn);
        data[1][0] = us.getCount();
        labels[1][0] = OAMChartsHandler.mUserMonitorColumns[0];
                  
        FormUser fs = new FormUser();
        fs.retrieveData(m_conn);
        data[2][0] = fs.getCount();
        labels[2][0] = OAMChartsHandler.mUserMonitorColumns[1];
      
        ServiceUser sr = new ServiceUser();
        sr.retrieveData(m_conn);
        data[3][0] = sr.getCount();
        labels[3][0] = OAMChartsHandler.mUserMonitorColumns[2];
    
        RequestUser rs = new RequestUser();
        rs.retrieveData(m_conn);
        data[4][0] = rs.getCount();
        labels[4][0] = OAMChartsHandler.mUserMonitorColumns[3];
      
        for (int i = 0; i < (size); i++)
        {
            int count = 0;
            for (int j = 0; j < data[i+1].length; j++)
            {
                count += data[i+1][j];   
            }
            if (count < 0) count = 0;
            data[0][i] = count;
            labels[0][i] = OAMChartsHandler.mUserMonitorColumns[i];
        }
        // Counts completed builds; unlike FetchRequestData, the real fetch raises it as well as
        // the debug path.
        mRefreshCount++;
      }
      // Publishes exactly as retrieveDummyData does, then stamps the time with OAM_DATE_FORMAT.
      synchronized(m_lock)
      {    
        if (mChartDataAndLabels == null)
        {
          mChartDataAndLabels = new ChartDataAndLabels(data, labels, num_datasets);
        }
        else
        {
          mChartDataAndLabels.setLabels(labels, num_datasets);
          mChartDataAndLabels.setData(data, num_datasets);
        }
        String timeStamp = OAMConstants.OAM_DATE_FORMAT.format(Calendar.getInstance().getTime());
        mChartDataAndLabels.setUpdateTime(timeStamp);
      }
      data = null;
      labels = null;
  }    
}
