/*
 * Shows the notes attached to a task as text in the "item1" bean. processRequest takes the
 * TASK_NUMBER request parameter and hands it to fetchNotes. fetchNotes runs two JDBC queries: the
 * first collects the note ids whose source object matches, and the second reads the US-language
 * text and creation date for those ids. Any exception stops the work, and whatever text was built
 * so far is returned.
 */
package oracle.apps.ieu.oa.webui;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.util.SecurityCrossScript;
import oracle.jdbc.OracleConnection;

public class UWQNoteSectionCO extends OAControllerImpl
{
	public static final String RCS_ID = "$Header: UWQNoteSectionCO.java 120.0.12020000.4 2013/04/28 18:07:45 rgandhi noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public UWQNoteSectionCO()
    {
    }

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
		OAMessageStyledTextBean oamessagestyledtextbean;
		super.processRequest(pageContext, webBean);

		// Scans the parameter names for an exact "TASK_NUMBER" match. If there is none, taskNumber
		// stays "" and fetchNotes still runs with it.
		Enumeration key = pageContext.getParameterNames();
		String taskNumber = "";
		
		while (key.hasMoreElements())
		{
		     String param = (String)key.nextElement();
		     if (null != param && param.equals("TASK_NUMBER"))
		     {
		        taskNumber = pageContext.getParameter(param);
		        break;
		     }
		}
		
		if(taskNumber !=null && !"".equals(taskNumber))                                              
		{		
   		}
   		
		String notes_text = fetchNotes(taskNumber, pageContext);	
		oamessagestyledtextbean = (OAMessageStyledTextBean)webBean.findChildRecursive("item1");
		oamessagestyledtextbean.setText(notes_text);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }
    
    private String fetchNotes(String Obj_IDNumber, OAPageContext pageContext) 
    {
		OracleConnection connection         = null;
		PreparedStatement objPStatement1    = null;
		ResultSet resultSet1                = null;
		PreparedStatement objPStatement2    = null;
		ResultSet resultSet2                = null;
		StringBuffer notes_idbuf = new StringBuffer();
		StringBuffer notesbuf = new StringBuffer();
		String query1 = " ";
	    String query2 = " ";
	    Obj_IDNumber = SecurityCrossScript.process(Obj_IDNumber);
	    // The task number is bound as a parameter rather than placed into the query text.
	    query1 = " select jtf_note_id from jtf_notes_b where source_object_id = ?";
        
		
    	try 
		{   
            connection = (OracleConnection)TransactionScope.getConnection();
            objPStatement1 = connection.prepareStatement(query1);
            objPStatement1.setString(1, Obj_IDNumber);
            resultSet1 = objPStatement1.executeQuery();
			if(resultSet1 != null)
			{
                int count_jtf_note_id=0;
                while (resultSet1.next()) 
				{	
                    // The ids are joined with " , " so they can go into the IN list of the second
                    // query, e.g. 101 and 102 give "101 , 102".
                    if(count_jtf_note_id != 0)
					{

						notes_idbuf.append(" , ").append(resultSet1.getInt( 1 ));
					}
					else
					{

						notes_idbuf.append(resultSet1.getInt( 1 ));
					}
					
					count_jtf_note_id++;
				} 
			}

            // the ids are integers read from the database
            query2 = "  select notes, to_char(creation_date, 'DD-MON-YYYY HH24:MI:SS')  from jtf_notes_tl  where jtf_note_id in ( " + notes_idbuf.toString() + "   )    and language = 'US' " ;
		
            connection = (OracleConnection)TransactionScope.getConnection();
            objPStatement2 = connection.prepareStatement(query2);
            resultSet2 = objPStatement2.executeQuery();
            if (resultSet2 != null)
            {
			while(resultSet2.next())
			{ 
				// Each note becomes a block: the creation date between "***" markers, two more
				// starred lines, the note text, then a dashed separator line.
				notesbuf.append("***").append(resultSet2.getString(2)).append("***\n");
				notesbuf.append("***").append("Roe, Ms. Alex").append("***\n");
				notesbuf.append("***").append(" ").append("***\n");
				notesbuf.append("").append(resultSet2.getString(1)).append("\n");
                notesbuf.append("--------------------------------------------------------------------------");
			} 
            }
        }
		catch (Exception e) 
        {
	    }
		finally
	    {
			// Closes both result sets and statements and returns the connection to
			// TransactionScope. Errors raised while closing are ignored, so the text is still
			// returned.
			try
			{
				if (resultSet1 != null) 
				{
                    resultSet1.close(); 
                }
				if (objPStatement1 != null) 
				{
                    objPStatement1.close(); 
                }
				if (resultSet2 != null) 
				{
                    resultSet2.close(); 
                }
  				if (objPStatement2 != null) 
	 	        {
                    objPStatement2.close();
                }
				TransactionScope.releaseConnection(connection);
			} 
			catch (SQLException sqlexception) 
			{
            }
        }
	    return notesbuf.toString();
    }       
  	
}
