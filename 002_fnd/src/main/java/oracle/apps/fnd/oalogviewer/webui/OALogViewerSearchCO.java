package oracle.apps.fnd.oalogviewer.webui;

import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/**
 * Builds the log search region and, on Go or export, turns the posted fields into a WHERE clause
 * with numbered bind variables on OALogViewerVO.
 */
public class OALogViewerSearchCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: OALogViewerSearchCO.java 120.1 2005/06/22 09:36:23 atgops1 noship $";
	public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.oalogviewer.webui");

	//valid characters for a sequence number
	private final char[] VALID_CHARS={'1','2','3','4','5','6','7','8','9','0'};

	//types of parameters required for binding
	private final String STRING="0";
	/**
	 * Each bind value is stored with one of these type codes, which the binding loop uses to
	 * choose between binding it as text or converting it to a Number first. DATE values are bound
	 * as text.
	 */
	private final String DATE="1";
	private final String NUMBER="2";

	/**
	 * OAController implementation
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{
        super.processRequest(pageContext, webBean);

		// Create a stack layout to hold the search regions
		OAStackLayoutBean paramView =(OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
		webBean.addIndexedChild(paramView);

		OASpacerBean spacer =(OASpacerBean)createWebBean(pageContext, "SPACER");
		spacer.setHeight("5");  
		// Children render in the order added: parameters, categories, modules, sequences, then the
		// Go button.
		paramView.addIndexedChild(createWebBean(pageContext,webBean, "Param"));
		paramView.addIndexedChild(createWebBean(pageContext,webBean, "Categories"));
		paramView.addIndexedChild(createWebBean(pageContext,webBean, "Module"));
		paramView.addIndexedChild(createWebBean(pageContext,webBean, "Sequence"));
		paramView.addIndexedChild((OASubmitButtonBean)createWebBean(pageContext,webBean, "GoControl"));
 	}

 	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
 	{
        // The other search controllers test LogPageReturn only for presence, so after any submit
        // they skip their first-visit defaults.
        super.processFormRequest(pageContext, webBean);
		//this is to make Log Viewer return to its state if back button is clicked
		pageContext.putSessionValue("LogPageReturn","Yes");

		//run the query only when Go or export was requested
		if (pageContext.getParameter("GoControl")!=null || pageContext.getParameter("export")!=null)
		{
			//find view and reset it 
			OAViewObject logViewerVO=(OAViewObject)getApplicationModule(pageContext, webBean).findViewObject("OALogViewerVO");
			// Clear the binds left by the previous search, because every position is rebuilt
			// below.
			logViewerVO.setWhereClauseParams(null);

			//these vectors contain the bind values and their types
			Vector bindValues=new Vector(20);
			// Both vectors grow in step: entry i holds the value and type for placeholder :(i+1),
			// and the binding loop relies on this.
			Vector valueTypes=new Vector(20);

			//bindIndex will be used for creating unique bind index
			int bindIndex=1;
			// The query stays empty when no filter is given, and it is tested again before
			// ordering.
			String query="";
			
			//1. Parameter fields 
			// MessageText
			String messageText=pageContext.getParameter("MessageText");
			// A field counts only when it is posted and non-empty, so blank fields add no clause.
			boolean convertMsgText=(messageText !=null && !"".equals(messageText) 
																? true:false);

			// UserId
			String userId=pageContext.getParameter("UserId");
			boolean convertUserId=(userId !=null && !"".equals(userId) 
															? true:false);

			// SessionId
			String sessionId=pageContext.getParameter("SessionId");
			boolean convertSessionId=(sessionId !=null && !"".equals(sessionId) 
																? true:false);

			// OalogviewerBeginDate
			String beginDate=pageContext.getParameter("OalogviewerBeginDate");
			boolean convertBeginDate=(beginDate !=null && !"".equals(beginDate) 
																? true:false);

			// OalogviewerEndDate
			String endDate=pageContext.getParameter("OalogviewerEndDate");
			boolean convertEndDate=(endDate !=null && !"".equals(endDate) 
																? true:false);

			// Module - under Parameter
			String module=pageContext.getParameter("Module");
			boolean convertModule=(module !=null && !"".equals(module) 
																? true:false);

			// For each parameter field available append to where clause
			if (convertUserId)
			{
				// Post-increment: this clause takes the current number, e.g. :1, and the next
				// clause gets :2.
				query=appendAnd(query)+ " user_id = :"+ bindIndex++;
				valueTypes.addElement(NUMBER);
				bindValues.addElement(userId);
			}
			if (convertSessionId)
			{
				query=appendAnd(query)+ " session_id = :"+ bindIndex++;
				valueTypes.addElement(NUMBER);
				bindValues.addElement(sessionId);
			}
			if (convertMsgText)
			{
				// The text is bound unchanged, so any % or _ the user typed act as LIKE wildcards.
				query=appendAnd(query)+ " message_text like :"+ bindIndex++;
				valueTypes.addElement(STRING);
				bindValues.addElement(messageText);
			}
			if (convertModule)
			{
				query=appendAnd(query)+ " module like :"+ bindIndex++;
				valueTypes.addElement(STRING);
				bindValues.addElement(module);
			}
			// With both dates the range is inclusive, and with only one date the comparison is
			// strict.
			if (convertBeginDate && convertEndDate) //both begin and end dates are set
			{
				query=appendAnd(query)+ " (timestamp between :"+ bindIndex++ +" and ";
				valueTypes.addElement(DATE);
				bindValues.addElement(beginDate);

				query=query+ ":"+ bindIndex++ +")";
				valueTypes.addElement(DATE);
				bindValues.addElement(endDate);
			}
			else if (convertBeginDate && !convertEndDate) //only begin date is set
			{
				query=appendAnd(query)+ " timestamp > :"+ bindIndex++;
				valueTypes.addElement(DATE);
				bindValues.addElement(beginDate);
			}
			else if (!convertBeginDate && convertEndDate) //only end date is set
			{
				query=appendAnd(query)+ " timestamp < :"+ bindIndex++;
				valueTypes.addElement(DATE);
				bindValues.addElement(endDate);
			}

			//2. Categories
			boolean unexpected, error, exception, event, procedure,
							statement,performance;
			// for adding an or clause between the log_level items
			boolean orLogLevel=false;

			// get the values
			unexpected=("on".equals(pageContext.getParameter("LogUnexpected")) ?
																true:false);
			// A category counts only when its checkbox posts "on". Any other value, or none,
			// leaves it out.
			error=("on".equals(pageContext.getParameter("LogError")) ?
																true:false);
			exception=("on".equals(pageContext.getParameter("LogException")) ?
																true:false);
			event=("on".equals(pageContext.getParameter("LogEvent")) ?
																true:false);
			procedure=("on".equals(pageContext.getParameter("LogProcedure")) ?
																true:false);
			statement=("on".equals(pageContext.getParameter("LogStatement")) ?
																true:false);
			performance=("on".equals(pageContext.getParameter("LogPerformance")) ?
																true:false);

			// if any of the log_level check boxes are checked
			if (unexpected || error || exception || event || procedure ||
					statement || performance)
			{
				// Checked categories form one parenthesised OR group. Each binds a fixed level,
				// from 6 for Unexpected down to 0 for Performance.
				query=appendAnd(query) + " (";
				if (unexpected)
				{
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("6");
				}
				if (error)
				{
					// The first term sets orLogLevel, so only later terms get an " or " prefix.
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("5");
				}
				if (exception)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("4");
				}
				if (event)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("3");
				}
				if (procedure)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("2");
				}
				if (statement)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("1");
				}
				if (performance)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " log_level = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement("0");
				}
				query=query+ ")";
			}

			//3. Modules
			//get status of the controls
			boolean framework=(
					pageContext.getParameter("ModCheck1")!=null ? true:false);
			boolean application=(
					pageContext.getParameter("ModCheck2")!=null && 						!pageContext.getParameter("AkAttributeApplId").equals("") 
						? true:false);
			boolean other=(
					pageContext.getParameter("ModCheck3")!=null ? true:false);

			//get the values of text to be concatenated with query
			String strOpt1=(framework ? "fnd.%":"");
			// The application short name is lowercased into a prefix pattern, e.g. "ABC" becomes
			// "abc.%".
			String strOpt2=(application ? 
												pageContext.getParameter("AkAttributeApplId").toLowerCase()+".%":"");

			// The other-modules text is bound as typed, wildcards included.
			String strOpt3=(other ? pageContext.getParameter("AkOther"):"");

			// orLogLevel is reused as the OR flag for the module group.
			orLogLevel=false;

			if (framework || application || other)
			{
				query=appendAnd(query) + " (";
				if (framework)
				{
					orLogLevel=true;
					query=query+ " module like :"+ bindIndex++;
					valueTypes.addElement(STRING);
					bindValues.addElement(strOpt1);
				}
				if (application)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " module like :"+ bindIndex++;
					valueTypes.addElement(STRING);
					bindValues.addElement(strOpt2);
				}
				if (other)
				{
					query=query+ (orLogLevel ? " or " : "");
					orLogLevel=true;
					query=query+ " module like :"+ bindIndex++;
					valueTypes.addElement(STRING);
					bindValues.addElement(strOpt3);
				}
				query=query+ ")";
			}

			//4. Sequence
			//if we want to search in 'All savepoints' mode we don't 
			//need the ranges
			if (pageContext.getParameter("AllSeq")!=null)
			{
				//get the non-current Savepoint Id
				String savEntry=pageContext.getParameter("AkOtherSeq");
				
				//if it is null, empty string or % dont search for non-current Save Point
				if (!(savEntry==null || savEntry.equals("") || "%".equals(savEntry)))
				{	
					//character verification
					char [] inStr=savEntry.toCharArray();
					// Only digits are accepted. The first other character is reported on the
					// AkOtherSeq field, and the method returns before the query runs.
					for (int x=0; x < inStr.length; x++)
					{	
						boolean inGroup=false;
						for (int y=0; y < VALID_CHARS.length && !inGroup; y++)
							inGroup= (inStr[x]==VALID_CHARS[y] ? true: false);											
						if (!inGroup)
						{
							OAException ex=new OAException("FND","FND_INVALID_CHARACTER", 
																					new MessageToken []{
																							new MessageToken("VALUE", savEntry),
																							new MessageToken("CHAR", 
																													String.valueOf(inStr[x])) });
							pageContext.putAttrDialogMessage(
										webBean.findChildRecursive("AkOtherSeq"), ex);
							return;
						}
					}	
					// This is an exact savepoint match. With null, empty or "%" no sequence filter
					// is added at all.
					query=appendAnd(query) + " log_sequence = :"+ bindIndex++;
					valueTypes.addElement(NUMBER);
					bindValues.addElement(savEntry);
				}
			}
			else //build ranges from the checked sequence check boxes
			{
				String seqParamName=null;

				boolean hasRangeSeq=false; //has range sequences?
				// At most ten ranges are read, matching the SeqCB0 to SeqCB9 boxes the sequence
				// controller creates.
				for (int x=0; x < 10; x++)
				{	
					//if sequence is checked
					seqParamName="SeqCB"+x;
					String holder=pageContext.getParameter(seqParamName);
					if (holder!=null )
					{	
						// The first checked box opens the group, joined by "and" to any earlier
						// filter, and later ones are joined with "or".
						query=(hasRangeSeq ? query + "or" : appendAnd(query) + " (");
						hasRangeSeq=true;
						
						//value has the form "current:previous"
						String holder1;
						String holder2;
						// The value is split at the first ':'. For example, "95:120" gives current
						// 95 and previous 120, while "120:" gives an empty previous.
						int splitIndex=holder.indexOf(':');

						holder1=holder.substring(0, splitIndex);
						holder2=holder.substring(splitIndex+1, holder.length());

						//with a previous sequence search between both,
						//otherwise from the current one onwards
						if (holder2!=null && !holder2.equals(""))
						{
								// Current is bound first and previous second, in the order of the
								// BETWEEN operands.
								holder=query+" (LOG_SEQUENCE BETWEEN :"+ bindIndex++;
								valueTypes.addElement(NUMBER);
								bindValues.addElement(holder1);
								
								query=holder+" and :"+ bindIndex++ +") ";
								valueTypes.addElement(NUMBER);
								bindValues.addElement(holder2);							
						}
						else{
							// Without a previous sequence, as for the first entry, every sequence
							// from the current one on matches.
							query=query+" (LOG_SEQUENCE >= :"+ bindIndex++ +") ";
							valueTypes.addElement(NUMBER);
							bindValues.addElement(holder1);
						}
					}//end if param has checked checkbox
				}
				// Close the group only if one was opened.
				query=(hasRangeSeq ? query+")" : query);
			} //end else For the case when Savepoint is a range

			//put in the WHERE clause of the query
			logViewerVO.setWhereClause(query);

			//bind the values to vo
			oracle.jbo.domain.Number newNumber=null;
			int $bindIndex=0;
			String bindVal=null;
			String bindType=null;

			// Placeholder :x is bound at position x-1, the same position where its value and type
			// were stored.
			for (int x=1; x < bindIndex; x++)
			{
				$bindIndex=x-1; //index of vector

				bindType=(String)valueTypes.elementAt($bindIndex);
				bindVal=(String)bindValues.elementAt($bindIndex);
				// Strings and dates are bound as text, and numbers are converted first.
				if (STRING.equals(bindType) || DATE.equals(bindType))
					logViewerVO.setWhereClauseParam($bindIndex, bindVal);
				else if (NUMBER.equals(bindType))
				{
					//report a value that is not a number as an invalid number
					try
					{
						// A non-numeric value, e.g. user id "abc", stops the request with
						// FND_FWK_INVALID_NUMBER. The WHERE clause is already set at this point,
						// but the query is not run.
						newNumber=new oracle.jbo.domain.Number(bindVal);
					}
					catch(SQLException sqle)
					{
						throw new OAException("FND", 
																	"FND_FWK_INVALID_NUMBER", sqle);
					}		
					logViewerVO.setWhereClauseParam($bindIndex, newNumber);
				}
			}

			// Ordering by log_sequence is applied only when some filter was built.
			if (!query.equals(""))
				logViewerVO.setOrderByClause("log_sequence");

			//  populate view with data
			logViewerVO.setMaxFetchSize(-1); //do not limit fetching
			logViewerVO.executeQuery();
		}
	} //end processFormRequest

	//joins a further condition to the clause built so far
	private String appendAnd(String query)
	{
		return "".equals(query) ? query : query + " and ";
	}
}
