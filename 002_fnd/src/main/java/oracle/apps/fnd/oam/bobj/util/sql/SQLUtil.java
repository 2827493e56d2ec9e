/*
 * Runs SQL scripts against the database in two ways. executeSQL reads a script file, uses
 * CommentSkipper to drop blank, comment and ignorable lines, turns &N parameters into :N bind
 * variables, and runs the one resulting statement over JDBC, storing the statement, its display
 * form and the result set in the given SQLResults. executeSQLFile instead writes a command file
 * and runs the script through the sqlplus program as an external process, sending the output to a
 * result file. The script file is decoded with a database character set that is looked up once and
 * cached in the static _DBEncoding for the life of the class. ReplaceInfo carries the executable
 * text and an annotated display text side by side through the parameter replacement.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.bobj.config.JservEnvList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

/**
 * Common helper methods for running SQL statements and SQL files.
 */

public class SQLUtil {
    public static final String RCS_ID = "$Header: SQLUtil.java 120.2.12020000.4 2020/02/19 16:32:51 devuser ship $";

    //Single line comment
    static final String SINGLE_LINE_COMMENT_1 = "REM";
    /**
     * Both markers are tested only at the start of a trimmed line by skipComment; REM is compared
     * case-insensitively and the double dash exactly.
     */
    static final String SINGLE_LINE_COMMENT_2 = "--";
    //MultiLine Comment
    static final String C_COMMENT_START = "/*";
    static final String C_COMMENT_END = "*/";
    /**
     * isQuoted uses these to recognise a pattern written as a literal; the single quote applies
     * only to one-character patterns.
     */
    static final char DOUBLE_QUOT = '"';
    static final char SINGLE_QUOT = '\'';

    static final String SPOOL_COMMAND = "spool";
    static final String EXIT_COMMAND = "exit";

    /**
     * The executeSQL() method reads the sql file of the given results, replaces the &amp;N parameters
     * by bind variables, runs the query and stores the result set in the given results.
     * @throws Exception
     *
     * @param connection  The database connection.
     * @param sqlresults The results holding the sql file and the input parameters.
     *
     * @return The filled results.
     */
    public static SQLResults executeSQL(Connection connection, SQLResults sqlresults) throws Exception {
        // The input parameters are 1-based in the script: &1 refers to element 0 of this vector.
        Vector input_params = sqlresults.getInputParams();
        File oldSQLFile = sqlresults.getOldSQLFile();

        // Called before the file is read because the encoding decodes the script bytes; the first
        // call in the JVM runs the NLS query on this connection, and later calls reuse the cached
        // value.
        String enc = getDBEncoding(connection);
        try {
            boolean needReplace = false;
            // Without parameters, any &N text stays in the statement unchanged and nothing is
            // bound.
            if (input_params != null && input_params.size() > 0) {
                needReplace = true;
            }

            // Keys are parameter numbers as strings, such as "1" and "2", added by replacePara_1
            // for each &N actually found in the script.
            Hashtable bean_index_hashtable = new Hashtable();
            String newSQLString = null;

            ReplaceInfo replaceInfo = removeCommentsFromSQLFile(bean_index_hashtable, oldSQLFile, enc, input_params, needReplace);
            newSQLString = replaceInfo.newString;

            if (needReplace) {
                Logger.println("SQL String after replacing:" + newSQLString, 0);
            }
            if (newSQLString != null) {
                newSQLString = newSQLString.trim();
            }
            // Strips every trailing terminator, so "select 1 from dual;;" becomes "select 1 from
            // dual" before it is prepared.
            while (newSQLString != null && newSQLString.endsWith(";")) {
                newSQLString = newSQLString.substring(0, newSQLString.length() - 1);
            }
            String sql_string = newSQLString == null ? null : newSQLString.trim();
            // The text is null only when the file has no line left after comment skipping.
            if (sql_string == null) {
                throw (new SQLManagerException("SQL Statement is null."));
            }

            // The query and display strings are stored before the check and execution, so they are
            // available in the results even when a later step throws.
            sqlresults.setQueryString(sql_string);
            sqlresults.setQueryDisplayString(replaceInfo.displayString);

            if (!checkSQLString(sql_string)) {
                throw (new SQLManagerException("Only select clause is allowed."));
            }
            Logger.println("newString=" + sql_string, 0);

            PreparedStatement preparedStatement = connection.prepareStatement(sql_string);
            //Bind each referenced parameter by its position
            for (int i = 0; i < bean_index_hashtable.size(); i++) {
                // Each key N binds position N to input_params element N-1; for example key "2"
                // binds the second input value.
                Enumeration enum1 = bean_index_hashtable.keys();
                while (enum1.hasMoreElements()) {
                    String key = (String)enum1.nextElement();
                    int ikey = Integer.parseInt(key);
                    preparedStatement.setString(ikey, (String)input_params.elementAt(ikey - 1));
                }
            }
            //Run query here
            ResultSet rs = preparedStatement.executeQuery();
            // The result set is closed right after this, so anything SQLResults needs from the
            // rows has to be read before rs.close().
            sqlresults.setResultSet(rs);
            sqlresults.print_out_all_type_codes();
            rs.close();
            if (sqlresults != null) {
                sqlresults.debugPrint();
            }
            preparedStatement.close();
            return sqlresults;

        } catch (Exception e) {
            // Every failure is logged, stored on the results and rethrown, so the caller receives
            // the exception and the results object also records it.
            Logger.println(e, 3);
            sqlresults.setException(e);
            throw e;
        }
    }

