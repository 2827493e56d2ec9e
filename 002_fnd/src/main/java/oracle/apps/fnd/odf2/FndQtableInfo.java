package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
  *This clas extends FndObjectInfo.
  *
  *<p>This will contain all unique fields associated with this object.
  */
public class FndQtableInfo extends FndObjectInfo
{
  public static final String RCS_ID = "$Header: FndQtableInfo.java 120.0.12020000.2 2014/04/11 10:35:40 devuser ship $";

   // These need to be set before calling compareObj - otherwise null pointer will be raised.
   private String mQTableName;
   private String mQueueOwner;
   private String mTypeAppShortName;
   private String mObjectType;
   private String mSortCols;
   private String mTableComment;
   private String mPrimaryInst;
   private String mSecondaryInst;
   private String mResipients;
   private String mMessageGrouping;
   private String mType;

  private final static String schemaObjTag    = "SCHEMA_OBJ";
  private final static String qTag            = "QUETAB_T";
  private final static String typeAppSNameTag = "TYPE_APPL_SHORT_NAME";
  private final static String qTableNameTag   = "NAME";
  private final static String objectTypeTag   = "UDATA_TYPE";
  private final static String sortColsTag     = "SORT_COLS";
  private final static String flagsTag        = "FLAGS";
  private final static String tCommentTag      = "TABLE_COMMENT";
  private final static String secondInstTag   = "SECONDARY_INSTANCE";
  private final static String primaryInstTag  = "PRIMARY_INSTANCE";
  private final static String ownerNameTag     = "OWNER_NAME";
  private final static String typeTag         = "UDATA_TYPE";

  public String getQTableName()
  {
    return mQTableName ;
  }


  public void setQTableName(String qTableName)
  {
    mQTableName = qTableName;
  }

  public String getType()
  {
    return mType;
  }

  public String getObjectType()
  {
    return mObjectType;
  }


  public String getSortCol()
  {
    return mSortCols;
  }

  public String  getComment()
  {
    return mTableComment;
  }

  public String getResipients()
  {
    return mResipients;
  }

  public String getMessageGrouping()
  {
    return mMessageGrouping;
  }

  /**
    *Checks whether the object exists in the the database. Returns 1 if
    * the object exists and -1 otherwise. Also returns -1 if an error occured
    * in checking the existence of the object.
    */
  public int getObjectExist(FndParameters parameters) throws Exception
  {
    PreparedStatement pStmtqObj  = null;
    ResultSet rsObj     = null;
    int   objExists  = -1;

    Connection appsConn = parameters.getAppsConnection();
    try
    {

      StringBuffer qString = new StringBuffer(" select owner from ");
      
      // Standalone mode queries ALL_QUEUE_TABLES, which lists only tables visible to the connected
      // user. Otherwise DBA_QUEUE_TABLES is used.
      if(parameters.getStandalone())
        qString.append(" all_queue_tables ");
      else
        qString.append(" dba_queue_tables ");
      
      qString.append(" where queue_table = :1 "+
                       "and owner = :2 ");

      pStmtqObj = appsConn.prepareStatement(qString.toString());

      // set queue table
      pStmtqObj.setString(1,mQTableName);
      // set owner 
      pStmtqObj.setString(2,parameters.getSchemaUserName());

      rsObj = pStmtqObj.executeQuery();

      // Any matching row yields 1. No row and any error both yield -1, but only an error sets exit
      // code 1.
      if ( rsObj.next() ) objExists = 1;

    }
    catch(Exception exp)
    {

        parameters.addLogMessages("Exception occured :" + 
                                    exp.getMessage(),"Exception");

        parameters.addLogMessages(exp.toString(),"Exception");
        parameters.setExitCode(1);
            
        return -1;
    }
    finally
    {
      if (rsObj != null)      rsObj.close();
       if (pStmtqObj != null)  pStmtqObj.close();
    } 
    return objExists;

  }

