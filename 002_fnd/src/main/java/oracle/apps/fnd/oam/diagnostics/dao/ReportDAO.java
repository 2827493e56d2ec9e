package oracle.apps.fnd.oam.diagnostics.dao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.report.Node;
import oracle.apps.fnd.oam.diagnostics.to.ComponentInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.sql.CLOB;

public class ReportDAO { 
	public static final String RCS_ID="$Header: ReportDAO.java 120.13.12020000.2 2012/07/19 13:05:50 devuser ship $";
	/**
	 * All reads use this connection, taken when the object is built. Writes and deletes use
	 * dedicatedConn instead.
	 */
	private Connection readOnlyConn=ConnectionFactory.getConnection();
	private Connection dedicatedConn; 
	
	public void setDedicatedConnection(Connection con) { 
		this.dedicatedConn=con; 
	}
	
	/**
	 * Writes each Node as one row, and all inserts go to the database in a single batch. It uses
	 * dedicatedConn, so setDedicatedConnection must have been called first. Nothing here commits;
	 * the owner of that connection decides when to.
	 */
	public void persistReport(ArrayList reports) throws SQLException,IOException {
		PreparedStatement pStmt=null;
		CLOB clob=null;
		PrintWriter pw=null;
		
		try {
			// xmltype(:4) parses the bound text, so node.getData() must be well-formed XML or the
			// batch fails.
			String query="INSERT INTO JTF_DIAGNOSTIC_REPORT(Execution_ID,UI_Node_ID,type,xmldata,parent_node_id)VALUES(:1,:2,:3,xmltype(:4),:5)";
			
			pStmt=dedicatedConn.prepareStatement(query);		
			//Write the entry in batch mode
			for(Iterator iter=reports.iterator();iter.hasNext();) {
					Node node=(Node)iter.next();

	                // Each node gets its own temporary CLOB with session duration, since every
	                // batched row still needs its own value when the batch runs.
	                clob=CLOB.createTemporary(this.dedicatedConn, false, CLOB.DURATION_SESSION);
					pw=new PrintWriter(clob.getCharacterOutputStream());
					
					pw.write(node.getData());
                 
					// The writer is closed before the CLOB is bound, so every character is flushed
					// into the CLOB first.
					pw.close();				
					pStmt.setLong(1,node.getExecID());	
					pStmt.setLong(2,node.getUINodeID());	
					pStmt.setString(3, node.getType());	
					pStmt.setClob(4,clob);	
					pStmt.setLong(5,node.getParentID());	
					pStmt.addBatch();
			}
			pStmt.executeBatch();
		}finally {
				try {
					if(pStmt!=null)pStmt.close();
				}catch (Exception e){				
					Logger.println(e.getMessage(),3);
				}
		}
	}
	/**
	 * 
	 * @param executionID Long object in the form of String
	 * @param parentNodeID Long object in the form of String
	 * @return ArrayList of ComponentInfo
	 * Retrieves the child nodes of a parent node with their content, ui_node_id and other details
	 */
	public ArrayList getSectionComponents(String executionID,String parentNodeID)throws SQLException{
	    
		// Returns the children of one parent, ordered by UI_NODE_ID, or an empty list if there are
		// none. Both ids must parse as long, or NumberFormatException is thrown.
		ArrayList componentList=new ArrayList();
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		ComponentInfo comp=null;
		int position=1;
		StringBuffer sql=new StringBuffer();
			sql.append("SELECT type,EXTRACTVALUE(REP.XMLDATA,'/node/heading'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/content'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/@messageType'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/action'), ");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/destination'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/disclosedText'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/undisclosedText'), ");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/noOfRows'), ");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/footer'), ");
			sql.append("UI_NODE_ID FROM JTF_DIAGNOSTIC_REPORT REP ");
			sql.append("WHERE EXECUTION_ID = :1");
			sql.append("AND PARENT_NODE_ID = :2 ");
			sql.append("ORDER BY UI_NODE_ID");
			String query=sql.toString();
				try {
					pStatement=readOnlyConn.prepareStatement(query);
					pStatement.setLong(1,Long.parseLong(executionID));
					pStatement.setLong(2,Long.parseLong(parentNodeID));
					
					rs=pStatement.executeQuery();
					while(rs.next()){
						comp=new ComponentInfo();
						// position is reset for every row. The setter calls must follow the
						// select-list order: type, heading, content, messageType, action,
						// destination, disclosedText, undisclosedText, noOfRows, footer,
						// UI_NODE_ID.
						position=1;
						comp.setType(rs.getString(position++));
						comp.setHeading(rs.getString(position++));
						comp.setContent(rs.getString(position++));
						comp.setMessageType(rs.getString(position++));
						comp.setAction(rs.getString(position++));
						comp.setDestination(rs.getString(position++));
						comp.setDisclosedText(rs.getString(position++));
						comp.setUndisclosedText(rs.getString(position++));
						comp.setNoOfRows(rs.getString(position++));
						comp.setFooter(rs.getString(position++));
						comp.setUINodeID(rs.getString(position++));
						
						componentList.add(comp);
					}//end of while
					
				}finally {
						try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
						
						try {
							if(pStatement!=null)pStatement.close();
						}catch (Exception e){				
						Logger.println(e.getMessage(),3);
						}
				}//end of finally		
		return componentList;
	}
	/**
	 * Retrieves column names from XML column in Jtf_Diagnositc_Report table
	 * @param executionID, UI Node ID of a a particular component
	 * @return the sequence column headers
	 * @throws SQLException
	 */
	public ArrayList getColumnHeaders(String executionID,String uiNODEID)throws SQLException {
		ArrayList columns=new ArrayList();
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		// Gives one result row per col element under the node's row elements. The result is empty
		// when the node has none.
		String query="select extractValue(value(e),'/col') from JTF_DIAGNOSTIC_REPORT ,table(xmlsequence(extract(xmldata,'/node/row/col'))) e where Execution_id= :1 and UI_NODE_ID= :2";
		
		try {
			pStatement=readOnlyConn.prepareStatement(query);
			pStatement.setLong(1, Long.parseLong(executionID));
			pStatement.setLong(2,Long.parseLong(uiNODEID));
			rs=pStatement.executeQuery();
			
			while(rs.next())
				columns.add(rs.getString(1));
		} finally {
			try { if(rs!=null)rs.close();  } catch(Exception e) { Logger.println(e.getMessage(),3); }
			try {if(pStatement!=null)pStatement.close();}catch(Exception e) { Logger.println(e.getMessage(),3);	 }
		}
		
		
		return columns;
	}
	/**
	 * Retrieves Table/List type report which is in the form of XML from table Jtf_diagnostic_report
	 * ordered by UI node id
	 * @param executionID  : It will be used to select the particular report 
	 * @param parentNodeID : Parent node of the rows
	 * @param noOfColumns : Number of columns in each row
	 * @param startRow :  Integer denoting start row in the XML of the report
	 * @param noOf_Rows_toFetch : Number of rows to fetch from the start row
	 * @return  ArrayList of Arraylist
	 * 
	 */
	public ArrayList getTableData(String executionID,String parentNodeID,int noOfColumns,int startRow,int noOf_Rows_toFetch) throws SQLException {
		
		ArrayList tableData=new ArrayList();
		ArrayList rowData=null;
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		// The bounds are inclusive, since the query uses BETWEEN. For example, startRow 11 with
		// noOf_Rows_toFetch 10 gives endRow 20, which is 10 child nodes.
		int endRow=(startRow+(noOf_Rows_toFetch-1));
		
		StringBuffer sql=new StringBuffer();
			// Each result row is a single col value, with its XML entities decoded by
			// dbms_xmlgen.convert in decode mode.
			sql.append("select dbms_xmlgen.convert(extractValue(value(e),'/col'),1) ");
			sql.append("from ");
			// rownum r numbers the matching child nodes in the subquery. The BETWEEN filter pages
			// over nodes, not over col values.
			sql.append("( select rownum r,ui_node_id,xmldata from ( select ui_node_id,xmldata ");
			sql.append("from JTF_DIAGNOSTIC_REPORT ");
			sql.append(" where Execution_id= :1");
			sql.append(" and parent_node_id = :2 order by ui_node_id))");
			sql.append(" table1, "); 
			sql.append("table(xmlsequence(extract(table1.xmldata,'/node/row/col'))) e ");
			sql.append(" where table1.r between :3");
			sql.append(" and :4");
			sql.append(" ORDER BY UI_Node_ID");
			sql.append(",rownum");
			String query=sql.toString();
			
		try {
			pStatement=readOnlyConn.prepareStatement(query);
			pStatement.setLong(1,Long.parseLong(executionID));
			pStatement.setLong(2, Long.parseLong(parentNodeID));
			pStatement.setInt(3,startRow);
			pStatement.setInt(4,endRow);
			rs=pStatement.executeQuery();
			
			// The query returns a flat stream of col values, which is regrouped here into rows of
			// noOfColumns. For example, with 3 columns, values a,b,c,d,e,f become [a,b,c] and
			// [d,e,f].
			while(rs.next()){
				rowData=new ArrayList();
				for(int i=0;i<noOfColumns;i++){
				   rowData.add(rs.getString(1));
				   // The cursor moves forward within one row except after the last column. The
				   // outer rs.next() then moves it to the first column of the next row. With
				   // noOfColumns of 0, every fetched value produces an empty row.
				   if(i!=noOfColumns-1)rs.next();
				}//end of inner For loop
				
				tableData.add(rowData);
				    
			}//end of outer while loop
		}finally {
				try { if(rs!=null)rs.close();  } catch(Exception e) { Logger.println(e.getMessage(),3); }
				try {if(pStatement!=null)pStatement.close();}catch(Exception e) { Logger.println(e.getMessage(),3);	 }
		}
		return tableData;
	}
	/**
	 * Retrieves node type objects from Jtf_Diagnostic_Report table for the avaliable execution ID.
	 * and for the parent node with parent node id
	 * @param parentNodeID
	 * @param execID
	 * @return ArrayList of ComponentInfo
	 * @throws SQLException
	 */
	public ArrayList getChildren(String parentNodeID,String execID) throws SQLException {
		ArrayList componentInfoList=new ArrayList();
		PreparedStatement pStatement=null;
		int position=1;
		ResultSet rs=null;
		
		try {
			// Only UI_NODE_ID and content are filled in. The other ComponentInfo fields stay
			// unset.
			pStatement=readOnlyConn.prepareStatement("SELECT UI_NODE_ID,EXTRACTVALUE(REP.XMLDATA,'/node/content') FROM JTF_DIAGNOSTIC_REPORT REP WHERE EXECUTION_ID = :1"+
					 															  "AND PARENT_NODE_ID = :2"+
					 															  "ORDER BY UI_NODE_ID");
			pStatement.setLong(1,Long.parseLong(execID));
			pStatement.setLong(2,Long.parseLong(parentNodeID));
			
			rs=pStatement.executeQuery();
			ComponentInfo comp=null;
			
			while(rs.next()) {
				comp=new ComponentInfo();
				position=1;
				comp.setUINodeID(rs.getString(position++));
				comp.setContent(rs.getString(position++));
				
				componentInfoList.add(comp);
			}
			
		}finally {
				try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
				try {
					if(pStatement!=null)pStatement.close();
				}catch (Exception e){				
				Logger.println(e.getMessage(),3);
				}
		}
		return componentInfoList;
	}
	/**
	 * To get  contents(Data) of report of Type ="form"  
	 * @param executionID. Execution_Id of the report.
	 * @param parentNodeID.Parent_ID of the report
	 * @return
	 * @throws SQLException
	 */
	public ArrayList getFormData(String executionID,String parentNodeID) throws SQLException {
		
		ArrayList formData=new ArrayList();
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		
		// Returns every col value of every child of the parent as one flat list. The query has no
		// ORDER BY, so the order across nodes is whatever the database returns.
		String query="select extractValue(value(e),'/col') from " +
					 "JTF_DIAGNOSTIC_REPORT ,table(xmlsequence(extract(xmldata,'/node/row/col')))"+
					 " e where Execution_id= :1 "+
					 "and PARENT_NODE_ID=:2";
		
		try {
			pStatement=readOnlyConn.prepareStatement(query);
			pStatement.setLong(1,Long.parseLong(executionID));
			pStatement.setLong(2,Long.parseLong(parentNodeID));
			
			rs=pStatement.executeQuery();
			while(rs.next())
				formData.add(rs.getString(1));
			
		}finally {
			try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
			try {
				if(pStatement!=null)pStatement.close();
			}catch (Exception e){				
			Logger.println(e.getMessage(),3);
			}
		}
		
		return formData;
	}
	/**Lets us know what are the section headings in the an executed report 
	 *
	 * @param executionID:Execution_ID of a generated report 
	 * @return:Arraylist:ArrayList of ComponentInfo containing the UI node id and heading
	 * @throws:SQLException
	 */
	public ArrayList getReportSections(String executionID) throws SQLException {
		ArrayList sections=new ArrayList();
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		ComponentInfo comp=null;
		int position=1;
		
		try{
			// Only top-level nodes (parent_node_id 0) of type section count as sections.
			pStatement=readOnlyConn.prepareStatement("SELECT UI_NODE_ID,EXTRACTVALUE(REP.XMLDATA,'/node/heading') FROM"+
														 " JTF_DIAGNOSTIC_REPORT REP WHERE EXECUTION_ID = :1 and "+
														 "TYPE='section' and parent_node_id=0");
			pStatement.setLong(1,Long.parseLong(executionID));										 
			
			rs=pStatement.executeQuery();
			while(rs.next()) {
				comp=new ComponentInfo();
				position=1;
				
				comp.setUINodeID(rs.getString(position++));
				comp.setHeading(rs.getString(position++));
				
				sections.add(comp);
			}
		}finally {
			try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
			try {
				if(pStatement!=null)pStatement.close();
			}catch (Exception e){				
			Logger.println(e.getMessage(),3);
			}
		}
		return sections;
		}	
	/**
 	 * This method is responsible for getting the header and footer details for an 
 	 * Execution of Test suite.
 	 * @param executionID
 	 * @return ArrayList of ComponentInfo with type, content and UI node id
 	 * @throws SQLException
 	 */
 	public ArrayList getReportHeaderAndFooter(String executionID) throws SQLException{
 		
 		ArrayList headerFooterContent=new ArrayList();
 		PreparedStatement pStatement=null;
 		ResultSet rs=null;
 		ComponentInfo comp=null;
 		
 		try {
 	 		// Header and footer rows come back together, and the type field tells them apart. Only
 	 		// top-level nodes are read.
 	 		pStatement=readOnlyConn.prepareStatement("SELECT type, EXTRACTVALUE(REP.XMLDATA,'/node/content') , ui_node_id FROM JTF_DIAGNOSTIC_REPORT REP WHERE EXECUTION_ID = :1 and TYPE in('footer','header') and parent_node_id=0");
 			pStatement.setLong(1, Long.parseLong(executionID));
 				
 			rs=pStatement.executeQuery();
 			
 			while(rs.next()) {
 				comp=new ComponentInfo();
 				comp.setType(rs.getString(1));
 				comp.setContent(rs.getString(2));
 				comp.setUINodeID(rs.getString(3));
 				
 				headerFooterContent.add(comp);
 			}
 		}finally {
 			try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
 			try {
 				if(pStatement!=null)pStatement.close();
 			}catch (Exception e){				
 			Logger.println(e.getMessage(),3);
 			}
 		}
 		return headerFooterContent;		
 	}
 	
	/**Creates a xml file for a given execution_id of report
	 * 
	 * @param execution_id : Execution id of the xml for which a
	 *       xml file is to be created.
	 * @param xmlFile : The file the xml is written to
	 *       
	 * @throws SQLException
	 * @throws IOException
	 */
	public void buildXMLFile(long execution_id, File xmlFile)
		throws SQLException, IOException
	{		
		buildXMLFile(execution_id, xmlFile, "UTF-8");
	}	
	
	/**Creates a xml file for a given execution_id of report
	 * 
	 * @param execution_id : Execution id of the xml for which a
	 *       xml file is to be created.
	 * @param xmlFile : The file the xml is written to
	 * @param encoding : Character encoding of the xml file
	 *       
	 * @throws SQLException
	 * @throws IOException
	 */
	public void buildXMLFile(long execution_id, File xmlFile, String encoding)
	throws SQLException, IOException
	{
		// The same encoding string goes into the XML declaration and the writer, so the declared
		// and actual encodings always match.
		String xmlDataHeader=""+
		"<?xml version=\"1.0\" encoding=\""+encoding+"\"?> <report>";
		String xmlDataFooter="</report>";
	 
		// The file is created or truncated before any query runs. An unsupported encoding throws
		// from the writer constructor only after this point.
		OutputStream fo = new FileOutputStream(xmlFile);
		OutputStream bo = new BufferedOutputStream(fo);
		OutputStreamWriter xmlFileWriter = new OutputStreamWriter(bo, encoding);
		
		PreparedStatement pStatement = null;
		ResultSet rs = null;
		
      // The header is written outside the try. Together with the footer in finally, every file has
      // a root element, even when the query fails.
      xmlFileWriter.write(xmlDataHeader);
		try
		{
			// One node element per row, with id, pid, type and messageType as attributes and the
			// stored children copied inside. The query has no ORDER BY, so parent links are
			// carried only by the pid attribute.
			pStatement = readOnlyConn.prepareStatement(
				"select "+
			"xmlelement(\"node\","+
	    "XMLATTRIBUTES(ui_node_id as \"id\","+
	                    "parent_node_id as \"pid\","+
	                    "type as \"type\", "+
	                    "extract(r.xmldata,'/node/@messageType').getStringVal() as \"messageType\"),"+
	     "extract(r.xmldata,'/node/*')).getClobVal() "+
	      "from jtf_diagnostic_report r where execution_id=:1"); 
    
			pStatement.setLong(1, execution_id);
			rs = pStatement.executeQuery();
			
			String xmlNodeData = null;
			while (rs.next()) {
				Clob xmlDataClob = rs.getClob(1);
				
				// getSubString counts from 1, so (1, len) reads the whole value.
				int len = (int) xmlDataClob.length();
				
				xmlDataClob.getCharacterStream();
				xmlFileWriter.write(
					xmlDataClob.getSubString(1, len));
			}
		}
		catch (Exception e) {
			// Every failure while querying or writing nodes is logged and swallowed here. The
			// caller then gets a file with only the header and footer, and no exception.
			Logger.println("buildXML file error from Report DAO = " + e.getMessage(), 3);	
		}
		finally
		{
			try {
				if(rs!=null) rs.close();
			}
			catch (Exception e){
				Logger.println("ReportDAO error 1 "+e.getMessage(), 3);
			}
			try {
				if(pStatement!=null) pStatement.close();
			}
			catch (Exception e){
				Logger.println("ReportDAO errro 2 "+e.getMessage(), 3);	
			}
			xmlFileWriter.write(xmlDataFooter);
			// The flush pushes the writer's and the buffer's content down to fo. That content
			// would be lost because fo is closed before them.
			xmlFileWriter.flush();
			fo.close();
			bo.close();
			xmlFileWriter.close();
		}
	}//end of buildXMLFile method
	
	/**
	 * Writes the report of an execution as an xml file of type excel,
	 * each node carrying the name of the file of its table.
	 * @param execution_id : represents the execution_id of the report
	 *        for which xml file is to be created
	 * @param xmlFile : The file the xml is written to
	 * @throws SQLException
	 * @throws IOException
	 */
	public void getParentXML(long execution_id, File xmlFile)
		throws SQLException, IOException 
	{
		getParentXML(execution_id, xmlFile, "UTF-8");
	}
	
	/**
	 * Writes the report of an execution as an xml file of type excel,
	 * each node carrying the name of the file of its table.
	 * @param execution_id : represents the execution_id of the report
	 *        for which xml file is to be created
	 * @param xmlFile : The file the xml is written to
	 * @param encoding : Character encoding of the xml file
	 * @throws SQLException
	 * @throws IOException
	 */
	public void getParentXML(long execution_id, File xmlFile, String encoding)
		throws SQLException, IOException 
	{
		
		// The same file layout as buildXMLFile, but the root is marked excel and each node carries
		// a tableidentifier. Failures are not caught here, so they propagate after the footer is
		// written.
		String xmlDataHeader = ""+
		"<?xml version=\"1.0\" encoding=\""+encoding+"\"?> <report type=\"excel\">";
		
		String xmlDataFooter="</report>";
		PreparedStatement pStatement = null;
		ResultSet rs = null;
 
		OutputStream fo = new FileOutputStream(xmlFile);
		OutputStream bo = new BufferedOutputStream(fo);
		OutputStreamWriter xmlFileWriter = 
			new OutputStreamWriter(bo, encoding);
		
		xmlFileWriter.write(xmlDataHeader);
		
		try
		{
		   	StringBuffer query=new StringBuffer();
				query.append("select xmlelement(\"node\", XMLATTRIBUTES(ui_node_id ");
	        query.append(" as \"id\",  parent_node_id as \"pid\", type as \"type\", "); 
	        // The tableidentifier is "file:" plus the heading, with spaces and dots turned into
	        // underscores and slashes and colons into hyphens, plus ".xls". A missing heading
	        // falls back to table_<ui_node_id>. For example, "Disk Usage: 1.2" becomes
	        // file:Disk_Usage-_1_2.xls, and node 42 with no heading becomes file:table_42.xls.
	        query.append(" 'file:'||");
	        // getChildXMLFiles builds its file names with this same expression, so a node's .xls
	        // reference and its .xml file share one name stem.
	        query.append(" replace(replace(replace(replace(");
	        query.append("nvl(extract(r.xmldata,'/node/heading/text()').getStringVal(),'table_'||ui_node_id),");
	        query.append("' ','_'),'/','-'),':','-'),'.','_')||'.xls' as \"tableidentifier\", ");               
	        query.append(" extract(r.xmldata,'/node/@messageType').getStringVal() ");
	        query.append(" as \"messageType\"),extract(r.xmldata,'/node/*')).getClobval() ");
	        query.append(" from jtf_diagnostic_report r where execution_id=:1");
				String popupparentid=query.toString();
	      pStatement = readOnlyConn.prepareStatement(popupparentid); 
			pStatement.setLong(1, execution_id);
			rs = pStatement.executeQuery();
			String xmlNodeData = null; 
			while (rs.next())
			{
				Clob xmlDataClob = rs.getClob(1);
				
				xmlDataClob.getCharacterStream();
				xmlFileWriter.write(
					xmlDataClob.getSubString(1, (int)xmlDataClob.length()));
			}			
		}
		finally
		{
			try {
				if(rs!=null) rs.close();
			}
			catch (Exception e){
				Logger.println(e.getMessage(), 3);
			}
			try {
				if(pStatement!=null) pStatement.close();
			}
			catch (Exception e){
				Logger.println(e.getMessage(), 3);	
			}
			xmlFileWriter.write(xmlDataFooter);
			xmlFileWriter.flush();
			fo.close();
			bo.close();
			xmlFileWriter.close();
		}
	}//of method
	
	/** Fetches the table nodes of an execution ID and writes one xml
	 * file per table, with its rows, into the given directory.
	 *
	 * @param execution_id
	 * @param injectable : The directory in which the files are created.
	 * @return File[]. This has file handles for each of the file in which
	 *         results were dumped.
	 * @throws SQLException
	 * @throws IOException 
	 */
	public File[] getChildXMLFiles(long execution_id, File injectable) 
		throws SQLException, IOException
	{
		return getChildXMLFiles(execution_id, injectable, "UTF-8");
	}
	
	/** Fetches the table nodes of an execution ID and writes one xml
	 * file per table, with its rows, into the given directory.
	 *
	 * @param execution_id
	 * @param injectable : The directory in which the files are created.
	 * @param encoding : Character encoding of the xml files
	 * @return File[]. This has file handles for each of the file in which
	 *         results were dumped.
	 * @throws SQLException
	 * @throws IOException 
	 */
	public File[] getChildXMLFiles(
		long execution_id,File injectable, String encoding) 
		throws SQLException, IOException
	{
		// There are two phases. First every table node's id and file name are collected, and that
		// statement is closed. Then one file is written per table, reusing the same variables.
		PreparedStatement pStatement=null;
		ResultSet rs=null;
	 
		ArrayList fileNames = new ArrayList();
		try {
			 
       StringBuffer query=new StringBuffer();
        query.append("select ui_node_id, ");
      query.append(" replace(replace(replace(replace(");
      query.append("nvl(extract(r.xmldata,'/node/heading/text()').getStringVal(),'table_'||ui_node_id),");
      // The name follows the same rules as the tableidentifier in getParentXML, but ends in
      // ".xml". Two tables with the same heading map to one file name, and the later table
      // overwrites the earlier one.
      query.append("' ','_'),'/','-'),':','-'),'.','_')");
      query.append("||'.xml' as \"tableidentifier\" ");
        
      query.append("from jtf_diagnostic_report r where execution_id=:1 ");
      query.append("and type ='table'");
      String childFiles= query.toString();
     
			pStatement=readOnlyConn.prepareStatement(childFiles);
			pStatement.setLong(1, execution_id);
			rs=pStatement.executeQuery();
			while(rs.next())
			{
				String[] info = new String[2];
				info[0] = rs.getString(1);
				info[1] = rs.getString(2);
				fileNames.add(info);
			}
		}
		finally {
		try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
		try {
			if(pStatement!=null)pStatement.close();
		}catch (Exception e){				
		Logger.println(e.getMessage(),3);
		}
		}
		// With no table nodes the array is empty and no file is created. Otherwise entry i is the
		// file of the i-th collected table.
		File[] xmlFile = new File[fileNames.size()];
		String tableId=null;
		File xmlFiles=null;
		String xmlDataHeader = ""+
		"<?xml version=\"1.0\" encoding=\""+encoding+"\"?> <report>";
		String xmlDataFooter = "</report>";

		OutputStream fo = null;
		OutputStream bo = null;
		OutputStreamWriter xmlFileWriter =null; 

		for(int i=0; i < fileNames.size(); i++) {
			String[] info = (String[])fileNames.get(i);
			tableId = info[0];
			// The injectable directory must already exist, or FileOutputStream throws
			// FileNotFoundException.
			xmlFiles = new File(injectable, info[1]);
			fo = new FileOutputStream(xmlFiles);
		  bo = new BufferedOutputStream(fo);
 		
			xmlFileWriter = new OutputStreamWriter(bo, encoding);
		  xmlFileWriter.write(xmlDataHeader);
      
		try
		 {
			pStatement = readOnlyConn.prepareStatement(
				"select " +
				"xmlelement(\"node\", "+
				"XMLATTRIBUTES(ui_node_id as \"id\", "+
							        "parent_node_id as \"pid\", "+
							        "type as \"type\", "+
							        "extract(r.xmldata,'/node/@messageType').getStringVal() as \"messageType\""+
				   			")," +
							"extract(r.xmldata,'/node/*')" +
				      ").getClobval() "+
				"from jtf_diagnostic_report r "+
				"where execution_id=:1 and type in ('table','row') "+
				"and (ui_node_id = :2 or parent_node_id = :3)"); 
				
			pStatement.setLong(1, execution_id);
			pStatement.setString(2, tableId);
			pStatement.setString(3, tableId);

			rs = pStatement.executeQuery();
			  
			String xmlNodeData = null;
			while (rs.next())
			{
				Clob xmlDataClob = rs.getClob(1);
							
				xmlDataClob.getCharacterStream();
				xmlFileWriter.write(xmlDataClob.getSubString(1, (int)xmlDataClob.length()));
			}//of while
			  
		}
		finally
		{
			try {
		    if(rs!=null) rs.close();
			}
			catch (Exception e){
				Logger.println(e.getMessage(), 3);
			}
			try {
				if(pStatement!=null) pStatement.close();
			}
			catch (Exception e){
			 	Logger.println(e.getMessage(), 3);	
			}
		}
  			xmlFileWriter.write(xmlDataFooter);
  			// As in buildXMLFile, the flush has to come before fo is closed.
  			xmlFileWriter.flush();
  			fo.close();
  			bo.close();
  			xmlFileWriter.close();
 			xmlFile[i] = xmlFiles;		
		}	
	return xmlFile;
	}
	/**
	 * Retrives the record corresponding to a report name for a execution ID
	 * @param executionID
	 * @return object of ComponentInfo
	 * @throws SQLException
	 */
	public ComponentInfo  getReportMetaData(String executionID) throws SQLException{
		// Returns null if the execution has no top-level reportMetaData node. If it has several,
		// the last row read wins.
		ComponentInfo  meta=null;
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		
		try {
			pStatement=readOnlyConn.prepareStatement("SELECT UI_NODE_ID,EXTRACTVALUE(REP.XMLDATA,'/node/heading') FROM JTF_DIAGNOSTIC_REPORT REP WHERE EXECUTION_ID = :1 and TYPE='reportMetaData' and parent_node_id=0");
			pStatement.setLong(1, Long.parseLong(executionID));
			
			rs=pStatement.executeQuery();
			while(rs.next()) {
				meta=new ComponentInfo();
				
				meta.setUINodeID(rs.getString(1));
				meta.setHeading(rs.getString(2));
			}
		}finally {
				try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
				try {
					if(pStatement!=null)pStatement.close();
				}catch (Exception e){				
				Logger.println(e.getMessage(),3);
				}
		}
		return meta;
	}
	/**Retives the component's information for a specified
	 *  execution_id and UI_Node_id.
	 * @param executionID
	 * @param nodeID
	 * @return An object of ComponentInfo
	 * @throws SQLException
	 */
	public ComponentInfo getComponentDetails(String executionID,String nodeID) throws SQLException {
		 // Returns null if no node matches. Only the first row is read, and fields are filled in
		 // the same select-list order as getSectionComponents.
		 ComponentInfo comp=null;
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		StringBuffer sql=new StringBuffer();
			sql.append("SELECT type,EXTRACTVALUE(REP.XMLDATA,'/node/heading'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/content'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/@messageType'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/action'), ");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/destination'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/disclosedText'),");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/undisclosedText'), ");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/noOfRows'), ");
			sql.append("EXTRACTVALUE(REP.XMLDATA,'/node/footer'), ");
			sql.append("UI_NODE_ID FROM JTF_DIAGNOSTIC_REPORT REP ");
			sql.append("WHERE EXECUTION_ID = :1");
			sql.append("AND UI_NODE_ID = :2");
			 String query=sql.toString();
			 try {
				pStatement=readOnlyConn.prepareStatement(query);
				pStatement.setLong(1, Long.parseLong(executionID));
				pStatement.setLong(2, Long.parseLong(nodeID));
				
				rs=pStatement.executeQuery();
				int position;
				
				if(rs.next()) {
					comp=new ComponentInfo();
					position=1;
					comp.setType(rs.getString(position++));
					comp.setHeading(rs.getString(position++));
					comp.setContent(rs.getString(position++));
					comp.setMessageType(rs.getString(position++));
					comp.setAction(rs.getString(position++));
					comp.setDestination(rs.getString(position++));
					comp.setDisclosedText(rs.getString(position++));
					comp.setUndisclosedText(rs.getString(position++));
					comp.setNoOfRows(rs.getString(position++));
					comp.setFooter(rs.getString(position++));
					comp.setUINodeID(rs.getString(position++));
				}
			 }finally {
				try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
				try {
					if(pStatement!=null)pStatement.close();
				}catch (Exception e){				
				Logger.println(e.getMessage(),3);
				}
		}
		 return comp;			 
	}
	/**
	 * Retrives the Number of error messages for a execution ID
	 * @param executionID
	 * @return int  
	 * @throws SQLException
	 */
	public int getErrorMessageCount(String executionID) throws SQLException{
		// Counts nodes at any depth whose messageType attribute is exactly 'error'. count(*)
		// always returns one row, so 0 means none.
		int errorCount=0;
		
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		
		try {
			pStatement=readOnlyConn.prepareStatement("SELECT count(*) FROM JTF_DIAGNOSTIC_REPORT REP WHERE EXECUTION_ID = :1 and EXTRACTVALUE(REP.XMLDATA,'/node/@messageType') = 'error'");
			pStatement.setLong(1, Long.parseLong(executionID));
			
			rs=pStatement.executeQuery();
			if(rs.next()) errorCount=rs.getInt(1);
			
		}finally {
				try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
				try {
					if(pStatement!=null)pStatement.close();
				}catch (Exception e){				
				Logger.println(e.getMessage(),3);
				}
		}
		return errorCount;
	}
	/**
	 * Retrives the Number of warning messages for a execution ID
	 * @param executionID
	 * @return int  
	 * @throws SQLException
	 */
	public int getWarningMessageCount(String executionID) throws SQLException{
		int warnings=0;
		
		PreparedStatement pStatement=null;
		ResultSet rs=null;
		
		try {
			// Same as getErrorMessageCount, but for the value 'warning'.
			pStatement=readOnlyConn.prepareStatement("SELECT count(*) FROM"+
														 " JTF_DIAGNOSTIC_REPORT REP WHERE EXECUTION_ID = :1 "+
														 "and EXTRACTVALUE(REP.XMLDATA,'/node/@messageType') = 'warning'");
			pStatement.setLong(1, Long.parseLong(executionID));
			
			rs=pStatement.executeQuery();
			
			if(rs.next()) {
				warnings=rs.getInt(1);
				
			}
		}finally {
			try { if(rs!=null)rs.close(); } catch (Exception e) {Logger.println(e.getMessage(),3);} 
			try {
				if(pStatement!=null)pStatement.close();
			}catch (Exception e){				
			Logger.println(e.getMessage(),3);
			}
		}
		
		return warnings;
	}

	/** Deletes a report (XML) based on the Execution id provided.
	 * @param executionIDList array list of {@link oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo}
	 * @throws SQLException
	 */
	public void deleteReports(ArrayList executionIDList) throws SQLException {
		// Deletes every node of each listed execution in one batch on dedicatedConn, without
		// committing. Elements must be ExecutionInfo, or a ClassCastException is thrown.
		String deleteXml="delete from jtf_diagnostic_report where execution_id = :1";
		
		PreparedStatement deleteXMLPStmt=null;
		
		int position=-1;
		
		try {
			deleteXMLPStmt=dedicatedConn.prepareStatement(deleteXml);
			
			for(int i=0;i<executionIDList.size();i++) {
				// The id is parsed as an int, so an id outside int range throws
				// NumberFormatException before anything runs.
				deleteXMLPStmt.setInt(1,Integer.parseInt(((ExecutionInfo)executionIDList.get(i)).getExecutionID()));
				deleteXMLPStmt.addBatch();
			}
			
			deleteXMLPStmt.executeBatch();
		}finally {
				try {if(deleteXMLPStmt!=null)deleteXMLPStmt.close();} catch(Exception e) {Logger.println(e.getMessage(),3);}
		}
	}
}//End of ReportDAO
