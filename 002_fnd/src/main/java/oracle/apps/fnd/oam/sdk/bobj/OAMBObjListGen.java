package oracle.apps.fnd.oam.sdk.bobj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.srvc.cache.CacheEvent;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheListener;
import oracle.apps.fnd.oam.sdk.srvc.connection.OAMConNotifier;
import oracle.apps.fnd.oam.sdk.srvc.connection.OAMConnectionListener;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * OAMBObjListGen is base class for non-static business objects. This 
 * class encapsulates Java collection object and JDBC objects like ResultSet, PrepareStatement and
 * Connection. To know if this object contains valid List
 * or not, user interface shall call isValidList method. This object tries to minimize number of SQL calls by 
 * memorizing fetched blocks of data. If the complete list has no more than 500 rows, all data is
 * fetched from the ResultSet at once.
 *<p> <b>Fetch size:</b>
 * Default fetch size for any OAMBObjListGen operation is 75. Derived Object may 
 * choose any fetch size that is not more than 500. If the list has no more than 500 rows, 
 * then fetch size is automatically changed to actual list size. 
 * <p> <b>Sort in DB:</b> Based on whether isSortInDataBase() returns true or false,
 * this class either re-queries or sorts the list itself when set sort is invoked.
 * <p> <b>Guidelines for SQL Creation</b> This object uses bind variable feature of DB for performance.
 * So SQL should have bind variables. Escape processing of the statement is turned off.
 *<p> <b>Generic Object Criteria Filter:</b>
 * You can apply filter on your collection by using addFilter(Criteria filter) or
 * removeFilter(Criteria filter). To reset the filter, use resetFilter() method.
 *<p> <b>Sorting of List:</b>
 * Based on DO choice, sorting shall be done in either SQL or Java.</p>
 */
public abstract  class OAMBObjListGen  implements CacheListener,OAMConnectionListener
{

    public static final String RCS_ID = "$Header: OAMBObjListGen.java 120.4 2005/10/19 13:29:52 devuser noship $";

    /**
     * String createSQL(): this API shall be implemented by derived child class.
     * It shall return fully justified SQL statement with hints.  It is the abstract method
     * to be overridden by child class to provide the complete SQL string, ready to be
     * executed by JDBC layer.
    */
    protected abstract String createSQL();

   /**
    * Object extractData():This API shall be implemented by derived child class.
    * It shall make use of appropriate getter methods in result set to
    * extract each attributes from result set.  It is the abstract method that 
    * needs to be overridden by the sub-classes.  The method is used to extract an object 
    * from the result set and return the same.
    * If returned object is instance of OAMBObjGen, it is added to keyed object table. 
    * @example <TT><PRE>
    *          public Object extractData()
    *          {
    *            String TThemeCode = m_resultSet.getString(1);
    *            ...
    *            TBusinessObject extractedData  = new BusinessObject(...);
    *            return extractedData
    *          }
    *          </PRE></TT>
    * @throws SQLException  if it meets with any sql error during extracting data.
   */

    protected abstract Object extractData() throws SQLException;

   /**
     * void setComparator(): It is an abstract method that will be implemented by child classes.
     * If SDK does client side sorting, DO shall set m_comparator as appropriate for 
     * sorting to work.
     * If SDK does not do client side sorting, then this method can be a dummy one.
     * @example
     * <TT><PRE>
     * protected void setComparator()
     * {
     *   m_comparator = new OAMSequenceComparator(m_sortAttrib);
     * }
     * </PRE></TT>
    */
    protected abstract void setComparator();

    /**
     * void setColumnTypes() throws SQLException: It is method that can be overridden by
     * child classes for performance reasons. This method is invoked before
     * query execution.
     * @example
     *<p><TT>
     * <PRE>  
     *    public void setColumnTypes() throws SQLException      
     *    {
     *      m_preparedStatement.defineParameterType(1,m_preparedStatement.INTEGER);
     *      m_preparedStatement.defineParameterType(2,m_preparedStatement.INTEGER);
     *      m_preparedStatement.defineParameterType(4,m_preparedStatement.VARCHAR);
     *    }
     *</PRE>
     *</TT>
     * @exception SQLException thrown by JDBC APIS
    */
 

    protected void setColumnTypes() throws SQLException
    {
    }

    protected void defineColumnType(
                                    int pColIndex, 
                                    int pRTYpe) throws SQLException
    {
    }

    protected void defineColumnType(
                                    int pColIndex, 
                                    int pRTYpe, 
                                    int pSize) throws SQLException
    {
    }

    /**
     * void setBindVariables() throws SQLException: Based on filters, sets appropriate 
     * values to bind variables of the prepared statement.
     * 
     * @throws SQLException  by JDBC apis.
    */
    protected void setBindVariables() throws SQLException
    {
      // With no filters, no bind values are set, so the SQL must then carry no placeholders.
      if((m_filter != null)&&
         (m_filter.size()>0))
      {
        SQLUtil.setBindVariables(m_preparedStatement,m_filter);
      }
    }

   /**
     * void setBindVariables(PreparedStatement pPreparedStatement) throws SQLException: Based on
     * filters, sets appropriate values to bind variables of the given statement.
     * @throws SQLException  by JDBC apis.
    */
    protected void setBindVariables(PreparedStatement pPreparedStatement)throws SQLException
    {
      if((m_filter != null)&&
         (m_filter.size()>0))
      {
        SQLUtil.setBindVariables(pPreparedStatement,m_filter);
      }
    }

    /**
     * void cached(CacheEvent pCacheEvent): invoked by cache right after caching
     * This SDK does not need this information.
     * @param pCacheEvent information about cache action.
    */
    public void  cached( CacheEvent pCacheEvent)
    {
    }

    
    /**
     * void unCached( CacheEvent pCacheEvent):When it is uncached closes all JDBC objects.
     *
     * @param pCacheEvent information about cache action.This is not used currently.
    */
    public void  unCached( CacheEvent pCacheEvent)
    {
        // Errors are logged so that the cache action itself is not interrupted.
        try{
            closeJDBCObjects();
            returnConnectionToPool();
            
        }
        catch(Exception e)
        {
            Logger.println(e,3);
        }
   }


