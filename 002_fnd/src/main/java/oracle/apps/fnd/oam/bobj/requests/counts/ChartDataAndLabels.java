/*
 * Holds chart data series and their label rows as element-by-element copies of the caller's
 * arrays, plus an update-time string. The constructor, setData and setLabels copy the first
 * dataSetCount rows, so later edits to the caller's arrays do not reach this object. The getters
 * return the stored arrays themselves, not copies.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

/**
 * Data bean holding chart data sets, their labels and the last update time.
 */
public class ChartDataAndLabels {
    public static final String RCS_ID = "$Header: ChartDataAndLabels.java 120.0 2005/05/07 10:20:23 builder noship $";

	public double m_Data[][] = null;
                
   public String m_Labels[][] = null;

   public String m_updateTime = null;


   /**
    * Copies the first dataSetCount data sets and label sets; null arrays are skipped.
    */
   public ChartDataAndLabels( double mData[][], 
                              String Labels[][], 
                              int dataSetCount ){

		super();  // call Object() constructor

      if( mData != null ) {
         // dataSetCount must not exceed mData.length, or the loop runs past the source array; a
         // smaller count drops the trailing rows. Example: rows {1,2}, {3}, {4} with a count of 2
         // keep {1,2} and {3}. Null source rows stay null.
         m_Data = new double[dataSetCount][];

         for( int ii = 0; ii < dataSetCount; ii++ ) {
            if( mData[ii] != null ) {
               m_Data[ii] = new double[mData[ii].length];
               for( int jj = 0; jj < mData[ii].length; jj ++ ){
                  m_Data[ii][jj] = mData[ii][jj];
               }
            }
         }
      }

      if( Labels != null ) {
         // Labels are copied under the same rule, so a null row or a count beyond Labels.length
         // behaves as it does for data.
         m_Labels = new String[dataSetCount][];

         for( int ii = 0; ii < dataSetCount; ii++ ) {
            if( Labels[ii] != null ) {
               m_Labels[ii] = new String[Labels[ii].length];
               for( int jj = 0; jj < Labels[ii].length; jj ++ ){
                  m_Labels[ii][jj] = Labels[ii][jj];
               }
            }
         }
      }
   }

   public ChartDataAndLabels() {
      super();
   }
   
   /**
    * Return the last update time
    */
   public String getUpdateTime() {
   	return m_updateTime;
   }
   
   /**
    * Set update time
    */
   public void setUpdateTime(String updateTime) {
   	m_updateTime = updateTime;
   }


 	/**
    * Query for the data set
    */

   public double[][] getData() {
   	return m_Data;
   }


   /**
    * Query for the labels
    */

   public String[][] getLabels() {
   	return m_Labels;
   }


   public void setData( double mData[][], int dataSetCount ) {
      // A null mData leaves the existing data unchanged instead of clearing it.
      if( mData != null ) {
         m_Data = new double[dataSetCount][];

         for( int ii = 0; ii < dataSetCount; ii++ ) {
            if( mData[ii] != null ) {
               m_Data[ii] = new double[mData[ii].length];
               for( int jj = 0; jj < mData[ii].length; jj ++ ){
                  m_Data[ii][jj] = mData[ii][jj];
               }
            }
         }
      }

   }


   public void setLabels( String Labels[][], int dataSetCount) {
      // Likewise, a null Labels keeps the current labels.
      if( Labels != null ) {
         m_Labels = new String[dataSetCount][];

         for( int ii = 0; ii < dataSetCount; ii++ ) {
            if( Labels[ii] != null ) {
               m_Labels[ii] = new String[Labels[ii].length];
               for( int jj = 0; jj < Labels[ii].length; jj ++ ){
                  m_Labels[ii][jj] = Labels[ii][jj];
               }
            }
         }
      }

   }

}
