/*
 * Writes the buffered SOAP responses to the audit tables in one transaction. Each response gets
 * one OAM_PAT_WS_RESPONSE row carrying the first method's outcome, 4000-character body pieces, one
 * row per attachment, and one OAM_PAT_WS_RESPONSE_METHOD row for each further method. run locks
 * the buffer's item array for the whole pass. It counts rows to size Oracle update batches, then
 * inserts. On full success it resets the buffer and commits; otherwise it rolls back. The
 * connection comes from the SOAPAudit WebAppsContext.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

class BufferedResponsesSaveThread implements Runnable, WSAuditConstants
{
  public final static String RCS_ID =
               "$Header: BufferedResponsesSaveThread.java 120.6 2006/04/20 09:42:24 devuser2 noship $";

  private ResponseBuffer resBuffer;

  BufferedResponsesSaveThread( ResponseBuffer resBuffer )
  {
    this.resBuffer = resBuffer;
  }

  @Override
  public void run()
  {
    SOAPMessage[] bufferedItems = resBuffer.getBufferedItems();


    // Other code synchronizing on this same array is kept out until the pass ends.
    synchronized( bufferedItems )
    {
      resBuffer.setSaveInProgress( true );

      // Every slot is cast, so the array may hold only SOAPResponse objects or nulls.
      SOAPResponse[] responses = new SOAPResponse[ bufferedItems.length ] ;

      for( int i = 0; i < responses.length; i++ )
          responses[i] = (SOAPResponse)bufferedItems[i];


      WebAppsContext appsContext = SOAPAudit.getInstance().getWebAppsContext();

      Connection conn   = appsContext.getJDBCConnection();

      OraclePreparedStatement respStmt = null;
      OraclePreparedStatement buffStmt = null;
      OraclePreparedStatement attStmt  = null;
      OraclePreparedStatement methStmt = null;
      boolean saved = false;
      try
      {
        // Auto-commit is off so the four tables are committed or rolled back together in the
        // finally blocks.
        conn.setAutoCommit(false);

        respStmt = (OraclePreparedStatement)conn.prepareStatement( "INSERT INTO OAM_PAT_WS_RESPONSE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, RESPONSE_TIMESTAMP, STATUS, ERROR_DESCRIPTION, ERROR_DETAIL, NO_OF_ATTACHMENTS) VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10)" );
        buffStmt = (OraclePreparedStatement)conn.prepareStatement( "INSERT INTO OAM_PAT_WS_BODY_PIECE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, BELONGS_TO, PIECE_NO, PIECE) VALUES (:1, :2, :3, :4, :5, 'RESPONSE', :6, :7)" );
        attStmt  = (OraclePreparedStatement)conn.prepareStatement( "INSERT INTO OAM_PAT_WS_ATTACHMENT (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, NAME, MIME_TYPE, BELONGS_TO) VALUES (:1, :2, :3, :4, :5, :6, :7, 'RESPONSE')" );
        methStmt = (OraclePreparedStatement)conn.prepareStatement( "INSERT INTO OAM_PAT_WS_RESPONSE_METHOD (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, METHOD, STATUS, ERROR_DESCRIPTION, ERROR_DETAIL) VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9)" );


        // Only the first getTempPos entries are written; later slots are ignored.
        int arraySize   = resBuffer.getTempPos();

        int respCount   = arraySize;
        int methCount   = 0;
        int buffCount   = 0;
        int attachCount = 0;


        // Count how many rows to be inserted into each table, so that
        // setExecuteBatch for
        // insertions into those tables in the loop below

        AttachmentMetaData atmd = null;
        for( int i = 0; i < arraySize; i++ )
        {
          // methods[0] goes into the response row itself, so each response adds length minus 1
          // method rows; 3 methods give 2 rows.
          methCount  += (responses[i].getMethods().length - 1);
          if ( (atmd = responses[i].getAttachments()) != null )
            attachCount += atmd.getCount();

          int len = responses[i].getXmlBody().length();
          // The ceiling of length over 4000, matching the split below: 9000 characters gives 2 + 1
          // = 3 pieces, 4000 gives 1, empty gives 0.
          buffCount +=  ( len/4000 + ( len % 4000 == 0 ?  0 : 1 ) );

        }
        // Under Oracle update batching, executeUpdate queues rows until the batch size is reached.
        // Each batch is sized to its table's total, and a count of 0 or 1 keeps the default.
        if ( respCount > 1 )
          respStmt.setExecuteBatch(respCount );

        if ( methCount > 1 )
          methStmt.setExecuteBatch(methCount);

        if ( buffCount > 1 )
          buffStmt.setExecuteBatch(buffCount);

        if ( attachCount > 1 )
          attStmt.setExecuteBatch(attachCount);


        AttachmentMetaData attachments = null;
        String            names[] = null;
        String            mimeTypes[] = null;
        int               attachCnt = 0;
        MethodDetail methods[] = null;

        for ( int i = 0; i < arraySize; i++ )
        {
          String msgId = responses[i].getMsgId();


          /* Save the response metadata */
          respStmt.setInt( 1, 690 );
          respStmt.setDate( 2, new Date( System.currentTimeMillis() ) );
          respStmt.setInt( 3, 690 );
          respStmt.setDate( 4, new Date( System.currentTimeMillis() ) );
          respStmt.setString( 5, msgId );
          respStmt.setDATE( 6,new DATE( new Timestamp( responses[i].getTimeStamp().getTime() ) ) );

          methods = responses[i].getMethods();

          // The first method's outcome fills STATUS, ERROR_DESCRIPTION and ERROR_DETAIL: isNormal
          // true gives SUCCESS, false gives FAILED. MethodDetail already trims these texts and
          // caps them at 250 and 4000 characters. Every response needs at least one method here.
          respStmt.setString( 7, methods[0].isNormal() ? "SUCCESS":"FAILED" );
          respStmt.setString( 8, methods[0].getErrDesc() );
          respStmt.setString( 9, methods[0].getErrDetail() );

          attachments = responses[i].getAttachments();

          // Null attachment metadata counts as 0. This sets NO_OF_ATTACHMENTS and skips the
          // attachment loop.
          attachCnt = attachments != null ? attachments.getCount() : 0;


          respStmt.setInt( 10, attachCnt );

          respStmt.executeUpdate();


          /* Save the response body */
          String xmlStrings[] = StringUtil.split(responses[i].getXmlBody(), 4000 );


          // PIECE_NO runs from 1 in split order under this message's MESSAGE_ID.
          for ( int j =0; j< xmlStrings.length; j++ )
          {
            buffStmt.setInt( 1, 690 );
            buffStmt.setDate( 2, new Date( System.currentTimeMillis() ) );
            buffStmt.setInt( 3, 690 );
            buffStmt.setDate( 4, new Date( System.currentTimeMillis() ) );
            buffStmt.setString( 5, msgId );
            buffStmt.setInt( 6, (j + 1) );
            buffStmt.setString( 7, xmlStrings[j] );

            buffStmt.executeUpdate();
          }


          /* Save the attachment metadata */
          if ( attachCnt > 0 )
          {
            names = attachments.getNames();

            mimeTypes = attachments.getMimeTypes();

            // names[j] and mimeTypes[j] are paired by index up to getCount.
            for ( int j = 0; j < attachCnt; j++ )
            {
              attStmt.setInt(1, 690);
              attStmt.setDate(2,  new Date( System.currentTimeMillis() ) );
              attStmt.setInt(3, 690);
              attStmt.setDate(4,  new Date( System.currentTimeMillis() ) );
              attStmt.setString(5, msgId);
              attStmt.setString(6, names[j]);
              attStmt.setString(7, mimeTypes[j]);


              attStmt.executeUpdate();
            }
          }

          /* Save the method details */
          for ( int j = 1; j < methods.length; j++ )
          {
            // The loop starts at index 1, skipping the method already stored in the response row.
            methStmt.setInt(1, 690);
            methStmt.setDate(2, new Date(System.currentTimeMillis() ) );
            methStmt.setInt(3, 690);
            methStmt.setDate(4, new Date(System.currentTimeMillis() ) );
            methStmt.setString(5, msgId);
            methStmt.setString(6, methods[j].getName());
            methStmt.setString(7, methods[j].isNormal() ? "SUCCESS" :
                                                          "FAILED");
            methStmt.setString(8, methods[j].getErrDesc());
            methStmt.setString(9, methods[j].getErrDetail());

            methStmt.executeUpdate();
          }

          // Clears this slot of the local copy once its rows are queued.
          responses[i] = null;
        }

        // Runs only after every insert succeeded; on an exception the buffer keeps its items and
        // position.
        resBuffer.setLastSaveTime( System.currentTimeMillis() );
        resBuffer.setSaveInProgress( false );
        resBuffer.nullifyBufferedItems();
        resBuffer.setTempPos( 0 );
        saved = true;

      }
      catch( Exception e )
      {
        Logger.print_stack_trace( e );
      }
      finally
      {
        try
        {
          // A failed commit clears saved so the rollback below runs.
          if( conn != null && saved )
            conn.commit();
        }
        catch( Exception e )
        {
          Logger.print_stack_trace( e );
          saved = false;
        }
        // If closing a statement throws, the finally still rolls back and releases the connection.
        try
        {
          JDBC.close( respStmt );
          JDBC.close( attStmt );
          JDBC.close( buffStmt );
          JDBC.close( methStmt );
        }
        finally
        {
          try
          {
            if( conn != null && !saved )
              conn.rollback();
          }
          catch( Exception e )
          {
            Logger.print_stack_trace( e );
          }

          // The connection is handed back to the context whether the pass committed or rolled
          // back.
          if( appsContext != null )
            appsContext.releaseJDBCConnection();
        }
      }
    }
  }
}