    /**
     * void releaseConnection(Connection pConnection): Invoked by OAMConNotifier.
     * It Closes all JDBC objects and return connection.
     *@param pConnection connection being released
    */
    public void  releaseConnection( Connection pConnection)
    {
               String lSMN = clNm + ".releaseConnection";
        
        // The JDBC objects belong to this connection, so they are closed before it is dropped.
        // Errors are logged rather than thrown back to the notifier.
        try{
            closeJDBCObjects();
            returnConnectionToPool();
            Logger.println(lSMN," Done",DEBUG_LEVEL);
            
        }
        catch(Exception e)
        {
            Logger.println(e,3);
        }
    }
    
    
    /**
     * Creates an object with unspecified attributes selected.  The criteria
     * collection is empty
     *
     * @param pApplsName applications installation name
    */
    public OAMBObjListGen(String pApplsName) {
        m_appsName = pApplsName;
    }


    public OAMBObjListGen(String pApplsName,int pFetchSize) {
        m_appsName = pApplsName;
        // FETCH_ALL selects the fetch-all path. Any other value outside 1 to 500 leaves the
        // default fetch size of 75.
        if(pFetchSize == FETCH_ALL)
        {
            m_shallFetchAll = true;
        }
        else
        {
            if((pFetchSize>0)&&
               (pFetchSize<=MAX_FETCH_SIZE))
            {
                m_fetchSize = pFetchSize;
            }
        }
    }
    //-------------------------------------------------------
    // protected/public methods for derived objects to use
    //-------------------------------------------------------
    protected void addToKeyedObejcts(Object pObject)
    {
        // Objects that are not OAMBObjGen are not keyed. An equal key replaces the earlier object,
        // and a null key would make Hashtable throw NullPointerException.
        if((pObject != null)&&(pObject instanceof OAMBObjGen))
          {
             Object lKey = ((OAMBObjGen) pObject).getKey();
             m_keyedObjects.put(lKey, pObject);
          }
    }
    
    /**
     * Returns particular object specified by "Key" rather than index/row number.
     * this method is used for text search case. 
     *
     * @param pKey  key to get appropriate object from memorized caches.
     *
     * @return <code>null</code> if pKey is null or not found. Otherwise 
     * the object stored for the key
    */    
    public Object get(Object pKey)
    {
        Object rObject = null;
        // A null key is not looked up, because Hashtable.get throws NullPointerException on null.
        if(pKey!= null)
        {
            rObject = m_keyedObjects.get(pKey);
        }
        return rObject;
    }
    /**
     * Retrieves the installation name.
     *
     * @return   the installation name
    */
    public  String getAppsName() {
        return m_appsName;
    }

    //----------------------------------------------------------------
    //   methods of interest to Derived Class (DO) start
    //---------------------------------------------------------------

    /**
     * List getList(int pStartIndex, int pCount):From a list of objects, it retrieves
     * collection of objects based on start index
     * and length of collection. If collection object does not start with in given collection object,
     * empty collection is returned. Objects are cached internally by SDK if not existing already.
     * <p> <b>Algorithm:</b>
     * If list has been prepared for DO or not.
     * <p> If it has not been setup, create new list by invoking getListFromResultSet api.
     * <p> If it has been set, retrieve from existing list.
     * <p> If there is no more to be retrieved from existing list, then invoke getListFromResultSet
     * method for remaining list.
     * @param pStartIndex  starting point of fetch from collection
     * @param pCount  required size of collection 
     * @return empty list if there is no more data to be fetched.Otherwise 
     * list of objects
     * @throws      SQLException  by lower level apis 
     * @see         Connection
    */     
    
    public List getList(int pStartIndex,int pCount) throws SQLException
    {
        String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.getList";
        // A zero fetch size, zero count or negative start returns an empty list without touching
        // the database.
        if((m_fetchSize == 0)||
           (pCount == 0)||
           (pStartIndex <0))
        {
           Logger.println(lSMN,"(m_fetchSize == 0)||(pCount == 0)||(pIndex < 0)",0);
            return new ArrayList();
        }
        
        
        List rObject = new ArrayList(pCount);
        boolean lFromRS = false;
        List lTempObject = null;
        int lStart = pStartIndex;
        int lCount = pCount;

        if(m_isValidList == true)
        {
            lTempObject = (ArrayList) getFromExistingList(pStartIndex,pCount);
            if((lTempObject == null)||
               (lTempObject.isEmpty()==true))
            {
                lFromRS = true;
            }
            else if(lTempObject.size()<pCount)
            {
                lFromRS = true;
                lStart = pStartIndex + lTempObject.size();
                lCount = pCount - lTempObject.size();
            }
        }
        else
        {
            lFromRS = true;
        }
        // Once everything has been fetched and the list is still valid, no cursor access is
        // attempted, and only memorized rows are returned.
        if((lFromRS == true)&&
           ((m_hasFetchedAll == false)||(m_isValidList == false)))
        {
            Logger.println(lSMN,"lFromRS == true",0);
            List lRSObject = (ArrayList) getListFromResultSet(lStart,lCount);

            if((lRSObject != null)&&
               ( lRSObject.size()>0))
            {
                if((lTempObject != null)&&
                   (lTempObject.size()>0))
                {
                    // lTempObject is a new list built by getFromExistingList, so appending here
                    // leaves the memorized blocks unchanged.
                    lTempObject.addAll(lRSObject);
                }
                else
                {
                    lTempObject = lRSObject;
                }
            }
        }
        rObject = lTempObject;
        // Callers never receive null; a miss gives an empty list.
        if(rObject == null)
        {
            Logger.println(lSMN,"returnObject == null",0);
            rObject = new ArrayList(0);
        }
        Logger.println(lSMN,"returnObject.Size = "+rObject.size(),0);
        return rObject;
    }

    /**
     * List getListFromResultSet(int pStartIndex, int pCount):From a list of objects, it retrieves
     * collection of objects.
     * <p> <b>Algorithm:</b>
     * This method retrieves collection of objects based on start index
     * and length of collection. Objects are cached internally by SDK.
     *<p> If JDBC objects has not been setup yet, it invokes retrieveList() method.
     * <p> If it has been setup already, this moves resultSet to the start of the block containing
     * the start index. Once that is done, it saves whole blocks of fetch size for memorization.
     * @param pStartIndex  starting point of fetch from collection
     * @param pCount  required size of collection 
     * @return <code>null</code> if no valid result set is available.Otherwise 
     * list of objects
     * @throws      SQLException  by lower level apis 
     * @see         Connection
     */     