  /**
    * This function extracts the object-owner name from the XMLElement, and also
    * performs XSLT transformations on this XMLElement. The differential-DDL 
    * is generated depending upon the type of the object.
    */
  public String getDDLSt(FndParameters parameters,XMLElement qTableNode,String newApplsName)
                                                           throws Exception
  {
    // Error descriptions
    String msgStr44 ="Unable to apply XSLT transformation on the xml file\n";
    String ddlSt = "";

    try 
    {
      FndXmlUtil fndUtilXsl = new FndXmlUtil();
      DOMParser  dParserXsl  = fndUtilXsl.getDOMParser();

      // create new URL object for the configured XSL file
      URL xslUrldType44 =fndUtilXsl.createURL(parameters.getXslFile());
      dParserXsl.parse(xslUrldType44);

      XSLStylesheet xslType44 = getXslStylesheet(dParserXsl.getDocument(), xslUrldType44);

      // The owner recorded in the file is remapped to the schema user only when OWNER_NAME is
      // present. Without it kumodtab.xsl gets no remap parameters.
      String objOwnerName = getTagNameValue(qTableNode,parameters,ownerNameTag);      

      // Parameter values are wrapped in single quotes so each stylesheet gets them as a string
      // literal rather than an expression.
      String schemaOwnerDD = "'" + parameters.getSchemaUserName() +"'";
      URL xslUrldType43      =
              fndUtilXsl.createURL(parameters.getXslDir() + File.separator + "kumodtab.xsl");
      // The same parser is reused, so xslType44 must already be built from the first parsed
      // document before this second parse replaces it.
      dParserXsl.parse(xslUrldType43);
      XSLStylesheet xslType43 = getXslStylesheet(dParserXsl.getDocument(), xslUrldType43);

      if ( objOwnerName != null)
      {         
         xslType43.setParam("REMAP_SCHEMAO1", "'"+objOwnerName+"'");
         xslType43.setParam("REMAP_SCHEMAN1", schemaOwnerDD);
      }  

      FndDataCollect fndData  = new FndDataCollect();
      String tSpaceName  =
                   fndData.getTableSpace(parameters,
                                         parameters.getAppShortName(),mQTableName,
                                         "AQ_TABLE","N");      
      // The tablespace parameter is passed only when a tablespace was found for this queue table.
      if ( tSpaceName != null)      
        xslType44.setParam("TSpaceName","'"+tSpaceName+"'");

      // The order is fixed: kumodtab.xsl first remaps the owner on the raw node, and the
      // configured stylesheet then runs on that output at the second transform. Every setParam on
      // xslType44 must happen before that second transform.
      XMLDocumentFragment xType43DcumntFrgmnt =
                           (XMLDocumentFragment)qTableNode.transformNode(xslType43);
      /**  The SecondaryInstance,PrimaryInsatance have not been handled **/

      String userType  = getTagNameValue(qTableNode,parameters,typeTag);

      // UDATA_TYPE holds the numeric payload type here, and "1" is the value getObjInfoFromXml
      // maps to OBJECT. ObjectTypeOwner is set only for object payloads; for other types the
      // stylesheet gets no such parameter.
      if ("1".equals(userType))
      {
 
          if ( parameters.getStandalone() )
          {
            // In standalone mode a null or empty target name falls back to the schema user, and so
            // does any name other than SYS or SYSTEM.
            if ( ( newApplsName == null) || ( newApplsName.length() == 0) )
              xslType44.setParam("ObjectTypeOwner", "'"+parameters.getSchemaUserName()+"'");
            else
            {
              if ( ( "SYSTEM".equalsIgnoreCase(newApplsName) ) ||
                   ( "SYS".equalsIgnoreCase(newApplsName) )
                 )
                xslType44.setParam("ObjectTypeOwner", "'"+newApplsName+"'");
              else
                xslType44.setParam("ObjectTypeOwner", "'"+parameters.getSchemaUserName()+"'");

           }

          }
          else /** not standalone **/
          {
            // When not standalone, a SYS or SYSTEM target keeps its own name and an APPS target
            // maps to the apps user. Any other target uses the first listed application owner, or
            // else the schema looked up for newApplsName. That lookup upper-cases newApplsName, so
            // it must not be null on that path.
            if ( ( "SYSTEM".equalsIgnoreCase(newApplsName) ) ||
                 ( "SYS".equalsIgnoreCase(newApplsName) )
               )
               xslType44.setParam("ObjectTypeOwner", "'"+newApplsName+"'");
            else
            {
              if ( "APPS".equalsIgnoreCase(newApplsName) )
                xslType44.setParam("ObjectTypeOwner",  "'"+ parameters.getAppsUserName() +"'");

              else
              {    // use the first application owner name if one is given
                   Object apOwnPrmVal;
                  
                  if ( parameters.getAppOwnerNameVec().size() != 0)
                  {
                  apOwnPrmVal = parameters.getAppOwnerNameVec().elementAt(0);
                  xslType44.setParam("ObjectTypeOwner", "'"+apOwnPrmVal+"'");
                  }
                  else
                  {
                    FndDataCollect schemaDataCollect  =  new FndDataCollect();
                    String appSchemaName  = schemaDataCollect.getSchemaName(parameters,newApplsName.toUpperCase());
                    xslType44.setParam("ObjectTypeOwner", "'"+appSchemaName+"'");
                  }

              }

           }

          }
        }

        XMLDocumentFragment xType44DcumntFrgmnt =
                            (XMLDocumentFragment)xType43DcumntFrgmnt.transformNode(xslType44);

       ddlSt = xType44DcumntFrgmnt.getText();
    }
    catch (Exception e)
    {
        parameters.addLogMessages(msgStr44,"Error");
        parameters.addLogMessages("Exception occured : " + 
                                     e.getMessage(),"Exception");

        parameters.addLogMessages(e.toString(),"Exception");
        parameters.setExitCode(1);
 
      // Null marks failure, unlike the empty string a transform with no text would give. The error
      // is already logged and the exit code set to 1.
      ddlSt = null;

    }

    return ddlSt;

  }

