/*
 * Builds a list-of-values page on each request, with a view object defined at run time from flex
 * data held in the session. processRequest reads the lovBaseItemName parameter. It fetches the
 * query and column expressions stored under that name plus the _FLEX_REF suffix, and the bind
 * values under the _FLEX_BIND suffix. It then defines attributes, hides table columns that have no
 * expression, replaces any FlexDynamicLovVO in the application module and binds the values.
 * processFormData sets or clears an optimizer hint on that same view object by search category, so
 * it needs the view object processRequest created.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

/**
 *  Controller for the flex dynamic LOV page
 *
 */
public class OAFlexDynamicLovCO extends OAControllerImpl
{
  public static final String RCS_ID = 
      "$Header: OAFlexDynamicLovCO.java 120.2.12020000.2 2017/01/02 09:30:59 accttwo ship $";

  public static final boolean RCS_ID_RECORDED=
      VersionInfo.recordClassVersion(RCS_ID, 
                                     "oracle.apps.fnd.framework.webui");


  public OAFlexDynamicLovCO()
  {
  }

  /**
   * Builds the dynamic LOV view object from the flex information
   * stored in the session for the LOV base item.
   *
   *@param pageContext the current OA page context
   *@param webBean     the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String lovBaseItemName = pageContext.getParameter("lovBaseItemName");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The session array is read by position: 0 holds the query, 1 the prompt, 2 to 5 the
    // expressions for FlexId, FlexValue, FlexDisplay and FlexDescription, and from 6 on label and
    // attribute-name pairs. Indexes up to 5 are read unconditionally, so the array needs at least
    // six entries.
    String[] flexInfo = 
      (String[])((OAPageContextImpl)pageContext).getSessionValue( lovBaseItemName+"_FLEX_REF" );

    // This quals string holds the where clause params that are to be bound to 
    // the view object query
    String[] quals = 
      (String[])((OAPageContextImpl)pageContext).getSessionValue( lovBaseItemName+"_FLEX_BIND" );

    // Only the array and its query entry are required, since the view definition below is built
    // from that query.
    if( flexInfo == null ||flexInfo[0] == null )
    {
      throw new OAException("flex lov info not availabel for " + lovBaseItemName + " segment");
    }
      
    // The title of the List of values
    OAMessageStyledTextBean displayText = (OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("FlexDisplay"));
    // flexInfo[1] becomes the prompt of the FlexDisplay text bean, which serves as the title of
    // the list.
    displayText.setPrompt( flexInfo[1] );
    
    // Create the view object
    String query = null;
    String voName = null;
    OAViewDef vd = null;
    query = flexInfo[0];
    voName = "FlexDynamicLovVO";
    // The view definition is built fresh on each request from the session query; expert mode makes
    // the view object run that SQL as given.
    vd =  am.getOADBTransaction().createViewDef();
    vd.setSql( query  );
    ((OAViewDefImpl)vd).setFullName( voName );
    vd.setExpertMode( true );
    // Set up the view object
    vd.setViewObjectClass( "oracle.apps.fnd.framework.server.OAViewObjectImpl" );
    vd.setViewRowClass( "oracle.apps.fnd.framework.server.OAViewRowImpl" );
    // Add the flex ID attribute
    String acgHiddFlexId = flexInfo[2];
    // When an optional expression is null, its attribute is not defined and the matching bean is
    // hidden, so no column is shown for an attribute the view object lacks.
    if ( acgHiddFlexId != null )
    {
      vd.addSqlDerivedAttrDef( "FlexId", 
                               acgHiddFlexId,
                               "java.lang.String", 
                               java.sql.Types.VARCHAR,
                               false,
                               false,
                               (byte)0 );
    }
    else
    {
      OAWebBean hiddFlexId = (OAWebBean)webBean.findIndexedChildRecursive("FlexId");

      if (hiddFlexId != null)
      {
        hiddFlexId.setRendered( false );
      }
    }

    // Add the flex Value attribute
    acgHiddFlexId = flexInfo[3];
    if( acgHiddFlexId != null )
    {
      vd.addSqlDerivedAttrDef(  "FlexValue",
                                acgHiddFlexId,
                                "java.lang.String", 
                                java.sql.Types.VARCHAR,
                                false,
                                false,
                                (byte)0 );
    }
    else
    {
      OAWebBean hiddFlexVal = (OAWebBean)webBean.findIndexedChildRecursive("FlexValue");

      if (hiddFlexVal != null)
      {
        hiddFlexVal.setRendered( false );
      }
    }

    // FlexDisplay at index 4 has no null check, so it is always added; it is the only attribute
    // here that passes true for both boolean flags.
    vd.addSqlDerivedAttrDef(  "FlexDisplay",
                              flexInfo[4],
                              "java.lang.String", 
                              java.sql.Types.VARCHAR,
                              true,
                              true,
                              (byte)0 );

    // The same variable is reused for each optional expression; here it holds the description
    // expression from index 5.
    acgHiddFlexId = flexInfo[5];
    if( acgHiddFlexId != null )
    {
        vd.addSqlDerivedAttrDef(  "FlexDescription",
                                  acgHiddFlexId,
                                  "java.lang.String", 
                                  java.sql.Types.VARCHAR,
                                  false,
                                  true,
                                  (byte)0 );
    }
    else
    {
      OAWebBean hiddFlexDesc = (OAWebBean)webBean.findIndexedChildRecursive("FlexDescription");
      if (hiddFlexDesc != null)
      {
        hiddFlexDesc.setRendered( false );
      }
    }

    OATableBean lovTable = (OATableBean)(webBean.findIndexedChildRecursive("lovTable"));
    
    // Parent attributes are added to the view definition only when a lovTable bean is found, since
    // both the attributes and their columns are created inside this block.
    if (lovTable != null)
    {
        // Get the names of the parent attributes and add them as SQL derived attr to the view
        int offset = 6;
        // Entries from index 6 are taken as label-then-name pairs, and the name serves as both
        // attribute name and SQL expression. With 10 entries the loop handles pairs 6,7 and 8,9
        // and stops at i = 10. With 9 entries the lone entry at 8 is skipped because 8+1 < 9
        // fails.
        if (flexInfo.length > offset)
        {
            int i = offset;
            while (i+1 < flexInfo.length)
            {
              String uiLabel = flexInfo[i++];
              String id = flexInfo[i++];
              vd.addSqlDerivedAttrDef( id, 
                                         id,
                                         "java.lang.String", 
                                         java.sql.Types.VARCHAR,
                                         false,
                                         true,
                                         (byte)0 );

              // add UI components for the parent attributes 
              OAWebBean idCopy = pageContext.getWebBeanFactory().createWebBean( pageContext, "MESSAGE_TEXT");
              // ID, node name and view attribute all use the same name, binding the new column to
              // the derived attribute just added to FlexDynamicLovVO; QUERYABLE is set to yes for
              // it.
              idCopy.setID( id );
              idCopy.setUINodeName( id );
              idCopy.setLabel( uiLabel );
              idCopy.setRendered( true );
              idCopy.setAttributeValue( QUERYABLE , "yes" );
              idCopy.setViewUsageName( "FlexDynamicLovVO" );
              idCopy.setViewAttributeName( id );
              
              lovTable.addIndexedChild( idCopy );
          } 
        }
    }
    
    String uiNodeName = "FLEXDYNAMICLOV";
        
    // An application module keeps one view object per name, so a FlexDynamicLovVO left from an
    // earlier request is removed before the new definition is created under that name.
    ViewObject tmpVOImpl = am.findViewObject("FlexDynamicLovVO");
    
    if( tmpVOImpl != null ) 
    {
      tmpVOImpl.remove();
    }
        
    // The key becomes attribute index 0, the first attribute added above. That is FlexId when its
    // expression exists, else FlexValue, else FlexDisplay.
    tmpVOImpl = ((OAApplicationModuleImpl)am).createViewObject( "FlexDynamicLovVO", vd );
       
    // set the key attributes     
    ((ViewObjectImpl)tmpVOImpl).setKeyAttributeDefs(new int[]{0});

    ((ViewObjectImpl)tmpVOImpl).setPassivationEnabled( false );
    
    // The session bind values fill the query's bind placeholders by position, so their order must
    // match the query stored at index 0.
    tmpVOImpl.setWhereClauseParams(quals);
  }

  /**
     *
     * Procedure to handle form submissions for form elements
     * declared to cause form submission
     *
     *@param pageContext the current OA page context
     *@param webBean     the web bean corresponding to the region
     */