    private List getListFromResultSet(int pStartIndex, int pCount) throws SQLException {
      String lSMN ="OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.getListFromResultSet";
      Logger.println(lSMN,"In",0);

       // The first read, or a read after invalidation, runs the query. If that query fetched every
       // row, the answer comes from the memorized blocks.
       if(m_isValidResultSet == false)
       {
         if(!hasValidConnection())
           {
             Logger.println(lSMN,"Invalid resultSet-returning null",0);
             return null;
           }
         retrieveList();
         if(m_hasFetchedAll== true)
         {
           return getFromExistingList(pStartIndex,pCount);
         }
         else
         {
           if((m_isValidResultSet == false)||
              (m_fetchSize == 0))
           {
             return null;
           }
         }
       }
       else if(m_fetchSize == 0)
       {
           return null;
       }
       ArrayList rListObj = new ArrayList(pCount);

       ArrayList lObject = new ArrayList(m_fetchSize);
       Object lListObj = null;
     /* This is the start block number that contains pStartIndex */
       int lPartialAccSerial = 0;
       if(m_fetchSize>0)
       {
      // Worked example: start 160, count 10, fetch size 75 gives block 2 and block start 150. The
      // demand becomes 10 + 10 = 20 rows, which is ceil(20/75) = 1 block, so lBSize is 75 and rows
      // 150 to 224 are read and memorized.
      lPartialAccSerial = pStartIndex/m_fetchSize; // start block number
       }
       /* block start number * fetch size */
       int lBlockStartIndex = lPartialAccSerial * m_fetchSize;

       /* Extend the demanded size by the offset of the start index within its block */
        int lDemandCount = pCount + (pStartIndex - lBlockStartIndex);
        int lCount = 0;

        if(m_fetchSize>0)
        {
          // number of blocks to fetch for subsequent processing
          lCount = (int) Math.ceil((double)lDemandCount/m_fetchSize);
        }

        // count in terms of data
        int lBSize  = lCount * m_fetchSize;

        // number of rows read so far, starting from 1
        int lIndexCtr = 1;
        int lBIndex = lPartialAccSerial ;
        // move cursor to the block start; for zero the cursor is placed before the first row

        moveResultSet(lBlockStartIndex);
        boolean lIsModified = false;

        boolean lGotRow = false;
        // next() is evaluated before the size bound, so the cursor ends one row past the last row
        // read. This costs nothing because every call repositions with moveResultSet first.
        while((m_resultSet != null)&&
                (m_resultSet.next()) &&
                (lIndexCtr<=lBSize))
        {
            lIsModified = true;
            lGotRow = true;
            lIndexCtr++;
            lListObj = extractData();

        /* Add the item to return object if
        the same is contained in the demanded range */
             if((lBlockStartIndex >= pStartIndex)&&
                (lBlockStartIndex<(pCount + pStartIndex)))
             {
               // Only rows inside [pStartIndex, pStartIndex + pCount) are returned, while every
               // row of the touched blocks is memorized in m_table.
               rListObj.add(lListObj);
             }
        lObject.add(lListObj);
        
        addToKeyedObejcts(lListObj);
        /* Saving of data in hashtable is done for each full block */
        if( (lObject.size()) == m_fetchSize)
        {
        // Blocks are stored under their own block number, so key n holds rows n*fetchSize to
        // (n+1)*fetchSize-1. Reading a block again replaces the earlier list.
        m_table.put(new Integer(lBIndex),lObject);
        lObject = new ArrayList(m_fetchSize);
        lBIndex++;
        lIsModified = false;
        }
        lBlockStartIndex++;// index of the current row
      }
     // pending items in case of partial remaining block.
     if(lIsModified)
      {
      m_table.put(new Integer(lBIndex),lObject);
      }
     // Here the list is marked valid only when at least one row was read.
     if(lGotRow)// at least one row was read
       m_isValidList = true;// once saved set the flag of valid list

     Logger.println(lSMN,"Out",0);
     return rListObj;
    }

   /**
     * List getFromExistingList(int pStartIndex, int pCount): Retrieves collection of 
     * objects from list that is already retrieved.
     * This method retrieves collection of objects based on start index
     * and length of collection.
     *<p> <b>Algorithm:</b>
     * It takes list of data based on fetch size. It checks whether required size of data falling 
     * with in it or not. If data falls within, it returns from that list and else it moves to
     * next block and retrieves from it until count of collection is reached.
     * @param pStartIndex  starting point of fetch from collection
     * @param pCount  required size of collection 
     * @return <code>null</code> if there is no more data to be fetched.
    */     

 
    private List getFromExistingList(
                                            int pStartIndex, 
                                            int pCount) {
      String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.getFromExistingList";
      Logger.println(lSMN,"In",0);

      List rListObj = null;
      if(m_isValidList==false)
        {
          Logger.println(lSMN,"Invalid List-returning null",0);
          return null;
        }
      if(m_fetchSize==0)
        return null;
      // sortList only re-sorts when every row sits in the single block 0. Lists of several blocks
      // keep query order.
      if(m_isDataSorted == false)
           sortList();
      int lStartSerial = pStartIndex/m_fetchSize;
      List lSTObj = (List) m_table.get(new Integer((lStartSerial)));
      // loop is used to return from single list object.
      if(lSTObj!=null)
      {
         int lListSize = lSTObj.size();
         int lStart = lStartSerial  * m_fetchSize;
         int lEnd   = lStart + lListSize;
         // The requested start must fall inside the stored block. If it lies past the end of a
         // short last block, null is returned.
         if((pStartIndex>= lStart )&&
            (pStartIndex<lEnd))
         {
             rListObj = new ArrayList(pCount);
             int lIIndex = pStartIndex - (lStartSerial * m_fetchSize);
             for(int i= lIIndex;(i<lSTObj.size())&&(i<lIIndex+pCount);i++)
             {
                 int  lCurrentIndex = i + (lStartSerial * m_fetchSize);
                 /* Add the item to return object if the same is contained in the demanded range */
                 if(pStartIndex <= lCurrentIndex)
                 {
                   Object lTempList = lSTObj.get(i);
                   if(lTempList != null)
                      rListObj.add(lTempList);
                 }
             }
         }
      }
      // current block do not have required size if current block size is less.
      if ((rListObj!=null)&&
          (rListObj.size()<pCount)
         )
      {
        /* continue from the start of the next block */
        List lTempList = getFromExistingList((1 +lStartSerial)*m_fetchSize,pCount-rListObj.size());
        // The rest is read from the following blocks recursively. A missing block yields null, and
        // the shorter list gathered so far is returned.
        if((lTempList != null)&&(lTempList.size()>0))
          rListObj.addAll(lTempList);
      }
      Logger.println(lSMN,"Out",0);
      return rListObj;
    }


