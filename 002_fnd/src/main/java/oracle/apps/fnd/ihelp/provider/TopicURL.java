/*
 * Parses a help topic path into language, application and file parts, sorts it as a single file, a
 * single target or a list of targets, and builds help servlet URLs and database lookups from those
 * parts. Both constructors go through init, which either splits a slash path 'lang/app/file' or
 * takes application and language from the colon-separated group, with the topic path as the file.
 * getTopicID turns the full target name into a file id. getTopicInfoInAllLanguages and
 * getTopicInfo run queries whose rows getTopicInfos wraps as TopicInfo objects.
 * getRelatedTopicURLs turns a comma list into new TopicURL objects, and each database method
 * releases its connection in a finally block.
 */
package oracle.apps.fnd.ihelp.provider;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.util.HelpLog;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

class TopicURL
{
    public static final String RCS_ID=
        "$Header: TopicURL.java 120.6 2006/07/24 14:13:27 hlpdev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider");

    // types
    static final int SINGLE_FILE        = 1;
    static final int SINGLE_TARGET      = 2;
    static final int MULTIPLE_TARGETS   = 3;

    private static final String HELPER_SERVLET_PATH = "HelpServlet";

    private static final String HELP_SERVLET_PATH = "help";
    
    private AppsContext _webCtx;
    private String _baseURL;
    /**
     * Holds SINGLE_FILE, SINGLE_TARGET or MULTIPLE_TARGETS as chosen in init, and
     * getTopicInfoInAllLanguages picks its query from it.
     */
    private int _type;
    private String _group;
    private String _filePath;
    private String _langPath;
    private String _appPath;
    private String _hlc;


    /**
     * Calls FND_HELP.GET with bind :1; out bind :2 gets 'Y' when the call returns true and 'N'
     * otherwise, and :3 gets the file id, forced to NULL on 'N'.
     */
    private static final String GET_FILE_ID_SQL =
        "DECLARE  res boolean;  file_id varchar2(40);  file_exist varchar2(1) := 'N';"
		+ "BEGIN  res:=FND_HELP.GET(:1,file_id); if (res) then    file_exist:='Y'; else    file_exist := 'N';    file_id := NULL; end if; "
		+ ":2 := file_exist; :3 := file_id;END;";

    /**
     * Finds the language versions of the documents tied to target :1 in application :2, as
     * distinct rows ordered by language description; callers bind both values in upper case.
     */
    private static final String TARGETS_ANY_LANGUAGE_SQL =
        "select distinct l.description   longlang, hd.language     lang," +
        " hd.title        title, hd.file_name    fn, hd.file_id      fi" +
        " from   fnd_help_targets   ht,fnd_help_documents hd," +
        " fnd_languages_vl   l" +
        " where  ht.file_id      = hd.file_id and" +
        "    ht.target_name  = :1 and" +
        "    hd.application  = :2 and" +
        "    l.language_code = hd.language" +
        " order by l.description ";

    /**
     * Same columns as the target query, but matched on the document file name instead of a target
     * name.
     */
    private static final String FILES_ANY_LANGUAGE_SQL =
        "select distinct l.description    longlang, hd.language      lang," +
        " hd.title         title, hd.file_name     fn, hd.file_id       fi" +
        " from   fnd_help_documents hd, fnd_languages_vl   l"+
        " where  hd.file_name    = :1 and"+
        "    hd.application  = :2 and"+
        "    l.language_code = hd.language"+
        " order by l.description ";
    
    /**
     * Looks up a document by file id alone, with no application filter and no ordering.
     */
    private static final String FILE_INFO_SQL =
        "select distinct l.description    longlang, hd.language      lang," +
        " hd.title         title, hd.file_name     fn, hd.file_id       fi" +
        " from   fnd_help_documents hd, fnd_languages_vl   l"+
        " where  hd.file_id    = :1 and"+
        "    l.language_code = hd.language ";


    TopicURL(AppsContext context, String topicPath)
    {
        init(context, null, topicPath);
    }

    TopicURL(AppsContext context, String group, String topicPath)
    {
        init(context, group, topicPath);
    }

    /**
     * Context must not be null; topicPath is either 'lang/app/file' or a bare file name whose
     * application comes from the first and language from the third colon-separated token of group,
     * so group 'FND:x:US' with 'abc' gives US, FND and abc.
     */
    private void init(AppsContext context, String group, String topicPath)
    {
        // Set first so getHlc returns an empty string, not null, when the language has no '@'.
        _hlc = "";

        if (context == null)
            throw new RuntimeException("Null Applications Context");

        _webCtx = context;

        // the group ID has the info
        _group = group;

        String basePath = getBaseUrl();
        String appPath = null;
        String filePath = null;
        String langPath = null;

        if (!basePath.endsWith("/"))
            basePath += "/";

        // detect javahelp style paths
        if (topicPath.indexOf("/") > -1)
        {
            String[] parts = HelpUtil.getTokens(topicPath, "/");
            langPath = parts[0];
            appPath  = parts[1];
            filePath = parts[2];
        }
        else
        {
            // the group ID has all the info when invoked by another application
            String[] parts = HelpUtil.getTokens(group, ":");
            langPath = parts[2];
            appPath  = parts[0];
            filePath = topicPath;
        }

        _langPath = langPath;
        _appPath = appPath;

        // HLC info
        if (langPath.indexOf("@") > -1)
        {
            String[] parts = HelpUtil.getTokens(langPath, "@");
            _hlc = "@"+parts[1];
        }

        // determine target type and handle the case of cross apps search msgs.
        if (filePath.indexOf(",") > -1)
        {
            _type = MULTIPLE_TARGETS;
        }
        else if (filePath.startsWith("@"))
        {
            // targets in other apps search messaged.
            if (filePath.indexOf(":") > -1)
            {
                String[] parts = HelpUtil.getTokens(filePath, "@:");
                String appPathTemp = parts[0];
                if (appPathTemp.equalsIgnoreCase(appPath))
                {
                    _type = SINGLE_TARGET;
                }
                else
                {
                    _type = MULTIPLE_TARGETS;
                }
                _appPath = appPathTemp;
                filePath = "@"+parts[1];
            }
            else
            {
                _type = SINGLE_TARGET;
            }
        }
        else
        {
            // Anything with no comma and no leading '@' is a plain file name.
            _type = SINGLE_FILE;
        }

        _filePath = filePath;

        HelpLog.log(context,"TopicURL.init",HelpLog.PROCEDURE);
        HelpLog.log(context,"TopicURL.init appPath = "+_appPath,HelpLog.STATEMENT);
        HelpLog.log(context,"TopicURL.init basePath = "+basePath,HelpLog.STATEMENT);
        HelpLog.log(context,"TopicURL.init filePath = "+_filePath,HelpLog.STATEMENT);
        HelpLog.log(context,"TopicURL.init group = "+_group,HelpLog.STATEMENT);
        HelpLog.log(context,"TopicURL.init hlc = "+_hlc,HelpLog.STATEMENT);
        HelpLog.log(context,"TopicURL.init langPath = "+_langPath,HelpLog.STATEMENT);
        HelpLog.log(context,"TopicURL.init type = "+_type,HelpLog.STATEMENT);

    }
    
    String getTopicID()
    {
        String targetName = _langPath + "/" + _appPath + "/" + _filePath;
        Connection conn = HelpUtil.getJDBCConnection(_webCtx);
        OracleCallableStatement oraclecallablestatement = null;
        String topicID = null;
        String sqlPart1 = GET_FILE_ID_SQL;
        try
        {
		    oraclecallablestatement = (OracleCallableStatement) conn.prepareCall(sqlPart1);
	        oraclecallablestatement.setString(1, targetName);
	        // The length of 1 fits the single 'Y' or 'N' flag.
	        oraclecallablestatement.registerOutParameter(2, Types.VARCHAR, 0, 1);
	        oraclecallablestatement.registerOutParameter(3, Types.VARCHAR);
	        oraclecallablestatement.execute();
	        if ("Y".equals(oraclecallablestatement.getString(2)))
	        {
	            topicID = oraclecallablestatement.getString(3);                        
	        }
        }
        catch (SQLException e)
        {
            HelpUtil.catchSQLException(_webCtx,e,"TopicURL.getTopicID");
        }
        finally
        {
	        // Closing the statement and releasing the connection here frees them on both success
	        // and failure.
	        JDBC.close(oraclecallablestatement);
            HelpUtil.releaseJDBCConnection(_webCtx);        
        }
        return topicID;
    }
    
    private String constructOHWHelperURL()
    {
        return getURL();
    }


    String getURL()
    {
        return getURL(null, null, null);
    }

    // null components fall back to this topic's own language, application and file paths
    String getURL(String langPath, String appPath, String filePath)
    {
        String url;

        if (langPath == null)
            langPath = _langPath;
        if (appPath == null)
            appPath = _appPath;
        if (filePath == null)
            filePath = _filePath;

        // The result is the help servlet URL followed by '/lang/app/file', e.g. '/US/FND/@abc'.
        String helpServlet = HelpUtil.getHelpServletURL(_webCtx);
        url = helpServlet + "/" +
              langPath + "/" + appPath + "/" + filePath;
        return url;
    }

    String getFilePath()
    {
        return _filePath;
    }

    int getType()
    {
        return _type;
    }

    String getBaseUrl()
    {
        return HelpUtil.getHelpContextPath(_webCtx);
    }

    String getAppPath()
    {
        return _appPath;
    }

    String getHlc()
    {
        return _hlc;
    }

    String getLangPath()
    {
        return _langPath;
    }
    
    ArrayList getTopicInfoInAllLanguages()
    {
        ArrayList topicInfo = null;
        String[] params = new String[2];
        String filePath = _filePath.startsWith("@") ?
                          _filePath.substring(1).toUpperCase() :
                          _filePath.toUpperCase();
        params[0] = filePath;
        params[1] = _appPath.toUpperCase();

        switch (_type)
        {
        case SINGLE_FILE:
            topicInfo = getTopicInfos(FILES_ANY_LANGUAGE_SQL,params);
            break;
        case SINGLE_TARGET:
            topicInfo = getTopicInfos(TARGETS_ANY_LANGUAGE_SQL,params);
            break;
        }
        return topicInfo;            
    }

    ArrayList getTopicInfo(String fileId)
    {
        ArrayList topicInfo = null;
        String[] params = new String[1];
        params[0] = fileId;
        topicInfo = getTopicInfos(FILE_INFO_SQL, params);        
        return topicInfo;            
    }
    
    ArrayList getRelatedTopicURLs()
    {
        ArrayList relatedTopicURLs = new ArrayList();

        String[] relatedFilePaths = HelpUtil.getTokens(_filePath.substring(1),",");

        HelpUtil.getMessageText(_webCtx, "FND", "HELP_RELATED_TOPICS");
          
        for (int i = 0; i < relatedFilePaths.length; ++i)
        {
            String appPath = null;
            String filePath = null;
            if (relatedFilePaths[i].indexOf(":") > -1)
            {
                String[] appAndFilePath = HelpUtil.getTokens(relatedFilePaths[i], ":");
                appPath = appAndFilePath[0];
                filePath = appAndFilePath[1];
            }
            else
            {
                appPath = _appPath;
                filePath = relatedFilePaths[i];
            }
                
            TopicURL relatedTopic =
                new TopicURL(_webCtx, 
                             _group, 
                             _langPath+"/"+appPath+"/"+"@"+filePath);

            relatedTopicURLs.add(relatedTopic);
                                
          }
          return relatedTopicURLs;                            

    }
    
   /**
    * JDBC placeholders are 1-based, so params[0] binds :1 and params[1] binds :2.
    */
   private void setStatementParams(OraclePreparedStatement ps,String[] params)
                         throws SQLException
   {
        for (int i = 0; i < params.length; ++i)
            ps.setString(i+1,params[i]);
   }

    /**
     * Returns an empty list, not null, when nothing matches; rows read before a SQLException stay
     * in the list.
     */
    private ArrayList getTopicInfos(String sql,String[] params)
    {
        ArrayList topicInfo = new ArrayList();        
        Connection conn = HelpUtil.getJDBCConnection(_webCtx);
        _webCtx.getErrorStack();

        OraclePreparedStatement ps = null;
        ResultSet lrowset = null;
        try
        {
            ps = (OraclePreparedStatement) conn.prepareStatement(sql);

            // Column buffers: 256 characters for description, title and file name, 4 for the
            // language code, numeric for the file id.
            ps.defineColumnType(1,Types.VARCHAR,256);
            ps.defineColumnType(2,Types.VARCHAR,4);
            ps.defineColumnType(3,Types.VARCHAR,256);
            ps.defineColumnType(4,Types.VARCHAR,256);
            ps.defineColumnType(5,Types.NUMERIC);
            
            setStatementParams(ps, params);            

            lrowset = ps.executeQuery();

            while (lrowset.next())
            {
                String language = lrowset.getString(1);
                String lang = lrowset.getString(2);
                String title = lrowset.getString(3);
                String fn = lrowset.getString(4);
                lrowset.getString(5);
                
                // Each row becomes a TopicInfo of long language name, language code, title and
                // file name.
                TopicInfo info = new TopicInfo(language, lang, title, fn);                
                topicInfo.add(info);                
            }
        }
        catch (SQLException e)
        {
            HelpUtil.catchSQLException(_webCtx,e,"getTopicPathsFromDb");
        }
        finally
        {
            JDBC.close(ps);

            HelpUtil.releaseJDBCConnection(_webCtx);
        }
       
       return topicInfo;
    }

}
