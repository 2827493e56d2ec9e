/*
 * Writes the buffered SOAP requests to the audit tables in one transaction: one OAM_PAT_WS_REQUEST
 * row per request, its XML body split into 4000-character rows in OAM_PAT_WS_BODY_PIECE, and one
 * OAM_PAT_WS_ATTACHMENT row per attachment. run holds the buffer's item array lock for the whole
 * pass. It first counts rows to size Oracle update batches, then inserts. The buffer is reset and
 * the work committed only after every insert succeeds; otherwise the transaction is rolled back.
 * The connection comes from the SOAPAudit WebAppsContext and is released at the end.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.io.OutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

class BufferedRequestsSaveThread implements Runnable, WSAuditConstants
{
  public final static String RCS_ID =
               "$Header: BufferedRequestsSaveThread.java 120.6 2006/04/20 09:15:24 devuser2 noship $";

  private RequestBuffer reqBuffer;

  BufferedRequestsSaveThread( RequestBuffer reqBuffer )
  {
    this.reqBuffer = reqBuffer;
  }

  @Override
  public void run()
  {
    SOAPMessage[] bufferedItems = reqBuffer.getBufferedItems();

    // Other code synchronizing on this same array is kept out until the pass, including commit or
    // rollback, is finished.
    synchronized( bufferedItems )
    {
      reqBuffer.setSaveInProgress( true );

      // Every slot is cast, so the array may hold only SOAPRequest objects or nulls; any other
      // type throws ClassCastException before a connection is taken.
      SOAPRequest[] requests = new SOAPRequest[ bufferedItems.length ];
      for( int i = 0; i < requests.length; i++ )
        requests[i] = (SOAPRequest)bufferedItems[i];


      WebAppsContext appsContext = SOAPAudit.getInstance().getWebAppsContext();
      Connection conn   = appsContext.getJDBCConnection();

      OraclePreparedStatement reqStmt  = null;
      OraclePreparedStatement buffStmt = null;
      OraclePreparedStatement attStmt  = null;

      OutputStream os = null;
      boolean saved = false;
      try
      {
        // With auto-commit off, rows in all three tables form one transaction that the finally
        // blocks commit or roll back together.
        conn.setAutoCommit(false);

        reqStmt  = (OraclePreparedStatement)conn.prepareStatement("INSERT INTO OAM_PAT_WS_REQUEST (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, REQUEST_TIMESTAMP, USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, NLS_LANGUAGE, SECURITY_GROUP_NAME, IREP_NAME, IP_ADDRESS, TARGET_URI, METHOD, INTERFACE, NO_OF_ATTACHMENTS) VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17)");
        buffStmt = (OraclePreparedStatement)conn.prepareStatement("INSERT INTO OAM_PAT_WS_BODY_PIECE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, BELONGS_TO, PIECE_NO, PIECE) VALUES (:1, :2, :3, :4, :5, 'REQUEST', :6, :7)");
        attStmt  = (OraclePreparedStatement)conn.prepareStatement("INSERT INTO OAM_PAT_WS_ATTACHMENT (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, NAME, MIME_TYPE, BELONGS_TO) VALUES (:1,:2,:3,:4,:5,:6,:7, 'REQUEST')");


        // Only the first getTempPos entries are saved; later slots are copied but ignored.
        int arraySize   = reqBuffer.getTempPos();

        int reqCount     = arraySize;
        int buffCount    = 0;
        int attachCount  = 0;

        int chunkSize = 4000;

        // Count how many rows to be inserted into OAM_PAT_WS_BODY_PIECE
        // and OAM_PAT_WS_ATTACHMENT tables, so that setExecuteBatch for
        // insertions into those tables in the loop below
        AttachmentMetaData atmd = null;
        for( int i = 0; i < arraySize; i++ )
        {
          if ( ( atmd = requests[i].getAttachments() ) != null )
            attachCount += atmd.getCount();

          int len = requests[i].getBody().getXmlBody().length();

          // Pieces per body are the ceiling of length over chunkSize: 9000 characters gives 2 + 1
          // = 3, 8000 gives 2, and an empty body gives 0.
          buffCount +=  ( (len/chunkSize) + ( len % chunkSize == 0 ?  0 : 1) );

        }
        // Under Oracle update batching, executeUpdate queues rows and sends them once the batch
        // size is reached. Sizing each batch to its table's total sends it in one round trip. A
        // count of 0 or 1 keeps the statement's default.
        if ( reqCount > 1 )
          reqStmt.setExecuteBatch(reqCount );

        if ( buffCount > 1 )
          buffStmt.setExecuteBatch(buffCount);

        if ( attachCount > 1 )
          attStmt.setExecuteBatch(attachCount);

        AttachmentMetaData attachments = null;
        String            names[] = null;
        String            mimeTypes[] = null;
        int               attachCnt = 0;

        HeaderData hd = null;
        BodyData   bd = null;

        for( int i = 0; i < arraySize; i++ )
        {
          String msgId = requests[i].getMsgId();
          hd           = requests[i].getHeader();
          bd           = requests[i].getBody();

          /* Save the request metadata */
          reqStmt.setInt( 1, 690 );
          reqStmt.setDate( 2, new Date( System.currentTimeMillis() ) );
          reqStmt.setInt( 3, 690 );
          reqStmt.setDate( 4, new Date( System.currentTimeMillis() ) );
          reqStmt.setString( 5, msgId );
          // The request's own time is converted through Timestamp into oracle.sql.DATE, unlike the
          // audit dates set with java.sql.Date.
          reqStmt.setDATE( 6, new DATE( new Timestamp(requests[i].getTimeStamp().getTime() )));
          reqStmt.setInt( 7, hd.getUserId() );
          reqStmt.setInt( 8, hd.getRespId() );
          reqStmt.setInt( 9, hd.getRespAppId() );
          reqStmt.setString( 10, hd.getNlsLang() );
          reqStmt.setString( 11, hd.getSecGrpName() );
          reqStmt.setString( 12, bd.getIRepName() );
          reqStmt.setString( 13, requests[i].getIpAddress() );
          reqStmt.setString( 14, bd.getTargetUri() );
          reqStmt.setString( 15, bd.getMethod() );
          reqStmt.setString( 16, bd.getIfcName() );

          attachments = requests[i].getAttachments();

          // Null attachment metadata counts as 0. This fills NO_OF_ATTACHMENTS and skips the
          // attachment loop below.
          attachCnt = attachments != null ? attachments.getCount() : 0;

          reqStmt.setInt( 17, attachCnt );

          reqStmt.executeUpdate();


          /* Save the request body */
          String xmlStrings[] = StringUtil.split( bd.getXmlBody(), chunkSize );

          // PIECE_NO runs 1, 2, 3 in split order, so pieces for one MESSAGE_ID can be ordered back
          // into the body.
          for( int j = 0; j < xmlStrings.length; j++ )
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
            names     = attachments.getNames();
            mimeTypes = attachments.getMimeTypes();

            // names[j] and mimeTypes[j] are paired by index up to getCount.
            for( int j = 0; j < attachCnt; j++ )
            {
              attStmt.setInt(1, 690 );
              attStmt.setDate(2, new Date( System.currentTimeMillis() ) );
              attStmt.setInt(3, 690 );
              attStmt.setDate(4, new Date( System.currentTimeMillis() ) );
              attStmt.setString(5, msgId );
              attStmt.setString(6, names[j] );
              attStmt.setString(7, mimeTypes[j] );

              attStmt.executeUpdate();
            }
          }
          // Clears this slot of the local copy once its rows are queued.
          requests[i] = null;
        }

        // Reached only when every insert succeeded. On an exception these buffer updates are
        // skipped, so items and position stay as they were.
        reqBuffer.setLastSaveTime( System.currentTimeMillis() );
        reqBuffer.setSaveInProgress( false );
        reqBuffer.nullifyBufferedItems();
        reqBuffer.setTempPos( 0 );
        // saved decides whether the finally blocks commit or roll back.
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
          if( os != null )
            os.close();

          // A failed commit clears saved so the rollback below still runs.
          if( conn != null && saved )
             conn.commit();
        }
        catch( Exception e )
        {
          Logger.print_stack_trace( e );
          saved = false;
        }
        finally
        {
          // Statements are closed before the rollback and before the connection is handed back.
          JDBC.close( reqStmt );
          JDBC.close( buffStmt );
          JDBC.close( attStmt );

          try
          {
            // Rows of a pass that did not complete are rolled back, so no partial batch is committed.
            if( conn != null && !saved )
              conn.rollback();
          }
          catch( Exception e )
          {
            Logger.print_stack_trace( e );
          }
          finally
          {
            // Sits in the innermost finally, so the connection is released even if rollback
            // throws.
            if( appsContext != null )
              appsContext.releaseJDBCConnection();
          }
        }
      }
    }
  }
}