   /**
     * long retrieveRowCountOfRS(): It retrieves total number of rows returned by SQL that
     * is constructed by SDK.It invokes SQL string returned by createSQL() method.
     * @return long count of rows.This is also set as 
     * member variable and can be retrieved by getRowCountOfRS() api.
     * @throws      SQLException
     * @see         SQLException, Connection, PreparedLStatement, ResultSet
    */

    public long retrieveRowCountOfRS() throws SQLException {
    String  lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.retrieveRowCountOfRS";

        // Prepare sql string
        // if sql string contains from keyword
        String lSQL = createSQL();
        if(!JavaUtil.isNullOrEmpty(lSQL))
        {
            
            // Everything from the first "FROM", in any case, is kept and prefixed with a count.
            // The first occurrence must therefore open the outer FROM clause, and SQL without
            // "FROM" makes substring throw StringIndexOutOfBoundsException. createSQL is called
            // again here, so it must return the same text as the call the index came from.
            String lInitSQl = createSQL().substring(lSQL.toUpperCase().indexOf("FROM"));
            lSQL = " SELECT COUNT(*) "+ lInitSQl;
            Logger.println(lSMN," SQl="+lSQL,0);
            PreparedStatement lPS = null;
            try{
                lPS = m_connection.prepareStatement(lSQL);
                setBindVariables(lPS);
                ResultSet lResSet = lPS.executeQuery();
                if((lResSet!=null)&&
                   (lResSet.next()))
                {
                    // With no row returned, m_totalRows keeps its previous value.
                    m_totalRows = lResSet.getLong(1);
                }
                lResSet.close();
                // The count is narrowed to int for m_size.
                m_size = (int)m_totalRows;
            }catch(SQLException e)
            {
                throw e;
            }finally
            {
                try{
                // Close errors are ignored, so an exception from the query itself is the one that
                // propagates.
                lPS.close();
                }catch(Exception e)
                {
                    //Ignoring this error
                }
            }
        } // end if SQL is not empty
      return m_totalRows;
    }


    /**
     * void retrieveList():It retrieves list of data based on criteria. It uses bind variable for performance 
     * improvements. Matched values can be retrieved by invoking getList() method.
     * If this method is overridden to optimise fetching/SQL, DO should set escapeProcessing flag of
     * prepared statement to false.
     * @throws      SQLException if objects have problem with db 
     * @see         SQLException, Connection, PreparedLStatement, ResultSet
    */

    public void retrieveList() throws SQLException 
    {
        String  lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.retrieveList";
        Logger.println(lSMN,"In",0);
        try{
           // Old blocks and the old cursor are dropped before the new query. A cleanup failure is
           // ignored so that the query can still run.
           clearList();
           closeJDBCObjects();
        }catch(Exception e)
        {
            //Ignoring exception during cleanup
        }

        long lTimeRS = System.currentTimeMillis();

        // Prepare sql string

        String lSQL = createSQL();
        Logger.println(lSMN,"SQl="+lSQL,0);
        try{    
        // The result set must be scrollable, because init, moveResultSet and setFetchSize use
        // absolute, last, first and previous on it.
        m_preparedStatement  = m_connection.prepareStatement(lSQL,
                             ResultSet.TYPE_SCROLL_INSENSITIVE,
                             ResultSet.CONCUR_READ_ONLY);
        m_preparedStatement.setEscapeProcessing(false);
        // Bind values and column types must be set before executeQuery.
        setBindVariables();
        setColumnTypes();
        m_resultSet = m_preparedStatement.executeQuery();
        long lTimeForRS = 0;
        /* difference between start time of the getting result set
        and finish time is working -time for getting result set */
        lTimeForRS = System.currentTimeMillis() - lTimeRS;

        m_timeQueryExe = lTimeForRS;
        m_isValidResultSet = true;  // set flag of valid resultset
            // The new table must exist before init, because init reads the first block into it.
            m_table = new Hashtable();
        /* sets other values according fetch status and reads the first block */
        init();
        m_isValidList = true;
        // Rows as delivered by the query are treated as sorted, so getFromExistingList does not
        // re-sort them in memory.
        m_isDataSorted = true;
    }catch(SQLException e)
    {
        throw e;
    }finally
    {
        try{
        // The statement is not closed here, because later getList calls keep reading its result
        // set. closeJDBCObjects closes it.
        if(false)
            m_preparedStatement .close();
        }catch(Exception e)
        {
        }
    }
    Logger.println(lSMN,"Out",0);

    }
    
    /* initializes list state; times a cursor move of one block to choose a fetch strategy */

