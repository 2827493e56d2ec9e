/*
 * Application module that hands out this module's worklist view object instances by name and runs
 * PL/SQL calls in the wf_notification package to record more-information replies, guest replies
 * and comment transfers on a notification. Each update method follows the same sequence on the
 * module's own transaction: create a callable statement, bind the notification id parsed to an int
 * plus the other arguments, execute, close the statement in a finally block, then commit. A
 * SQLException becomes an OAException. Both updateMoreInfo overloads prefer the current workflow
 * error text from NtfUtil over the driver's message.
 */
package oracle.apps.fnd.wf.worklist.internal.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.worklist.poplist.server.AnswerModeVOImpl;
import oracle.apps.fnd.wf.worklist.server.FndLookupValuesVOImpl;
import oracle.apps.fnd.wf.worklist.server.NtfAttrVOImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

public class FullWorklistAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = "$Header: FullWorklistAMImpl.java 120.9.12020000.2 2018/01/23 13:32:16 jdoe ship $";
  /**
   * The initializer calls recordClassVersion once, when the class is initialized, registering
   * RCS_ID under this package; the boolean keeps its return value.
   */
  public static final boolean RCS_ID_RECORDED = 
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

    /**
     * This is the default constructor (do not remove)
     */
    public FullWorklistAMImpl()
    {
    }

    /**
     * Container's getter for FullWorklistVO   
     */
    public FullWorklistVOImpl getFullWorklistVO()
    {
        // findViewObject looks up the instance by the name it has in this module. A null result
        // passes through the cast as null, while an instance of another class makes the cast throw
        // ClassCastException.
        return(FullWorklistVOImpl)findViewObject("FullWorklistVO");
    }
    
    /**
     * Container's getter for MoreInfoUserVO   
     */
    public OAViewObjectImpl getMoreInfoUserVO()
    {
        return(OAViewObjectImpl)findViewObject("MoreInfoUserVO");
    }    


    /**
     * Sample method to exercise the exportable methods.
     */
    public void sampleFullWorklistAMImplExportable()
    {

    }


    /**
     * Sample method to exercise the exportable methods.
     */
    public void sampleFullWorklistAMImplExportable2(String notificationId)
    {
        
        
    }


    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // Starts the Business Components tester on this package with the configuration named
        // FullWorklistAMLocal.
        launchTester("oracle.apps.fnd.wf.worklist.internal.server", 
                     "FullWorklistAMLocal");
    }

    /**
     * Container's getter for ItemTypeKeyVO   
     */
    public OAViewObjectImpl getItemTypeKeyVO()
    {
        return(OAViewObjectImpl)findViewObject("ItemTypeKeyVO");
    }    

    // Update information feilds for an individual notification
  private static final String updateInfoSQL = "begin wf_notification.updateInfo(:1, :2, :3, :4, :5); end;";
  /**
   * Shares updateInfoSQL with the five-argument overload. When attachmentUrl is null, binds 4 and
   * 5 are both null; otherwise they are the URL and the literal "WA". The commit runs only if
   * execute and close both finish without throwing.
   */
  public void updateMoreInfo(String notificationId, String user, String commentValue, String attachmentUrl) 
  {
      OADBTransactionImpl dbtrx = (OADBTransactionImpl) getTransaction();
      // The statement is created before the try block, so a failure here leaves nothing for the
      // finally block to close.
      CallableStatement cstmt = dbtrx.createCallableStatement(updateInfoSQL, OADBTransaction.DEFAULT);
      OAApplicationModule oaam = (OAApplicationModule) getApplicationModule();
      NtfUtil ntfUtil = new NtfUtil(oaam,dbtrx);       
      try 
        {
            // A notificationId of "1234" binds 1234. A non-numeric id throws
            // NumberFormatException, which the SQLException handler does not catch, so it
            // propagates unchanged while the finally block still closes the statement.
            cstmt.setInt(1, Integer.parseInt(notificationId));
            if (user == null)
              cstmt.setNull(2, Types.VARCHAR);
            else
              cstmt.setString(2, user);
            cstmt.setString(3, commentValue);
              if (attachmentUrl == null)
                {
                 cstmt.setNull(4, Types.VARCHAR);
                 cstmt.setNull(5, Types.VARCHAR);
                }
              else
                {
                 cstmt.setString(4, attachmentUrl);
                 cstmt.setString(5, "WA");
                }
            cstmt.execute();
        } 
      catch (SQLException sqle) 
        {
          OAException oae;          
          // The workflow error is read after the failed call and raised with ERROR severity. The
          // driver's message is used only when NtfUtil returns null.
          String wfError = ntfUtil.getCurrentWFError();          
          if (wfError != null)
            oae = new OAException(wfError, OAException.ERROR);
          else
            oae = new OAException(sqle.getMessage());

          throw oae;
        }
      finally 
        {
          try 
          {
            // Closing in finally releases the statement on both success and failure. A close
            // failure is wrapped and thrown, which replaces any exception already propagating from
            // the try block.
            cstmt.close();
          } catch (Exception e) 
            {
              throw OAException.wrapperException(e);
            }
        }
      // Not reached after any exception, so a failed call is never committed by this method.
      dbtrx.commit();
    }
  
    
    public void updateMoreInfo(String notificationId, String user, String commentValue, String attachmentUrl, String parentOnp)
    {
      OADBTransactionImpl dbtrx = (OADBTransactionImpl) getTransaction();
      CallableStatement cstmt = dbtrx.createCallableStatement(updateInfoSQL, OADBTransaction.DEFAULT);
      OAApplicationModule oaam = (OAApplicationModule) getApplicationModule();
      NtfUtil ntfUtil = new NtfUtil(oaam, dbtrx);
      // The fallback applies only when no attachment is given. With attachmentUrl null and
      // parentOnp null, bind 5 is "WORKLIST"; with parentOnp "X" it is "X". With an attachment,
      // bind 5 is "WA" whatever parentOnp holds.
      String macCode = (parentOnp==null)? "WORKLIST":parentOnp;
      try 
        {
            cstmt.setInt(1, Integer.parseInt(notificationId));
            if (user == null)
              cstmt.setNull(2, Types.VARCHAR);
            else
              cstmt.setString(2, user);
            cstmt.setString(3, commentValue);
              if (attachmentUrl == null)
                {
                 cstmt.setNull(4, Types.VARCHAR);
                 cstmt.setString(5, macCode);
                }
              else
                {
                 cstmt.setString(4, attachmentUrl);
                 cstmt.setString(5, "WA");
                }
            cstmt.execute();
        } 
      catch (SQLException sqle) 
        {
          OAException oae;
          String wfError = ntfUtil.getCurrentWFError();
          if (wfError != null)
            oae = new OAException(wfError, OAException.ERROR);
          else
            oae = new OAException(sqle.getMessage());

          throw oae;
        }
      finally
        {
          try 
          {
            cstmt.close();
          } catch (Exception e) {
            throw OAException.wrapperException(e);
          }
        }
      dbtrx.commit();
  }
  
  /**
   * Guest variant with three binds. guest and commentValue are passed through setString even when
   * null, and a failure reports only the driver's message, without consulting NtfUtil.
   */
  public void updateMoreInfoGuest(String notificationId, String guest, String commentValue) 
  {
    OADBTransactionImpl dbtrx = (OADBTransactionImpl) getTransaction();
    CallableStatement cstmt = dbtrx.createCallableStatement("begin wf_notification.updateInfoGuest(:1, :2, :3); end;", OADBTransaction.DEFAULT);
    
    try 
      {
        cstmt.setInt(1, Integer.parseInt(notificationId));
        cstmt.setString(2, guest);
        cstmt.setString(3, commentValue);
        cstmt.execute();
      } 
    catch (SQLException sqle) 
      {
          throw new OAException(sqle.getMessage());
      }
    finally 
      {
        try 
          {
            cstmt.close();
          } catch (Exception e) 
          {
            throw OAException.wrapperException(e);
          }
      }
    dbtrx.commit();
  }
  
  // Handle comment transfer for an individual notification
  private static final String transferMoreInfoSQL = "begin wf_notification.TransferMoreInfo(:1, :2, :3, :4, :5); end;";
  /**
   * Binds the sender and receiver as given. A null comment binds a null 4 with "WORKLIST" as 5,
   * and a non-null comment binds the comment with "WA".
   */
  public void transferMoreInfo(String notificationId, String fromUser, String toUser, String commentValue) 
  {
      OADBTransactionImpl dbtrx = (OADBTransactionImpl) getTransaction();
      CallableStatement cstmt = dbtrx.createCallableStatement(transferMoreInfoSQL, OADBTransaction.DEFAULT);
      OAApplicationModule oaam = (OAApplicationModule) getApplicationModule();
      new NtfUtil(oaam, dbtrx);       
      try 
        {
            cstmt.setInt(1, Integer.parseInt(notificationId));
            cstmt.setString(2, fromUser);
            cstmt.setString(3, toUser);
            if (commentValue == null)
              {
                cstmt.setNull(4, Types.VARCHAR);
                cstmt.setString(5, "WORKLIST");
              }
            else
              {
                cstmt.setString(4, commentValue);
                cstmt.setString(5, "WA");
              }
            cstmt.execute();
        } 
      catch (SQLException sqle) 
        {
          // Unlike updateMoreInfo, this method reports only the driver's SQLException message,
          // never a workflow error text.
          throw new OAException(sqle.getMessage());
        }
      finally 
        {
          try 
          {
            cstmt.close();
          } catch (Exception e) 
            {
              throw OAException.wrapperException(e);
            }
        }
      dbtrx.commit();
    }

    /**
     * Container's getter for NtfCommentsVO   
     */
    public OAViewObjectImpl getNtfCommentsVO()
    {
      return(OAViewObjectImpl)findViewObject("NtfCommentsVO");
    }

    /**
     * Container's getter for FullWorklistUnionVO   
     */
    public FullWorklistUnionVOImpl getFullWorklistUnionVO()
    {
      // Returns the concrete FullWorklistUnionVOImpl type, so callers reach that class's methods
      // without casting. The cast fails if the instance registered under this name is another
      // class.
      return (FullWorklistUnionVOImpl)findViewObject("FullWorklistUnionVO");
    }

    /**
     * Container's getter for FullWorklistUnionExpandVO   
     */
    public FullWorklistUnionExpandVOImpl getFullWorklistUnionExpandVO()
    {
      return (FullWorklistUnionExpandVOImpl)findViewObject("FullWorklistUnionExpandVO");

    }

    /**
     * Container's getter for BasicWorklistVO   
     */
    public BasicWorklistVOImpl getBasicWorklistVO()
    {
      return (BasicWorklistVOImpl)findViewObject("BasicWorklistVO");

    }

    /**
     * Container's getter for BasicWorklistExpandedVO   
     */
    public BasicWorklistExpandedVOImpl getBasicWorklistExpandedVO()
    {
      return (BasicWorklistExpandedVOImpl)findViewObject("BasicWorklistExpandedVO");

    }

    
    /**
     * Container's getter for NtfAttrVO   
     */
    public NtfAttrVOImpl getNtfAttrVO()
    {
      return (NtfAttrVOImpl)findViewObject("NtfAttrVO");
    }

    /**
     * Container's getter for FndLookupValuesVO   
     */
    public FndLookupValuesVOImpl getFndLookupValuesVO()
    {
      return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO");
    }
    
    /**
     * Container's getter for ResponseAttrVO_NoResult   
     */
    public OAViewObjectImpl getResponseAttrVO_NoResult()
    {
      // ResponseAttrVO_NoResult and ResponseAttrVO_Result are separate instances looked up by
      // distinct names, and each getter returns its own instance.
      return (OAViewObjectImpl)findViewObject("ResponseAttrVO_NoResult");
    }

    /**
     * Container's getter for ResponseAttrVO_Result   
     */
    public OAViewObjectImpl getResponseAttrVO_Result()
    {
      return (OAViewObjectImpl)findViewObject("ResponseAttrVO_Result");
    }
    
    /**
     * Container's getter for AnswerModeVO1   
     */
    public OAViewObjectImpl getAnswerModeVO1()
    {
      return (OAViewObjectImpl)findViewObject("AnswerModeVO1");
    }
    
    /**
     * Unlike the AnswerModeVO1 getter, which returns the generic OAViewObjectImpl, this one casts
     * to AnswerModeVOImpl so callers get that subclass directly.
     */
    public AnswerModeVOImpl getAnswerModeVO2() {
        return (AnswerModeVOImpl) findViewObject("AnswerModeVO2");
    }
}