    public void processFormData(OAPageContext pageContext,
                       OAWebBean webBean)
    {
      // categoryChoice names the column being searched; it is compared case-insensitively with
      // FlexDescription and FlexDisplay below.
      String categoryName = pageContext.getParameter("categoryChoice");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      String voClassName = "FlexDynamicLovVO";
      // This looks up the view object processRequest created under the same name.
      ViewObjectImpl vo = (ViewObjectImpl)am.findViewObject(voClassName);
      String ss = " /*+ leading(fnd_flex_values_vl.t) */ ";

      String lStr= "leading";
       int lStrLen=lStr.length();
       String operator1="/*+";
       String operator2 = "*/";
        String forQueryString="qrslt.";
        String indexHint = " index(qrslt.fnd_flex_values_vl.b FND_FLEX_VALUES_U1)";
       // With the fixed ss above all three markers are present, so the else branch always runs.
       if (!ss.contains(lStr) || !ss.contains(operator1) || !ss.contains(operator2))
       vo.setQueryOptimizerHint(null);
       else {

       int indx1 = ss.indexOf(operator1);
       String updatestr1= ss.substring(0,indx1-1) + ss.substring(indx1+3);
       int indx2 = updatestr1.indexOf(operator2);
       String updatestr2= updatestr1.substring(0,indx2-1) + updatestr1.substring(indx2+2);
       int indx3 = updatestr2.indexOf(lStr);

      String updatestr3=updatestr2.substring(0,indx3+lStrLen+1) + forQueryString + updatestr2.substring(indx3+lStrLen+1);
        String updatedQuery=updatestr3+indexHint;

       // A FlexDescription search gets the rewritten hint and a FlexDisplay search clears it; any
       // other category leaves the hint the view object already had.
       if ("FlexDescription".equalsIgnoreCase(categoryName))
       vo.setQueryOptimizerHint(updatedQuery);
       else if ("FlexDisplay".equalsIgnoreCase(categoryName))
       vo.setQueryOptimizerHint(null);
       }
      super.processFormData(pageContext, webBean);
    }

}