    private void init() throws SQLException
    {
        String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.init";

        if(m_shallFetchAll)
        {
            Logger.println(lSMN,"m_shallFetchAll == true",0);
            initForFetchAll();
        }
        else
        {
            // get the current position of the result-set
            int lRow = m_resultSet.getRow();
            long lCursorMvStart = System.currentTimeMillis();
            // move the cursor ahead by one block and measure the time taken
            m_resultSet.absolute(lRow + BLOCK_FOR_CURSOR_MOVE_TIME);
            m_timeForCusrorMove = System.currentTimeMillis() - lCursorMvStart;
            // getting current row
            lRow = m_resultSet.getRow();
            if(DEBUG)
              Logger.systemOutPrintln("m_timeForCusrorMove:"+m_timeForCusrorMove);
            boolean lIsTotalRows = false;
            Logger.println(lSMN,"lRow="+lRow,0);
            // A zero row means the result is shorter than the timing block, so last() gives the
            // exact total. In-memory sorting is then used from here on. Example: 700 rows gives
            // lRow 0, then 700 from last().
            if(lRow == 0)
            {
                m_resultSet.last();
                lRow = m_resultSet.getRow();
                //shall set appropriate flags
                lIsTotalRows = true;
                m_totalRows = lRow;
                m_sortInDB  = false;
            }
            
            // If there are no more than 500 rows,
            // just fetch all and return instead of going through complex logic.
            if((lRow<=BLOCK_SIZE_MED)&&
               (lIsTotalRows))
            {
                // At most 500 rows with a known total means the fetch size becomes the row count,
                // so a single block under key 0 holds every row. The statement and connection can
                // then be released. With zero rows, setFetchSize ignores 0, nothing is read and
                // m_size is 0.
                Logger.println(lSMN,"lRow <= BLOCK_SIZE_MED)&&(lIsTotalRows",0);
                m_size = lRow;
                setFetchSize(m_size);
                getListFromResultSet(0,1);
                closeJDBCObjects();
                m_hasFetchedAll = true;
                returnConnectionToPool();
                return;
            }

            // without the partial list case, size is taken from a count query.
            if(!m_isEnabledPartialListCase) 
            {
                Logger.println(lSMN,"m_isEnabledPartialListCase == false",0);
                m_size = (int) retrieveRowCountOfRS();
                getListFromResultSet(0,1);
                return;
            }
           initBasedOnTimeMoveRSToExe(lRow,lIsTotalRows);
        } // end else if m_shallFetchAll is true

    }

    private void initForFetchAll()
        throws SQLException
    {
        // This sets m_size, and the fetch size when it is not zero, to the row count. With zero
        // rows the fetch size is kept, so a later query can still run.
        setFetchSize();
        m_totalRows= m_size;
        // m_sortInDB is set to false because database side sorting is not required as all data is fetched
        m_sortInDB        = false;
        initAndCloseJDBCItems();
    }

    private void initAndCloseJDBCItems()
        throws SQLException
    {
        // fetch size is set to the full size so that all rows are read as one block
        setFetchSize(m_size);
        getListFromResultSet(0,1);

        closeJDBCObjects();
        m_hasFetchedAll = true;
        // From here on the result set is closed and no connection is held. getListFromResultSet
        // then returns null, and getList serves only the memorized rows.
        returnConnectionToPool();
    }

    private void initBasedOnTimeMoveRSToExe(int pRow, boolean pIsLastRow)
        throws SQLException
    {
        String lSMN="OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.initBasedOnTimeMoveRSToExe";
        Logger.println(lSMN,"Query Exe time:"+m_timeQueryExe,0);
        Logger.println(lSMN,"Cursor move time to1000:"+m_timeForCusrorMove,0);
        // execution time below one millisecond is counted as one to avoid division by zero
        float lRatioFetchToExec = m_timeForCusrorMove /Math.max(m_timeQueryExe,1L);
        
        if(pIsLastRow)
        {
            m_size = pRow;
            m_totalRows = m_size;
            Logger.println(lSMN,"pIsLastRow == true",0);
            // easy case, just goto and return
            initAndCloseJDBCItems();
        }
        // else if fetching is costly when compared to execution
        else if(lRatioFetchToExec >= RATIO_LARGE)
        {
            Logger.println(lSMN,"lRatioFetchToExec >= RATIO_LARGE",0);
            // When cursor moves are costly, only the first 200 rows are kept. The fetch size
            // becomes 200, one block is read and the cursor is closed, and m_size and m_totalRows
            // report 200 even when the query has more rows.
            m_size = BLOCK_SIZE_MIN;
            m_totalRows = m_size;


            // setting this size to fetch size to equal to complete size as this value
            // is used to decide how much data should we fetch-SHALL FETCH ALL
            initAndCloseJDBCItems();
        }
        // else if fetching is cheap when compared to execution.
        else if(lRatioFetchToExec <= 1/RATIO_LARGE)
        {
            Logger.println(lSMN,"lRatioFetchToExec <= 1/RATIO_LARGE",0);
            // The size becomes the row the cursor reached, 5000 or the last row if there are
            // fewer. The cursor stays open, so later blocks can still be read.
            m_size = moveResultSet(BLOCK_SIZE_MAX);
            getListFromResultSet(0,1);
        }
        else
        {
            Logger.println(lSMN,"else case",0);
            // The size is taken as the timing block size, not as a count of rows.
            m_size = BLOCK_FOR_CURSOR_MOVE_TIME;
            getListFromResultSet(0,1);
        }
      Logger.println(lSMN,"m_size:"+m_size,0);
    }

    private boolean setFetchSize(int pMySize)
    {
        boolean lStatus = false;
        // Values of zero or less are ignored, and the previous fetch size stays.
        if(pMySize>0)
        {
            m_fetchSize = pMySize;
            lStatus = true;
        }
        return lStatus;
    }
    public int getFetchSize()
    {
        return m_fetchSize;
    }

    public int moveResultSet(
                              int pRowNumber) 
        throws SQLException
    {
        int lNewFetchSize = 0;
        // for row numbers below one, the cursor is placed before the first row
        if(pRowNumber<1)
        {
            // first() followed by previous() leaves the cursor before the first row, so the next
            // next() reads row 1.
            m_resultSet.first();
            m_resultSet.previous();
        }
        else
        {
            // Moving past the end leaves getRow at 0, so last() is used and the real row count is
            // returned instead. Example: 5000 requested with 3200 rows returns 3200.
            m_resultSet.absolute(pRowNumber);
            // else case when rs has less than that much of data.
            if(m_resultSet.getRow() == 0)
              m_resultSet.last();
        }
        lNewFetchSize = m_resultSet.getRow();
        if(DEBUG)
          Logger.systemOutPrintln("Current Row Index="+lNewFetchSize);
       return lNewFetchSize;
    }
    
    /**
     * void setFetchSize(): This method moves the resultSet to last row 
     * and determine number of rows returned by SQL query. This operation is costly for large collection
     * (say > 500) but cheap for small sizes.
     * <p>
     * @throws      SQLException
     * @see         SQLException, PreparedLStatement, ResultSet
    */
    
    private void setFetchSize()
        throws SQLException
    {
        if(m_shallFetchAll)
        {
               m_resultSet.last();
               int lLen  = m_resultSet.getRow();
               m_size = lLen;
            setFetchSize(lLen);
        }
    } // end