  /** 
    * This function parses the XML file to extract information for following
    * tags: UDATA_TYPE,SORT_COLS,TABLE_COMMENT,PRIMARY_INSTANCE,
    * SECONDARY_INSTANCE,FLAGS,OBJECT_TYPE and the NAME and OWNER_NAME of SCHEMA_OBJ
    * <br>
    * @param XMLElement Xml element loaded with file details of xdf given
    * @param FndParameters Application's parameters to perform opeation in
    * @return boolean Returns execution success
    */
  
  public boolean getObjInfoFromXml(XMLElement qTableFileNode,
                                     FndParameters parameters)
  {
  //*************************************************************************
  //Queue tables are read from these tags - <UDATA_TYPE>
  //<SORT_COLS>
  //<SCHEMA_OBJ> with <NAME> and <OWNER_NAME>
  //FLAGS  <FLAGS> which is used to specify the resipients and message grouping
  //TABLE_COMMENT optional <TABLE_COMMENT>
  //PRIMARY-INSTANCE optional <PRIMARY_INSTANCE>
  //SECONDARY INSTANCE optional <SECONDARY_INSTANCE>
  //*************************************************************************
    NodeList qTableNodeLsts = qTableFileNode.getElementsByTagName(qTag);
   
    // Each QUETAB_T overwrites the same fields, so with several elements the last one wins. With
    // none, the fields stay as they were and true is still returned.
    for ( int i=0; i< qTableNodeLsts.getLength(); i++)
   {
         XMLElement qTableNode = (XMLElement) qTableNodeLsts.item(i);


         NodeList typLst = qTableNode.getChildrenByTagName(typeTag);
         
         if (typLst.getLength() == 0)         
           mType = null;
        else
        {
          // mType is a number that needs to be converted into 
          // name as appears in XDF   
           int typeNum = Integer.parseInt(typLst.item(0).getFirstChild().getNodeValue() );
           if ( typeNum == 1 ) mType ="OBJECT";
           else if ( typeNum == 2 ) mType ="VARIANT";
           else     mType ="RAW";
        }

      
         NodeList sortColLst = qTableNode.getChildrenByTagName(sortColsTag);

         if (sortColLst.getLength() == 0)         
            mSortCols = null;
        else
        {
          int sortColNum  = 
          Integer.parseInt(sortColLst.item(0).getFirstChild().getNodeValue() );

          // Conver the number into text-value from XDF
          switch ( sortColNum ) 
         {
            // A value of 0 means no sort column, the same as an absent SORT_COLS tag. An unknown
            // value is only logged and leaves mSortCols unchanged.
            case 0:  mSortCols = null;
                   break;
            case 1:  mSortCols = "PRIORITY";
                   break;
            case 2:  mSortCols = "ENQUEUE_TIME";
                   break;
            case 3:  mSortCols = "PRIORITY, ENQUEUE_TIME";
                   break;
            case 4:  mSortCols = "ENQUEUE_TIME, PRIORITY";
                   break;
            default: parameters.addLogMessages("Invalid sort type in XDF");
         }
        
        }   
        
        NodeList commentLst = qTableNode.getChildrenByTagName(tCommentTag);
 
        if ( commentLst.getLength() == 0 )
            mTableComment = null;
        else
           mTableComment = commentLst.item(0).getFirstChild().getNodeValue();

        NodeList priInstLst = qTableNode.getChildrenByTagName(primaryInstTag);
        
        if ( priInstLst.getLength() == 0)
           mPrimaryInst = null;
        else
           mPrimaryInst = priInstLst.item(0).getFirstChild().getNodeValue();

        NodeList secInstLst = qTableNode.getChildrenByTagName(secondInstTag);

       if ( secInstLst.getLength() == 0)
           mSecondaryInst = null;
       else
           mSecondaryInst = secInstLst.item(0).getFirstChild().getNodeValue();

        
        NodeList flagLst = qTableNode.getChildrenByTagName(flagsTag);
        // Bit 0 gives the recipients, bit 1 the message grouping
        int  mFlags = Integer.parseInt(flagLst.item(0).getFirstChild().getNodeValue() );
        
        
        // Worked example: FLAGS 3 gives 3%2=1 (MULTIPLE) and 3%4=3, which is at least 2
        // (TRANSACTIONAL). FLAGS 2 gives SINGLE and TRANSACTIONAL, and FLAGS 0 gives SINGLE and
        // NONE.
        if ( ( mFlags %2  ) == 1 )
          mResipients = "MULTIPLE";
        else
          mResipients = "SINGLE";
       
        if ( ( mFlags %4 ) < 2 )
           mMessageGrouping = "NONE";
        else
           mMessageGrouping = "TRANSACTIONAL";
       

        // mType must have been set above, so UDATA_TYPE is needed whenever this point is reached.
        // OBJECT_TYPE is read only for object payloads.
        if (mType.equalsIgnoreCase("OBJECT"))
        {
          NodeList objNameLst = qTableNode.getChildrenByTagName("OBJECT_TYPE");
          mObjectType = objNameLst.item(0).getFirstChild().getNodeValue();
        }
         else 
           mObjectType = null; 


          // SCHEMA_OBJ with both NAME and OWNER_NAME children is required; these give the table
          // name used by the database queries.
          XMLElement qTabSchemaObjNodes = 
             (XMLElement)qTableNode.getChildrenByTagName(schemaObjTag).item(0);
          
          NodeList qTabSchemaObjTagNodes = qTabSchemaObjNodes.getChildrenByTagName(qTableNameTag);

          mQTableName = qTabSchemaObjTagNodes.item(0).getFirstChild().getNodeValue();

         qTabSchemaObjTagNodes =
             qTabSchemaObjNodes.getChildrenByTagName(ownerNameTag);

         mQueueOwner = qTabSchemaObjTagNodes.item(0).getFirstChild().getNodeValue();
          
    }

    return true;
 
  }

