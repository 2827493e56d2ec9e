/*
 * Builds a profile option's list of values at render time from SQL held by the application module.
 * The controller reads the profile's value SQL and name and makes sure the SQL names a COLUMN. It
 * then asks the module for the LOV query, the returned column names, a view object created as
 * "LovVO", the into/from paths and the column positions. Each returned column is then bound: a
 * column whose path is :profile_option_value or :visible_option_value switches on the matching
 * prebuilt hidden bean, and every other column becomes a new queryable styled-text bean added to
 * the LOV table. Form submissions only pass through to the superclass.
 */
package oracle.apps.fnd.lov.webui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class ProfileValueLovRNCO extends OAControllerImpl
{
  public static final String  RCS_ID 
    = "$Header: ProfileValueLovRNCO.java 120.1.12020000.4 2020/05/29 07:09:18 hveliget ship $";
  public static final boolean RCS_ID_RECORDED 
    = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ProfileValueLovRNCO()
  {
  }
  
  /**
   * Layout and page setup logic for a region.
   * @param oapagecontext the current OA page context
   * @param oawebbean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);

    OAApplicationModule oaapplicationmodule = oapagecontext.getApplicationModule(oawebbean);
    String profVal_Sql = (String)oaapplicationmodule.invokeMethod("getSql_Val");
    String prof_Name = (String)oaapplicationmodule.invokeMethod("getProf_Name");

    // Creating the fake returnValues parameter.
    if (profVal_Sql.indexOf("COLUMN") < 0)
      profVal_Sql += "\nCOLUMN=" + "\"" + prof_Name +"(*)" + "\"";

    // Both getLovSql and getColumns receive this possibly extended SQL; when the SQL holds no
    // COLUMN text anywhere (the check is case-sensitive), a profile named P gets the line
    // COLUMN="P(*)" appended.
    Serializable params[] = {prof_Name,profVal_Sql};

    // Getting the actual LOV Sql.
    String lovSql = (String) oaapplicationmodule.invokeMethod("getLovSql",params);


    // Reading returnValues parameter.
    String[] returnValue = (String[]) oaapplicationmodule.invokeMethod("getColumns",params);

    // Creating LOV VO.
    Vector attrNames = (Vector) oaapplicationmodule.invokeMethod("createLovVO",new Serializable[]{lovSql,"LovVO",profVal_Sql});

    // Getting the Vector of into/from fields for the LOV columns.
    Vector returnAttrs = (Vector)oaapplicationmodule.invokeMethod("getIntoFromFields");

    // Must match the name passed to createLovVO above, since every bean bound below refers to the
    // created view object by this usage name.
    String viewUsageName = "LovVO";

    // Getting a hold of the hidden attributes that hold the profile_option_value and the visible_option_value.
    OAWebBeanDataAttribute profileValueHiddenAttr = (OAWebBeanDataAttribute)oawebbean.findIndexedChildRecursive("LookupCode");
    OAWebBeanDataAttribute visibleValueHiddenAttr = (OAWebBeanDataAttribute)oawebbean.findIndexedChildRecursive("Meaning");

    // Setting the ViewUsageName property on the LOV Bean.
    // This is needed for establishing binding to the VO.
	  ((OAListOfValuesBean)oawebbean).setViewUsageName(viewUsageName);

	  // Get a handle to the LOV table.
	  OATableBean lovTable = (OATableBean)oawebbean.findIndexedChildRecursive("lovTable");
	  OAWebBean lovColumnBean;
	  // Headings are indexed by loop position in returnValue; a null array or null entry makes the
	  // label fall back to the column name without quotes.
	  String[] transBundle = (String[]) oaapplicationmodule.invokeMethod("getTranslatedHeadings");

    // Reference to the profile value attribute, hidden but present on the LOV.
    OAMessageStyledTextBean profileOptionBean = (OAMessageStyledTextBean)oawebbean.findIndexedChildRecursive("LookupCode");

    // Initially set the rendered property of profileOptionBean to false.
    // It will set to true later only if profile_option_value is one of the returned columns.
    profileOptionBean.setRendered(false);

    // Initially set the queryable property of profileOptionBean false.
    // It will be set to true later only if returned list of Columns contains profile_option_value.
    profileOptionBean.setQueryable(false);
    // The hidden bean starts unbound and is rebound in the loop only when a returned column's path
    // is :profile_option_value.
    profileOptionBean.setViewUsageName(null);
    profileOptionBean.setViewAttributeName(null);


    // Reference to the visible option value attribute, hidden but present on the LOV.
    OAMessageStyledTextBean visibleOptionBean = (OAMessageStyledTextBean)oawebbean.findIndexedChildRecursive("Meaning");

    // Initially set the rendered property of visibleOptionBean to false.
    // It will set to true later only if visible_option_value is one of the returned columns.
    visibleOptionBean.setRendered(false);

    // Initially set the queryable property of visibleOptionBean false.
    // It will be set to true later only if returned list of Columns contains visible_option_value.
    visibleOptionBean.setQueryable(false);
    // Same reset for the visible value, which is claimed only by a column whose path is
    // :visible_option_value.
    visibleOptionBean.setViewUsageName(null);
    visibleOptionBean.setViewAttributeName(null);

    // Keys are lower-cased column names; values index both attrNames and returnAttrs, so the two
    // vectors must share one ordering.
    HashMap lovColumnToPositionMap = (HashMap)oaapplicationmodule.invokeMethod("getColumnToPostionMap");

    // Bind each returned column to a LOV attribute.
		for (int ii = 0; ii < returnValue.length; ++ii)
		{
			// The regex removes one leading and one trailing double quote for the label, e.g.
			// "Code" shows as Code, while the quoted name is still used, lower-cased, for the
			// position lookup.
			String columnName= returnValue[ii];

      // Strip out the " for display purpose.
			String displayColumnName = columnName.replaceAll("^\"|\"$", "");

      // Unboxing throws NullPointerException when the map has no entry for the name, so every
      // returned column must be a key.
      int pos = (Integer)lovColumnToPositionMap.get(((String)columnName).toLowerCase());

		    // Get the attribute path info.
			  String attrPath = (String)returnAttrs.elementAt(pos);

			  // Get the view attribute name, without any qualifying prefix.
		    String viewAttrName = (String)attrNames.elementAt(pos);

		    // Keeps only the text after the first dot, e.g. Q.Meaning becomes Meaning and A.B.C
		    // becomes B.C.
		    if (viewAttrName.toString().contains("."))
		      viewAttrName = ((viewAttrName.toString()).substring((viewAttrName.toString()).indexOf( '.' )+1));



        // Check if profile_option_value and visible_option_value is one of the return values.
        if (":profile_option_value".equalsIgnoreCase(attrPath.trim()))
        {
          // Set the rendered property to true so that the attribute binds to the
          // LOV column profile_option_value.
          profileOptionBean.setRendered(true);
          profileOptionBean.setQueryable(true);
          profileOptionBean.setViewUsageName(viewUsageName);
          profileOptionBean.setViewAttributeName(viewAttrName.toString());
          // A later column with the same path overwrites this binding and label, since the last
          // match in the loop wins.
          if (transBundle != null && transBundle[ii] != null)
          {
            profileOptionBean.setLabel(transBundle[ii]);
          }
          else
          {
            profileOptionBean.setLabel(displayColumnName);
          }
        }
        else if (":visible_option_value".equalsIgnoreCase(attrPath.trim()))
        {
          // Set the rendered property to true so that the attribute binds to the
          // LOV column visible_option_value.
          visibleOptionBean.setRendered(true);
          visibleOptionBean.setQueryable(true);
          visibleOptionBean.setViewUsageName(viewUsageName);
          visibleOptionBean.setViewAttributeName(viewAttrName.toString());
          if (transBundle != null && transBundle[ii] != null)
          {
            visibleOptionBean.setLabel(transBundle[ii]);
          }
          else
          {
            visibleOptionBean.setLabel(displayColumnName);
          }
        }
        else
        {
    		    // Columns matching neither path each get a new bean appended to the LOV table in
    		    // returnValue order; their label is always the stripped column name, never a
    		    // translated heading.
    		    lovColumnBean = createWebBean( oapagecontext, MESSAGE_STYLED_TEXT_BEAN, null, null);

        // Set the queryable property to true so that we can do a search using this column.
          ((OAMessageStyledTextBean)lovColumnBean).setQueryable(true);
			    ((OAMessageStyledTextBean)lovColumnBean).setLabel(displayColumnName);
    		  lovTable.addIndexedChild(lovColumnBean);
    		  ((OAWebBeanData)lovColumnBean).setViewUsageName(viewUsageName);
    		  ((OAWebBeanDataAttribute)lovColumnBean).setViewAttributeName(viewAttrName.toString());
         }
		}
	}

  
  public void processFormRequest(OAPageContext oapagecontext,OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
  }



  /**
   * Style passed to createWebBean for every extra LOV column.
   */
  private static final String MESSAGE_STYLED_TEXT_BEAN = "MESSAGE_TEXT";
  

}