    /**
     * void addFilter(Criteria pFilter): adds criteria to matching criteria.
     * Criterias' information shall be used by derived object in creating SQL during createSQL().
     * Derived object SHALL append 'AND' selectively.It shall consider criterias while
     * implementing setBindVariables() also.
     * @param pFilter filter to be used for restricting collection.
    */
   public void addFilter(Criteria pFilter)
       {
            if(pFilter == null)
            {
                return ;
            }
            if(m_filter == null)
            {
                    m_filter = new ArrayList();
            }
                // Duplicates are kept, so the same criteria added twice is bound twice. List flags
                // are not changed here; setCustomFilter invalidates the list itself after calling
                // this.
                m_filter.add(pFilter);          
       }
       
       /**
        * boolean removeFilter(Criteria pFilter): removes criteria from matching criteria and
        * invalidates the current list.
        * Criterias' information shall be used by derived object in creating SQL during createSQL().
        * Derived object SHALL append 'AND' selectively.It shall consider criterias while
        * implementing setBindVariables() also.
        * @param pFilter filter to be removed
        * @return true if the filter was removed
       */
      public boolean removeFilter(Criteria pFilter)
          {
               boolean rFlag = false;
               if((m_filter!= null)&&
                  (pFilter != null ))
               {
                 rFlag = m_filter.remove(pFilter);
                 // The list is invalidated even when the criteria was not present.
                 m_isValidResultSet = false;
                 m_isValidList      = false;
                   }
                 return rFlag;
          }
          
          /**
           * void resetFilter(): removes all restriction from collection. 
          */
      
      public void resetFilter()
          {
               // Custom filters stay in m_customFilter, and the list flags are not changed.
               m_filter = null;
          }

      /**
       * String getFilterCondition(): returns filter condition string
       *<p><i> Null value is returned while the filter is not set
       *using the addFilter() interface.</i></p>
       *@return filter string 
       * e.g. "a.name like :1 OR a.parent_name IN(:2,:3) "
       * OR a.parent_name like :1" 
      */
      public String getFilterCondition()
      {
          String lRWhere = null;

          if((m_filter != null)&&
             (m_filter.size()>0))
          {
              lRWhere = SQLUtil.createWherePartWithBindVar(m_filter);
          }
          return lRWhere;
      }
            
    /**
     * Returns size of collection
     *
     * @return     size of collection
    */
    public int size() {
        return m_size;
    }

    /**
     * Sets the sort attribute and order. The data is marked unsorted only when order reversed or
     * column number changes.
     *
     * @param pSortAttrib attribute based on which sorting has been done.
     * @param pSortOrder true denotes ascending and false for decending
    */
    public void setSort(int pSortAttrib,boolean pSortOrder)
    {
        if(pSortAttrib!=m_sortAttrib)
        {
            m_sortAttrib = pSortAttrib;
            m_isDataSorted = false;
        }
        if(m_sortOrder != pSortOrder)
        {
            m_sortOrder = pSortOrder;
            m_isDataSorted = false;
        }
        // With sorting in the database, any change invalidates the cursor and list, so the next
        // getList runs the query again. Otherwise the comparator is refreshed for in-memory
        // sorting, even when nothing changed.
        if((false == m_isDataSorted)&&
            (m_sortInDB ))
        {
           m_isValidResultSet      = false;
           m_isValidList           = false;
            
        }
        else
            setComparator();
    }


   /**
     * void sortList(): Sorts the list of objects when all data is held in a single block
    */
    protected void sortList()
    {
        String lSMN  = "sortList";
        Logger.println(clNm,lSMN,"In",0);

        // Sorting happens only when there is exactly one stored block, a comparator is set,
        // sorting is not done in the database, and the data is not already sorted.
        if(!((m_isDataSorted)||
            (m_comparator==null)||
            (m_sortInDB)||
            (m_table==null)||
            (m_table.isEmpty()))&&
            (m_table.size()==1)
          )
        {
            Integer lKey = new Integer(0);
            List lList = (List) m_table.get(lKey);
            if((lList!=null)&&
               (lList.size()>1))
            {
                // Block 0 is replaced by a sorted copy. A block of one element leaves the flag
                // false, so the check runs again on the next read.
                m_table.put(lKey, new ArrayList(JavaUtil.sortList(lList, m_comparator,m_sortOrder)));
                m_isDataSorted  = true;
            }
        }
        Logger.println(clNm,lSMN,"Out",0);
    }

