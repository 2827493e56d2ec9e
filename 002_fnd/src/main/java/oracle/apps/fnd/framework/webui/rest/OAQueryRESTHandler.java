/*
 * Answers a REST query by running a filtered, paged query against a view object and returning its
 * rows as a DOM node. processRequest reads the query XML and paging parameters and resolves the
 * application module from the rootAM and searchAM function parameters. It finds the view object,
 * then turns the XML into criteria dictionaries (parseCriteriaXMl) and bind parameters
 * (parseWhereClause, setWhereClauseParam). setCriteriaOnVO applies the criteria, and getOutput
 * fetches the requested range through the module's getRowData method. parseCriteriaXMl must run
 * before setCriteriaOnVO, because it sets the instance field mIsCaseSensitive that the later call
 * reads.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.common.Diagnostic;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The handler used to process queries sent through the REST server. The
 * query XML carries the criteria to apply to the view object, one
 * criteria tag per item, as given below
 *
<criteria>
 <attributeName>ExchangeRateType</attributeName>
 <condition>is</condition>
 <value>Corporate</value>
</criteria>
 */
public class OAQueryRESTHandler  extends OABaseRESTHandler implements OARESTHandler
{
  public static final String RCS_ID="$Header: OAQueryRESTHandler.java 120.5.12020000.9 2014/07/30 15:00:48 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui.rest");
    


  /**
   * Set from the criterialist's isCaseSensitive attribute in parseCriteriaXMl and read right after
   * by setCriteriaOnVO. When a request has no query XML or no criterialist, it keeps its earlier
   * value, which is false on a new instance.
   */
  boolean mIsCaseSensitive = false; 
    // The criteria conditions recognized in the query XML
  public static HashMap mConditionLookUpMap = new HashMap();
  /**
   * Maps the criterialist joinCondition attribute; only the exact strings AND and OR are keys.
   */
  public static HashMap mJoinConditionLookUpMap = new HashMap();
  public static final String SEARCH_AM = "search_am";
  // Data types accepted for where clause parameters in the query XML
  private static final List ALLOWED_PARAM_TYPES = Arrays.asList(new String[]{
    "java.lang.String", "java.lang.Integer", "java.lang.Number",
    "java.math.BigDecimal", "oracle.jbo.domain.Number",
    "java.util.Date", "java.sql.Date",
    "java.lang.Long", "java.lang.Double", "oracle.jbo.domain.Date", "oracle.jbo.domain.Timestamp"});
  static
  {
    mConditionLookUpMap.put("is", "AIS");
    mConditionLookUpMap.put("starts with", "DSTART");
    mConditionLookUpMap.put("ends with", "EEND");
    mConditionLookUpMap.put("contains","CCONTAIN");
    mConditionLookUpMap.put("before", "IBEFORE");
    mConditionLookUpMap.put("after", "HAFTER");
    mConditionLookUpMap.put("greater than", "FGREATER");
    mConditionLookUpMap.put("less than", "GLESS");
    mJoinConditionLookUpMap.put("AND", "AND");
    mJoinConditionLookUpMap.put("OR", "OR");
    
  }

  @Override
  public void processRequest(OARESTContext restContext)
  {
    OAApplicationModule appModule = null;
    String rootAM = null;
    String searchAM = null;
    XMLElement xmlCriteria = null;
    Integer rangeStart = null;
    Integer rangeSize = null;
    String lastPageMode = null;
    Integer lastPageIterMode = null;
    // Target type used to convert the rangeStart and rangeSize strings into Integer values.
    Class PARAM_VALUE_TYPE = Integer.class;
    
    List paramList = restContext.getParameterList();   
    String voName;
    // Without any parameters there is nothing to query, so the request fails before any module is
    // looked up.
    if (paramList == null)
    {
      throw new OARESTException("FND", "FND_REST_NO_PARAM_TAGS");
    }
    // Unrecognised parameter names are ignored, and when a name repeats, the later value
    // overwrites the earlier one.
    for (Iterator e= paramList.iterator(); e.hasNext();)
    {
      OARESTParameter param = (OARESTParameter)e.next();
      String paramName = param.getParamName();
      if ("query".equals(paramName))
      {
        xmlCriteria = (XMLElement)param.getParamValue();
      }
      else if ("rangeStart".equals(paramName))
      {
        rangeStart = 
          (Integer)OARESTParameter.getSerializedObject(PARAM_VALUE_TYPE, (String)param.getParamValue());
      }
      else if ("rangeSize".equals(paramName))
      {
        rangeSize = (Integer)OARESTParameter.getSerializedObject(PARAM_VALUE_TYPE, 
                                                 (String)param.getParamValue());
       }
      else if ("lastPageMode".equals(paramName))
      {
        lastPageMode = (String)param.getParamValue();
      }
    }
    // These three values come from the function definition, not from the request parameters;
    // voName is the instance name looked up in the resolved module.
    rootAM = restContext.getFunctionParameter(REST_ROOT_AM_NAME_PARAM); 	
    searchAM = restContext.getFunctionParameter(REST_QUERY_AM_METHOD_PARAM);
    voName = restContext.getFunctionParameter(REST_QUERY_VO_NAME_PARAM);
    if (Diagnostic.isOn())
    {
      Diagnostic.println("rootAMName : "+rootAM);
      Diagnostic.println("searchAMName : "+searchAM);
      Diagnostic.println("voName : "+ voName);
      Diagnostic.println("xmlCriteria : "+ xmlCriteria);
      Diagnostic.println("rangeStart : "+ rangeStart);
      Diagnostic.println("rangeSize : "+ rangeSize);
      Diagnostic.println("functionName : "+ restContext.getRequest().getParameter("function_id"));
    }
      
    // default range start to "0"
    if (rangeStart == null)
    {
      rangeStart = 0;
    }
    
    // default rangeSize to "10"
    if (rangeSize == null)
    {
      rangeSize = 10;
    }
   
    // Set last page mode correctly
    if(lastPageMode != null ){
        
        // Matching ignores case, so "FULL" gives mode 1 and "Partial" gives mode 0. Any other
        // value leaves lastPageIterMode null, and that null is still passed on to getRowData.
        if (lastPageMode.equalsIgnoreCase(LAST_PAGE_ITER_PARTIAL))
            lastPageIterMode = new Integer(ITER_MODE_LAST_PAGE_PARTIAL);
        else if (lastPageMode.equalsIgnoreCase(LAST_PAGE_ITER_FULL))
            lastPageIterMode = new Integer(ITER_MODE_LAST_PAGE_FULL);
    }    
    
    
	String amName = null ;
	
	// With only rootAM, the root module is used; with both, searchAM names the module fetched
	// under rootAM. A null rootAM takes neither branch.
	try{
		if(rootAM !=null && searchAM == null){
				amName = rootAM ;
				appModule = getApplicationModule(rootAM, null, restContext);                                
		}
		else if(rootAM !=null && searchAM != null){
				amName = searchAM;
				appModule = getApplicationModule(rootAM,searchAM, restContext);								
		}
	}catch(Exception e){
			if (Diagnostic.isOn())
			{
					Diagnostic.println("Exception : " + e.getMessage());
			}
	}finally{
			// A failure from getApplicationModule is only logged above, so this check in finally
			// turns every outcome without a module into FND_AM_NOT_FOUND, including a null rootAM.
			// In that case amName is still null in the message token.
			if (rootAM == null || appModule == null)
			{
					throw new OARESTException("FND", "FND_AM_NOT_FOUND",                                                                                                      
					new MessageToken[]{new MessageToken("USAGE_NAME", amName)});                                                                                                                                  
			}
	}
    OAViewObject vo = (OAViewObject)appModule.findViewObject(voName);
    
    if (vo==null)
    {
      MessageToken[] tokens;
      // The error names whichever module was searched: searchAM when it is given, otherwise
      // rootAM.
      if (searchAM != null)
	  {
        tokens = new MessageToken[]{ new MessageToken("VIEWUSAGE", 
                                                      voName),
                                     new MessageToken("AMNAME", searchAM)};
	  }
	  else
	  {
        tokens = new MessageToken[]{ new MessageToken("VIEWUSAGE", 
                                                      voName),
                                     new MessageToken("AMNAME", rootAM)};      
	  }
      throw new OARESTException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens, (byte) 1);                                                                                             
    }
   
    Dictionary[] criteriaArray = null;
	Dictionary[] _whereClauseParams = null;
    // Without query XML both arrays stay null, and setCriteriaOnVO still runs with null criteria.
    if (xmlCriteria != null)
    {
	 criteriaArray = parseCriteriaXMl(xmlCriteria, vo); 
	 _whereClauseParams = parseWhereClause(xmlCriteria);
	 // parseWhereClause returns an empty array, not null, when there are no parameter elements.
	 // Existing bind parameters and the where clause are therefore reset only when at least one
	 // parameter is supplied.
	 if(_whereClauseParams.length > 0){
		setWhereClauseParam(vo, _whereClauseParams);
	 }
    }
    setCriteriaOnVO(vo, criteriaArray, mIsCaseSensitive);
	
    // Example: with no paging parameters, this asks getRowData for rows starting at 0, ten at a
    // time.
    Node result = getOutput(appModule, voName, rangeStart,rangeSize, lastPageIterMode);

    restContext.setRestOutput(result);
  
    writeDiagnostics(restContext, appModule);
    
    /* Release the AM unless the context asks to retain it. */
    Object toBeRetained = restContext.getRetainAM();
    // Only an explicit Boolean.FALSE releases the module; null or any other value keeps it.
    // Diagnostics are written first, while the module is still held.
    if (Boolean.FALSE.equals(toBeRetained))
    { 
        releaseApplicationModule(appModule, restContext);
    }
	  
   } // end processRequest()
  
  
  private Dictionary[] parseWhereClause(XMLElement xmlCriteria){
	
	NodeList parameters = xmlCriteria.getElementsByTagName("parameter");
	int size = parameters.getLength();
	Vector whereClauseItemList = new Vector(size);
	for(int i =0 ; i < parameters.getLength() ; i++){
		Dictionary whereClauseMap = new ArrayMap();
		Element nextParam = (Element)parameters.item(i);
		whereClauseMap.put("index",nextParam.getAttribute("index"));
		whereClauseMap.put("value",nextParam.getAttribute("value"));
		whereClauseMap.put("dataType",nextParam.getAttribute("dataType"));	
		whereClauseItemList.addElement(whereClauseMap);
	}
	return (Dictionary[])OACommonUtils.toArray(new Dictionary[]{},whereClauseItemList);  
  }
  
  @Deprecated
  private void setWhereClause(OAViewObject amImpl, XMLElement xmlCriteria){  
  }
  
  
  /**
   * Replaces the view object's bind state. It clears the existing parameters and where clause,
   * then binds each entry at its index after converting the value string to the declared type.
   */
  private void setWhereClauseParam(OAViewObject amImpl, Dictionary[] whereClause){   	 
	  int size = whereClause.length;
	  String value = null;
	  String dataType = null;
	  String index = null;
	  Serializable fmtvalue =  null;
	  amImpl.setWhereClauseParams(null);
	  amImpl.setWhereClause(null);
	  for(int i = 0 ; i < size; i ++){	    
	    index =  (whereClause[i] == null) ? null : (String)whereClause[i].get("index");
		value =  (whereClause[i] == null) ? null : (String)whereClause[i].get("value");
		dataType = (whereClause[i] == null) ? null : (String)whereClause[i].get("dataType");		
		Integer inIndex = null;
		// The index is parsed outside the try block, so a non-numeric index raises
		// NumberFormatException directly, not the wrapped RuntimeException below.
		inIndex = new Integer(index);
		
		 try
        {
          // dataType must equal an entry of ALLOWED_PARAM_TYPES exactly; any other name, including
          // a missing one, is rejected before any class is loaded.
          if (!ALLOWED_PARAM_TYPES.contains(dataType))
          {
            throw new IllegalArgumentException("Unsupported data type " + dataType);
          }
          // The thread's context class loader is used when one is set, and Class.forName
          // otherwise.
          ClassLoader cl = Thread.currentThread().getContextClassLoader();
          Class cls = null;
          if (cl != null)
          {
             cls = cl.loadClass(dataType);
          }
          else
          {
            cls = Class.forName(dataType);
          }          
		  // Example: index 1, type java.lang.Integer and value 42 convert "42" through
		  // getSerializedObject and bind the result at position 1.
		  fmtvalue = OARESTParameter.getSerializedObject(cls, value);
          amImpl.setWhereClauseParam(inIndex,fmtvalue);
        }
        catch (Exception e)
        {
          if (Diagnostic.isOn())
          {
            Diagnostic.println("Unable to create the " + dataType + " object");
            Diagnostic.printStackTrace(e);
          }
          // Any conversion or binding failure, including the unsupported type above, surfaces as a
          // RuntimeException that carries the type name and the cause.
          throw new RuntimeException("Unable to create the " + dataType + " object", e);
        }
	  }
  }
    

  /**
   * Parse the
   * <CODE>XMLElement</CODE>
   * to generate the criteria dictionary as used to perform the query.
   */
  private Dictionary[] parseCriteriaXMl(XMLElement xmlCriteria, 
                              OAViewObject vo)
  {
    // Only the first criterialist element is read, for joinCondition and isCaseSensitive. Without
    // one, the method returns null and no criteria apply.
    Element criteriaList =
      (Element)xmlCriteria.getElementsByTagName("criterialist").item(0);
    if (criteriaList == null) 
    {
        return null;
    }
    // Criteria are gathered from the whole query element, not only from inside the criterialist.
    NodeList criterias = xmlCriteria.getElementsByTagName("criteria");
    String  joinCondition = criteriaList.getAttribute("joinCondition");
     // Boolean parsing gives true only for the text true, in any letter case; a missing attribute
     // or any other text means a case-insensitive search.
     mIsCaseSensitive = 
        new Boolean(criteriaList.getAttribute("isCaseSensitive")).booleanValue();
    int size = criterias.getLength();
    Vector criteriaItemList = new Vector(size);
    for (int i=0; i < criterias.getLength(); i++)
    {
      Node nextCriteria = criterias.item(i);
      if (nextCriteria.getNodeType() == Node.ELEMENT_NODE) 
      {
        Dictionary criteriaMap = new ArrayMap();
        String condition = null;
		String attrJavaType = null;
        // The unbraced if covers the whole if/else below, so only the first criteria dictionary
        // carries criteriaJoinCondition. A missing or empty attribute defaults to AND; any other
        // value is looked up in mJoinConditionLookUpMap.
        if (i == 0)
          if (joinCondition != null && !"".equals(joinCondition)) 
          {
              criteriaMap.put("criteriaJoinCondition", 
                              mJoinConditionLookUpMap.get(joinCondition));
              
          } 
          else 
          {
              criteriaMap.put("criteriaJoinCondition", "AND");
          }
        Element nextworkingNode = (Element)nextCriteria;
        Element nextElement = (Element)
          nextworkingNode.getElementsByTagName("attributeName").item(0);
    
        NodeList dataNode = nextElement.getChildNodes();
        if (dataNode.item(0) != null) 
        {
          criteriaMap.put("criteriaViewAttributeName", 
                                dataNode.item(0).getNodeValue().trim().toString());
                         
          // The attribute's Java type comes from the view object's attribute definition and
          // decides below which default condition applies.
          attrJavaType = vo.findAttributeDef(dataNode.item(0).getNodeValue().trim().toString()).getJavaType().getName();
		  
        }
    
		// Only these four numeric types and two date types count. Any other type,
		// oracle.jbo.domain.Date included, falls to the text default.
		boolean isNumericAttr = (attrJavaType.equals("oracle.jbo.domain.Number") || attrJavaType.equals("java.lang.Integer") || attrJavaType.equals("java.lang.Number") || attrJavaType.equals("java.math.BigDecimal"));
		boolean isDateAttr = (attrJavaType.equals("java.util.Date") || attrJavaType.equals("java.sql.Date")) ;
        nextElement = (Element)nextworkingNode.getElementsByTagName("condition").item(0);
        dataNode = null;
        if (nextElement != null)
        {
          dataNode = nextElement.getChildNodes();
          if (dataNode.item(0) != null) 
          {
            // Example: <condition>starts with</condition> stores lookup name DSTART, together with
            // whatever OACommonUtils.getCondition returns for DSTART.
            condition = (String)mConditionLookUpMap.get(dataNode.item(0).getNodeValue().trim().toString());
            criteriaMap.put("criteriaLookupName",condition);
            
            criteriaMap.put("criteriaCondition", 
                            OACommonUtils.getCondition(condition));
          }
        }
        else
        {        
          // Numbers and dates default to an equality match
		  if(isNumericAttr || isDateAttr){
			   condition =  "AIS";
		  }
		  else{
			// If condition is not specified then searched for "starts with"
			condition =  "DSTART";
			
		  }
		  // The defaulted code goes through the same getCondition call as an explicit one, so both
		  // paths store the same pair of keys.
		  criteriaMap.put("criteriaLookupName", condition);
		  criteriaMap.put("criteriaCondition", 
							OACommonUtils.getCondition(condition));
        }        
        nextElement = (Element)nextworkingNode.getElementsByTagName("value").item(0);
        dataNode = nextElement.getChildNodes();
        if (dataNode.item(0) != null) 
        {
          String viewCriteriaValue = 
            dataNode.item(0).getNodeValue().trim().toString();
            
          // For the partial-match codes DSTART, CCONTAIN and EEND, the text is reshaped by
          // OACommonUtils.getValue. Every other code, including a null one from an unknown
          // condition, stores the trimmed text unchanged. A value element with no text adds no
          // criteriaValue.
          if (!("DSTART".equalsIgnoreCase(condition) || 
                "CCONTAIN".equalsIgnoreCase(condition) ||
                "EEND".equalsIgnoreCase(condition))) 
          {
            criteriaMap.put("criteriaValue", viewCriteriaValue);
          } 
          else
          {
            criteriaMap.put("criteriaValue", 
                            OACommonUtils.getValue(condition, 
                                                         viewCriteriaValue));
          }
        }
        criteriaItemList.addElement(criteriaMap);
      }
    }
    return (Dictionary[])OACommonUtils.toArray(new Dictionary[]{},criteriaItemList);
  }
  
  /**
 * A method, which is called by the processRequest() method to set the 
 * Criteria on VO
 * @param amImpl
 * @param criteria
 */
  void setCriteriaOnVO(OAViewObject amImpl, Dictionary[] criteria,boolean caseSensi)
  {
    // A null view object is skipped without error.
    if (amImpl == null)
    {
      return;
    }
	// The cast requires an OAViewObjectImpl. The flag is Y when caseSensi is false and N
	// otherwise, and it is written on every call, so the previous request's setting never carries
	// over.
	if(!caseSensi)	
		((OAViewObjectImpl)amImpl).setProperty("caseInsensitiveSearch","Y");
	else
		((OAViewObjectImpl)amImpl).setProperty("caseInsensitiveSearch","N");
    // initQuery receives the criteria array as built, which is null when no criteria were
    // supplied.
    amImpl.setPreparedForExecution(true);
    amImpl.initQuery(criteria);
   } //end setCriteriaOnVO

  /**
   * Get the output for the functional object
   * @return org.w3c.dom.Node
   */
  private org.w3c.dom.Node getOutput(OAApplicationModule appModule, 
                                             String            voName,
                                             Integer           rangeStart,
                                             Integer           rangeSize,
                                             Integer            lastPageIterMode)
  {
    // The row data is produced by the AM's getRowData method.
    Node nodeResult = 
      (Node)appModule.invokeMethod("getRowData",  
                                                  new Serializable[]{ voName, 
                                                                        new Integer(0),
                                                                        rangeStart,
                                                                        rangeSize,
                                                                        lastPageIterMode},
                                                   new Class[]{String.class, Integer.class, Integer.class,Integer.class,Integer.class});
   
   // The node is the result of the module's getRowData call, made with voName, a fixed 0, the
   // range start and size, and the last page mode, which may be null. invokeMethod matches that
   // method through the Class array, whose order must follow the arguments.
   return nodeResult;
  }  //end getOutput

}
