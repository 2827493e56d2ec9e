/*
 * Models one advanced-queuing queue and keeps its settings as strings. The settings are loaded
 * either from an XML definition (getObjInfoFromXml) or from the ALL_QUEUES/DBA_QUEUES dictionary
 * view (getObjectFromDb). compareObj is called on the database copy with the XML copy as argument,
 * and it returns a Vector of dbms_aqadm PL/SQL blocks that move the database queue toward the XML
 * settings. execMesgVec then logs or runs those blocks through executeDDLStmt. getDDLSt builds
 * creation DDL by passing the XML through two XSL stylesheets, with schema names supplied as
 * stylesheet parameters.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.OracleStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FndQueue extends FndObjectInfo
{
  public static final String RCS_ID="$Header: FndQueue.java 120.2.12020000.2 2014/04/11 10:36:32 devuser ship $";

  /**
   * Element names looked up in the XML tree. The queue name and the base object name share the tag
   * NAME, so the parent element searched (SCHEMA_OBJ or BASE_OBJ) decides which name is read.
   */
  private static final String queueTag           = "QUEUES_T";
  private static final String schemaObjTag       = "SCHEMA_OBJ";
  private static final String ownerNameTag       = "OWNER_NAME";
  private static final String queueNameTag       = "NAME";
  private static final String baseObjTag       = "BASE_OBJ";
  private static final String nameOfBaseObjTag       = "NAME";
  private static final String maxRetriesTag        = "MAX_RETRIES";
  private static final String enqueueTag       = "ENQUEUE_ENABLED";
  private static final String retentionTag       = "RETENTION";
  private static final String queueCommentTag       = "QUEUE_COMMENT";
  private static final String retryDelayTag       = "RETRY_DELAY";


  /**
   * Each setting is held as text. When loaded from XML, enqueue and dequeue are "YES" or "NO", and
   * any value whose tag is absent is null.
   */
  private String queueName;
  private String queueSchema;
  private String baseObjectName;
  private String baseSchema;
  private String maxRetry;
  private String enqueue;
  private String dequeue;
  private String retention;
  private String queueComment;
  private String retryDelay;
    
    
    
  public FndQueue()
  {
        
  }

  public void setQueueName(String queueNameArg)
  {
     // Copying through new String means a null argument throws NullPointerException, whereas
     // setQueueSchema simply stores null.
     queueName= new String(queueNameArg);
  }
    
  public String getQueueName()
  {
     return queueName;
  }
    

  public void setQueueSchema(String schemaPara)
  {
    queueSchema = schemaPara;
  }
    
  public String getQueueSchema()
  {
    return queueSchema;
  }

  public String getBaseSchema(){
    return baseSchema;
  }
    
  public void setBaseSchema(String schemaPara)
  {
    // As in setQueueName, a null argument throws NullPointerException here.
    baseSchema= new String(schemaPara);
  }
    
    
  public void setBaseObjectName(String nameArg)
  {
     baseObjectName = nameArg;
  }
    
  public String getBaseObjectName()
  {
     return baseObjectName;
  }

    public String getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(String string) {
        maxRetry = string;
    }

    public String getEnqueue() {
        return enqueue;
    }

    public void setEnqueue(String string) {
        enqueue = string;
    }

    public String getRetention() {
        return retention;
    }

    public void setRetention(String string) {
        retention = string;
    }

    public String getQueueComment() {
        return queueComment;
    }

    public void serQueueComment(String string) {
        queueComment = string;
    }

  @Override
  public String getObjectName(XMLElement xmlElemTree, FndParameters para)
  {
    String queueName;
    NodeList nlTemp;
    Element eTemp;
      
    // Takes the first SCHEMA_OBJ element and the text node of the first NAME beneath it. If either
    // is missing, item(0) or getFirstChild() yields null and the call throws.
    nlTemp = xmlElemTree.getElementsByTagName(schemaObjTag);
    eTemp  = (Element)nlTemp.item(0);

    nlTemp = eTemp.getElementsByTagName(queueNameTag);
    queueName =nlTemp.item(0).getFirstChild().getNodeValue();
    return queueName;
  }
    
    
  public boolean getObjectExist (FndParameters fndParaObj, String objectName) throws Exception
  {
    // Reports whether a queue with this name exists for the connected schema user. The owner bound
    // is para's schema user name, not the queueSchema field.
    Connection conn= fndParaObj.getAppsConnection();
    PreparedStatement pstmt; 
    ResultSet rset;
    StringBuffer queryStr= new StringBuffer("");
        
    queryStr.append("SELECT NAME from ");
        
    // Standalone runs query ALL_QUEUES, and other runs query DBA_QUEUES. The same choice is made
    // in getObjectFromDb.
    if (fndParaObj.getStandalone()) 
    {
      queryStr.append(" ALL_QUEUES ");
    } 
    else 
    {
      queryStr.append(" DBA_QUEUES ");
    }
        
    queryStr.append(" WHERE NAME = :1 AND OWNER= :2");
    pstmt = conn.prepareStatement(queryStr.toString());
    pstmt.setString(1, objectName);
    pstmt.setString(2, fndParaObj.getSchemaUserName());
    rset = pstmt.executeQuery();
        
    // One matching row is enough. Both branches close the result set and statement before
    // returning.
    if (rset.next())
    {
      rset.close();
      pstmt.close();
      return true;
    }
    else
    {
      rset.close();
      pstmt.close();
      return false;
    }
  }
    
    
  /**
   * Precondition: queueSchema and queueName must already be set, for example by getObjInfoFromXml,
   * because they are the bind values.
   */
  public void getObjectFromDb(FndParameters fndParaObj)
  {
    ResultSet rset = null;
    PreparedStatement pstmt =null;

    Connection conn= fndParaObj.getAppsConnection();
    try
    {
      StringBuffer queryStr= new StringBuffer("");
      queryStr.append("select name, owner, queue_table, max_retries, ");
      queryStr.append(" enqueue_enabled, dequeue_enabled, retry_delay, retention, user_comment");
      queryStr.append(" from ");
      if (fndParaObj.getStandalone()) 
      {
       queryStr.append(" ALL_QUEUES ");
      } 
      else 
      {
        queryStr.append(" DBA_QUEUES ");
      }
      queryStr.append(" where OWNER=:1 AND  NAME =:2");
                        
      pstmt = conn.prepareStatement(queryStr.toString());
      pstmt.setString(1, queueSchema);
      pstmt.setString(2, queueName);
      rset = pstmt.executeQuery();
      // If no row matches, the following getString throws SQLException. The catch below only logs
      // it, so the fields keep whatever values they held before.
      rset.next();
      // Columns 3 to 9 follow the select list. Columns 1 and 2 (name, owner) are selected but not
      // stored. A null column makes trim() throw, and that field and every later field stay
      // unassigned. The comment is not trimmed and may stay null.
      this.baseObjectName= rset.getString(3).trim();
      this.maxRetry= rset.getString(4).trim();
      this.enqueue= rset.getString(5).trim();
      this.dequeue= rset.getString(6).trim();
      this.retryDelay= rset.getString(7).trim();
      this.retention= rset.getString(8).trim();
      this.queueComment= rset.getString(9);
         
    }
    catch (Exception e)
    {
      // Failures are logged rather than thrown, so callers cannot tell a partial load from a full
      // one.
      fndParaObj.addLogMessages(e.getMessage(),"Error");
    }
    finally
    {//close the result set, prepared statement
      if (rset != null)   {try {rset.close();   } catch (Exception ignore) {}}
      if (pstmt != null)  {try {pstmt.close();   } catch (Exception ignore) {}}
    }
    
  }


    
    
    /**
     * Method getObjInfoFromXml
     * @param xmlElemTree 
     */
    public void getObjInfoFromXml(XMLElement xmlElemTree) {

        // Precondition: the tree must contain a QUEUES_T element and a SCHEMA_OBJ element.
        // Otherwise eTempQueue or eQueueAttr is null and the attribute lookups below throw
        // NullPointerException.
        Element eTempQueue = null;

        NodeList nlQueue = xmlElemTree.getElementsByTagName(queueTag);
        if (nlQueue.getLength() > 0) {
            eTempQueue = (Element) nlQueue.item(0);
        }

        NodeList nlQueueAttr =
            xmlElemTree.getElementsByTagName(schemaObjTag);
        Element eQueueAttr = (Element) nlQueueAttr.item(0);

        NodeList nInQ = eQueueAttr.getElementsByTagName(queueNameTag);

        if (nInQ.getLength() > 0) {
            queueName = nInQ.item(0).getFirstChild().getNodeValue();
        } else {
            queueName = null;
        }

        NodeList nSchemaInQ = eQueueAttr.getElementsByTagName(ownerNameTag);

        if (nSchemaInQ.getLength() > 0) {
            queueSchema =
                nSchemaInQ.item(0).getFirstChild().getNodeValue();
        } else {
            queueSchema = null;
        }

        // Unlike the other attributes, maxRetry is not reset when MAX_RETRIES is missing, so it
        // keeps any earlier value.
        nlQueueAttr = eTempQueue.getElementsByTagName(maxRetriesTag);

        if (nlQueueAttr.getLength() > 0) {
            maxRetry = nlQueueAttr.item(0).getFirstChild().getNodeValue();
        }

        // ENQUEUE_ENABLED holds one code that sets both flags. For example, "2" gives enqueue NO
        // and dequeue YES, and "1" gives enqueue YES and dequeue NO. Any code other than 1, 2 or 3
        // sets both to NO, and a missing tag sets both to null.
        nlQueueAttr = eTempQueue.getElementsByTagName(enqueueTag);
        if (nlQueueAttr.getLength() > 0) {
            String queue_type = nlQueueAttr.item(0).getFirstChild().getNodeValue();

            if ("3".equals(queue_type)) {
                   enqueue = "YES";
                   dequeue = "YES";
            } else if ("2".equals(queue_type)) {
                   enqueue = "NO";
                   dequeue = "YES";
            } else if ("1".equals(queue_type)) {
                   enqueue = "YES";
                   dequeue = "NO";
            } else {
                   enqueue = "NO";
                   dequeue = "NO";
            }
        } else {
            enqueue = null;
            dequeue = null;
        }

        nlQueueAttr = eTempQueue.getElementsByTagName(retentionTag);
        if (nlQueueAttr.getLength() > 0) {
            retention =nlQueueAttr.item(0).getFirstChild().getNodeValue();
        } else {
            retention = null;
        }
        nlQueueAttr = eTempQueue.getElementsByTagName(retryDelayTag);
        if (nlQueueAttr.getLength() > 0) {
            retryDelay =nlQueueAttr.item(0).getFirstChild().getNodeValue();
        } else {
            retryDelay = null;
        }

        NodeList nlQ = eTempQueue.getElementsByTagName(queueCommentTag);
        if (nlQ.getLength() > 0) {
            queueComment =nlQ.item(0).getFirstChild().getNodeValue();
        } else {
            queueComment = null;
        }

        // BASE_OBJ is searched from the whole tree, not from QUEUES_T. The NAME under it becomes
        // the queue table name that compareObj checks first.
        NodeList nQTemp = xmlElemTree.getElementsByTagName(baseObjTag);

        Element eTempQ = null;
        if (nQTemp.getLength() > 0) {
        eTempQ = (Element) nQTemp.item(0);
         NodeList nBaseTemp = eTempQ.getElementsByTagName(queueNameTag);
               if ( nBaseTemp.getLength() > 0) {
                   baseObjectName = nBaseTemp.item(0).getFirstChild().getNodeValue();
               } else {
                   baseObjectName = null;
               }   
        } else {
            baseObjectName = null;
        }       
    } 
   
    

    
  public String getDDLSt(FndParameters para, XMLElement xmlElemTree, String objSchema)
  {
    try {
      XSLStylesheet xsl=null, kuXsl=null;
      XMLDocument xslDoc;
      // This local queueSchema shadows the field, so building DDL never changes the object's own
      // state.
      String queueSchema= null, resultStr=null;
          

      FndXmlUtil objXmlUtil = new FndXmlUtil();
      FndDataCollect ffD= new FndDataCollect();
      DOMParser parser = objXmlUtil.getDOMParser();
      URL docUrl = objXmlUtil.createURL(para.getXslFile());
      // The main stylesheet from para.getXslFile() is parsed first. The same parser is then reused
      // for kuqueue.xsl, so each document is taken right after its own parse.
      parser.parse(docUrl);
      xslDoc = parser.getDocument();
      xsl = this.getXslStylesheet(xslDoc, docUrl);
      queueSchema=getTagNameValue(xmlElemTree,para, ownerNameTag);
      // Parameter values are wrapped in single quotes so the stylesheet receives them as string
      // literals. Example: a schema user of XX becomes 'XX'.
      String queueSchemaN1= "'" +para.getSchemaUserName()+"'";
      docUrl= objXmlUtil.createURL(para.getXslDir()+ File.separator +"kuqueue.xsl");
      parser.parse(docUrl);
      xslDoc = parser.getDocument();
      kuXsl = this.getXslStylesheet(xslDoc, docUrl);

      // The old queue owner (QUEUE_SCHEMAO1) and the new one (QUEUE_SCHEMAN1) are only passed when
      // the XML has an OWNER_NAME. Otherwise the stylesheet runs without them.
      if (queueSchema!=null)
      {
       String queSchemaTemp =queueSchema;
       kuXsl.setParam("QUEUE_SCHEMAO1", "'"+queSchemaTemp+"'");
       kuXsl.setParam("QUEUE_SCHEMAN1", queueSchemaN1 );
      }

      // Standalone: a SYS or SYSTEM queue-table schema is kept as given, and any other or empty
      // schema maps to the connected schema user.
      if (para.getStandalone())
      {
        if (objSchema !=null && objSchema.length()!=0)
        {
            if ("SYSTEM".equalsIgnoreCase(objSchema) || "SYS".equalsIgnoreCase(objSchema))
            {
             kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'"+ objSchema.trim() +"' ");
            }
            else 
            {
             kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'"+ para.getSchemaUserName() + "'");
            }
        }
        else {
           kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'" +  para.getSchemaUserName() +"'");
        }
      }
      else
      {
         // Non-standalone: SYS and SYSTEM are kept, and APPS maps to the apps user. Any other
         // schema maps to the first application owner name, or to the name that getSchemaName
         // looks up if that list is empty. An empty objSchema leaves QUEUE_TABLE_SCHEMAN1 unset.
         if (objSchema !=null && objSchema.length()!=0)
         {
              if ("SYSTEM".equalsIgnoreCase(objSchema) || "SYS".equalsIgnoreCase(objSchema))
              {
               kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'"+ objSchema.trim()+"'");
              }
              else if ("APPS".equalsIgnoreCase(objSchema))
              {
                kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'" +  para.getAppsUserName() +"'");
              } 
              else 
              {
                if (para.getAppOwnerNameVec().size() != 0)
                {
                   kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'"+ para.getAppOwnerNameVec().elementAt(0)+ "'");
                }
                else
                {
                    String tempOwnerName = ffD.getSchemaName(para, objSchema.toUpperCase());
                    kuXsl.setParam("QUEUE_TABLE_SCHEMAN1", "'" +  tempOwnerName +"'");
                }
              }
          }
      }

      // Order matters: kuqueue.xsl turns the queue XML into an intermediate fragment, and the main
      // stylesheet then renders that fragment into DDL text.
      XMLDocumentFragment kuXmlFrag =(XMLDocumentFragment)((XMLDocumentFragment)xmlElemTree.transformNode(kuXsl)).transformNode(xsl);
     
      resultStr= kuXmlFrag.getText();
      return resultStr;
    }
    catch (Exception e)
    {
     para.addLogMessages("Error getting DDL statement.", "Error");
     para.addLogMessages("Error message is: " + e.getMessage(),"Error");
     return null;
    }
  }

  /**
   * Returns 0 on success or the Oracle error number from an SQLException. Other exceptions
   * propagate. The statement is closed in both cases.
   */
  public int executeDDLStmt(Connection con, String sStmt) throws Exception
  {
    OracleStatement ddlStmt=null;
    int returnCode;

    returnCode=0;
   
     try
     {
       ddlStmt= (OracleStatement) con.createStatement();

       ddlStmt.execute(sStmt);
     }
     catch (SQLException e) 
     {
         returnCode = e.getErrorCode();
     } 
     
     finally 
     {
      if(ddlStmt != null) ddlStmt.close();
     }
     return returnCode;
   
  }

  /**
   * Called on the database copy with the XML copy as objQueue. The generated blocks take their
   * target values from objQueue. The receiver's enqueue, dequeue, retryDelay, retention, maxRetry
   * and baseObjectName must be non-null because equalsIgnoreCase is called on them.
   */
  public Vector compareObj(FndQueue objQueue, FndParameters para) throws Exception
  {
    boolean alterAdded=false;
    Connection con= null ;
    if (para.getSchemaUserName().equalsIgnoreCase("SYSTEM"))
    {
     con= para.getSchemaConnection();
    } 
    else
    {
     con= para.getAppsConnection();
    }
    String alterSt=null;
   
    Vector  vecAlterSt= new Vector();
    // A different queue table cannot be changed here. The method logs the manual step, sets exit
    // code 1 and returns an empty vector without checking anything else.
    if (!baseObjectName.equalsIgnoreCase(objQueue.baseObjectName))
    {
        para.addLogMessages("The base queue table of the queue differs from the XDF definition","Error");
        para.addLogMessages("Manual Step involved : Drop the queue and reapply the XDF.","Error");
        para.flushMessages();
        para.setExitCode(1);
        return vecAlterSt;
    }
    boolean enEnqueue= false;
    boolean disstat= false;
    boolean enDeqeue= false;
    boolean disstat1= false;
    // A flag is started only when the database has NO and the XML has YES. Any other difference
    // stops it. Example: database enqueue YES/dequeue NO against XML enqueue NO/dequeue YES gives
    // enEnqueue false, disstat true, enDeqeue true and disstat1 false.
    if ( !this.enqueue.equalsIgnoreCase(objQueue.enqueue))
    {
        if (this.enqueue.equalsIgnoreCase("NO") && objQueue.enqueue.equalsIgnoreCase("YES")) 
        {
          enEnqueue= true;
        }
        else 
        {
          disstat =true;
        }  
    }
    if ( !this.dequeue.equalsIgnoreCase(objQueue.dequeue))
    {
        if (this.dequeue.equalsIgnoreCase("NO") && objQueue.dequeue.equalsIgnoreCase("YES")) 
        {
          enDeqeue= true;
        }
        else 
        {
          disstat1 =true;
        }  
    }
    
    
    // Java's boolean concatenation yields the PL/SQL literals true or false. For the example
    // above, this produces start_queue(enqueue => false, dequeue => true), added before the
    // stop_queue block.
    if (enEnqueue || enDeqeue)
    //enable enqueue/dequeue for an existing queue
    {
        alterSt="begin dbms_aqadm.start_queue" +
                "(queue_name => '" +this.queueSchema+ "." +this.queueName +"',"+ 
                "enqueue => " + enEnqueue + "," +
                "dequeue => " + enDeqeue+ "); end;" ;
        vecAlterSt.addElement(alterSt);
        alterAdded=true;
        // With both flags set, the message reads "Enabling Enqueue and Dequeue for the Queue."
        para.addLogMessages("Enabling" + (enEnqueue ? " Enqueue ":"") +(enEnqueue && enDeqeue ?"and":"" )+
                                                                            (enDeqeue ? " Dequeue " : "") + "for the Queue.");

    }
                                        
    if (disstat || disstat1)
    //stop the queue
    {
        // For the same example, this produces stop_queue(enqueue => true, dequeue => false), so
        // each block only touches the flags that changed.
        alterSt="begin dbms_aqadm.stop_queue" +
                "(queue_name => '" +this.queueSchema+ "." +this.queueName +"',"+ 
                "enqueue => " + disstat + "," +
                "dequeue => " + disstat1+ "); end;" ;
        vecAlterSt.addElement(alterSt);
        alterAdded=true;
        para.addLogMessages("Disabling"+ (disstat ? " Enqueue " : "") +((disstat && disstat1) ?"and":"" )+
                                                                            (disstat1 ? " Dequeue " : "") + "for the Queue.");    
    }
                                        
    // Null comments count as empty, so a null comment on one side and an empty comment on the
    // other is not a difference.
    String objComment=(this.queueComment==null)?"":this.queueComment;
    String objComment2=(objQueue.queueComment==null)?"":objQueue.queueComment ;
                                            
    // One alter_queue block resets all four settings together when any one of them differs. It
    // uses the XML values, which must then be non-null.
    if ( !this.retryDelay.equalsIgnoreCase(objQueue.retryDelay) ||                              
          !this.retention.equalsIgnoreCase(objQueue.retention) ||
          !this.maxRetry.equalsIgnoreCase(objQueue.maxRetry) ||
          !(objComment.equalsIgnoreCase(objComment2))
       )
    {
        // quotes in the comment are doubled to keep the PL/SQL literal intact
        alterSt = "begin dbms_aqadm.alter_queue" +
                   "(queue_name => '" +this.queueSchema+"."+this.queueName+"'," +
                   "max_retries => " +objQueue.maxRetry.toString()+"," +
                   "retry_delay => " +objQueue.retryDelay.toString()+"," +
                   "retention_time => " +objQueue.retention.toString()+"," +
                   "comment => '" +objComment2.replace("'", "''") +"'); end;";
        vecAlterSt.addElement(alterSt); 
        alterAdded=true;
    } 
                                        
    // Nothing to change is logged as an exact match. The returned vector is then empty.
    if (!alterAdded)
    {
       para.addLogMessages("The queue in the DB matches exactly with XDF definition.");
       para.flushMessages();
    }
                                        
    return vecAlterSt;
  }

  /**
   * The SYSTEM schema user runs on the schema connection, and everyone else runs on the apps
   * connection, matching compareObj.
   */
  public int execMesgVec(Vector vecAlterSt, FndParameters para) throws Exception
  { 
    
  int errorCount=0;
  Connection conn=null;
  if (para.getSchemaUserName().equalsIgnoreCase("SYSTEM"))
  {
   conn= para.getSchemaConnection();
  } 
  else
  {
   conn= para.getAppsConnection();
  }
    
  String alterStr;
  for (int i=0; i< vecAlterSt.size(); i++) 
  {
      alterStr= (String) vecAlterSt.elementAt(i) ;
      // Without the change-database flag, each statement is only logged, acting as a dry run.
      if (!para.getChangeDb())
      {
        para.addLogMessages(alterStr);
      }
      else
      {
        para.addLogMessages("Executing Statement: \n" +alterStr+"\n");
        String st=getTime();
        para.addLogMessages("Start time for statement above is " +st);
                
        //execute the statement.
        int returnCode;
        // A failing statement counts as an error and sets exit code 1, but the loop continues with
        // the remaining statements.
        if ((returnCode= executeDDLStmt(conn, alterStr)) !=0)
        {
          para.addLogMessages("Error while executing the statement : ORA-"+ returnCode, "Error");
          errorCount++;
          para.setExitCode(1);
        }
        st=getTime();
        para.addLogMessages("End time for statement above is " +st);
      }
  }
  // Success is reported only if at least one statement actually ran against the database and none
  // of them failed.
  if (vecAlterSt.size()>0 && para.getChangeDb() && errorCount==0)
  {
   para.addLogMessages("\nAlter Successful.\n");
  }
  // The caller's vector is emptied, so the same statements cannot be run twice by passing it
  // again.
  vecAlterSt.removeAllElements();
  return errorCount;
  }
    
}