    /**
     * int getSortAttrib(): Returns attribute on which collection is sorted. 
     * @return attribute to detemine sort order
    */
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }
    /**
     * boolean getSortOrder(): Returns boolean value based on sort order(true for ascending,false for decending)
     * 
     * @return attribute to detemine sort order
    */
    public boolean getSortOrder()
    {
        return m_sortOrder; 
    }
    /**
     * long getRowCountOfRS(): Returns total number of rows as last determined by SDK.
     * @return total number of rows, or -1 if not known
    */
    public long getRowCountOfRS()
    {
        return m_totalRows;
    }
    
    /**
     * void setConnection(Connection pConnection): Sets SQL connection object to SDK.
     * SDK uses this connection to create JDBC objects and subsequently closes those objects.
     * The previous connection is released first.
     * 
     * @param pConnection JDBC connection object which is active. 
     * @see <code>Connection</code>
     * 
     */

    public void setConnection(Connection pConnection)
    {
        try{
            // Statements are closed before the connection that created them is dropped.
            closeJDBCObjects();
        }catch(Exception e)
        {
            Logger.println(e,1);
        }

        // The old connection is unregistered before the field is replaced, since removeListner
        // needs the old reference.
        returnConnectionToPool();
        m_connection = pConnection;
        // Registering makes releaseConnection reach this object when the notifier releases this
        // connection.
        OAMConNotifier.addListner(pConnection,this);
    }

    /**
     * void closeJDBCObjects(): Closes  JDBC objects like <B>resultSet</b> and
     *<b>preparedStatement</b>
     * 
     * @exception SQLException thrown by JDBC apis
     */
    public void closeJDBCObjects() throws SQLException
    {
        
            // The references are kept after closing. If closing the result set throws, the
            // statement is not closed and the valid flag keeps its value.
            if(m_resultSet!= null)
                m_resultSet.close();
            if(m_preparedStatement != null)
                m_preparedStatement .close();
        m_isValidResultSet = false;
    }


    /**
     * void clearList(): resets all list state.
     */

    public void clearList()
    {
        // m_keyedObjects is kept, so get(key) still finds objects from earlier queries until their
        // keys are overwritten.
        m_table             = null;
        m_size              = -1  ;
        m_sortInDB          = true;
        m_totalRows         = -1   ;
      m_isValidList     = false;
      m_isDataSorted    = false;
      m_hasFetchedAll   = false;
    }

    public Connection returnConnection() 
    {
        // This is the same as returnConnectionToPool, but the connection is handed to the caller.
        Connection lC = m_connection;
        OAMConNotifier.removeListner(m_connection,this);
        m_connection = null;
        return lC;
    }

    public void returnConnectionToPool()
    {
        String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.returnConnectionToPool";
        // The connection is not closed here; only the listener entry and the reference are
        // dropped.
        OAMConNotifier.removeListner(m_connection,this);
        m_connection = null;
    }
    public boolean hasValidConnection()
    {
        boolean rStatus = false;
        if(m_connection != null)
        {
            rStatus = true;
        }
        return rStatus;
    }
    /**
     * boolean isValidList(): Returns true when list of valid objects is available based on filter
     * criteria. If flag is false(invalid list) and getList() invoked, it will
     * hit database.
     * 
     * @return true is returned when the list is valid.
    */
    public boolean isValidList()
    {
        return m_isValidList;
    }

    /**
     * boolean isSortInDataBase(): Indicate whether sorting is to be done in database or not.
     * This method can be overridden to return special condition that handles all cases effectively.
     * 
     * @return value of attribute m_sortInDB
    */
    protected boolean isSortInDataBase()
    {
        return m_sortInDB ;
    }
    
    /**
     * void disablePartialListCase(): Disables the logic that estimates the list size from
     * cursor move and query execution times. After this method is invoked, the size is
     * taken from a count query instead.
     *<p> This method shall be invoked before addFilter(),setSort() and getList() methods.
     * @see isEnabledPartialListCase()
    */
    public void disablePartialListCase()
    {
        m_isEnabledPartialListCase = false;
    }

    /**
     * boolean isEnabledPartialListCase(): Returns whether the list size is estimated from
     * cursor move and query execution times.
     * @see disablePartialListCase()
    */
    public boolean isEnabledPartialListCase()
    {
        return  m_isEnabledPartialListCase;
    }
    
    /**
     * void setBlockSizeToTestCursorMoveTime(int pBlockSize): Sets equivalent size required for
     * SDK logic to determine whether it should fetch all data or just limited data.
    */

    public void setBlockSizeToTestCursorMoveTime(int pBlockSize)
    {
        if((pBlockSize>=BLOCK_SIZE_MIN)&&
           (pBlockSize<= 10000))
        {
            // The ratio threshold scales with the block size: from 1.0 and 1000 rows, a block of
            // 2000 gives 2.0. Values outside 200 to 10000 are ignored. A smaller block also
            // changes init: with 200, a 300-row result has a row 200, so its total is not detected
            // and the 500-row fetch-all path is skipped.
            RATIO_LARGE  =  RATIO_LARGE* pBlockSize  / BLOCK_FOR_CURSOR_MOVE_TIME ; 
            BLOCK_FOR_CURSOR_MOVE_TIME = pBlockSize;
        }
    }

    protected Comparator m_comparator;

    private static boolean      DEBUG                       = false;
   /**
     * String clNm                  =
     * "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen"    : Class Name  
     */
    public static final String  clNm                  = 
      "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen";
      
      // sorting attribute and order
   /**
     * int     m_sortAttrib                = -1          :  Sort Attribute  
     */
    protected int     m_sortAttrib                = -1;

   /**
     * boolean m_sortOrder                = true        :  Sort Order 
     */
    protected boolean m_sortOrder                = true;
   /**
     * boolean m_sortInDB                 = true        :  Sort In DB 
     */
    protected boolean m_sortInDB                 = true;
   /**
     * boolean m_isDataSorted             = false       :  Data Sorted Or Not 
     */
    protected boolean m_isDataSorted             = false;

    // Hashtable for maintaining multiple list items
    // Key is integer number.First key represents 0 to n-1
    // second key represents n to 2n-1 and so on...
   /**
     * Hashtable m_table                   : Hashtable of fetched blocks 
     */
    protected Hashtable m_table ;

    // Keyed objects
    protected Hashtable m_keyedObjects = new Hashtable();

   /**
     *  int     m_size                      = -1          : Size of list
     */
    protected boolean  m_isValidList                = false;
    /**
     * This is -1 until a query sets it, and it may be an estimate (200, 1000, or the row reached
     * near 5000) rather than the real count.
     */
    protected int     m_size                      = -1;
   /**
     *  long     m_totalRows                 =  -1        : Number of rows 
     */
    protected long     m_totalRows                 =  -1 ;
   /**
     * Connection m_connection              = null        : Connection Object 
     */
    protected Connection m_connection ;

   /**
     * PreparedStatement m_preparedStatement  = null     : Prepared Statement Object 
     */
    protected PreparedStatement m_preparedStatement;
   /**
     * ResultSet m_resultSet                = null        : Result set object
     */
    protected ResultSet m_resultSet;
    // flag indicates that resultset is alive
    protected boolean   m_isValidResultSet      = false;
    // instance name
   /**
     * String m_appsName                                  : Application name 
     */
    protected String m_appsName;

    // fetch size
   /**
     * int    m_fetchSize                  = 75          : Fetch Size 
     */
    protected int    m_fetchSize                  = 75;
    // flag used to shall fetch all
   /**    
     * boolean    m_shallFetchAll              = false     : ShallFetchAll flag 
     */
    protected boolean m_shallFetchAll                = false;
    
    // has fetched all data
   /**
     * boolean    m_hasFetchedAll              = false     : Fetch flag 
     */
    protected boolean m_hasFetchedAll                = false;
    
   /**
     * boolean    m_isEnabledPartialListCase   = true      : is Enabled PartialList Case 
     */
    protected boolean m_isEnabledPartialListCase   = true;
    
   /**
     * int    SQL_COL_MIN                  = 1           : Column min size
    */
    public static final int SQL_COL_MIN =  1;
   /**
     * int    FETCH_ALL                  = -100          : fetch all constant 
     */
    public static final int FETCH_ALL   = -100;
   /**
     * int    MAX_FETCH_SIZE             = 500           : max fetch size 
     */
    public static final int MAX_FETCH_SIZE  = 500;
    
    // filter criteria is used to do restrict the results
   /**
     * ArrayList m_filter                  : Filter Array List  
     */
    protected ArrayList m_filter;
    
   /**
     * ArrayList m_customFilter                : CustomFilter Array List 
     */
    protected ArrayList m_customFilter = new ArrayList();

    // used to store the timings 
    long m_timeForCusrorMove    = -1;
    /**
     * This is measured in milliseconds and includes preparing the statement as well as executing
     * it.
     */
    long m_timeQueryExe            = -1;
   /**
     * float RATIO_LARGE  :Larger Ratio 
     */
    public float RATIO_LARGE  = (float) 1.0;
   /**
     * int BLOCK_SIZE_MIN  : Block min size 
     */
    public static final int BLOCK_SIZE_MIN  = 200;
   /**
     * int BLOCK_SIZE_MED  : Block med size 
     */

    public static final int BLOCK_SIZE_MED  = 500;
   /**
     * int BLOCK_SIZE_MAX  : Block max size 
     */

    public static final int BLOCK_SIZE_MAX  = 5000;
    // number of rows the cursor is moved to measure cursor move time
    public int BLOCK_FOR_CURSOR_MOVE_TIME          = 1000;

   /**
     * int DEBUG_LEVEL  : debug level
     */
    public static int DEBUG_LEVEL  = 0;
    
    // set custom filter and act accordingly on remove set of custom filter.

    /**
     * void setCustomFilter(Criteria pCriteria): Sets custom filter criteria to list. 
     * Add this filter to custom filter list. 
     * 
     * @param pCriteria criteria to be added.
     */

    public void setCustomFilter(Criteria pCriteria)
      {
          String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.setCustomFilter";
          Logger.println(lSMN,"In",0);
          // Earlier custom criteria are removed first, so only the new one is active afterwards.
          removeCustomFilters();
          if(pCriteria != null)
          {
              m_customFilter.add(pCriteria);
              addFilter(pCriteria);
              m_isValidResultSet  = false;
              m_isValidList       = false;  
          }
          Logger.println(lSMN,"Out",0);
        }
      

  /**
     * void setCustomMultiFilter(List pCriteria): Sets set of custom filter criteria to list. 
     * Add these filters to custom filter list. 
     * 
     * @param pCriteria criteria to be added.
     */
     
     public void setCustomMultiFilter(List pCriteria)
     {
        String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.setCustomFilter";
        Logger.println(lSMN,"In",0);
        removeCustomFilters();
        if(pCriteria != null)
        {
            int lSize =  pCriteria.size();
            for(int i=0;i<lSize;i++)
            {
              // Every element must be a Criteria, or a ClassCastException is thrown.
              Criteria lC   = (Criteria) pCriteria.get(i);
              m_customFilter.add(lC);
              addFilter(lC);
            }
            m_isValidResultSet  = false;
            m_isValidList       = false;
        }   
         Logger.println(lSMN,"Out",0);
            
     }

     /**
          * void removeCustomFilters():  Removes custom filter criteria from list. 
          * Remove these filters from custom filter and general filter list. 
          */


     public void removeCustomFilters()
     {
         String lSMN = "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen.removeCustomFilter";
         Logger.println(lSMN,"In",0);
         if(m_customFilter != null)
         {
            int lSize = m_customFilter.size();
            for(int i=0;i<lSize;i++)
            {
              Criteria lC   = (Criteria) m_customFilter.get(i);
              // ArrayList.remove drops only the first equal entry, so a duplicate added separately
              // stays in m_filter.
              removeFilter(lC);
            }
             m_customFilter.clear();
         }
         Logger.println(lSMN,"Out",0);
     }

     /**
        * ArrayList getCustomFilters():  Returns custom filter criterias. 
        * @return List custom filter criteria collection.
        */

 
    public ArrayList getCustomFilters()
    {
        // This returns the live list, so changes to it act on this object.
        return m_customFilter;
    }
      /**
         * boolean hasCustomFilter():  Does custom filter exists or not 
         * Criteria collection is not empty then it returns true else it returns false
         * @returns true if custom filter has been set.
         */
    public boolean    hasCustomFilter()
    {
        boolean lHas     = false;
        if((m_customFilter != null)&&
           (m_customFilter.size()>0))
          {
              lHas = true;
          }
        return lHas;
    }

