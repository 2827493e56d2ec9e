package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleDriver;

/**
 *  Parses the xml text for search criteria and constructs a list of CtxtFiles which
 *  match that search. Then this utility allows you to find an OA_VAR and its value, or more
 *  generally any node and its attributes.
 */
public class  CtxtSearchUtil
  implements CtxtConstants
{
  public static final String RCS_ID =
      "$Header: CtxtSearchUtil.java 120.2.12020000.2 2012/11/21 16:31:15 devuser ship $";


  private String mAppsName =  "";     // the apps (SID) name
  /**
   * Holds every row other than METADATA and TEMPLATE, of any context type; only the A and D ones
   * are parsed.
   */
  protected CtxtFileList                  mCtxtFiles;   // collection of just the A and D non-global context files
  protected CtxtFile                      mMetadata;    // The Apps Metadata metadata context file
  protected CtxtFile                      mMetadataDb;  // The Db Metadata metadata context file
  protected CtxtFileBase                  mTemplate;     // The Apps template file
  protected CtxtFileBase                  mTemplateDb;   // The Db template file

  protected static final String CRIT_NODE_NAME = "upper(t.node_name)";
  protected static final String CRIT_CTX_TYPE = "t.ctx_type";

  private static final String METADATA = "METADATA";
  private static final String TEMPLATE = "TEMPLATE";


  /**
   *  Default constructor. You should call initialize after calling the constructor
   *  and before calling any of the getter or retrieval methods.
   */
  public CtxtSearchUtil()
  {
    super();
    mCtxtFiles = new CtxtFileList();
  }
  

  /**
   *  Constructor which sets the apps name.  You should call initialize() after
   *  calling the constructor and before calling any of the getter or retrieval methods.
   *
   *  @param appsName the apps (SID) name
   */
  public CtxtSearchUtil(String appsName)
  {
    super();
    mAppsName = appsName;
    mCtxtFiles = new CtxtFileList();
  }
  
  /**
   * Sets the sid for this context file reader. This will help when picking the 
   * appropriate context file if you have multiple context files for the same
   * type and node name.
   *
   * @param sid
   */
  public void setSid(String sid)
  {
    // Used when several files match a node, to prefer the one named APPSNAME_NODENAME.
    mAppsName = sid;
  }
  
  /**
   *  Get the context file list.  Contains only the A and D non-global context files.
   *  
   *  @return the context file list
   */
  public CtxtFileList getCtxtFileList()
  {
    return mCtxtFiles;
  }


  /**
   *  Get the metadata file
   */
  public CtxtFile getMetadataFile()
  {
    return mMetadata;
  }
  

  /**
   *  Get the db metadata file
   */
  public CtxtFile getMetadataFileDb()
  {
    return mMetadataDb;
  }


  /**
   *  Get the apps template file
   */
  public CtxtFileBase getTemplateFile()
  {
    return mTemplate;
  }
  
  
  /**
   *  Get the db template file
   */
  public CtxtFileBase getTemplateFileDb()
  {
    return mTemplateDb;
  }
  
  
  /**
   *  Retrievs and parses xml text of all the context files
   *  for all context types and all node names.  This will store the entire mess in a list.
   */
  public void initialize(Connection conn)
      throws CtxtSearchException
  {
    // Null type and node name add no criteria, so every context file is read.
    initialize(conn, null, null);
  }


  /**
   *  Retrievs and parses xml text for the specified context types and node names.
   *
   *  @param conn the db connection
   *  @param ctxType the context type to filter on
   *  @param nodeName the node name to filter on
   */
  public void initialize(Connection conn, String ctxType, String nodeName)
      throws CtxtSearchException
  {
    // A criterion is added only for a non-null filter; an empty list leaves the query unfiltered.
    ArrayList bindVars = new ArrayList();
    
    if (ctxType != null)
    {
      bindVars.add(new Criteria(1, CtxtSearchUtil.CRIT_CTX_TYPE,
          Types.VARCHAR, ctxType, "="));
    }
    
    if (nodeName != null)
    {
      // CRIT_NODE_NAME compares upper(t.node_name), so the bound value is uppercased to make the
      // match case-insensitive; "host1" finds a row stored as "Host1".
      bindVars.add(new Criteria(1, CtxtSearchUtil.CRIT_NODE_NAME,
          Types.VARCHAR, nodeName.toUpperCase(), "="));
    }
    
    retrieveCtxtFiles(conn, bindVars);
    parseCtxtFiles();
  }
  


  /** 
   *  Parse all the context files.
   */
  protected void parseCtxtFiles()
      throws CtxtSearchException
  {
    debug("IN: parseCtxtFiles()");
    
    if (mMetadata != null)
    {
      mMetadata.parse();
      debug("parsed Apps Metadata: " + mMetadata.toString());
    }

    if (mMetadataDb != null)
    {
      mMetadataDb.parse();      
      debug("parsed Db Metadata: " + mMetadataDb.toString());
    }
 
    if (mTemplate != null)
    {
      mTemplate.parse();
      debug("parsed Apps Template: " + mTemplate.toString());
    }
    
    if (mTemplateDb != null)
    {
      mTemplateDb.parse();
      debug("parsed Db Template: " + mTemplateDb.toString());
    }
    
    for (int i=0; i < mCtxtFiles.size(); i++)
    {
      CtxtFile f = mCtxtFiles.get(i);
      if (f.getCtxType().equals("A"))
      {
        // Metadata and templates were parsed above because each A file is parsed against the apps
        // pair and each D file against the db pair. Either of a pair may be null when no such row
        // was read. Files of any other type stay unparsed.
        f.parse(mMetadata, mTemplate);
      }
      else if (f.getCtxType().equals("D"))
      {
        f.parse(mMetadataDb, mTemplateDb);
      }
    }
    
    debug("OUT: parseCtxtFiles()");
  }




  /**
   *  Retrieves all the data from the fnd_oam_context_files. Puts the metadata and
   *  template ones in the correct variables, and the rest in the master list.
   */
  protected void retrieveCtxtFiles(Connection conn, ArrayList bindVars)
      throws CtxtSearchException
  {
    ResultSet rs;
    try
    {
      // A repeat initialize drops the earlier list and the apps metadata file. The db metadata and
      // both templates are replaced only when the new query returns such a row.
      if (!mCtxtFiles.isEmpty())
      {
        mCtxtFiles.clear();
        mMetadata = null;
      }

      PreparedStatement ps = conn.prepareStatement(getSql(bindVars));
      SQLUtil.setBindVariables(ps, bindVars);      
      rs = ps.executeQuery();

      while (rs.next())
      {
        // first set it to null
        String name = null;
        String path = null;
        Date lastSyncDate = null;
        String nodeName = null;
        String status = null;
        // These defaults are overwritten by the reads below for every row. getInt returns 0, not
        // -1, for an SQL NULL.
        int serialNum = -1;
        Date lastUpdateDate = null;
        int lastUpdateBy = -1;
        Date creationDate = null;
        int createdBy = -1;
        int lastUpdateLogin = -1;
        String ctxType = null;

        name = rs.getString(1);      
        String version = rs.getString(2);
        path = rs.getString(3);
        // The column is read twice because java.sql.Date keeps only the date part and Time only
        // the time part. The two are merged into one Date, which stays null if either part is
        // null.
        java.sql.Date sqlDate = rs.getDate(4);
        Time sqlTime = rs.getTime(4);
                
        if ((sqlDate != null) && (sqlTime != null))
        {
          lastSyncDate = DateFormatUtil.formatDate(sqlDate, sqlTime);
        }

        // Read the text from the Clob stream.
        Clob cLob = rs.getClob(5);
        
        //  first read the clob
        char[] buffer = new char[10240];
        Reader reader = cLob.getCharacterStream();
        StringWriter w = new StringWriter();
        int n = 0;
    
        // Read the data from Clob:
        while ((n = reader.read(buffer)) != -1)
        {
            w.write(buffer, 0, n);
        }

        // The buffer is handed to the file as is; parsing happens later in parseCtxtFiles.
        StringBuffer sb = w.getBuffer();

        nodeName = rs.getString(6);
        status = rs.getString(7);
        serialNum = rs.getInt(8);
        sqlDate = rs.getDate(9);
        sqlTime = rs.getTime(9);

        if ((sqlDate != null) && (sqlTime != null))
        {
          lastUpdateDate = DateFormatUtil.formatDate(sqlDate, sqlTime);
        }
        
        lastUpdateBy = rs.getInt(10);

        sqlDate = rs.getDate(11);
        sqlTime = rs.getTime(11);
        
        if ((sqlDate != null) && (sqlTime != null))
        {
          creationDate = DateFormatUtil.formatDate(sqlDate, sqlTime);
        }
        
        createdBy = rs.getInt(12);
        lastUpdateLogin = rs.getInt(13);

        ctxType = rs.getString(14);
        CtxtFileBase ctxtFile = null;

        // TEMPLATE rows get the template file type; everything else, METADATA included, becomes a
        // CtxtFile.
        if (TEMPLATE.equals(name))
        {
          // Template files get their own file type.
          ctxtFile = new CtxtFileTmpl(name, path, lastSyncDate, nodeName, status,
              serialNum, version, lastUpdateDate, lastUpdateBy, creationDate,
              createdBy, lastUpdateLogin, sb);
        }
        else
        {
          ctxtFile = new CtxtFile(name, path, lastSyncDate, nodeName, status,
              serialNum, version, lastUpdateDate, lastUpdateBy, creationDate,
              createdBy, lastUpdateLogin, sb);
        }
        // the context type is not a constructor argument, so set it here
        ctxtFile.setCtxType(ctxType);
        debug("Created CtxtFile: " + name + ":" + ctxType);
        
        // Only types A and D are kept as metadata or template; a METADATA or TEMPLATE row of any
        // other type is dropped.
        if (METADATA.equals(name))
        {
          // if metadata, put it in a different variable
          if (ctxType.equals("A"))
          {
            // The cast holds because only TEMPLATE rows are built as CtxtFileTmpl; METADATA rows
            // are plain CtxtFiles.
            mMetadata = (CtxtFile) ctxtFile;
          }
          else if (ctxType.equals("D"))
          {
            mMetadataDb = (CtxtFile) ctxtFile;
          }
        }
        else if (TEMPLATE.equals(name))
        {
          // if template, put it in a different variable
          if (ctxType.equals("A"))
          {
            mTemplate = ctxtFile;
          }
          else if (ctxType.equals("D"))
          {
            mTemplateDb = ctxtFile;
          }
        }
        else
        {
          // otherwise add to list
          mCtxtFiles.addToList((CtxtFile)ctxtFile);
        }
      }
      rs.close();
      ps.close();
    }
    catch (SQLException e)
    {
      throw new CtxtSearchException("Error while initializing Context Search", e);
    }
    catch (IOException e)
    {
      throw new CtxtSearchException("Error while reading clob", e);
    }
  }







  /**
   *  Gets the proper SQL select statement for retrieving some of the
   *  context files from the DB table.  This includes any where clause criteria
   *  given in the bind variable list (the node name and context type).
   *
   *  @param bindVars the where clause criteria
   *  @return the SQL select statement
   */
  protected String getSql(ArrayList bindVars)
  {
    // The METADATA and TEMPLATE rows are always selected, whatever the criteria; the bound node
    // name and context type filter only the other rows. Rows with status 'H' are never selected.
    // The column order here fixes the indices read in retrieveCtxtFiles, so both must change
    // together.
    String sqlAll = " Select t.name, t.version, t.path, t.last_synchronized, t.text, "
                  + "upper(t.node_name),  t.status, t.serial_number, t.last_update_date, "
                  + "t.last_updated_by, t.creation_date,  t.created_by, t.last_update_login, "
                  + "t.ctx_type  from fnd_oam_context_files t  where (t.status is null or "
                  + "t.status != 'H')  and "
                  + "( (t.name in ('METADATA','TEMPLATE'))  OR (t.name not in ('METADATA','TEMPLATE') ";
    String sql = sqlAll;

    if (!JavaUtil.isNullOrEmpty(bindVars))
    {
      // The criteria go inside the second parenthesised branch that sqlAll leaves open. The
      // closing ") )" below ends that branch and the outer group, so it must be appended even when
      // no criteria were given.
      sql += " AND ";
      String where = SQLUtil.createWherePartWithBindVar(bindVars);
      Logger.println("WHERE WITH BIND: " + where, 0);
      sql += where;
    }
    sql += ") )";
    Logger.println("SQL: " + sql, 0);
    return sql;
  }






  /**
   *  Gets the value of the specified OA_VAR, from which ever type of file
   *  and node name you ask for.  If no context file of that type exists, it will return NULL.
   *
   *  @param oaVar
   *  @param ctxType  the type of context file (A: apps, D: database)
   *  @param nodeName the name of the node of the context file you want the var from
   *  @return the oa var value, or null
   */
  public String getOaVarValue(String oaVar, String ctxType, String nodeName)
  {
    String val = null;
    CtxtNode cn = getCtxtNode(oaVar, ctxType, nodeName);

    if (cn != null)
    {
      val = cn.getValue();
    }

    return val;
  }

  
  /**
   *  Gets the value of the specified OA_VAR, from which ever type of file
   *  and node name you ask for.  If no context file of that type exists, it will return NULL.
   *  If it finds more than one context file of the same context type, node name and
   *  name format and a path is given, then it will return the value from the first
   *  context file that has the selected path value.
   *
   *  @param oaVar
   *  @param ctxType  the type of context file (A: apps, D: database)
   *  @param nodeName the name of the node of the context file you want the var from
   *  @param path     the full path
   *  @return the oa var value, or null
   */
  public String getOaVarValue(String oaVar, String ctxType, String nodeName, String path)
  {
    String val = null;
    CtxtNode cn = getCtxtNode(oaVar, ctxType, nodeName, path);

    if (cn != null)
    {
      val = cn.getValue();
    }

    return val;
  }




  /**
   *  Gets the node of the specified OA_VAR, from which ever type of file
   *  and node name you ask for.  If it is not able to find a matching context file,
   *  it returns null.
   *
   *  @param oaVar
   *  @param ctxType
   *  @param nodeName
   *  @return node, or null if not found, or if file matching lookup type not found
   */
  public CtxtNode getCtxtNode(String oaVar, String ctxType, String nodeName)
  {
    // getOaVarValue relies on this null result to return null.
    if ((oaVar == null) || (ctxType == null))
    {
      // need a oa var name and and a context type name, at the minimum
      return null;
    }

    CtxtNode oaVarNode = null;
    CtxtFile file;

    file = pickCtxtFile(ctxType, nodeName);

    if (file != null)
    {
      debug("Found matching CtxtFile: " + file.toString());
      oaVarNode = file.getCtxtNodeForOaVar(oaVar);
    }

    return oaVarNode;
  }




  /**
   *  Gets the node of the specified OA_VAR, from which ever type of file
   *  and node name you ask for.  If it is not able to find a matching context file,
   *  it returns null.  If it finds more than one context file of the same context type,
   *  node name and name format, then it will return the node from the first context file
   *  that has the selected path value.
   *
   *  @param oaVar
   *  @param ctxType
   *  @param nodeName
   *  @param path
   *  @return node, or null if not found
   */
  public CtxtNode getCtxtNode(String oaVar, String ctxType, String nodeName, String path)
  {
    // Unlike the pick method, this overload refuses a null path. An empty path passes this check
    // and is then ignored by the pick.
    if ((oaVar == null) || (ctxType == null) || (path == null))
    {
      // need a oa var name, a context type name and a path
      return null;
    }

    CtxtNode oaVarNode = null;
    CtxtFile file;

    file = pickCtxtFile(ctxType, nodeName, path);

    if (file != null)
    {
      debug("Found matching CtxtFile: " + file.toString());
      oaVarNode = file.getCtxtNodeForOaVar(oaVar);
    }

    return oaVarNode;
  }




  
  
  
  /**
   *  Gets the nodes with the given attribute value from the picked context file.
   */
  public CtxtNodeList getCtxtNodes(String attrName, String attrVal, String ctxType, String nodeName)
  {
    // Returns null, not an empty list, when an argument is missing or no file is picked; attrVal
    // is passed through as given.
    if ((attrName == null) || (ctxType == null))
    {
      // need an attribute name and a context type name, at the minimum
      return null;
    }

    CtxtNodeList cnl = null;
    CtxtFile file;

    file = pickCtxtFile(ctxType, nodeName);

    if (file != null)
    {
      cnl = file.getCtxtNodesForAttr(attrName, attrVal);
    }

    return cnl;
  }





  /**
   *  Picks the proper context file (an A or D one).
   */
  public CtxtFile pickCtxtFile(String ctxType, String nodeName)
  {
    // Selection narrows in this order: context type (exact), node name (domain stripped,
    // case-insensitive), then the APPSNAME_NODENAME name format. Each step falls back to the first
    // file of the step before. The query has no ORDER BY, so "first" is whichever row the database
    // returned first. ctxType must not be null.
    CtxtFile file = null;
    
    // first isolate the context files for the context type
    CtxtFileList ctxFiles = filterByCtxType(mCtxtFiles, ctxType);
    debug("Filtered by context type.");

    if (ctxFiles.size() > 0)
    {
      // if a context file exists of the same type
      debug("Context Type match > 0");

      if (!JavaUtil.isNullOrEmpty(nodeName))
      {
        // and if the caller wanted to match on a node name
        debug("Node name is not null");

        // then just try to match on the node name
        CtxtFileList nodeFiles = filterByNodeName(ctxFiles, nodeName);
        debug("Filtered by node name");

        // Several files on one node: prefer the one named after the apps name, else the first.
        if (nodeFiles.size() > 1)
        {
          // if we got more than one match, then try to match on the apps name
          debug("Node name match > 1");

          if (mAppsName !=  null)
          {
            debug("SID Name is not null");
            CtxtFileList nameFiles = filterByNameFormat(nodeFiles, mAppsName);
            debug("Filtered by name format");

            if (nameFiles.size() > 0)
            {
              // if we got a match, then use the first one
              debug("Found at least one with matching name format");
              file = nameFiles.get(0);
            }
            else
            {
              // if no matches to full apps name, then use the first one
              // found in the node name filtered list.
              debug("None found with matching name format. Picking first one.");
              file = nodeFiles.get(0);
            }
          }
          else
          {
            debug("SID Name is null. Picking first one.");
            // we didnt know what the app name was, so use the first one found
            // in the node name filtered list.
            file = nodeFiles.get(0);
          }
        }
        else if (nodeFiles.size() == 1)
        {
          // if we only got match to one node, then great, use the only one
          debug("Node name match == 1. Picking the only one.");
          file = nodeFiles.get(0);
        }
        else
        {
          // if we made it here, then no node name matches, so return null
          debug("Node name match not found.");
        }
      }
      else
      {
        debug("Node name is null");

        // otherwise if no node name was selected, but a context type
        // just pick the first one found matching name format
        if (ctxFiles.size() > 1)
        {
          // if > 1, then try to match on the apps name
          debug("Context Type match > 1");

          CtxtFileList nameFiles = filterByNameFormat(ctxFiles, mAppsName);
          debug("Filtered by name format");

          if (nameFiles.size() > 0)
          {
            // We got at least one match, so choose the first one
            debug("Found at least one with name format match");
            file = nameFiles.get(0);
          }
          else
          {
            // None found with proper name format, so choose the first
            debug("No name format match. Picking first one.");
            file = ctxFiles.get(0);
          }
        }
        else if (ctxFiles.size() == 1)
        {
          // if we only capture match for context type, then use the first one
          debug("Only 1 context type match. picking the one.");
          file = ctxFiles.get(0);
        }
        else
        {
          // if we made it here, then no context type matched
          debug("No context type match. This should never happen.");
        }
      }
    }
    else
    {
      // if we made it here, then no context type matched
      debug("No context type match.");
    }

    return file;
  }



  /**
   *  Picks the proper context file (an A or D one), preferring the given path.
   */
public CtxtFile pickCtxtFile(String ctxType, String nodeName, String path)
  {
    // Same selection as the two-argument pickCtxtFile. The path is consulted only when several
    // files share the node name and at least one matches the name format. A path that matches
    // nothing falls back to the first name-format match, so the returned file need not have that
    // path.
    CtxtFile file = null;

    // first isolate the context files for the context type
    CtxtFileList ctxFiles = filterByCtxType(mCtxtFiles, ctxType);
    debug("Filtered by context type.");

    if (ctxFiles.size() > 0)
    {
      // if a context file exists of the same type
      debug("Context Type match > 0");

      if (!JavaUtil.isNullOrEmpty(nodeName))
      {
        // and if the caller wanted to match on a node name
        debug("Node name is not null");

        // then just try to match on the node name
        CtxtFileList nodeFiles = filterByNodeName(ctxFiles, nodeName);
        debug("Filtered by node name");

        if (nodeFiles.size() > 1)
        {
          // if we got more than one match, then try to match on the apps name
          debug("Node name match > 1");

          if (mAppsName !=  null)
          {
            debug("SID Name is not null");
            CtxtFileList nameFiles = filterByNameFormat(nodeFiles, mAppsName);
            debug("Filtered by name format");

            if (nameFiles.size() > 0)
            {
              // if we got a match, then use the first one
              debug("Found at least one with matching name format");

              // then path the context file list filtered for context type, node, and path name
              if (!JavaUtil.isNullOrEmpty(path))
              {
                // and if the caller wanted to match on a path name
                debug("Path is not null");

                // then just try to match on the path
                CtxtFileList pathFiles = filterByPath(nameFiles, path);
                debug("Filtered by path");

                if (pathFiles.size() > 0)
                {
                  // if we got a match, then use the first one
                  debug("Found at least one with matching path");
                  file = pathFiles.get(0);
                }
                else
                {
                  // no path match found so return first one from name and node name match
                  debug("None found with matching path. Picking first one.");
                  file = nameFiles.get(0);
                }
              }
              else
              {
                  // no path, so return first one from name and node name match
                  debug("Path is null. Picking first one.");
                  file = nameFiles.get(0);
               }
            }
            else
            {
              // if no matches to full apps name, then use the first one
              // found in the node name filtered list.
              debug("None found with matching name format. Picking first one.");
              file = nodeFiles.get(0);
            }
          }
          else
          {
            debug("SID Name is null. Picking first one.");
            // we didnt know what the app name was, so use the first one found
            // in the node name filtered list.
            file = nodeFiles.get(0);
          }
        }
        else if (nodeFiles.size() == 1)
        {
          // if we only got match to one node, then great, use the only one
          debug("Node name match == 1. Picking the only one.");
          file = nodeFiles.get(0);
        }
        else
        {
          // if we made it here, then no node name matches, so return null
          debug("Node name match not found.");
        }
      }
      else
      {
        debug("Node name is null");

        // otherwise if no node name was selected, but a context type
        // just pick the first one found matching name format
        if (ctxFiles.size() > 1)
        {
          // if > 1, then try to match on the apps name
          debug("Context Type match > 1");

          CtxtFileList nameFiles = filterByNameFormat(ctxFiles, mAppsName);
          debug("Filtered by name format");

          if (nameFiles.size() > 0)
          {
            // We got at least one match, so choose the first one
            debug("Found at least one with name format match");
            file = nameFiles.get(0);
          }
          else
          {
            // None found with proper name format, so choose the first
            debug("No name format match. Picking first one.");
            file = ctxFiles.get(0);
          }
        }
        else if (ctxFiles.size() == 1)
        {
          // if we only capture match for context type, then use the first one
          debug("Only 1 context type match. picking the one.");
          file = ctxFiles.get(0);
        }
        else
        {
          // if we made it here, then no context type matched
          debug("No context type match. This should never happen.");
        }
      }
    }
    else
    {
      // if we made it here, then no context type matched
      debug("No context type match.");
    }

    return file;
  }
  /**
   *  Filters the list by context type
   *  @param ctxFiles the list of context files to filter
   *  @param ctxType the context type
   *  @return the list filtered by context type
   */
  public static CtxtFileList filterByCtxType(CtxtFileList ctxFiles, String ctxType)
  {
    CtxtFileList filteredFiles = new CtxtFileList();

    for (int i=0; i < ctxFiles.size(); i++)
    {
      CtxtFile cf = ctxFiles.get(i);

      // Exact, case-sensitive match; ctxType must not be null.
      if (ctxType.equals(cf.getCtxType()))
      {
        filteredFiles.addToList(cf);
      }

    }

    return filteredFiles;
  }




  /**
   *  Filters the list by node name
   *  @param ctxFiles the list of context files to filter
   *  @param nodeName the node name
   *  @return the list filtered by node name
   */
  public static CtxtFileList filterByNodeName(CtxtFileList ctxFiles, String nodeName)
  {
    CtxtFileList filteredFiles = new CtxtFileList();
    String nodeToMatch = stripDomain(nodeName);

    for (int i=0; i < ctxFiles.size(); i++)
    {
      CtxtFile cf = ctxFiles.get(i);
      // Both sides lose their domain before the case-insensitive compare, so "host1.example.com"
      // matches a file stored as "HOST1". The file's node name must not be null.
      String cfName = stripDomain(cf.getNodeName());

      if (nodeToMatch.toUpperCase().equals(cfName.toUpperCase()))
      {
        filteredFiles.addToList(cf);
      }

    }

    return filteredFiles;
  }

  /**
   *  Filters the list by path
   *  @param ctxFiles the list of context files to filter
   *  @param path     the path
   *  @return the list filtered by path
   */
  public static CtxtFileList filterByPath(CtxtFileList ctxFiles, String path)
  {
    CtxtFileList filteredFiles = new CtxtFileList();

    for (int i=0; i < ctxFiles.size(); i++)
    {
      CtxtFile cf = ctxFiles.get(i);

      // Exact, case-sensitive match on the full path; path must not be null.
      if (path.equals(cf.getPath()))
      {
        filteredFiles.addToList(cf);
      }

    }

    return filteredFiles;
  }


  /**
   *  Strips off the domain name
   *  @param s the full host name
   *  @return the host name up to the first dot
   */
  private static String stripDomain(String s)
  {
    String ret = s;

    if (!JavaUtil.isNullOrEmpty(s))
    {
      // pos > 0 leaves a name that starts with a dot unchanged; null and empty input come back as
      // given. Example: "db1.example" gives "db1".
      int pos = s.indexOf(".");

      if (pos > 0)
      {
        ret = s.substring(0, pos);
      }
    }

    return ret;
  }


  /**
   *  Filters the list by name format (APPSNAME_NODENAME)
   *  @param ctxFiles the list of context files to filter
   *  @param appsName the apps name
   *  @return the list filtered by name format
   */
  protected static CtxtFileList filterByNameFormat(CtxtFileList ctxFiles, String appsName)
  {
    // The file name must equal APPSNAME_NODENAME ignoring case. It uses the full stored node name,
    // with no domain stripping. Apps name "PROD" and node "HOST1" match a file named "PROD_HOST1".
    // appsName must not be null.
    CtxtFileList filteredFiles = new CtxtFileList();

    for (int i=0; i < ctxFiles.size(); i++)
    {
      CtxtFile cf = ctxFiles.get(i);
      String cfName = cf.getName().toUpperCase();
      String nodeName = cf.getNodeName().toUpperCase();
      appsName = appsName.toUpperCase();

      if (cfName.equals(appsName + "_" + nodeName))
      {
        filteredFiles.addToList(cf);
      }

    }

    return filteredFiles;
  }




  /**
   * Does nothing, but callers still build their message strings, including the toString calls on
   * context files.
   */
  private void debug(String message)
  {
    // debug output is disabled
  }



  public static void main(String[] args)
  {
    String URL = "jdbc:oracle:thin:@dbhost01.example:1521:oamdev" ;

    try
    {
      // Load the Oracle JDBC driver
      Class.forName ("oracle.jdbc.OracleDriver") ;
    }
    catch (ClassNotFoundException cnfe)
    {
      Logger.print_stack_trace(cnfe);
    }

    try
    {
      DriverManager.registerDriver ( new OracleDriver() );
      Connection conn = DriverManager.getConnection(URL,"apps","<APPS_PASSWORD>") ;

      CtxtSearchUtil util = new CtxtSearchUtil();
      util.initialize(conn);
      CtxtNodeList nodes;

      // Sample run. It lists the nodes whose oa_type is PORT in the apps file for node dbhost01
      // and prints each oa_var, marking those for which checkExists("default") is false.
      nodes = util.getCtxtNodes("oa_type", "PORT", "A", "dbhost01");
      for (int i=0; i < nodes.size(); i++)
      {
        CtxtNode cn = nodes.get(i);
        if (cn.checkExists("default"))
        {
          Logger.systemOutPrintln("PORT: " + cn.getAttributeVal("oa_var"));
        }
        else
        {
          Logger.systemOutPrintln("PORT (No Default): " + cn.getAttributeVal("oa_var"));
        }
      }
      
      

       conn.close() ;
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
    }


  }


}//class
