/*
 * Sets up and removes tutorial test data for a web service, both in toolbox tables (employees,
 * suppliers, supplier sites, purchase order headers, lines and shipments) and in the attachment
 * tables, all driven by the single public method prepareData. The operation argument picks a
 * cleanup phase, a create phase or both, and the object type limits each phase to one group or to
 * ALL. Generated rows are marked by the SVCRT_ prefix on a name or description and by primary keys
 * from 1000000000 upward, and cleanup finds rows by those same marks. Create runs in dependency
 * order because later inserts look up earlier rows by name. Each phase commits the shared
 * transaction once at its end, and SQL failures are wrapped by throwException into an OAException
 * that stops the phase before that commit.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.svctoolbox.tutorial.ToolboxDataManagerService;
import oracle.jbo.domain.Date;
import oracle.apps.fnd.framework.server.OADBTransaction;

/**
 * Web services tutorial sample data manager service
 * implementation
 **/
// ---------------------------------------------------------------------
// ---    Parameters:
// ---
// ---    Bean Input Parameters
// ---      operation - operation for what you want to do for your data.
// ---                  - CLEANUP - cleans up data previously inserted using
// ---                    this service
// ---                  - CREATE - insert/create data
// ---                  - CLEANUP_CREATE - cleanup then create data
// ---      objectType - The major object type of the data you want to set up
// ---                   - ALL - for everything listed below
// ---                   - BUYERS - The purchasing buyers
// ---                   - SUPPLIERS - The suppliers
// ---                   - SUPPLIER_SITES - The supplier sites
// ---                   - PURCHASEORDERS - The purchase orders w/lines/shipments
// ---                   - ATTACHMENTS - The document attachments
// ---
// ---------------------------------------------------------------------
public class ToolboxDataManagerSAMImpl
  extends OAApplicationModuleImpl
  implements ToolboxDataManagerService
{
  /**
   * Version header text that is passed to VersionInfo.recordClassVersion together with the package
   * name.
   */
  public static final String RCS_ID =
    "$Header: ToolboxDataManagerSAMImpl.java 120.12 2008/04/03 07:23:47 buildop ship $";
  /**
   * Holds the value returned by recordClassVersion; being a static initializer, the call runs once
   * when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(ToolboxDataManagerSAMImpl.RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

  // Operations
  public static final String CLEANUP = "CLEANUP";
  /**
   * Operation values are compared with equals in prepareData; a value matching none of the three,
   * or null, makes prepareData do nothing at all.
   */
  public static final String CREATE = "CREATE";
  /**
   * Runs the cleanup phase and commits it, then runs the create phase, so old sample rows are gone
   * before the fixed keys from the ids array are inserted again.
   */
  public static final String CLEANUP_CREATE = "CLEANUP_CREATE";

  // Object types
  public static final String ALL = "ALL";
  /**
   * Each block in a phase tests isAll or its own type, so one call honours either ALL or exactly
   * one specific type.
   */
  public static final String BUYERS = "BUYERS";
  public static final String SUPPLIERS = "SUPPLIERS";
  public static final String SUPPLIER_SITES = "SUPPLIER_SITES";
  /**
   * Covers headers together with their lines and shipments, in both phases.
   */
  public static final String PURCHASEORDERS = "PURCHASEORDERS";
  /**
   * In cleanup, attachment rows are removed first, before the purchase orders they are matched
   * against.
   */
  public static final String ATTACHMENTS = "ATTACHMENTS";

  // Data prefix
  private static final String PREFIX = "SVCRT_";


  /**
   * Allows you to clean and/or create your sample/test data
   **/
  @Override
  public void prepareData(String operation, String objectType)
  {
    // Both phases run their statements on this one transaction and commit it, so a CLEANUP_CREATE
    // call commits twice.
    OADBTransactionImpl txn =
      (OADBTransactionImpl)this.getOADBTransaction();

    // Cleanup
    if (CLEANUP.equals(operation) ||
        CLEANUP_CREATE.equals(operation))
    {
      // A null objectType matches nothing here, so no statement is queued, yet the commit below
      // still runs.
      boolean isAll = ALL.equals(objectType);

      // Statements are queued in dependency order and run one by one below: attachments first,
      // because their cleanup queries join fwk_tbx_po_headers, then order shipments, lines and
      // headers, then sites, suppliers and buyers.
      ArrayList sqlStrArray = new ArrayList();

      // Attachment cleanup runs in two passes: the first finds attachments of orders by
      // description prefix, the second catches those of orders with generated ids even when the
      // description was changed.
      if (isAll || ATTACHMENTS.equals(objectType))
      {
        // Remove attachments
        addAttachmentCleanupSqlStrs("description like 'SVCRT_%'", sqlStrArray);
        // complete attachments delete for po
        addAttachmentCleanupSqlStrs("header_id >= 1000000000 ", sqlStrArray);

        // Remove all attachment data
        StringBuffer delSql = new StringBuffer();
        // These four deletes remove documents by their own prefix marks: LOB rows by file name,
        // short text by content, documents by the translated description written by
        // getCreateDocumentSql. They reach the standalone documents, whose usage type is not O and
        // which the join-based cleanup above therefore skips.
        delSql.append("delete from fnd_lobs where file_name like '");
        delSql.append(PREFIX);
        delSql.append("%'");
        StringBuffer delSql2 = new StringBuffer();
        delSql2.append("delete from fnd_documents_short_text where short_text like '");
        delSql2.append(PREFIX);
        delSql2.append("%'");
        StringBuffer delSql3 = new StringBuffer();
        // fnd_documents must go before fnd_documents_tl here, because this delete selects the ids
        // through the translated rows' description.
        delSql3.append("delete from fnd_documents where document_id in ");
        delSql3.append("(select document_id from fnd_documents_tl where description like '");
        delSql3.append(PREFIX);
        delSql3.append("%')");
        StringBuffer delSql4 = new StringBuffer();
        delSql4.append("delete from fnd_documents_tl where description like '");
        delSql4.append(PREFIX);
        delSql4.append("%'");

        sqlStrArray.add(delSql.toString());
        sqlStrArray.add(delSql2.toString());
        sqlStrArray.add(delSql3.toString());
        sqlStrArray.add(delSql4.toString());
      }

      // Queues shipments, lines and headers, child rows first, once by description prefix and once
      // by generated header id.
      if (isAll || PURCHASEORDERS.equals(objectType))
      {
        addPoCleanupSqlStrs("description like 'SVCRT_%'", sqlStrArray);
        // complete po delete by generated ids
        addPoCleanupSqlStrs("header_id >= 1000000000 ", sqlStrArray);
      }

      if (isAll || SUPPLIER_SITES.equals(objectType))
      {
        sqlStrArray.add("delete from FWK_TBX_SUPPLIER_SITES where site_name like 'SVCRT_%'");
      }

      if (isAll || SUPPLIERS.equals(objectType))
      {
        sqlStrArray.add("delete from FWK_TBX_SUPPLIERS where name like 'SVCRT_%'");
      }

      if (isAll || BUYERS.equals(objectType))
      {
        sqlStrArray.add("delete from fwk_tbx_employees where last_name like 'SVCRT_%'");
      }

      String[] sqlStrs = (String[])sqlStrArray.toArray(new String[sqlStrArray.size()]);

      for (int i=0; i<sqlStrs.length; i++)
      {
        // Each statement is prepared, run and closed on its own; the first SQLException makes
        // throwException throw, which skips the remaining statements and the commit, while finally
        // still closes this statement.
        PreparedStatement lStatement = txn.createPreparedStatement(sqlStrs[i], 1);

        try
        {
          lStatement.execute();
        }
        catch(SQLException exception)
        {
          throwException(exception);
        }finally{
          try{lStatement.close(); }catch(Exception ee){};
        }
      }


      // Commits only after every queued delete has succeeded; with CLEANUP_CREATE this happens
      // before any insert.
      txn.commit();
    }

    // Create
    if (CREATE.equals(operation) ||
        CLEANUP_CREATE.equals(operation))
    {
      // User and login ids feed the audit columns of every insert below.
      int userId = txn.getUserId();
      int loginId = txn.getLoginId();
      // The current database date, used as the end date of rows whose end-date marker in the value
      // tables is non-null.
      Date now = txn.getCurrentDBDate();
      // Fixed primary keys 1000000000 to 1000000049, shared by every table: the i-th row of a
      // block gets ids[i], so the fourth order header gets 1000000003. The largest blocks (order
      // lines and shipments) use 36 of them, and cleanup relies on these values being at least
      // 1000000000.
      double[] ids = new double[50];
      for (int i=0; i<ids.length; i++)
      {
        ids[i] = 1000000000+i;
      }

      boolean isAll = ALL.equals(objectType);

      // BUYERS
      if (isAll || BUYERS.equals(objectType))
      {
        // The fourteen binds feed the listed columns in order; start_date, creation_date and
        // last_update_date come from sysdate, and :10 is end_date.
        String sql = "insert into fwk_tbx_employees(title, first_name, middle_names, last_name, full_name, email_address, manager_id, position_code, salary, start_date, end_date, creation_date, last_update_date, created_by, last_updated_by, last_update_login, employee_id) "+
          "values(:1, :2, :3, :4, :5, :6, :7, :8, :9, sysdate, :10, sysdate, sysdate, :11, :12, :13, :14)";
        // Rows are title, first name, last name and an end-date marker; a null marker leaves
        // end_date empty, while any non-null value, even the empty string, end-dates the row at
        // now. Six rows use ids[0] to ids[5].
        String[][] values =
          new String[][]{
             {"Mr", "John", "Bush", null},
             {"Mr", "George", "Washington", null},
             {"Miss", "Lisa", "Clinton", null},
             {"Mrs", "Vicky", "Fieldman", null},
             {"Mrs", "Laura", "Mayfield", null},
             {"Mr", "Retired", "Old", ""}};

        // One statement is reused for all rows by rebinding; a failure on one row stops the loop,
        // and the commit at the end of the phase is never reached.
        PreparedStatement lStatement = txn.createPreparedStatement(sql, 1);

        try
        {
          for (int i=0; i<values.length; i++)
          {
            lStatement.setString(1, values[i][0]);
            lStatement.setString(2, values[i][1]);
            lStatement.setNull(3, Types.VARCHAR);
            // Last name
            lStatement.setString(4, PREFIX+values[i][2]);
            // Full name is prefix, last name, comma and space, then first name; the purchase order
            // block looks buyers up by this exact format.
            lStatement.setString(5, PREFIX+values[i][2]+", "+values[i][1]);
            lStatement.setString(6, values[i][1]+'.'+values[i][2]+"@vendor.example");
            lStatement.setNull(7, Types.NUMERIC);
            lStatement.setString(8, "PRESIDENT");
            lStatement.setFloat(9, 999999);
            // start_date is sysdate
            if (values[i][3] == null)
            {
              lStatement.setNull(10, Types.DATE);
            }
            else
            {
              // Only the row whose marker is non-null reaches this branch, so only that buyer is
              // end-dated.
              lStatement.setDate(10, now.dateValue());
            }

            lStatement.setInt(11, userId);
            lStatement.setInt(12, userId);
            lStatement.setInt(13, loginId);

            lStatement.setDouble(14, ids[i]);
            lStatement.execute();
          }
        }
        catch(SQLException exception)
        {
          throwException(exception);
        }finally{
          try{lStatement.close(); }catch(Exception ee){};
        }
      }

      // SUPPLIERS
      if (isAll || SUPPLIERS.equals(objectType))
      {
        // Seven suppliers use ids[0] to ids[6]; :3 is end_date, and the name is stored with the
        // prefix, which is how sites, orders and cleanup find it.
        PreparedStatement lStatement = txn.createPreparedStatement("insert into FWK_TBX_SUPPLIERS(name, on_hold_flag, start_date, end_date, creation_date, last_update_date, created_by, last_updated_by, last_update_login, supplier_id) "+
            "values(:1, :2, sysdate, :3, sysdate, sysdate, :4, :5, :6, :7)", 1);

        // Columns are name, on-hold flag and end-date marker; only the sixth row sets the flag to
        // Y, and only the last row gets an end date.
        String[][] values =
          new String[][]{
             {"SVCSupplier", null, null},
             {"SVCSupplier2", null, null},
             {"SVCSupplier3", null, null},
             {"SVCSupplier4", null, null},
             {"SVCSupplier5", null, null},
             {"SVCSupplierOnHold", "Y", null},
             {"SVCSupplierOld", null, ""}};

        try
        {
          for (int i=0; i<values.length; i++)
          {
            lStatement.setString(1, PREFIX+values[i][0]);
            // on hold flag
            lStatement.setString(2, values[i][1]);
            // end date is sysdate
            if (values[i][2] == null)
            {
              lStatement.setNull(3, Types.DATE);
            }
            else
            {
              lStatement.setDate(3, now.dateValue());
            }
            lStatement.setInt(4, userId);
            lStatement.setInt(5, userId);
            lStatement.setInt(6, userId);
            lStatement.setDouble(7, ids[i]);
            lStatement.execute();
          }
        }
        catch(SQLException exception)
        {
          throwException(exception);
        }finally{
          try{lStatement.close(); }catch(Exception ee){};
        }
      }

      // SUPPLIER SITES
      if (isAll || SUPPLIER_SITES.equals(objectType))
      {
        // The supplier id comes from a scalar subquery on the prefixed supplier name, taking the
        // first match; if no such supplier exists the subquery yields null, so creating
        // SUPPLIER_SITES alone depends on an earlier SUPPLIERS run.
        PreparedStatement lStatement = txn.createPreparedStatement("insert into FWK_TBX_SUPPLIER_SITES(supplier_id, site_name, purchasing_site_flag, start_date, end_date, creation_date, last_update_date, created_by, last_updated_by, last_update_login, supplier_site_id) "+
              "values((select supplier_id from FWK_TBX_SUPPLIERS where name=:1 and rownum=1), :2, :3, sysdate, :4, sysdate, sysdate, :5, :6, :7, :8)", 1);

          // Thirteen rows of supplier name, site name, purchasing-site flag and end-date marker,
          // keyed ids[0] to ids[12]; one site has purchasing flag N and two are end-dated.
          String[][] values =
            new String[][]{
               {"SVCSupplier","HQ","Y",null},
               {"SVCSupplier","Texas","Y",null},
               {"SVCSupplier","NoPOSite","N",null},
               {"SVCSupplier2","HQ","Y",null},
               {"SVCSupplier2","Texas","Y",null},
               {"SVCSupplier3","HQ","Y",null},
               {"SVCSupplier3","OldSite","Y",""},
               {"SVCSupplier4","HQ","Y",null},
               {"SVCSupplier4","Texas","Y",null},
               {"SVCSupplier5","HQ","Y",null},
               {"SVCSupplier5","Texas","Y",null},
               {"SVCSupplierOnHold","HQ","Y",null},
               {"SVCSupplierOld","OldSite","Y",""}};

          try
          {
            for (int i=0; i<values.length; i++)
            {
              // Supplier name
              lStatement.setString(1, PREFIX+values[i][0]);
              // Site name
              lStatement.setString(2, PREFIX+values[i][1]);
              // Purchasing site flag
              lStatement.setString(3, values[i][2]);
              // end date is sysdate
              if (values[i][3] == null)
              {
                lStatement.setNull(4, Types.DATE);
              }
              else
              {
                lStatement.setDate(4, now.dateValue());
              }
              lStatement.setInt(5, userId);
              lStatement.setInt(6, userId);
              lStatement.setInt(7, loginId);
              lStatement.setDouble(8, ids[i]);
              lStatement.execute();
            }
          }
          catch(SQLException exception)
          {
            throwException(exception);
          }finally{
            try{lStatement.close(); }catch(Exception ee){};
          }
        }

        // PURCHASEORDERS
        if (isAll || PURCHASEORDERS.equals(objectType))
        {
          // Supplier, site and buyer ids are resolved by name in the database; the site lookup
          // joins sites to suppliers because site names such as HQ repeat across suppliers, and
          // each subquery takes the first row found.
          String sql = "insert into fwk_tbx_po_headers(description, status_code, supplier_id, supplier_site_id, currency_code, buyer_id, payment_terms_code, carrier_code, ship_to_address_id, bill_to_address_id, rate, confirm_flag, creation_date, last_update_date, created_by, last_updated_by, last_update_login, header_id) "+
            "values(:1, :2, (select supplier_id from fwk_tbx_suppliers sup where sup.name=:3 and rownum=1), "+
            "(select site.supplier_site_id from fwk_tbx_suppliers sup, fwk_tbx_supplier_sites site  where sup.name=:4 and site.site_name=:5 and sup.supplier_id=site.supplier_id and rownum=1), :6, "+
            "(select employee_id from fwk_tbx_employees where full_name=:7 and rownum=1), :8, "+
            ":9, :10, :11, :12, :13, sysdate, sysdate, :14, :15, :16, :17)";
          // Twenty-six orders keyed ids[0] to ids[25], with columns description, status, supplier,
          // site, currency, buyer full name without prefix, payment terms, carrier and confirm
          // flag. The ATTA orders are those the attachment block later attaches documents to.
          String[][] values =
            new String[][]{
              {"OfficeSupply","IN_PROCESS","SVCSupplier","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Notebook","IN_PROCESS","SVCSupplier","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Desktop","IN_PROCESS","SVCSupplier","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Mouse","IN_PROCESS","SVCSupplier","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Keyboard","IN_PROCESS","SVCSupplier","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Projector","IN_PROCESS","SVCSupplier","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Books","IN_PROCESS","SVCSupplier","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Monitor","IN_PROCESS","SVCSupplier2","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Gifts","IN_PROCESS","SVCSupplier2","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Misc","APPROVED","SVCSupplier2","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Lighening","APPROVED","SVCSupplier2","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Phones","APPROVED","SVCSupplier2","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Mobiles","APPROVED","SVCSupplier2","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Bags","APPROVED","SVCSupplier2","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Chairs","COMPLETE","SVCSupplier2","Texas","USD","Bush, John","NET_30","DHL","N"},
              {"Calendars","COMPLETE","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Printers","COMPLETE","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","Y"},
              {"Papers","COMPLETE","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","Y"},
              {"Cars","REJECTED","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"Houses","REJECTED","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"ATTA","IN_PROCESS","SVCSupplier","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"ATTA2","IN_PROCESS","SVCSupplier","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"ATTA3","IN_PROCESS","SVCSupplier2","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"ATTA4","IN_PROCESS","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"ATTA5","IN_PROCESS","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","N"},
              {"ATTA6","IN_PROCESS","SVCSupplier3","HQ","USD","Bush, John","NET_30","DHL","N"}};

          {
            PreparedStatement lStatement = txn.createPreparedStatement(sql, 1);

            try
            {
              for (int i=0; i<values.length; i++)
              {
                // Description
                lStatement.setString(1, PREFIX+values[i][0]);
                // Status code
                lStatement.setString(2, values[i][1]);
                // supplier name
                lStatement.setString(3, PREFIX+values[i][2]);
                // supplier name
                lStatement.setString(4, PREFIX+values[i][2]);
                // Supplier site name
                lStatement.setString(5, PREFIX+values[i][3]);
                // Currency code
                lStatement.setString(6, values[i][4]);
                // buyer_id
                lStatement.setString(7, PREFIX+values[i][5]);
                // Payment terms code
                lStatement.setString(8, values[i][6]);
                // Carrier code
                lStatement.setString(9, values[i][7]);
                // Ship to address
                lStatement.setInt(10, 1);
                // Bill to address
                lStatement.setInt(11, 0);
                // Rate
                lStatement.setInt(12, 0);
                // Confirm flag
                lStatement.setString(13, values[i][8]);
                // userId
                lStatement.setInt(14, userId);
                lStatement.setInt(15, userId);
                lStatement.setInt(16, loginId);
                lStatement.setDouble(17, ids[i]);
                lStatement.execute();
              }
            }
            catch(SQLException exception)
            {
              throwException(exception);
            }finally{
              try{lStatement.close(); }catch(Exception ee){};
            }
          }

          // Po lines
          {
            // Each line finds its header by the prefixed description with rownum=1, so a duplicate
            // description would put lines on whichever header is found first.
            PreparedStatement lStatement = txn.createPreparedStatement("insert into fwk_tbx_po_lines(header_id, line_number, item_id, item_description, unit_of_measure, quantity, unit_price, creation_date, last_update_date, created_by, last_updated_by, last_update_login, line_id) "+
                "values((select header_id from fwk_tbx_po_headers where description=:1 and rownum=1), :2, :3, :4, :5, :6, :7, sysdate, sysdate, :8, :9, :10, :11)", 1);
            try
            {
              // k numbers the line keys across all orders, independent of i.
              int k=0;
              for (int i=0; i<values.length; i++)
              {
                // Two lines for the first 10 orders, one for the rest
                int numLines;
                // Worked numbers: orders 0 to 9 get two lines each, quantity 20 and unit price 200
                // per line; orders 10 to 25 get one line of quantity 10 and price 100. That makes
                // 20 + 16 = 36 lines on ids[0] to ids[35], within the 50 prepared ids.
                if (i<10)
                {
                  numLines = 2;
                }
                else
                {
                  numLines = 1;
                }

                for (int j=1; j<=numLines; j++)
                {
                  lStatement.setString(1, PREFIX+values[i][0]);
                  lStatement.setInt(2, j);
                  // Item id and line number are both j, so item ids are only 1 or 2.
                  lStatement.setInt(3, j);
                  lStatement.setString(4, PREFIX+"Item "+j);
                  lStatement.setString(5, "EA");
                  lStatement.setInt(6, 10*numLines);
                  lStatement.setInt(7, 100*numLines);
                  // userId
                  lStatement.setInt(8, userId);
                  lStatement.setInt(9, userId);
                  lStatement.setInt(10, loginId);
                  lStatement.setDouble(11, ids[k++]);
                  lStatement.execute();
                }
              }
            }
            catch(SQLException exception)
            {
              throwException(exception);
            }finally{
              try{lStatement.close(); }catch(Exception ee){};
            }
          }

          // Po shipments
          {
            // The line is found by line number within the header found by description, so
            // shipments must follow the line inserts and use the same description list.
            PreparedStatement lStatement = txn.createPreparedStatement("insert into fwk_tbx_po_shipments(line_id, shipment_number, need_by_date, promise_date, receipt_quantity, receipt_date, order_quantity, ship_to_address_id, creation_date, last_update_date, created_by, last_updated_by, last_update_login, shipment_id) "+
                "values((select line_id from fwk_tbx_po_lines where line_number=:1 and header_id=(select header_id from fwk_tbx_po_headers where description=:2 and rownum=1) and rownum=1), :3, :4, :5, :6, :7, :8, :9, sysdate, sysdate, :10, :11, :12, :13)", 1);
            try
            {
              // Shipment keys restart at ids[0], the same values the lines used, but in a
              // different table.
              int k=0;
              for (int i=0; i<values.length; i++)
              {
                // One shipment per line
                int numLines;
                // This must mirror the line loop exactly, since shipment j is matched to line j of
                // the same order; changing one count without the other makes the line lookup
                // return null.
                if (i<10)
                {
                  numLines = 2;
                }
                else
                {
                  numLines = 1;
                }

                for (int j=1; j<=numLines; j++)
                {
                  lStatement.setInt(1, j);
                  // Po name
                  lStatement.setString(2, PREFIX+values[i][0]);
                  // Shipment number
                  lStatement.setInt(3, 1);
                  // Need by date
                  lStatement.setNull(4, Types.DATE);
                  // Promise date
                  lStatement.setNull(5, Types.DATE);
                  // receipt quantity
                  lStatement.setNull(6, Types.INTEGER);
                  // receipt date
                  lStatement.setNull(7, Types.DATE);
                  // Order quantity
                  lStatement.setInt(8, 10*numLines);
                  // ship to
                  lStatement.setNull(9, Types.INTEGER);
                  // userId
                  lStatement.setInt(10, userId);
                  lStatement.setInt(11, userId);
                  lStatement.setInt(12, loginId);
                  lStatement.setDouble(13, ids[k++]);
                  lStatement.execute();
                }
              }
            }
            catch(SQLException exception)
            {
              throwException(exception);
            }finally{
              try{lStatement.close(); }catch(Exception ee){};
            }
          }
        }

      // Create attachments
      if (isAll || ATTACHMENTS.equals(objectType))
      {
        // Datatypes: 1 short text, 5 URL, 6 BLOB
        CallableStatement textDocStmt = txn.createCallableStatement(getCreateDocumentSql(1), OADBTransaction.DEFAULT);
        // The three callable statements are built once and reused for every document of their
        // datatype, and they are closed through closeStatements both on failure and after the last
        // attachment.
        CallableStatement urlDocStmt = txn.createCallableStatement(getCreateDocumentSql(5), OADBTransaction.DEFAULT);
        CallableStatement blobDocStmt = txn.createCallableStatement(getCreateDocumentSql(6), OADBTransaction.DEFAULT);
        // 6 documents as standalone documents
        String[] documents = new String[]{
          "01234567890123456789",
          "98765432109876543210",
          PREFIX+"Short text inserted for service testing.",
          PREFIX+"Short text more inserted for service testing.",
          PREFIX+"www.sample.example/svc",
          PREFIX+"www.vendor.example/svc2"
          };

        // docIds collects the document id returned through bind :12 of each call; three of these
        // standalone documents are attached to data further down.
        int[] docIds = new int[documents.length];
        for (int i=0; i<docIds.length; i++)
        {
          CallableStatement statementPointer;

          // BLOB/TEXT/URL
          if (i<2)
          {
            // Worked selection: indexes 0 and 1 use the BLOB block, 2 and 3 short text, 4 and 5
            // URL.
            statementPointer = blobDocStmt;
          }
          else
          if (i<4)
          {
            statementPointer = textDocStmt;
          }
          else
          {
            statementPointer = urlDocStmt;
          }

          try
          {
            // Bind :1 is the document content: the URL, the short text, or the BLOB data string.
            statementPointer.setString(1, documents[i]);
            statementPointer.setString(2, "MISC");
            // Security type
            statementPointer.setInt(3, 4);
            // Security id
            statementPointer.setNull(4, Types.INTEGER);
            // Usage type
            if (i/2*2 == i)
            {
              // Even indexes get usage type S and odd ones T: for i=2, 2/2*2 is 2 so S; for i=3,
              // integer division gives 3/2*2 = 2, not 3, so T.
              statementPointer.setString(5, "S");
            }
            else
            {
              statementPointer.setString(5, "T");
            }

            statementPointer.setInt(6, userId);
            statementPointer.setInt(7, userId);
            statementPointer.setInt(8, loginId);
            statementPointer.setInt(9, userId);
            statementPointer.setInt(10, userId);
            statementPointer.setInt(11, loginId);
            // The block stores the new document id into this out bind, which is read back right
            // after execute.
            statementPointer.registerOutParameter(12, Types.INTEGER);
            statementPointer.execute();
            docIds[i] = statementPointer.getInt(12);
          }
          catch(SQLException exception)
          {
            // These statements have no finally, so they are closed here before throwException
            // propagates the error.
            closeStatements(new Statement[]{textDocStmt, urlDocStmt, blobDocStmt});
            throwException(exception);
          }
        }

        // dataTypes, docs, categoryNames, securityTypes and securityIds are parallel arrays of
        // nine entries indexed by the loop below, so all must keep the same length.
        int[] dataTypes = new int[]{
          1,
          6,
          1,
          1,
          5,
          5,
          1,
          1,
          1};

        // Create documents attachments, these 9 will be
        // attached to the service data pos
        String[] docs = new String[]{
          PREFIX+"Short text misc.",
          "11111111111111111111",
          PREFIX+"Short text misc2",
          PREFIX+"Short text payables",
          PREFIX+"www.abc.com",
          PREFIX+"www.def.com",
          PREFIX+"Short text misc3",
          PREFIX+"Short text misc4",
          PREFIX+"Short text misc5"};

        String[] categoryNames = new String[]{
          "MISC",
          "Payables",
          "MISC",
          "Payables",
          "PO Internal",
          "PO Internal",
          "MISC",
          "MISC",
          "MISC"};

        int[] docIds2 = new int[docs.length];

        // Security types
        int[] securityTypes = new int[]{
          3,
          3,
          3,
          3,
          3,
          4,
          1,
          2,
          3};

        // Security ids
        int[] securityIds = new int[]{
          0,
          0,
          0,
          0,
          0,
          0,
          0,
          0,
          1};

        for (int i=0; i<docs.length; i++)
        {
          CallableStatement statementPointer;

          // BLOB/URL/TEXT
          if (dataTypes[i] == 1)
          {
            statementPointer = textDocStmt;
          }
          else
          if (dataTypes[i] == 5)
          {
            statementPointer = urlDocStmt;
          }
          else
          if (dataTypes[i] == 6)
          {
            statementPointer = blobDocStmt;
          }
          else
          {
            // A datatype other than 1, 5 or 6 is skipped, leaving that docIds2 entry at 0.
            continue;
          }

          try
          {
            // Unlike the standalone loop, each document here carries its own category and security
            // settings and usage type O, the usage that the join-based cleanup filters on.
            statementPointer.setString(1, docs[i]);
            statementPointer.setString(2, categoryNames[i]);
            // Security type
            statementPointer.setInt(3, securityTypes[i]);
            // Security id
            statementPointer.setInt(4, securityIds[i]);
            // Usage type
            statementPointer.setString(5, "O");

            statementPointer.setInt(6, userId);
            statementPointer.setInt(7, userId);
            statementPointer.setInt(8, loginId);
            statementPointer.setInt(9, userId);
            statementPointer.setInt(10, userId);
            statementPointer.setInt(11, loginId);
            statementPointer.registerOutParameter(12, Types.INTEGER);
            statementPointer.execute();
            docIds2[i] = statementPointer.getInt(12);
          }
          catch(SQLException exception)
          {
            closeStatements(new Statement[]{textDocStmt, urlDocStmt, blobDocStmt});
            throwException(exception);
          }
        }

        // For supplier attachments pk1_value is the supplier_id of the order whose description is
        // bound as :4, so a supplier is reached through an order rather than by supplier name.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("insert into fnd_attached_documents(attached_document_id, document_id, seq_num, entity_name, pk1_value, automatically_added_flag, category_id, creation_date, last_update_date, created_by, last_updated_by, last_update_login)");
        sqlBuff.append("values(fnd_attached_documents_s.nextval, :1, :2, :3, ");
        sqlBuff.append("(select supplier_id from fwk_tbx_po_headers where description = :4 and rownum=1),");
        sqlBuff.append("'N', ");
        sqlBuff.append("(select category_id from fnd_document_categories_vl where name=:5), sysdate, sysdate, :6, :7, :8) ");

        PreparedStatement attachStmt = txn.createPreparedStatement(sqlBuff.toString(), 1);

        StringBuffer sqlBuff2 = new StringBuffer();
        sqlBuff2.append("insert into fnd_attached_documents(attached_document_id, document_id, seq_num, entity_name, pk1_value, automatically_added_flag, category_id, creation_date, last_update_date, created_by, last_updated_by, last_update_login)");
        sqlBuff2.append("values(fnd_attached_documents_s.nextval, :1, :2, :3, ");
        sqlBuff2.append("(select header_id from fwk_tbx_po_headers where description = :4 and rownum=1),");
        sqlBuff2.append("'N', ");
        sqlBuff2.append("(select category_id from fnd_document_categories_vl where name=:5), sysdate, sysdate, :6, :7, :8) ");

        // Same insert, but pk1_value is the order's header_id; it serves the FWK_TBX_PO_HEADERS
        // and FWK_TBX_POS entities.
        PreparedStatement attach2Stmt = txn.createPreparedStatement(sqlBuff2.toString(), 1);

        // Twelve attachments: the nine documents just created plus three standalone ones (short
        // text at docIds[2], BLOB at docIds[0], URL at docIds[4]), which are then both standalone
        // and attached.
        int[] docRealIds = new int[]{
          docIds2[0],
          docIds2[1],
          docIds2[2],
          docIds2[3],
          docIds2[4],
          docIds2[5],
          // Text
          docIds[2],
          // Blob
          docIds[0],
          // Url
          docIds[4],
          docIds2[6],
          docIds2[7],
          docIds2[8]};

        // seqNums, entityNames, pk1Values and categoryNames2 run parallel to docRealIds and need
        // the same twelve entries. Worked row: index 6 attaches docIds[2] with sequence 4 and
        // category MISC to the supplier of order SVCRT_ATTA2.
        int[] seqNums = new int[]{
          1, 2, 1, 2, 1, 3, 4, 1, 1, 1, 1, 1};

        String[] entityNames = new String[]{
          "FWK_TBX_SUPPLIERS",
          "FWK_TBX_SUPPLIERS",
          "FWK_TBX_PO_HEADERS",
          "FWK_TBX_PO_HEADERS",
          "FWK_TBX_POS",
          "FWK_TBX_SUPPLIERS",
          "FWK_TBX_SUPPLIERS",
          "FWK_TBX_PO_HEADERS",
          "FWK_TBX_SUPPLIERS",
          "FWK_TBX_SUPPLIERS",
          "FWK_TBX_PO_HEADERS",
          "FWK_TBX_POS"};

        String[] pk1Values = new String[]{
          PREFIX+"ATTA",
          PREFIX+"ATTA",
          PREFIX+"ATTA",
          PREFIX+"ATTA",
          PREFIX+"ATTA",
          PREFIX+"ATTA2",
          PREFIX+"ATTA2",
          PREFIX+"ATTA2",
          PREFIX+"ATTA3",
          PREFIX+"ATTA4",
          PREFIX+"ATTA5",
          PREFIX+"ATTA6"};

        String[] categoryNames2 = new String[]{
          "MISC",
          "Payables",
          "MISC",
          "Payables",
          "PO Internal",
          "PO Internal",
          "MISC",
          "Payables",
          "MISC",
          "MISC",
          "MISC",
          "MISC"};

        for (int i=0; i<docRealIds.length; i++)
        {
          PreparedStatement pointerStatement;

          // Only FWK_TBX_SUPPLIERS takes the supplier-id statement; every other entity name,
          // including FWK_TBX_POS, takes the header-id one.
          if (entityNames[i].equals("FWK_TBX_SUPPLIERS"))
          {
            pointerStatement = attachStmt;
          }
          else
          {
            pointerStatement = attach2Stmt;
          }

          try
          {
            pointerStatement.setInt(1, docRealIds[i]);
            pointerStatement.setInt(2, seqNums[i]);
            pointerStatement.setString(3, entityNames[i]);
            pointerStatement.setString(4, pk1Values[i]);
            pointerStatement.setString(5, categoryNames2[i]);
            pointerStatement.setInt(6, userId);
            pointerStatement.setInt(7, userId);
            pointerStatement.setInt(8, loginId);
            pointerStatement.execute();
          }
          catch(SQLException exception)
          {
            // Both attach statements are open by this point, so they join the close list here.
            closeStatements(new Statement[]{textDocStmt, urlDocStmt, blobDocStmt, attachStmt, attach2Stmt});
            throwException(exception);
          }
        }

        // Close all
        closeStatements(new Statement[]{textDocStmt, urlDocStmt, blobDocStmt, attachStmt, attach2Stmt});
      }


      // Commits all create blocks together; a failure in any block throws before this point, so
      // this commit is never reached.
      txn.commit();
    }
  }

  // Builds the PL/SQL block creating a document; datatype 1 is short text,
  // 5 is URL, 6 is BLOB
  private String getCreateDocumentSql(int dataType)
  {
    // Unsupported datatypes return null; prepareData asks only for 1, 5 and 6.
    if ((dataType != 1) &&
        (dataType != 5) &&
        (dataType != 6))
    {
      return null;
    }

    // Shared tail of the PL/SQL block: it takes a document id from fnd_documents_s, inserts the
    // document and its US translated row, returns the id through :12 and ends the block. It uses
    // doc_id and either url or media_id, which the datatype-specific head declares.
    StringBuffer sqlBuff2 = new StringBuffer();
    sqlBuff2.append("select fnd_documents_s.nextval into doc_id from dual; \n");
    sqlBuff2.append("insert into fnd_documents(document_id, datatype_id, category_id, security_type, security_id, publish_flag, usage_type, creation_date, last_update_date, created_by, last_updated_by, last_update_login) \n");
    sqlBuff2.append("values(doc_id, ");
    sqlBuff2.append(dataType);
    // Binds :2 to :8 are category name, security type, security id, usage type and three audit
    // values, matching setter positions 2 to 8 in prepareData; publish_flag is always N.
    sqlBuff2.append(", (select category_id from fnd_document_categories_vl where name=:2), :3, :4, 'N', :5, sysdate, sysdate, :6, :7, :8);  \n");
    sqlBuff2.append("insert into fnd_documents_tl(document_id, language, description, file_name, media_id, source_lang, creation_date, last_update_date, created_by, last_updated_by, last_update_login) \n");
    // Every document gets the description SVCRT_Doc for Attachments, which is what the
    // description-based deletes in prepareData match.
    sqlBuff2.append("values(doc_id, 'US', '");
    sqlBuff2.append(PREFIX);
    sqlBuff2.append("Doc for Attachments', ");
    // A URL document keeps the address in file_name with no media id; short text and BLOB
    // documents leave file_name null and point media_id at the row created in the head.
    if (dataType == 5)
    {
      sqlBuff2.append("url, null");
    }
    else
    {
      sqlBuff2.append("null, media_id");
    }

    // Binds :9 to :11 fill the audit columns of the translated row.
    sqlBuff2.append(", 'US', sysdate, sysdate, :9, :10, :11); \n");
    // Out bind :12 returns the new id to the caller's registerOutParameter(12).
    sqlBuff2.append("select doc_id into :12 from dual; \n");
    sqlBuff2.append("end;\n");

    // For types 1 and 6 the block is built in steps: shared declarations here, then below the
    // type-specific declaration, begin and media insert, and finally the shared tail.
    String sql = null;

    if ((dataType==6) ||
        (dataType==1))
    {
      StringBuffer sqlBuff = new StringBuffer();
      sqlBuff.append("declare \n");
      sqlBuff.append("  content BLOB; \n");
      sqlBuff.append("  media_id NUMBER; \n");
      sqlBuff.append("  doc_id NUMBER; \n");
      sql=sqlBuff.toString();
    }
    else
    if (dataType==5)
    {
      // URL head: declares doc_id and url, copies bind :1 into url, then appends the tail
      // directly.
      StringBuffer sqlBuff = new StringBuffer();
      sqlBuff.append("declare \n");
      sqlBuff.append("  doc_id NUMBER; \n");
      sqlBuff.append("  url VARCHAR2(250); \n");
      sqlBuff.append("begin \n");
      sqlBuff.append("url := :1; \n");
      sqlBuff.append(sqlBuff2.toString());
      sql=sqlBuff.toString();
    }

    if ((dataType==6) ||
        (dataType==1))
    {
      StringBuffer sqlBuff = new StringBuffer();
      sqlBuff.append(sql);

      // The BLOB variable data must be declared before begin, so it is appended after the shared
      // declarations and before the statements that use it.
      if (dataType==6)
      {
        sqlBuff.append("  data VARCHAR2(100); \n");
        sqlBuff.append("begin \n");
        sqlBuff.append("data := :1;\n");
        // Creates the LOB row with an empty BLOB, takes its locator through returning and appends
        // to it; the file name SVCRT_BLOB is what cleanup deletes by.
        sqlBuff.append("select fnd_lobs_s.nextval into media_id from dual ; \n");
        sqlBuff.append("insert into fnd_lobs(file_id, file_name, file_content_type, file_data, file_format) \n");
        sqlBuff.append("values(media_id, '");
        sqlBuff.append(PREFIX);
        sqlBuff.append("BLOB', 'text/html; charset=ISO-8859-1', empty_blob(), 'binary') \n");
        sqlBuff.append("returning file_data into content; \n");
        sqlBuff.append("dbms_lob.WRITEAPPEND(content, 10, '01234567890123456789');    \n");
      }
      else
      {
        // Short text head: stores bind :1 as a new fnd_documents_short_text row and keeps its
        // media_id for the tail.
        sqlBuff.append("begin \n");
        sqlBuff.append("select fnd_documents_short_text_s.nextval into media_id from dual ; \n");
        sqlBuff.append("insert into fnd_documents_short_text(media_id, short_text)\n");
        sqlBuff.append("values(media_id, :1); \n");
      }

      sqlBuff.append(sqlBuff2.toString());
      sql = sqlBuff.toString();
    }

    return sql;
  }

  /**
   * Queues five deletes for attachments of orders matching conditionStr, which is prefixed with
   * po. and so must test a single fwk_tbx_po_headers column. Order matters: the media deletes read
   * through fnd_documents_vl, the translation delete reads fnd_documents, and every delete but the
   * last finds rows through fnd_attached_documents, so the links go last. A null list is ignored.
   */
  private void addAttachmentCleanupSqlStrs(String conditionStr,
                                           ArrayList sqlStrList)
  {
    if (sqlStrList != null)
    {
      StringBuffer buff = new StringBuffer();
      buff.append(ToolboxDataManagerSAMImpl.lobsCleanupSql);
      buff.append("po.");
      buff.append(conditionStr);
      // The LOB delete is limited to datatype 6 and usage O, the short text delete below to
      // datatype 1; URL documents have no media row.
      buff.append(" and datatype_id=");
      buff.append(6);
      buff.append(" and doc.usage_type='O' ");
      buff.append(")");

      StringBuffer buff2 = new StringBuffer();
      buff2.append(ToolboxDataManagerSAMImpl.documentsShortTextCleanupSql);
      buff2.append("po.");
      buff2.append(conditionStr);
      buff2.append(" and datatype_id=");
      buff2.append(1);
      buff2.append(" and doc.usage_type='O' ");
      buff2.append(")");

      StringBuffer buff3 = new StringBuffer();
      buff3.append(ToolboxDataManagerSAMImpl.documentsTlCleanupSql);
      buff3.append("po.");
      buff3.append(conditionStr);
      // The translated-row delete keeps usage O but has no datatype filter.
      buff3.append(" and doc.document_id=attachment.document_id and doc.usage_type='O') ");

      StringBuffer buff4 = new StringBuffer();
      buff4.append(ToolboxDataManagerSAMImpl.documentsCleanupSql);
      buff4.append("po.");
      buff4.append(conditionStr);
      // Closes the single subquery paren opened in documentsCleanupSql.
      buff4.append(" and usage_type='O' )");

      StringBuffer buff5 = new StringBuffer();
      buff5.append(ToolboxDataManagerSAMImpl.attachedDocumentsCleanupSql);
      buff5.append("po.");
      buff5.append(conditionStr);
      // Two closing parens, because attachedDocumentsCleanupSql opens both the where paren and the
      // exists paren; this delete has no datatype or usage filter, so it also removes links to
      // standalone documents.
      buff5.append("))");

      sqlStrList.add(buff.toString());
      sqlStrList.add(buff2.toString());
      sqlStrList.add(buff3.toString());
      sqlStrList.add(buff4.toString());
      sqlStrList.add(buff5.toString());
    }
  }

  /**
   * Queues shipments, then lines, then headers, each child found through headers matching
   * conditionStr; the first two prefix it with h. and the last uses it bare, so the condition must
   * be an unqualified header column test.
   */
  private void addPoCleanupSqlStrs(String conditionStr,
                                   ArrayList sqlStrList)
  {
    if (sqlStrList != null)
    {
      sqlStrList.add(
        "delete from fwk_tbx_po_shipments s where exists (select 1 from "+
        "fwk_tbx_po_lines l, fwk_tbx_po_headers h where "+
        "h."+conditionStr+" and h.header_id=l.header_id and "+
        "s.line_id=l.line_id)");
      sqlStrList.add(
        "delete from fwk_tbx_po_lines l where exists (select 1 from "+
        "fwk_tbx_po_headers h where "+
        "h."+conditionStr+" and h.header_id=l.header_id)");
      sqlStrList.add(
        "delete from fwk_tbx_po_headers where "+conditionStr);
    }
  }

  /**
   * Always throws: it wraps the SQL error as the nested exception of an OAException tied to this
   * module, so callers never continue past the call.
   */
  private void throwException(Exception ex)
  {
    OAException exception = new OAException("An exception occurs while cleaning up/creating service bean testing data. ");
    exception.setExceptions(new Exception[]{ex});
    exception.setApplicationModule(this);
    throw exception;
  }

  /**
   * Null-tolerant; closeStatement ignores null entries and swallows close errors, so every
   * statement in the array gets a close attempt.
   */
  private void closeStatements(Statement[] statements)
  {
    if (statements != null)
    {
      for (int i=0; i<statements.length; i++)
      {
        closeStatement(statements[i]);
      }
    }
  }

  /**
   * Swallows any close failure, so closing during error handling cannot replace the exception
   * about to be thrown.
   */
  private static void closeStatement(Statement statement)
  {
    try
    {
      if (statement != null)
      {
        statement.close();
      }
    }
    catch(Exception ex) { }
  }

  /**
   * Runs one SQL string as its own prepared statement, with the same error wrapping and closing as
   * the cleanup loop.
   */
  private void executeStatement(String sql, OADBTransactionImpl txn)
  {
    PreparedStatement lStatement = txn.createPreparedStatement(sql, 1);
    try
    {
      lStatement.execute();
    }
    catch(SQLException exception)
    {
      throwException(exception);
    }finally{
      try{lStatement.close(); }catch(Exception ee){};
    }
  }

  /**
   * Local entry point that hands this package and a configuration name to launchTester.
   */
  public static void main(String[] args)
  {
    // test local server
    launchTester("oracle.apps.fnd.framework.svctoolbox.tutorial.server", "TutorialDataManagerAMLocal");
  }

  // Constants to clean attachments data
  private static final String lobsCleanupSql =
    "delete from fnd_lobs  "+
    "where file_id in  "+
    "(select media_id from fnd_documents_vl doc, fnd_attached_documents attachment, fwk_tbx_po_headers po  "+
    " where   "+
    " (  "+
    "   (to_char(po.header_id)=attachment.pk1_value and attachment.entity_name in ('FWK_TBX_PO_HEADERS', 'FWK_TBX_POS'))  "+
    "  or  "+
    "   (to_char(po.supplier_id)=attachment.pk1_value and attachment.entity_name='FWK_TBX_SUPPLIERS')  "+
    " )  "+
    " and doc.document_id=attachment.document_id and ";

  /**
   * Like the LOB head above, this joins attachments to fwk_tbx_po_headers, matching pk1_value to
   * the header id for order entities or to the supplier id for supplier entities, and ends with
   * and so the caller appends the po condition and closing paren.
   */
  private static final String documentsShortTextCleanupSql =
    "delete from fnd_documents_short_text  "+
    "where media_id in "+
    "(select media_id from fnd_documents_vl doc, fnd_attached_documents attachment, fwk_tbx_po_headers po "+
    " where  "+
    " ( "+
    "   (to_char(po.header_id)=attachment.pk1_value and attachment.entity_name in ('FWK_TBX_PO_HEADERS', 'FWK_TBX_POS')) "+
    "  or "+
    "   (to_char(po.supplier_id)=attachment.pk1_value and attachment.entity_name='FWK_TBX_SUPPLIERS') "+
    " ) "+
    " and doc.document_id=attachment.document_id and ";

  /**
   * Reads fnd_documents directly rather than the view, so it must run before the fnd_documents
   * delete that follows it in the queue.
   */
  private static final String documentsTlCleanupSql =
    "delete from fnd_documents_tl "+
    "where document_id in "+
    "(select doc.document_id from fnd_documents doc, fnd_attached_documents attachment, fwk_tbx_po_headers po "+
    "where ((to_char(po.header_id)=attachment.pk1_value and entity_name in ('FWK_TBX_PO_HEADERS', 'FWK_TBX_POS'))  "+
    "or (to_char(po.supplier_id)=attachment.pk1_value and entity_name='FWK_TBX_SUPPLIERS')) "+
    "and ";

  /**
   * Selects document ids from the attachment links only, so it must run before those links are
   * deleted.
   */
  private static final String documentsCleanupSql =
    "delete from fnd_documents "+
    "where document_id in "+
    "(select document_id from fnd_attached_documents attachment, fwk_tbx_po_headers po "+
    "where ((to_char(po.header_id)=attachment.pk1_value and entity_name in ('FWK_TBX_PO_HEADERS', 'FWK_TBX_POS'))  "+
    "or (to_char(po.supplier_id)=attachment.pk1_value and entity_name='FWK_TBX_SUPPLIERS')) "+
    "and ";

  /**
   * A correlated exists on the attachment row itself; the caller closes both the exists paren and
   * the outer paren.
   */
  private static final String attachedDocumentsCleanupSql =
    "delete from fnd_attached_documents attachment "+
    "where (exists (select 1 from fwk_tbx_po_headers po "+
    "where ((to_char(po.header_id)=attachment.pk1_value and entity_name in ('FWK_TBX_PO_HEADERS', 'FWK_TBX_POS'))  "+
    "or (to_char(po.supplier_id)=attachment.pk1_value and entity_name='FWK_TBX_SUPPLIERS')) "+
    "and ";
}