/*------- debug apis ------------*/
    /**
         * void debugPrintSQL():  Debug api to print SQL criterias to log file. 
         */
    protected void debugPrintSQL()
    {
        // createSQL is called here only to check for null.
        String 	lSQl = createSQL();        
        if(lSQl == null)
        {
        Logger.println("createSQl() is returning null.",0);
                    return ;
        }
        debugPrintFilter("General SQL Criterias:",m_filter);
        debugPrintFilter("Custom SQL Criterias:",m_customFilter);
    }

   /**
     * void debugPrintFilter(String pMsg,ArrayList pFilter): Debug api to print filters to
     * log file. 
     * @param pMsg message to the log file.
     * @param pFilter List of filters to be printed.
     */
    public static void debugPrintFilter(String pMsg,ArrayList pFilter)
    {
                if(!JavaUtil.isNullOrEmpty(pFilter))
                {
                    int lSize = pFilter.size();
                    Logger.println("Priniting "+pMsg+" size="+lSize,0);
                    for(int i=0;i<lSize;i++)
                    {
                        Criteria lC    = (Criteria) pFilter.get(i);

                        String lM ="Name for variable: "+ (i+1) 
                            +"-"+lC.getName()+ " "+lC.getOperator()+" "+lC.getValue()
                            + ", Type"+lC.getType();
                        Logger.println(i +"the filter:" +lM,0);
                if(DEBUG)
                  Logger.systemOutPrintln(lM);
                    }
                }
                else{
                    Logger.println(pMsg +" has no data.",0);
                }
    }  

}