  /**
    * Set all the data members of this object with corresponding values from the DB.
    */
  public boolean getObjectFromDb(FndParameters parameters) throws Exception
  {

      /* This will be data from the database. Will be used to compare and see if changes
       * are made to the queue table.
       */
      StringBuffer qString = 
          new  StringBuffer("SELECT "+
                            "OWNER, TYPE, OBJECT_TYPE, SORT_ORDER, RECIPIENTS,"+
                            " MESSAGE_GROUPING, PRIMARY_INSTANCE, SECONDARY_INSTANCE,"+
                            " USER_COMMENT "+
                            " FROM ");
      
      if(parameters.getStandalone())
           qString.append(" ALL_QUEUE_TABLES ");
      else
            qString.append(" DBA_QUEUE_TABLES ");
      
      qString.append(" WHERE QUEUE_TABLE=:1 AND OWNER= :2 ");
       
      PreparedStatement pStmt = parameters.getAppsConnection().prepareStatement(qString.toString());
      
      pStmt.setString(1,mQTableName);
      // setting it for the queue-owner set 
      pStmt.setString(2,parameters.getSchemaUserName());

      ResultSet res = pStmt.executeQuery();
      // If no row matches, the fields keep their earlier values and true is still returned.
      if (res.next())
      {
        mQueueOwner     = res.getString(1);
        mType           = res.getString(2);
        mObjectType     = res.getString(3);
        mSortCols       = res.getString(4);
        mResipients     = res.getString(5);
        mMessageGrouping= res.getString(6);
        mPrimaryInst    = res.getString(7);
        mSecondaryInst  = res.getString(8);
        mTableComment   = res.getString(9);
      }
 
     res.close();
     pStmt.close();

     return true;
  }