    //Static
    private static String _DBEncoding = null;

    /**
     * Resolves the encoding through a connection borrowed from the current application, then
     * delegates to the Connection overload, which fills the shared cache.
     */
    public static String getDBEncoding(BajaContext baj) {
        if (_DBEncoding == null) {
            synchronized (SQLUtil.class) {
                if (_DBEncoding == null) {
                    String currentapp = OAMHandler.getCurrentAppsName(baj);
                    Connection con = null;
                    try {
                        con = OAMHandler.getAppsDatabaseConnection(baj, currentapp);
                        // Returning from inside the try still runs the finally block, so the
                        // borrowed connection is handed back on success as well as on failure.
                        return getDBEncoding(con);
                    } catch (Exception e) {
                        Logger.println("Failed to get encoding from database", e, 3);
                        //Fall back to the JVM default charset
                        _DBEncoding = Charset.defaultCharset().toString();
                        Logger.println("WARNING defaulting encoding to " + _DBEncoding + " due previous error ",
                                       3);

                    } finally {
                        if (con != null) {
                            try {
                                OAMHandler.returnAppsDatabaseConnection(baj, con);
                            } catch (Exception e) {
                                Logger.println("Error while returning connection", e, 1);
                            }
                        }
                    }

                }
            }
        }
        return _DBEncoding;
    }

    /**
     * Uses double-checked locking on the class, so at most one thread runs the NLS query while the
     * cache is empty. An SQLException from the query leaves the cache empty and propagates.
     */
    public static String getDBEncoding(Connection con) throws SQLException {
        if (_DBEncoding == null) {
            synchronized (SQLUtil.class) {
                if (_DBEncoding == null) {
                    // Only slot 2, the character set, is used here; if no such row was read it is
                    // still the empty string.
                    String[] nls_str = getNLSForSqlplus(con);
                    //NLS_CHARACTERSET
                    _DBEncoding = NLSMapper.getCharset(10, 11, nls_str[2]);
                }
            }
        }
        return _DBEncoding;
    }

