package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVORowImpl;

/**
  * An OA Framework ControllerImpl class.
  * Builds the plsql signature as a table of OAFormattedTextBeans.
 **/

public class NewPLSQLSignatureRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: NewPLSQLSignatureRNCO.java 120.0 2005/05/07 08:50:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final int NUM_CHARS_IN_ROW = 50;


  /**
   * Layout and page setup logic for a region.
   * @param context the current OA page context
   * @param bean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext context, OAWebBean bean)
  {
    super.processRequest(context, bean);

    OAHideShowHeaderBean signHideShow = (OAHideShowHeaderBean)bean.findChildRecursive("SignHideShow");

    // Self partial render lets the hide/show toggle redraw only this header.
    signHideShow.setPartialRenderMode("self");

    IntegrationRepositoryUIAMImpl irepUIAM = (IntegrationRepositoryUIAMImpl)context.getApplicationModule(bean);

    String undisclose = context.getParameter("SetUndisclosed");

    // SetUndisclosed=T collapses the header and returns before the signature table is cleared or
    // rebuilt.
    if ((undisclose != null) && (undisclose.equals("T")))
    {
      signHideShow.setDefaultDisclosed(context, new Boolean(false));
      return;
    }

    MethodDetailsUIVOImpl methodIV = irepUIAM.getMethodDetailsUIVO();

    if (methodIV.isExecuted() ==  false)
    {
      /*
       * we aren't on the page where we can display this
       * do nothing
       */
        return;
    }

	// An executed view with no row is treated as an error, not as a blank signature.
	MethodDetailsUIVORowImpl methodDetailsRow = (MethodDetailsUIVORowImpl)methodIV.first();

	if (methodDetailsRow == null)
	  throw new OAException("Method is missing.");

	String methodName = methodDetailsRow.getIrepMethodName();

	ParametersTableAMImpl parametersTableAM = (ParametersTableAMImpl)irepUIAM.getParametersTableAM();

	ParametersTableUIVOImpl parametersTableUIVO = parametersTableAM.getParametersTableUIVO();
	ParametersTableUIVORowImpl paramRow = (ParametersTableUIVORowImpl)parametersTableUIVO.first();
	// The formatted text beans render markup, so "&nbsp;" gives visible spacing that plain spaces
	// would lose.
	String tab = "&nbsp;";
	String returnValue = "";

	StringBuffer funVal = new StringBuffer();

	// A function return row decides both the FUNCTION or PROCEDURE keyword and the RETURN clause
	// at the end.
	FunctionReturnVORowImpl funcReturnRow = (FunctionReturnVORowImpl)parametersTableAM.getFunctionReturnVO().first();

	OATableLayoutBean table = (OATableLayoutBean)bean.findChildRecursive("SignTable");
	// Clearing first keeps repeated requests from appending a second copy of the signature.
	table.clearIndexedChildren();

	OARowLayoutBean startRow = (OARowLayoutBean)createWebBean(context, "ROW_LAYOUT",
                                                                null,
                                                                "SignRowStart");
                                                                
	OACellFormatBean cell = (OACellFormatBean)createWebBean(context, "CELL_FORMAT",
                                                                  null,
                                                                  "SignCellStart");
    
                                                                  
	// make the cell span the 3 parameter columns
	cell.setHAlign("left");
	// The span of 3 matches the name, direction and type cells in each parameter row.
	cell.setColumnSpan(3);

	String Msg;

	String signature;

	if (funcReturnRow == null)
	  signature = "PROCEDURE" + tab;
	else
	{
	  signature = "FUNCTION" + tab;
	  returnValue = funcReturnRow.getType();
	}
	// For example, a function named GET_X opens as "FUNCTION&nbsp;GET_X(".
	signature += methodDetailsRow.getIrepMethodName()+"(";

	OAFormattedTextBean sigBean = (OAFormattedTextBean)createWebBean(context, "FORMATTED_TEXT_BEAN",
                                                                       null,
                                                                       "SignMsgStart");
                                                                       
	sigBean.setText(signature);
	sigBean.setCSSClass("OraFieldText");
	cell.addIndexedChild(sigBean);
	startRow.addIndexedChild(cell);
	table.addIndexedChild(startRow);


	boolean firstRow = true;
	int rowNum = 0;
	int rowPos = 1;
	// The view is walked with next(). Rows whose InnertypeSequence is not 0 are skipped and get no
	// layout row.
	while (paramRow != null)
	{
	  // only do work if this is an actual parameter
	  if (paramRow.getInnertypeSequence().intValue() == 0)
	  {

		OARowLayoutBean row = (OARowLayoutBean)createWebBean(context, "ROW_LAYOUT",
                                                               null,
                                                               "SignRow" + rowNum);

		// Each parameter row starts its cell numbering again at 1.
		rowPos = 1;

		// The following row is fetched before addParam, so a parameter gets a trailing comma
		// whenever any view row follows it, even one the loop then skips.
		ParametersTableUIVORowImpl nextRow = (ParametersTableUIVORowImpl)parametersTableUIVO.next();

		// handle the return type, if there is no return type
		// null will be inserted, so check
		if (paramRow.getSequence().intValue() == 1)
		  addParam(paramRow, row, rowNum, rowPos, context, (nextRow != null));
		else
		  addParam(paramRow, row, rowNum, rowPos, context, (nextRow != null));

		table.addIndexedChild(row);
		paramRow = nextRow;
		firstRow = false;
		rowNum++;
	  }
	  else
		paramRow = (ParametersTableUIVORowImpl)parametersTableUIVO.next();
	}

	// A return type of NUMBER gives ")&nbsp;RETURN NUMBER;", and a procedure gives ");". With no
	// parameter rows this text is appended to the opening bean, as in "PROCEDURE&nbsp;DO_IT();".
	// Otherwise it gets its own row.
	String arg2 = "";
	if (!returnValue.equals(""))
	{
	  arg2 = ")"+tab+"RETURN " + returnValue;
	  arg2 += ";";
	}
	else
	{
	  arg2 += ");";
	}

	// if there were any parameters, display the closing parenthesis
	if (rowNum > 0)
	{

	  //display the ) +tab + return value;
	  OARowLayoutBean row = (OARowLayoutBean)createWebBean(context, "ROW_LAYOUT",
                                                             null,
                                                             "SignRowEnd");

	  OACellFormatBean cellEnd = (OACellFormatBean)createWebBean(context, "CELL_FORMAT",
                                                                   null,
                                                                   "SignCellEnd");
                                                                   
	  cellEnd.setHAlign("left");
	  cellEnd.setColumnSpan(3);

	  OAFormattedTextBean msg = (OAFormattedTextBean)createWebBean(context, "FORMATTED_TEXT_BEAN",
                                                                     null,
                                                                     "SignEndMsg");
                                                                     
	  msg.setText(arg2);
	  msg.setCSSClass("OraFieldText");

	  cellEnd.addIndexedChild(msg);
	  row.addIndexedChild(cellEnd);

	  table.addIndexedChild(row);
	}

	else

	  // add the parenthesis to the end of the same row
	  sigBean.setText(sigBean.getText() + arg2);

  }

  /**
   * Adds three cells to parent: name, direction, and type with any default. The cell id takes
   * rowPos before the increment and the message id after it, so for parId 0 the cells are
   * SignCell0-1..3 and the messages SignMsg0-2..4. The caller's rowPos is unchanged.
   */
  private void addParam(ParametersTableUIVORowImpl param, OARowLayoutBean parent, int parId, int rowPos, OAPageContext pageContext, boolean nextParam)
  {
    String tab = "&nbsp;";

    String cellIndexed = "SignCell" + parId + "-";
    String msgIndexed = "SignMsg" + parId + "-";

    OAFormattedTextBean msg;

    OACellFormatBean cellName = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                                                  null,
                                                                  cellIndexed + rowPos++);
                                                                  
    cellName.setHAlign("left");
    msg = (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                               null,
                                               msgIndexed + rowPos);
                                               
    msg.setText(tab + tab + param.getName());
    msg.setCSSClass("OraFieldText");
    cellName.addIndexedChild(msg);
    parent.addIndexedChild(cellName);

    OACellFormatBean cellDir = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                                                 null,
                                                                 cellIndexed + rowPos++);
                                                                 
    cellDir.setHAlign("left");
    msg = (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                               null,
                                               msgIndexed + rowPos);
                                               
    msg.setCSSClass("OraFieldText");

    // The codes I, O and B map to IN, OUT and IN OUT. Any other code leaves the direction cell
    // without text.
    if (param.getDirection().equals("I"))
	  msg.setText(tab + "IN" + tab);

    else if (param.getDirection().equals("O"))
	  msg.setText(tab + "OUT" + tab);

    else if (param.getDirection().equals("B"))
	  msg.setText(tab + "IN OUT" + tab);

    cellDir.addIndexedChild(msg);
    parent.addIndexedChild(cellDir);

    OACellFormatBean cellValue = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                                                   null,
                                                                   cellIndexed + rowPos++);
                                                                   
    cellValue.setHAlign("left");
    String value = tab + tab + param.getType();

    // A default is shown only when it is non-null and non-empty, as in "&nbsp;&nbsp;VARCHAR2 :=
    // 'Y'".
    if (param.getDefaultValue() != null &&
        !(param.getDefaultValue().equals("")))
	  value += " := " + param.getDefaultValue();


	// The comma separates this parameter from the next one; the last parameter gets none.
	if (nextParam)
	  value += ",";

	msg = (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                               null,
                                               msgIndexed + rowPos);

	msg.setText(value);
	msg.setCSSClass("OraFieldText");
	cellValue.addIndexedChild(msg);
	parent.addIndexedChild(cellValue);

  }

  /**
    * Procedure to handle form submissions for form elements in
    * a region.
    * @param context the current OA page context
    * @param bean the web bean corresponding to the region
    */

  public void processFormRequest(OAPageContext context, OAWebBean bean)
  {
    super.processFormRequest(context, bean);
  }

}
