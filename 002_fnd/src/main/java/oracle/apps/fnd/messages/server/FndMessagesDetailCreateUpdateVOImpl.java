/*
 * Builds and runs a filtered query for message rows from up to three optional string filters. Each
 * non-blank filter appends a numbered bind clause, joined by AND, and its value is bound in the
 * same order. For example, lang and num set with app blank gives " LANGUAGE_CODE = :1 AND
 * MESSAGE_NAME = :2" bound to {lang, num}.
 */
package oracle.apps.fnd.messages.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

//-----------------------------------------------------------------------
//--------This class is used for single message query as well as for create/update
//-----------------------------------------------------------------------
 
public class FndMessagesDetailCreateUpdateVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: FndMessagesDetailCreateUpdateVOImpl.java 120.0 2005/05/07 09:45:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

 
  /**
   * This is the default constructor (do not remove).
   */
  public FndMessagesDetailCreateUpdateVOImpl()
  {
  }

    // used for single message query

    public void initQuery(String app, String lang, String num)
    {

        Object[] params;
        StringBuffer query_buffer = new StringBuffer(100);
        Vector    query_params    = new Vector(3);
        // and_flag_counter decides whether an AND is needed; param_counter numbers the bind
        // positions, so clause order and the order of query_params must match.
        int       and_flag_counter = 0;
        int       param_counter = 0;


        // Clear any previous bind parameters before building the where clause.
        setWhereClauseParams(null);

          // Whitespace-only values are skipped, but a kept value is bound untrimmed.
          if ((lang != null) && !("".equals(lang.trim())))
          {
                query_buffer.append(" LANGUAGE_CODE = :");
                param_counter++;

                query_buffer.append(param_counter);
                and_flag_counter++;

                query_params.addElement(lang);
            
          }
          if ((app != null) && !("".equals(app.trim())))
          {
             
               // If app does not parse as an integer, the exception is ignored and appInt stays
               // null, so null is bound for APPLICATION_ID.
               Integer appInt = null;

               try {

                appInt = new Integer(app);

                } catch(Exception ex) {
   
                }
            
                  if (and_flag_counter > 0)
                        query_buffer.append(" AND ");

                query_buffer. append(" APPLICATION_ID = :");
                param_counter++;
                query_buffer.append(param_counter);
                and_flag_counter++;
                query_params.addElement(appInt);
            
          }

          if ((num != null) && !("".equals(num.trim())))
          {

             
                if (and_flag_counter > 0)
                        query_buffer.append(" AND ");

                query_buffer.append(" MESSAGE_NAME = :");
                param_counter ++;
                query_buffer.append(param_counter);
                and_flag_counter++;
                query_params.addElement(num);
            
          }

          // When every filter is blank this sets an empty where clause and no bind parameters, so
          // the query runs unfiltered.
          setWhereClause(query_buffer.toString());
          // Now take the Vector of parameters and set the bind variables.

          if (param_counter > 0)
          {
              params = new Object[param_counter];
              query_params.copyInto(params);
              setWhereClauseParams(params);
          }

          // Runs immediately, so callers such as the application module read the matching rows
          // right after this call.
          executeQuery();

    }
}
