/*
 * Builds the final configuration files of one application by replacing %NAME% tokens in stored XML
 * templates with parameter values and saving each result on its configuration row.
 * generateConfigFiles walks every configuration row of the application and resolves each of its
 * parameters. A parameter takes its own value, or the parameter's default when that value is
 * empty, and a PROFILE_OPTION value is looked up through getProfile. Once all parameters are
 * substituted, any token left over aborts with an exception; otherwise the text is written back
 * with an update. The method never commits or closes the caller's connection.
 */
package oracle.apps.fnd.mobile.config.setup.server;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/**
    this file generates the configuration file for the application by replacing
    the parameters from configuration form with values coming from profile option or
    given value of parameter type constant.

    The XML file can have parameter tokens like %parameter_name%. We need to replace them
    with values from DB and store the file in the fnd_mbl_configurations table.
*/
public class ConfigFileGenerator
{
    public static final String RCS_ID =
        "$Header: ConfigFileGenerator.java 120.0.12020000.3 2015/07/01 18:13:55 buser noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.mobile.config.setup.server");


    /**
     * Matches a percent sign, any run of non-whitespace and a closing percent sign, so "a%b%c"
     * matches "%b%" and even a bare "%%" counts as an unresolved token.
     */
    private static final String REGEXTOKEN = "%\\S*%";
    /**
     * A value holding any of these five characters is rejected, because values are inserted into
     * the XML text without escaping.
     */
    private static final String REGEXVALUE = "['\"<>&]";

    private static final String profileSQL =
        "select fnd_profile.value(:1) from dual";


    public static void
        generateConfigFiles(oracle.jbo.domain.Number applicationId, Connection connection) throws Exception
    {
        String fileName;
        Clob clob;
        OraclePreparedStatement ps = null;
        PreparedStatement ps2 = null;
        OraclePreparedStatement ps3 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        int configurationId;

        // The CASE prefers the configuration's own template when its LOB length is above 1 and
        // otherwise uses the shared file template; a null own template gives a null length, so it
        // also falls back.
        String fileNameSql =
            "SELECT c.configuration_id, f.file_name, case " + 
            " when dbms_lob.getlength(C.CONFIG_TEMPLATE) > 1 " + 
            "then C.CONFIG_TEMPLATE " + 
            "else f.config_template end " + 
            "FROM fnd_mbl_configurations c, fnd_mbl_config_files f "+
            "WHERE application_id = :1 AND c.file_id = f.file_id";

        // Columns 4 and 5 carry the parameter definition's type and default, which are used when
        // the configuration-specific value is empty.
        String paramSql =
            "select parameter_name, v.parameter_type, v.parameter_value, " +
            "       p.parameter_type,  p.default_value " + 
            "    from fnd_mbl_config_param_values v, fnd_mbl_config_params p " +
             "where configuration_id = :1 and v.parameter_id = p.parameter_id";


        String updateSQL =
            "update fnd_mbl_configurations set config_file = :1 " +
            "where application_id = :2 and configuration_id = :3";

        Pattern paramPattern = Pattern.compile(REGEXTOKEN);
        Pattern htmlPattern = Pattern.compile(REGEXVALUE);

        try
        {
            // The Oracle statement type is needed for setNUMBER, which binds the framework Number
            // domain directly.
            ps = (OraclePreparedStatement)connection.prepareStatement(fileNameSql);
            ps.setNUMBER(1, applicationId);
            rs = ps.executeQuery();

            //there can be multiple files being replaced.
            while (rs.next())
            {
                configurationId = rs.getInt(1);
                fileName = rs.getString(2);
                clob = rs.getClob(3);

                // A null template skips the row, so that configuration's stored file keeps
                // whatever it held before.
                if (clob == null)
                {
                    //empty config_file, nothing to do.
                    continue;
                }

                // LOB positions are 1-based, and the int cast caps the read at Integer.MAX_VALUE
                // characters.
                String strClob = clob.getSubString(1, (int)clob.length());

                try
                {
                    //loop through all the params
                    ps2 = connection.prepareStatement(paramSql);
                    ps2.setInt(1, configurationId);
                    rs2 = ps2.executeQuery();

                    while (rs2.next())
                    {
                        /*search value for param,  if found replace the token inside clob
                        otherwise throw an error back
                        */
                        String paramName = rs2.getString(1);
                        String paramType = rs2.getString(2);
                        String paramVal  = rs2.getString(3);

                        String defaultType  = rs2.getString(4);
                        String defaultVal  = rs2.getString(5);
                        
                        // Type and value are replaced together, so a configuration entry with an
                        // empty value inherits the definition's type as well; it may become a
                        // profile lookup even if its own type was CONSTANT.
                        if(paramVal == null || "".equals(paramVal)){
                            paramVal = defaultVal;
                            paramType = defaultType;
                        }
                        
                        // One parameter without any value aborts the whole run, including
                        // configurations not yet processed; rows already updated stay changed in
                        // the uncommitted transaction.
                        if (paramVal == null || "".equals(paramVal))
                        {
                            throw new Exception("Parameter " + paramName + " does not contain any value.");
                        }
                        else
                        {
                            String value = null;

                            if ("PROFILE_OPTION".equals(paramType))
                            {
                                //we need to fetch the value from the profile
                                value = getProfile(paramVal, connection);
                                // getProfile returns null both when the query yields no row and
                                // when the profile value itself is null.
                                if (value == null)
                                {
                                    throw new Exception("Profile " +
                                                        paramVal +
                                                        " invalid.");
                                }
                                else
                                {
                                    //validate value to see if it does not have any bad HTML characters
                                    Matcher m = htmlPattern.matcher(value);
                                    if (m.find())
                                    {
                                        throw new Exception("Profile " +
                                            paramVal +
                                            " contains XML characters");
                                    }

                                    //find out if profile is server_url, if it contains domain/contextpath, we should strip it off.
                                    int i = value.indexOf("/OA_HTML");
                                    if (i > 0)
                                        value = value.substring(0, i);
                                }
                            }
                            else
                            {
                                // Any type other than PROFILE_OPTION, including a null type, uses
                                // the stored text literally.
                                value = paramVal;
                                Matcher m = htmlPattern.matcher(value);
                                if(m.find()){
                                    throw new Exception("Parameter  " +
                                                        paramVal +
                                                        " contains XML characters");

                                }
                            }

                            //now we need to replace the token inside file with the value
                            if ("APPS_SESSION_COOKIE".equals(paramName) &&
                                value.indexOf(",") > 0)
                            {
                                // Only reached when the cookie value has a comma after its first
                                // character. The first occurrence of the token must exist, and the
                                // whole tag around it, from the last "<" before it to the first
                                // ">" after it, is replaced. For example, <cookie
                                // name="%APPS_SESSION_COOKIE%"/> with value "A, B" becomes <cookie
                                // name="A"/><cookie name="B"/>; later occurrences are left for the
                                // leftover-token check.
                                int index = strClob.indexOf("%"  + paramName + "%");
                                String left = strClob.substring(0, index);
                                String uptoParentTag =
                                    left.substring(0, left.lastIndexOf("<"));

                                String right = strClob.substring(index);
                                String afterCloseTag = right.substring(right.indexOf(">")+1);

                                //something of the format <cookie name="COOKIE_NAME"/>
                                String temp[] = value.split(",");
                                StringBuilder sb = new StringBuilder();
                                for (int j = 0; j < temp.length; j++)
                                {
                                    String nameValue = temp[j].trim();
                                    sb.append("<cookie name=\"" + nameValue + "\"/>");
                                }
                                strClob = uptoParentTag + sb.toString() + afterCloseTag;
                            }
                            else
                            {
                                // The parameter name is used as a regular expression and every
                                // occurrence is replaced; quoteReplacement keeps any "$" or "\" in
                                // the value literal.
                                strClob = strClob.replaceAll("%" + paramName + "%", Matcher.quoteReplacement(value));
                            }

                        }
                    }
                    // Closing here and nulling ps2 lets the finally block skip the statement on
                    // success, while still closing both objects if the loop threw.
                    rs2.close();
                    ps2.close();
                    ps2 = null;
                }
                catch (Exception e)
                {
                    // Rethrown unchanged; the finally block runs first and ignores any error while
                    // closing.
                    throw e;
                }
                finally
                {
                    try
                    {
                        if (rs2 != null)
                        {
                            rs2.close();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        if (ps2 != null)
                        {
                            ps2.close();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }

                //after replacing all the parameters, make sure there are no more tokens inside the string
                Matcher m = paramPattern.matcher(strClob);
                // A token in the template with no matching parameter row is still present here and
                // fails the whole file, even if every defined parameter resolved.
                if (m.find())
                {
                    throw new Exception("All parameters values for file " + fileName + " could not be found");
                }
                else
                {
                    //ok, so now update the db with the string.
                    try
                    {
                        // The update is keyed by both application and configuration id, and
                        // setStringForClob binds the possibly long text as a CLOB.
                        ps3 = (OraclePreparedStatement)connection.prepareStatement(updateSQL);
                        ps3.setStringForClob(1, strClob);
                        ps3.setNUMBER(2, applicationId);
                        ps3.setInt(3, configurationId);
                        ps3.executeUpdate();
                        ps3.close();
                        ps3 = null;
                    }
                    catch (Exception e)
                    {
                        throw e;
                    }
                    finally
                    {
                        try
                        {
                            if (ps3 != null)
                            {
                                ps3.close();
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }

            }
            // Explicit closes on the normal path; the finally block closes again and swallows any
            // error from that.
            rs.close();
            ps.close();
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Returns the first column of the first row of fnd_profile.value for the given name, as
     * evaluated in the database session of the supplied connection, or null when no row comes
     * back.
     */
    private static String getProfile(String profileName,
                                     Connection connection) throws Exception
    {
        PreparedStatement ps =
            connection.prepareStatement(profileSQL);
        ps.setString(1, profileName);

        ResultSet rs = ps.executeQuery();
        
        String value = null;

        if (rs.next())
        {
            value = rs.getString(1);
        }        
        rs.close();
        ps.close();

        return value;
    }
}
