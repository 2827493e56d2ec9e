package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds BILanguage rows read from fnd_languages, with indexed and paged access.
 */
public class BILanguageList{

	public static final String RCS_ID="$Header: BILanguageList.java 120.0 2005/05/07 10:16:13 appldev noship $";

	private ArrayList m_list;	
	private String m_appsName;
	private String mUpdateTime = "";
	
	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Public constructor - initialise ArrayList
	 * 
	 * @param No parameters required
	 * @return No return value
	 */
	public BILanguageList(){
		// m_appsName stays null with this constructor.
		m_list = new ArrayList();
		mUpdateTime = "";
	}	

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Public constructor - take the apps name as a parameter
	 * 
	 * @param Apps Name
	 * @return No return value
	 */
	public BILanguageList(String appsName){
		m_appsName = appsName;
		m_list = new ArrayList();
		mUpdateTime = "";
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Return the element requested by the list
	 * 
	 * @param int Element in the list requested
	 * @return BILanguage object at the position requested
	 */
	public BILanguage get(int i){
		return (BILanguage)m_list.get(i);
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Return the ArrayList
	 * 
	 * @param No parameters required
	 * @return ArrayList 
	 */
	public ArrayList getList(){
		return m_list;
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Set the last update time
	 * 
	 * @param String last update time
	 * @return No return value
	 */
	public void setUpdateTime(String update) {
		this.mUpdateTime = update;
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Return the last update time
	 * 
	 * @param No parameters required
	 * @return String 
	 */
	public String getUpdateTime() {
		return mUpdateTime;
	}
	
	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Return the apps DB Name
	 * 
	 * @param No parameters required
	 * @return String 
	 */
	public String getAppsName(){
		return m_appsName;
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Return the size of the ArrayList
	 * 
	 * @param No parameters required
	 * @return int 
	 */
	public int size(){
		return m_list.size();
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * To find out if the language list is empty
	 * 
	 * @param No parameters required
	 * @return boolean 
	 */
	public boolean isEmpty(){
		return m_list.isEmpty();	
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Populate the internal list with the installed and base languages
	 * 
	 * @param Connection con JDBC connection to the local FND database
	 * @param RetrieveHow and unused are ignored
	 * @return No return value
	 */
	public void retrieveList(Connection con, int RetrieveHow, boolean unused)
      throws AppsInfoException {

   		// Both extra arguments are ignored; this behaves exactly like retrieveList(con).
   		retrieveList(con);   		

	}

	/*-------------------------------------------------------------------------------------------------*/

	/* Retrieve the installed and base languages*/
	public void retrieveList(Connection con) throws AppsInfoException{

		PreparedStatement stmt = null;
		ResultSet rst = null;
		// Clearing first makes each call replace the list rather than append to it.
		if(!m_list.isEmpty()) m_list.clear();
		// The where clause keeps only 'I' and 'B' rows, so the 'Unknown' branch of the decode is
		// never returned.
		StringBuffer str = new StringBuffer("select decode(installed_flag,'I','Installed','B','Base','Unknown') installed_flag, language_code, ");
		str.append("nls_language from fnd_languages where installed_flag in ('I','B') order by installed_flag");
		String strSql = str.toString();
		try{
			stmt=con.prepareStatement(strSql);
			rst=stmt.executeQuery();
			while(rst!=null && rst.next()){	  	
			  	BILanguage tmpObj = new BILanguage();
			  	tmpObj.setFlag(rst.getString(1));
			  	tmpObj.setCode(rst.getString(2));
			  	tmpObj.setLanguage(rst.getString(3));
				m_list.add(tmpObj);
			}
			rst.close();
			stmt.close();
		}catch(SQLException e){
			// The SQLException is logged and then rethrown as an AppsInfoException carrying the
			// formatted message.
			String errMsg = SQLExceptionFormat.formatMessage(e);
			Logger.println(e,1);		
			throw new AppsInfoException(errMsg);
		}
	}

	/*-------------------------------------------------------------------------------------------------*/

	/**
	 * Method to retrieve a part of the list based on a start point (This will be used for  
	 * navigating through a result set in a paginated screen)
	 * 
	 * @param int start point, int number required
	 * @return ArrayList with the requested elements
	 */
	public ArrayList getList(int from, int noRequired){
		// Returns up to noRequired elements starting at from, sharing the same BILanguage objects.
		// For example, with size 10, from 8 and noRequired 5, it returns elements 8 and 9. If from
		// is outside 0..size-1, or noRequired is 0 or less, it returns an empty list.
		ArrayList tmpArr = new ArrayList();
		int size = m_list.size();
		if (from >= 0 && from < size) {
			for (int i = 0; i < noRequired; i++) {
				if (i+from < size) {
					 tmpArr.add(m_list.get(i+from));		 
				}else{
					// Pushing i past noRequired ends the loop once the end of the list is reached.
					i = noRequired+1;
				}
			}
		}
		return tmpArr;
	}


}