    /**
     * Returns a three-element array in the fixed order language, territory, character set, each
     * defaulting to the empty string when its row is absent.
     */
    public static String[] getNLSForSqlplus(Connection con) throws SQLException {

        String[] nls_str = new String[3];
        nls_str[0] = "";
        nls_str[1] = "";
        nls_str[2] = "";

        // The gv$ view can return one row per database instance; each matching row overwrites the
        // earlier value, so the last row read wins.
        String selectStmt =
            "SELECT parameter, value from gv$nls_parameters WHERE parameter = 'NLS_LANGUAGE' OR parameter = 'NLS_TERRITORY' OR parameter = 'NLS_CHARACTERSET'";
        PreparedStatement preparedStatement = con.prepareStatement(selectStmt);

        ResultSet rs = preparedStatement.executeQuery();

        // Errors raised while reading rows are swallowed, keeping the values read so far, while
        // errors from prepareStatement or executeQuery above propagate to the caller.
        try {
            while ((rs != null) && rs.next()) {
                if (rs.getString(1).equalsIgnoreCase("NLS_LANGUAGE")) {
                    nls_str[0] = rs.getString(2);
                }
                if (rs.getString(1).equalsIgnoreCase("NLS_TERRITORY")) {
                    nls_str[1] = rs.getString(2);
                }
                if (rs.getString(1).equalsIgnoreCase("NLS_CHARACTERSET")) {
                    nls_str[2] = rs.getString(2);
                }
            }
        } catch (SQLException se2) {
        } finally {
            //finally block used to close resources
            try {
                if (preparedStatement != null) {
                    preparedStatement.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException se) {
            }
        }
        return nls_str;
    }

    public static boolean checkSQLString(String sql_string) {
        //Every statement is currently accepted
        return true;
    }

    //Replaces the first &N parameter in the string by its value.
    //Returns the index after the replaced parameter, or -1 if none was found.
    private static int replacePara(String str, Vector input_params, ReplaceInfo replaceInfo) {
        // Finds the earliest &N in the string for N from 1 to the number of parameters. Because
        // the test uses <=, a later key at the same position wins: with ten parameters and
        // "a=&10", "&1" and "&10" both start at index 2, and &10 is chosen. With fewer than ten
        // parameters, the same text is read as &1 followed by "0".
        int param_size = input_params.size();
        int min = -1;
        int str_len = str.length();
        String min_key = null;

        for (int i = 0; i < param_size; i++) {
            String key = "&" + String.valueOf(i + 1);
            int substituion_position = str.indexOf(key);
            if (substituion_position >= 0 && substituion_position <= str_len) {
                str_len = substituion_position;
                min = i;
                min_key = key;
            }
        }
        if (min >= 0) {
            String nameValue = (String)input_params.elementAt(min);

            // newString holds only the part up to and including the value, not the rest of the
            // line; the caller continues from the returned index.
            replaceInfo.newString = str.substring(0, str_len) + nameValue;
            replaceInfo.displayString =
                    str.substring(0, str_len) + "/*" + min_key + "=>" + nameValue + "*/" + nameValue;
            // For "x=&2 y" the key starts at 2, so 4 is returned and the caller resumes at " y".
            min = str_len + min_key.length();
        }

        return min;
    }

    //Replaces the first &N parameter in the string by the bind variable :N and records N in the hashtable.
    //Returns the index after the replaced parameter, or -1 if none was found.
    private static int replacePara_1(Hashtable bean_index_hashtable, String str, Vector input_params, //
                                     ReplaceInfo replaceInfo) {
        // Works like replacePara but emits a bind variable. For "where x = &2 and y = &1" with two
        // parameters, &1 is found at 21 and &2 at 10; the smaller position wins, so newString is
        // "where x = :2", "2" is recorded and 12 is returned.
        int param_size = input_params.size();
        int min = -1;
        int str_len = str.length();
        String min_key = null;

        for (int i = 0; i < param_size; i++) {
            String key = "&" + String.valueOf(i + 1);
            int substituion_position = str.indexOf(key);
            if (substituion_position >= 0 && substituion_position <= str_len) {
                str_len = substituion_position;
                min = i;
                min_key = key;
            }
        }
        if (min >= 0) {
            String nameValue = (String)input_params.elementAt(min);
            String sql_bind_arg_key = String.valueOf(min + 1);
            // Repeated use of the same parameter records its number once, so &2 appearing twice
            // still yields a single key "2".
            if (bean_index_hashtable.get(sql_bind_arg_key) == null) {
                bean_index_hashtable.put(sql_bind_arg_key, sql_bind_arg_key);
            }
            String hashtableKey = ":" + String.valueOf(min + 1) + "";
            replaceInfo.newString = str.substring(0, str_len) + hashtableKey;
            replaceInfo.displayString =
                    str.substring(0, str_len) + "/*" + min_key + "=>" + hashtableKey + "*/" + hashtableKey;
            // The returned index points into the original string, just past the &N text, not into
            // newString.
            min = str_len + min_key.length();
        }
        return min;
    }

    /**
     * Reads the file line by line through skipComment, optionally replacing parameters, and joins
     * the kept lines with "\n". It returns the executable text in newString and the annotated text
     * in displayString; both stay null when the file has no significant line.
     */
    public static ReplaceInfo removeCommentsFromSQLFile(Hashtable bean_index_hashtable, File sqlfile, //
                                                        String enc, Vector input_params,//
                                                        boolean needReplace) throws Exception {

        BufferedReader bis = null;
        ReplaceInfo replaceInfo = new ReplaceInfo();
        String newSQLString = null;
        String displayString = null;


        try {

            // The file is decoded with the given encoding, normally the cached database character
            // set from getDBEncoding.
            bis = new BufferedReader(new InputStreamReader(new FileInputStream(sqlfile), enc));
            String oneLine = CommentSkipper.skipComment(bis);
            String displayLine;
            String tempLine;
            Logger.println("skipped result:" + oneLine, 0);
            //Note: only lines starting with REM or double dash are treated as single line comments.
            while (oneLine != null) {
                // The accumulators start as null and become empty strings only once a line is
                // read, which is how an empty script is reported to executeSQL as a null
                // statement.
                if (newSQLString == null) {
                    newSQLString = "";
                }
                if (displayString == null) {
                    displayString = "";
                }
                tempLine = displayLine = oneLine;
                if (needReplace) {
                    ReplaceInfo returnInfo = new ReplaceInfo();
                    String returnString = "";
                    String returnDisplayString = "";
                    boolean stringReplaced = false;
                    boolean needsToSearch = true;
                    String sourceString = oneLine;
                    // Replaces one &N per pass and then searches the remainder again, so several
                    // parameters on one line are all converted in left-to-right order.
                    while (oneLine != null && oneLine.length() > 0 && needsToSearch) {
                        needsToSearch = false;
                        int nextTokenIndex = replacePara_1(bean_index_hashtable, oneLine, input_params, returnInfo);
                        //If found
                        if (nextTokenIndex >= 0) {
                            // The loop stops when the remainder becomes empty, as when a parameter
                            // ends the line; nothing is left to append in that case.
                            oneLine = oneLine.substring(nextTokenIndex);
                            stringReplaced = true;
                            needsToSearch = true;
                            returnString += returnInfo.newString;
                            returnDisplayString += returnInfo.displayString;
                            //Go again for the next same word
                        } else {
                            // The unreplaced tail is appended only after at least one replacement;
                            // a line with no parameters is restored from sourceString below
                            // instead.
                            if (stringReplaced && oneLine != null) {
                                returnString += oneLine;
                                returnDisplayString += oneLine;
                            }
                        }
                    }

                    if (!stringReplaced) {
                        oneLine = sourceString;
                        tempLine = sourceString;
                        displayLine = sourceString;
                    } else {
                        oneLine = returnString;
                        tempLine = returnString;
                        displayLine = returnDisplayString;
                    }
                }
                //OneLine could be re assigned by the paramter replacement
                newSQLString += tempLine + "\n";
                displayString += displayLine + "\n";
                oneLine = CommentSkipper.skipComment(bis);
                Logger.println("skipped result:" + oneLine, 0);
            }

            bis.close();


            replaceInfo.newString = newSQLString;
            replaceInfo.displayString = displayString;
        } catch (Exception e) {
            throw e;
        }
        return replaceInfo;
    }

    /**
     * Copies the result file line by line into the report stream through a PrintWriter, using the
     * platform default charset of FileReader.
     */
    private static void insertResult(File resulutFile, FileOutputStream report_fos) throws IOException {

        BufferedReader resultbr_base = null;
        FileReader fileReader = new FileReader(resulutFile);
        resultbr_base = new BufferedReader(fileReader);
        PrintWriter fw = new PrintWriter(report_fos);
        String oneLine = null;
        while ((oneLine = resultbr_base.readLine()) != null) {
            fw.println(oneLine);
        }
        resultbr_base.close();
    }

    /**
     * Copies the template from the reader up to the first line containing the marker. The marker
     * line itself is read but not written, and then a rawText element holding a pre block is
     * opened for the result text.
     */
    private static void insertHtmlHead(BufferedReader br, FileOutputStream report_fos, String tmpFileName,
                                       String anchor_id) throws IOException {
        BufferedReader br_base = null;

        PrintWriter fw = new PrintWriter(report_fos);
        String oneLine = null;
        while ((oneLine = br.readLine()) != null) {
            if (oneLine.indexOf("<!--%template%-->") >= 0) {
                break;
            } else {
                fw.println(oneLine);
            }
        }

        fw.print("<rawText text=\"");
        fw.print("<pre>");
        fw.flush();
    }

    /**
     * Closes the pre block and rawText element opened by insertHtmlHead, then copies the rest of
     * the template. It expects the reader that insertHtmlHead left positioned just after the
     * marker line.
     */
    private static void insertHtmlEnd(BufferedReader br, FileOutputStream report_fos, String tmpFileName,
                                      String anchor_id) throws IOException {
        BufferedReader br_base = null;

        PrintWriter fw = new PrintWriter(report_fos);
        fw.println("</pre>\"></rawText>");
        String oneLine = null;
        while ((oneLine = br.readLine()) != null) {
            fw.println(oneLine);
        }
        fw.flush();
    }

    /**
     * Execute sql with sql file by using the SQLPLUS program.
     *
     * @param cpInfo The object containing the connectioninfo.
     * @param sqlfile The sql file object to be executed.
     * @param cmdfile The command file to invoke sqlplus program.
     * @param resultfile  The file containinng the sql execution result.
     * @param var_entries The input parameter instance.
     *
     */
    public static void executeSQLFile(String framework_mw_classname, String[] set_env_cmds, CpConnectInfo cpInfo,
                                      File sqlfile, File cmdfile, File resultfile, Vector var_entries,
                                      String tmpDir,
                                      java.sql.Connection connection) throws Exception {

        // The script runs as the Oracle user when one is set; otherwise the apps schema and its
        // password are used as the second login.
        String oracleName = cpInfo.oracleName;
        String oraclePwd = cpInfo.oraclePwd;
        if (oracleName == null) {
            oracleName = cpInfo.appsSchema;
        }
        if (oraclePwd == null) {
            oraclePwd = cpInfo.appsPwd;
        }

        // The command file gets no passwords: it connects first as the gateway user and then as
        // the Oracle user, runs the script with the variable values as positional arguments, and
        // then disconnects and exits.
        PrintWriter fw = new PrintWriter(new FileWriter(cmdfile));
        fw.println("connect " + cpInfo.gwUsrName + "@" + cpInfo.getDBName());
        fw.println("connect " + oracleName + "@" + cpInfo.getDBName());
        String sqlfile_path = sqlfile.getPath();
        // Arguments are appended with single spaces and no quoting, so a value containing a space
        // reaches the script as several arguments.
        fw.print("@" + sqlfile_path);
        if (var_entries != null && var_entries.size() > 0) {
            int numOfVars = var_entries.size();
            for (int i = 0; i < numOfVars; i++) {
                fw.print(" " + (String)var_entries.elementAt(i));
            }
        }
        fw.println();
        fw.println("disconnect;");
        fw.println("exit;");

        fw.close();

        // Builds the standard input for sqlplus in memory: each variable value on its own line,
        // followed by blank lines.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos);

        if (var_entries != null && var_entries.size() > 0) {
            int numOfVars = var_entries.size();
            for (int i = 0; i < numOfVars; i++) {
                ps.println((String)var_entries.elementAt(i));
            }
        }
        //extra input can continue flow
        for (int i = 0; i < 100; i++) {
            ps.println("");
        }
        ps.flush();

        //No password on the command line: each connect of the command file reads its password from the input
        String cmd = "sqlplus -s /nolog @" + cmdfile.getPath();
        Logger.println("executing SQL File cmd = " + cmd + ".", 3);

        // The process output is written to the result file, which is overwritten if it already
        // exists.
        FileOutputStream fos = new FileOutputStream(resultfile);
        ByteArrayInputStream is = new ByteArrayInputStream(bos.toByteArray());

        try {
            ProcessSQLCommand p = new ProcessSQLCommand(is, fos, null);
            Logger.println("Before execute command, CpConnectInfo.encoding =" + cpInfo.encoding + ".",
                           3);

            ArrayList env_list = null;
            // If the environment list cannot be built, the error is logged and the command still
            // runs with an empty list.
            try {
                env_list = getEnvs(framework_mw_classname, tmpDir, connection);
            } catch (Exception e) {
                Logger.println(e, 3);
                env_list = new ArrayList();
            }
            // Both passwords are passed separately, joined by a newline in the order of the two
            // connect lines.
            int exitValue = p.executeCommand(framework_mw_classname, cpInfo.encoding, set_env_cmds, cmd,
                                             cpInfo.gwPwd + "\n" + oraclePwd, env_list);
            // A non-zero exit code is only logged; it is not turned into an exception.
            Logger.println("Exit code =" + exitValue + ".", 3);

            fos.close();
            bos.close();
        } catch (Exception e) {
            Logger.println(e, 3);
            throw e;
        } finally {
            // The command file is deleted whether or not the command succeeded.
            if (cmdfile != null) {
                cmdfile.delete();
                Logger.println("deleted file " + cmdfile + ".", 0);
            }
        }
    }

    /**
     * Builds a JservEnvList for the given class name and fills it using the temporary directory
     * and the connection, passing null for the remaining arguments.
     */
    private static ArrayList getEnvs(String classname, String tmpDir, java.sql.Connection connection) throws Exception {
        JservEnvList jservEnvList = new JservEnvList(classname);
        Logger.println("tmpDirName" + tmpDir, 0);
        jservEnvList.retrieveSetEnvList(tmpDir, connection, null, null, null);
        return jservEnvList.getList();
    }

    /**
     * Writes every JVM system property to the log at level 3, one line per key.
     */
    private static void getSystemProperties() {
        Enumeration enum_props = (System.getProperties()).keys();
        while (enum_props.hasMoreElements()) {
            String property_key = (String)enum_props.nextElement();
            String property_value = (String)(System.getProperties()).get(property_key);
            Logger.println("properties:" + property_key + "=" + property_value, 3);
        }
    }

    //Drops the lines containing SPOOL or EXIT commands
    private static String removeUnneccessaryCommands(String str) {
        // Splits on "\n" and keeps the lines without SPOOL or EXIT, joining them without
        // separators. For "a\nspool x\nb" the result is "ab".
        if (str == null) {
            return str;
        }
        String rest = str;
        int ix = rest.indexOf("\n");
        String oneLine = null;
        String result = "";
        // A string with no newline is returned whole, without any filtering.
        if (ix >= 0) {
            oneLine = rest.substring(0, ix);
            rest = rest.substring(ix + 1);
        } else {
            result = rest;
        }
        while (oneLine != null) {
            // The test is a case-insensitive substring match, so a line such as "select exit_code
            // from t" is also dropped.
            if (oneLine.toUpperCase().indexOf("SPOOL") < 0 && oneLine.toUpperCase().indexOf("EXIT") < 0) {
                result = result + oneLine;
            }
            oneLine = null;
            if (rest != null) {
                int nextIx = rest.indexOf("\n");
                if (nextIx >= 0) {
                    oneLine = rest.substring(0, nextIx);
                    rest = rest.substring(nextIx + 1);
                    continue;
                }
                // The text after the last newline is appended without the SPOOL/EXIT check.
                result = result + rest;
                oneLine = null;
            }
        }
        return result;
    }

    /**
     * Checked exception that executeSQL uses for an empty statement or a rejected statement.
     */
    static class SQLManagerException extends Exception {
        SQLManagerException(String str) {
            super(str);
        }
    }

    /**
     * Static helpers that classify script lines: skipping comment and ignorable lines, and finding
     * patterns outside double- or single-quoted literals.
     */
    static class CommentSkipper {
        /**
         * @param br The Data Source
         * @returns The next line after skipping empty, comment and ignorable lines
         **/
        public static String skipComment(BufferedReader br) throws IOException {
            // Returns the next significant line, trimmed, or null at end of input. Blank lines,
            // REM or double-dash lines and the lines accepted by isGCCSLine are skipped, and each
            // skipped line adds one level of recursion.
            String oneLine = br.readLine();
            String temp;
            if (oneLine == null) {
                return null;
            } else {
                //Trim
                temp = oneLine.trim();
                //Skip empty lines and ignorable commands
                if (temp.length() == 0 || isGCCSLine(temp)) {
                    oneLine = skipComment(br);
                }

                else if (temp.toUpperCase().startsWith(SQLUtil.SINGLE_LINE_COMMENT_1) //
                 || temp.startsWith(SQLUtil.SINGLE_LINE_COMMENT_2)) {
                    // The REM test is a case-insensitive prefix match, so any trimmed line
                    // starting with those three letters is skipped, such as one beginning with
                    // "remarks".
                    oneLine = skipComment(br);
                } else {
                    // Only kept lines are returned trimmed; a trailing double-dash comment on a
                    // kept line is not removed.
                    oneLine = temp;
                }

            }// else not null

            return oneLine;
        }

        /**
         * Reports whether the pattern written as a quoted literal occurs anywhere from offset
         * onward, not whether one particular occurrence is quoted. Double quotes are always
         * checked, and single quotes only for one-character patterns.
         */
        private static boolean isQuoted(String str, String pattern, int offset) {
            StringBuffer sb_QuotPat = new StringBuffer().append(SQLUtil.DOUBLE_QUOT).append(pattern);
            StringBuffer sb_QuotPat2 = sb_QuotPat.append(SQLUtil.DOUBLE_QUOT);
            boolean result = (str.indexOf(sb_QuotPat2.toString(), offset) >= 0);
            //For 1 char only
            if (pattern.length() == 1) {
                sb_QuotPat.setLength(0);
                StringBuffer sb_QuotPat4 = new StringBuffer().append(SQLUtil.SINGLE_QUOT).append(pattern);
                StringBuffer sb_QuotPat5 = sb_QuotPat4.append(SQLUtil.SINGLE_QUOT);
                result = result || str.indexOf(sb_QuotPat5.toString(), offset) >= 0;
            }
            return result;
        }

        private static int indexOfRawPat(String str, String pattern, int offset) {
            int str_len = str.length();
            int find_ix = -1;
            int ix = 0; //The starting position of the pattern digits
            while ((ix = str.indexOf(pattern, offset)) >= 0) {
                if (!SQLUtil.CommentSkipper.isQuoted(str, pattern, offset)) {
                    find_ix = ix;
                    break;
                } else {
                    // The extra 1 steps past the closing quote of the literal that was just
                    // detected.
                    offset = ix + pattern.length() + 1;
                    if (offset >= str_len) {
                        break;
                    }
                }
            }
            return find_ix;
        }

        /**
         * Counts the unquoted occurrences, advancing past each match so that matches do not
         * overlap.
         */
        private static int countRawPat(String str, String pattern) {
            int ix = 0;
            int count = 0;
            int offset = 0;
            int str_len = str.length();
            while ((ix = indexOfRawPat(str, pattern, offset)) >= 0) {
                count++;
                offset = ix + pattern.length();
                // Stops once the offset reaches the end, so a match at the very end of the string
                // ends the loop.
                if (offset >= str_len) // skip pattern to avoid infinite loop
                {
                    break;
                }
            }
            return count;
        }


        /**
         * This and the three helpers after it wrap indexOfRawPat from offset 0; they are
         * case-sensitive, so "SPOOL" in capitals does not match the lowercase command constant.
         */
        private static boolean containsCommentStart(String str) {
            int ix = indexOfRawPat(str, SQLUtil.C_COMMENT_START, 0);
            return (ix >= 0 ? true : false);
        }


        private static boolean containsCommentEnd(String str) {
            int ix = indexOfRawPat(str, SQLUtil.C_COMMENT_END, 0);

            return (ix >= 0 ? true : false);
        }


        private static boolean containsSpoolCommand(String str) {
            int ix = indexOfRawPat(str, SQLUtil.SPOOL_COMMAND, 0);

            return (ix >= 0 ? true : false);
        }

        private static boolean containsExitCommand(String str) {
            int ix = indexOfRawPat(str, SQLUtil.EXIT_COMMAND, 0);
            return (ix >= 0 ? true : false);
        }

        /**
         * This method checks if the input line is a SET VERIFY OFF or a
         * WHENEVER SQLERROR/OSERROR EXIT FAILURE ROLLBACK command that can be ignored.
         */
        private static boolean isGCCSLine(String oneLine) {
            // Each test looks for the words as case-insensitive substrings, in any order and
            // anywhere in the line; for example "set verify off" and "WHENEVER OSERROR EXIT
            // FAILURE ROLLBACK" both return true.
            if (oneLine.toUpperCase().indexOf("SET") >= 0) {
                if (oneLine.toUpperCase().indexOf("VERIFY") >= 0) {
                    if (oneLine.toUpperCase().indexOf("OFF") >= 0) {
                        return true;
                    }
                }
            }
            if (oneLine.toUpperCase().indexOf("WHENEVER") >= 0) {
                if (oneLine.toUpperCase().indexOf("SQLERROR") >= 0) {
                    if (oneLine.toUpperCase().indexOf("EXIT") >= 0) {
                        if (oneLine.toUpperCase().indexOf("FAILURE") >= 0) {
                            if (oneLine.toUpperCase().indexOf("ROLLBACK") >= 0) {
                                return true;
                            }
                        }
                    }
                }
            }
            if (oneLine.toUpperCase().indexOf("WHENEVER") >= 0) {
                if (oneLine.toUpperCase().indexOf("OSERROR") >= 0) {
                    if (oneLine.toUpperCase().indexOf("EXIT") >= 0) {
                        if (oneLine.toUpperCase().indexOf("FAILURE") >= 0) {
                            if (oneLine.toUpperCase().indexOf("ROLLBACK") >= 0) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }


    }

    /**
     * Holds the executable text and the annotated display text, which are built in parallel:
     * newString uses bind variables or values, while displayString also records which &N each one
     * replaced.
     */
    static class ReplaceInfo {
        public String newString;
        public String displayString;
    }

    static boolean TEST_DOWNLOAD = true;

}