  /**
    * Compares the object from the xdf and the database.
    * <br>
    *<p>
    * in this case :
    * <ul>
    *  <li> type
    *  <li> object-type
    *  <li> recipients
    *  <li> message grouping
    *  <li> sort order
    * </ul>
    *  can't be altered and hence error reported. Only the comment is altered.
    */
  public Vector compareObj(FndQtableInfo objectFromDb,
                              FndParameters parameters) throws Exception
  {
    Vector vecError = new Vector();
    Vector vecAltSt = new Vector();

    int  altable =1;

    if (!mType.equals(objectFromDb.getType()))
    {
      altable = 0;

      vecError.addElement("The Type of the Queue Table in the database"+ " differ from the XDF definition."); 
      vecError.addElement("The Queue Table will not be altered."+ " Please drop the Queue Table and reapply XDF.");
    }
    else if (mType.equalsIgnoreCase("OBJECT"))
    {
      if (!mObjectType.equalsIgnoreCase(objectFromDb.getObjectType()))
      {
        altable = 0;
        vecError.addElement("The Object Type of the Queue Table"+" differ from the XDF definition.");
        vecError.addElement("The Queue Table will not be altered."+
                            " Please drop the Queue Table and reapply XDF.");
      }
    }

    // The recipients check is skipped when this side has no value.
    if (mResipients != null)
    {

        if (!mResipients.equalsIgnoreCase(objectFromDb.getResipients()))
        {
           altable = 0;   
           vecError.addElement("The Resipients of the Queue Table"+ " differs from the XDF definition");
           vecError.addElement("The Queue Table will not be altered."+ " Please drop the Queue Table and reapply XDF.");
        }        
    }

    if( !mMessageGrouping.equalsIgnoreCase(objectFromDb.getMessageGrouping()))
    {
       altable = 0;
       vecError.addElement("The Message grouping of the Queue Table"+" differs from the XDF definition.");
       vecError.addElement("The Queue Table will not be altered."+" Please drop the Queue Table and reapply XDF.");
    }

    // A null sort order from the XDF always counts as a difference, even when the database value
    // is also null.
    if (mSortCols == null || !mSortCols.equalsIgnoreCase(objectFromDb.getSortCol()))
    {
      altable = 0;
      vecError.addElement("The Sort order of the Queue Table"+ " differs from the XDF definition");
      vecError.addElement("The Queue Table will not be altered."+" Please drop the Queue Table and reapply XDF.");
    }
    if (mTableComment != null)
    {
       if (!mTableComment.equalsIgnoreCase(objectFromDb.getComment()))
       {
         vecError.addElement("The Comment of the Queue Table"+ " differs from the XDF definition");
         // quotes in the comment are doubled to keep the PL/SQL literal intact
         String newComment = objectFromDb.getComment();
         if (newComment != null)
           newComment = newComment.replace("'", "''");
         String qCommentStr = 
             "begin dbms_aqadm.alter_queue_table"+"('"+parameters.getSchemaUserName()+
             "."+mQTableName+"', '"+newComment+"'); end;";
         // The comment change is emitted only when no unalterable property differs. Otherwise only
         // its message is reported.
         if (altable ==1)
           vecAltSt.addElement(qCommentStr);
       } 
    } 

    // The result holds two vectors: element 0 has the error messages and element 1 has the ALTER
    // statements to run.
    Vector errVecAltSt = new Vector();
    errVecAltSt.addElement(vecError);
    errVecAltSt.addElement(vecAltSt);

    return errVecAltSt;

  }

  /** 
    * This returns the object name from the data file.
    * <br> 
    * @param XMLElement Xml element loaded with file details of xdf given
    * @param FndParameters Application's parameters to perform opeation in
    * @return String Returns Name of the object
    */
  @Override
  public String getObjectName(XMLElement qTableFileNode,FndParameters parameters)
  {
      NodeList qTableNodes     = qTableFileNode.getElementsByTagName(qTag);
 
      Element element = (Element)qTableNodes.item(0);
      // This searches every descendant of the first QUETAB_T in document order and returns the
      // text of the first NAME element found. getObjInfoFromXml, by contrast, reads NAME only
      // under SCHEMA_OBJ.
      qTableNodes = element.getElementsByTagName(qTableNameTag);

      return qTableNodes.item(0).getFirstChild().getNodeValue();
  }

} // End of FndQtableInfo class.
