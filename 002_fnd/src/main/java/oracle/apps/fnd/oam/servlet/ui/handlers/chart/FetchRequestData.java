/*
 * Builds chart data of request counts for a CpAlarmable timer: each alarm() refreshes a shared
 * ChartDataAndLabels, either from fixed sample values in debug mode or from a summary query on a
 * JDBC connection set by setConnection. Values and labels sit in parallel arrays of num_datasets
 * slots, where slot 0 holds totals and slots 1 to 5 hold per-type breakdowns;
 * retrieveDataBase(int, boolean, String) fills one breakdown on demand. New arrays are built under
 * m_lock0 and then published under m_lock, so getData waits only for the swap, never for the
 * queries.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.chart;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.requests.counts.ChartDataAndLabels;
import oracle.apps.fnd.oam.bobj.requests.counts.CompletedReq;
import oracle.apps.fnd.oam.bobj.requests.counts.InactiveReq;
import oracle.apps.fnd.oam.bobj.requests.counts.PendingReq;
import oracle.apps.fnd.oam.bobj.requests.counts.RunDurationData;
import oracle.apps.fnd.oam.bobj.requests.counts.RunningReq;
import oracle.apps.fnd.oam.bobj.requests.counts.WaitingOnLockReq;
import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.common.alarm.CpAlarmable;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.ui.RenderingContext;

public class FetchRequestData implements CpAlarmable
{
    public static final String RCS_ID = 
			"$Header: FetchRequestData.java 120.0 2005/05/07 09:55:08 devbuild noship $";
			
  CpConnectInfo mConnInfo;
  /**
   * Length of each data and labels array: slot 0 is the summary and slots 1 to 5 the breakdowns,
   * and any slot a fetch does not build stays null.
   */
  final int num_datasets = 6;
  private boolean mDebug = false;
  /**
   * Guards mChartDataAndLabels while it is published or read.
   */
  Object m_lock = new Object();
  /**
   * Serializes the building of new arrays, so overlapping refreshes run one at a time without
   * holding m_lock.
   */
  Object m_lock0 = new Object();
  /**
   * Connection used by every query; null until setConnection and again after returnConnection or
   * clear.
   */
  Connection m_conn = null;
  /**
   * Raised on each getData call.
   */
  int mCount;
  /**
   * Starts at 1 and rises once per debug refresh; the database fetches in this class leave it
   * alone.
   */
  int mRefreshCount;
  ChartDataAndLabels mChartDataAndLabels = null;
  RenderingContext mContext = null;
  
  public FetchRequestData(CpConnectInfo connInfo)
  {
    mConnInfo = connInfo;
    mCount = 1;
    mRefreshCount = 1;
  }

  public FetchRequestData(CpConnectInfo connInfo, boolean debug)
  {
    mDebug = debug;
    mConnInfo = connInfo;
    mCount = 1;
    mRefreshCount = 1;
  }
  
  public synchronized void setConnection(Connection conn)
  {
    m_conn  = conn;
  }
  
  /**
   * Hands the connection back and drops this object's reference, so fetches run with a null
   * connection until setConnection is called again.
   */
  public synchronized Connection returnConnection()
  {
    Connection conn = m_conn;
    clear();
    return conn;
  }

  /**
   * Returns the shared holder itself, not a copy: later refreshes rewrite its labels, data and
   * time in place, so a caller keeping it sees the new values. It is null before the first
   * refresh, and mCount is raised outside any lock.
   */
  public ChartDataAndLabels getData()
  {   
    mCount++;
    synchronized(m_lock)
    {
      return mChartDataAndLabels;
    }
  }
  
  @Override
  public boolean alarm()
  {
    // retry doubles as the failure flag: it ends true only if the last attempt threw, so alarm()
    // returns true on success and false on failure, and the debug path always reports success.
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
	    // With count at 1 the first exception of any kind lifts its counter to 1 and ends the
	    // loop, so there is exactly one attempt; with count at 3 a run of failures would stop when
	    // any single kind reached 3.
	    int count = 1;
	    
		// Retry until some kind of failure has been seen count times
		while (retry && ((count1 < count) && (count2 < count) && 
		                 (count3 < count) && (count4 < count)))
		{
		  // Reset before each attempt so that a clean retrieveDataBase() ends the loop.
		  retry = false;
		  
		  try
		  {
		    retrieveDataBase();
		  }
		  catch (CpInvalidLoginException e)
		  {
		    // Every failure is logged at level 3 and counted by its kind; the last catch takes
		    // runtime exceptions too, so alarm() itself never throws.
		    Logger.println(e, 3);
		    retry = true;
		    count1++;
		  }
		  catch (SQLInvalidCredentialsException e)
		  {
		    Logger.println(e, 3);
		    retry = true;
		    count2++;
		  }
		  catch (SQLException e)
		  {
		    Logger.println(e, 3);
		    retry = true;
		    count3++;
		  }
		  catch (Exception e)
		  {
		    Logger.println(e, 3);
		    retry = true;
		    count4++;
		  }
	
		}
	}
    return (!retry);
  }

  /**
   * Drops only the connection reference; the published chart data stays.
   */
  @Override
  public void clear()
  {
    m_conn = null;
  }


  /**
   * Debug refresh: fills all six datasets with fixed sample values instead of querying, then
   * publishes them the same way as a real fetch.
   */
  public void retrieveDummyData()
  {
    double[][] data = null;
    String[][] labels = null;
    synchronized(m_lock0)
    {
	    data = new double[num_datasets][];
	    labels = new String[num_datasets][];
	    
	    data[1] = new double[3];
	    labels[1] = new String[3];
	    
	    data[1][0] = 4;
	    labels[1][0] = "Normal";
	    data[1][1] = 3;
	    labels[1][1] = "Standby";
	    data[1][2] = 2;
	    labels[1][2] = "Scheduled";
	    
	    int len = 3;
	    if (len > 0) 
	    {
		    data[2] = new double[len];
		    labels[2] = new String[len];
		    
		    for (int m = 0; m < len; m++)
		    {
		        // Integer arithmetic runs before widening to double: m = 0, 1, 2 gives 138/7 = 19,
		        // 437/7 = 62 and 736/7 = 105.
		        data[2][m] = (23*(13*m + 6)/7);
		    }
		    labels[2][0] = OAMChartsHandler.mRunningDuration[0];
		    labels[2][1] = OAMChartsHandler.mRunningDuration[1];
		    labels[2][2] = OAMChartsHandler.mRunningDuration[2];
	    }
	    else
	    {
	        data[2] = new double[1];
	        labels[2] = new String[1];
	        data[2][0] = 0;
	        labels[2][0] = "";
	    }
	    
	    data[3] = new double[1];
	    labels[3] = new String[1];
	    
	    data[3][0] = 2;
	    labels[3][0] = OAMChartsHandler.mRequestMonitorColumns[2];
	    
	    data[5] = new double[4];
	    labels[5] = new String[4];
	    
	    data[5][0] = 3;
	    labels[5][0] = "Terminated";
	    data[5][1] = 4;
	    labels[5][1] = "Successful";
	    data[5][2] = 2;
	    labels[5][2] = "Error";
	    data[5][3] = 1;
	    labels[5][3] = "Warning";
	    
	    data[4] = new double[1];
	    labels[4] = new String[1];
	    
	    data[4][0] = 3;
	    labels[4][0] = OAMChartsHandler.mRequestMonitorColumns[3];
	    
	    data[0] = new double[5];
	    labels[0] = new String[5];
	    
	    // Dataset 0 holds the totals of the other datasets
	    for (int i = 0; i < 5; i++)
	    {
	        // Slot i sums dataset i+1, giving 4+3+2 = 9, 19+62+105 = 186, 2, 3 and 3+4+2+1 = 10;
	        // the compound += narrows back to int, and a negative sum is clamped to 0.
	        int count = 0;
	        for (int j = 0; j < data[i+1].length; j++)
	        {
	            count += data[i+1][j];   
	        }
	        if (count < 0) count = 0;
	        data[0][i] = count;
	        labels[0][i] = OAMChartsHandler.mRequestMonitorColumns[i];
	    }
	    mRefreshCount++;
    }
    // The first refresh creates the holder, and later ones overwrite its labels and data in place;
    // every refresh stamps the current time formatted with OAM_DATE_FORMAT.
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
    
// Fetch the data of the chart selected by type
  public void retrieveDataBase(int type, boolean split, String opName)
    throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException
  {
      // Only the dataset whose index equals type is built (PendingReq for 1, RunningReq for 2,
      // WaitingOnLockReq for 3, InactiveReq for 4, CompletedReq for 5); the rest, summary slot 0
      // included, stay null, and a type outside 1 to 5 publishes all-null arrays. opName goes to
      // the pending, running and completed queries, split only to the completed one.
      double[][] data = null;
      String[][] labels = null;
      synchronized(m_lock0)
      {
        data = new double[num_datasets][];
        labels = new String[num_datasets][];
        
		if (type == 1)
        {
            data[1] = new double[3];
            labels[1] = new String[3];
            
            PendingReq pnd = new PendingReq(opName);
            pnd.retrievePendingReqData(m_conn);    
        
            data[1][0] = pnd.getNormalCount();
            labels[1][0] = OAMChartsHandler.mPendingTypes[0];
            
            data[1][1] = pnd.getStandbyCount();
            labels[1][1] = OAMChartsHandler.mPendingTypes[1];
            
            data[1][2] = pnd.getScheduledCount();
            labels[1][2] = OAMChartsHandler.mPendingTypes[2];
        }
        
        if (type == 2) 
        {
			RunningReq pnd = new RunningReq(opName);
			pnd.retrieveData(m_conn);
			Vector rns = pnd.getData();
			int len = rns.size();
			
			// An empty result still yields one entry, 0 with an empty label, so dataset 2 is never
			// a zero-length array.
			if (len > 0) 
			{
				data[2] = new double[len];
				labels[2] = new String[len];
			
				for (int m = 0; m < len; m++)
				{
				  // Each Vector element is cast to RunDurationData; its count becomes the value
				  // and its duration the label.
				  RunDurationData exmp = (RunDurationData)rns.elementAt(m);
				  data[2][m] = exmp.mCount;
				  labels[2][m] = exmp.mDuration;
				}
			}
		  else
		  {
			data[2] = new double[1];
			labels[2] = new String[1];
			data[2][0] = 0;
			labels[2][0] = "";
		  }
		}
        
        if (type == 3) 
        {
            data[3] = new double[1];
            labels[3] = new String[1];
            WaitingOnLockReq wol = new WaitingOnLockReq();
            wol.retrieveWaitingReqData(m_conn);
            data[3][0] = wol.getCount();
            labels[3][0] = OAMChartsHandler.mRequestMonitorColumns[2];
        }
        
        if (type == 5) 
        {
            data[5] = new double[4];
            labels[5] = new String[4];
            
            CompletedReq cpl = new CompletedReq(opName);
            cpl.retrieveCompRequestsData(m_conn, split);
            
            data[5][0] = cpl.getTerminatedCount();
            labels[5][0] = OAMChartsHandler.mCompletedTypes[0];
            
            data[5][1] = cpl.getSuccessfulCount();
            labels[5][1] = OAMChartsHandler.mCompletedTypes[1];
            
            data[5][2] = cpl.getErrorCount();
            labels[5][2] = OAMChartsHandler.mCompletedTypes[2];
            
            data[5][3] = cpl.getWarningCount();
            labels[5][3] = OAMChartsHandler.mCompletedTypes[3];
        }
        
        if (type == 4) 
        {
            data[4] = new double[1];
            labels[4] = new String[1];
            
            InactiveReq ina = new InactiveReq();
            ina.retrieveData(m_conn);
            
            data[4][0] = ina.getCount();
            labels[4][0] = OAMChartsHandler.mRequestMonitorColumns[3];
        }
      }
      
      // Publishes the arrays exactly as built, null slots included, in the same way as
      // retrieveDummyData.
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
  
    /*
      Fetches the total request counts of the summary chart
     */
  public void retrieveDataBase() 
    throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException
  {
      // Summary fetch run by alarm(): fills only dataset 0, one total per slot, each labelled with
      // mRequestMonitorColumns at the same index, and leaves datasets 1 to 5 null.
      double[][] data = null;
      String[][] labels = null;
      synchronized(m_lock0)
      {
        data = new double[num_datasets][];
        labels = new String[num_datasets][];

        data[0] = new double[5];
        labels[0] = new String[5];

        PendingReq pnd = new PendingReq();
        // The five queries run in sequence on one connection; an exception from any of them leaves
        // the method before the publish block, so the previous chart data stays in place.
        pnd.retrieveTotalPendingReqData(m_conn);
        int count_1 = pnd.getTotalCount();
        data[0][0] = count_1;
        labels[0][0] = OAMChartsHandler.mRequestMonitorColumns[0];
      
        RunningReq pnd1 = new RunningReq();
        pnd1.retrieveTotalRunningReqData(m_conn);
        count_1 = pnd1.getTotalCount();
        data[0][1] = count_1;
        labels[0][1] = OAMChartsHandler.mRequestMonitorColumns[1];
      
        WaitingOnLockReq wol = new WaitingOnLockReq();
        wol.retrieveWaitingReqData(m_conn);
        count_1 = wol.getCount();
        data[0][2] = count_1;
        labels[0][2] = OAMChartsHandler.mRequestMonitorColumns[2];
      
        CompletedReq cpl = new CompletedReq();
        cpl.retrieveTotalCompletedReqData(m_conn);
        count_1 = cpl.getTotalCount();
        // Completed goes to slot 4 and inactive, fetched after it, to slot 3: the slot, not the
        // query order, must match the column label and the breakdown numbering, where slot i sums
        // dataset i+1.
        data[0][4] = count_1;
        labels[0][4] = OAMChartsHandler.mRequestMonitorColumns[4];
      
        InactiveReq ina = new InactiveReq();
        ina.retrieveData(m_conn);
        count_1 = ina.getCount();
        data[0][3] = count_1;
        labels[0][3] = OAMChartsHandler.mRequestMonitorColumns[3];
      }
      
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
