/*
 * Loads the method definitions of an object type from an XML element into parallel Vectors, where
 * one index describes one method, then compares two such loaded instances and runs ALTER TYPE
 * statements to reconcile them. getMethodDataFromXml fills the per-method vectors and sizes the
 * per-method parameter, result and presence vectors. It then calls the parameter and result
 * readers, which attach each entry to its method by name and number. compareMethod runs on the
 * instance holding the definitions to replace and takes the target definitions as its argument: it
 * marks receiver methods that match in mMethodPresent and adds unmatched target methods. It then
 * calls dropExtraMethods to drop the unmarked receiver methods, and methodChanged records whether
 * any statement ran.
 */
package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FndTypeMethod {

	//Start of RCS_ID
	public static final String RCS_ID="$Header: "
	+ "FndTypeMethod.java 120.2.12020000.2 2014/04/11 10:40:31 devuser ship $";
	//End of RCS_ID

	private Vector  mMethodName = new Vector();
	/**
	 * Method number read with each name; it tells overloads apart when parameter and result items
	 * are attached. It holds " " when the XML gives no number.
	 */
	private Vector  mMethodNo = new Vector();
	private Vector  mMethodType = new Vector();
	private Vector 	mParameters = new Vector();
	private Vector 	mResults = new Vector();
	private Vector 	mFinal = new Vector();
	private Vector 	mInstantiable = new Vector();
	private Vector 	mOverriding = new Vector();
	private Vector 	mInherited = new Vector();

	/**
	 * One Vector of FndTypeMethodParam per method index, filled by getMethodParamDataFromXml in
	 * the order the items appear in the XML.
	 */
	private Vector  mMethodParam = new Vector();

	/**
	 * Result owner and type per method index, written with setElementAt by getMethodResultFromXml;
	 * an entry stays null when no result item names that method.
	 */
	private Vector mMethodResultOwner = new Vector();
	private Vector mMethodResultType = new Vector();

	/**
	 * Null for a method until compareMethod finds an identical target method and stores "YES";
	 * dropExtraMethods drops each non-inherited index still null.
	 */
	private Vector mMethodPresent = new Vector();
	
	/**
	 * Set by compareMethod or dropExtraMethods once an ADD or DROP statement has been logged and
	 * executed; nothing resets it.
	 */
	private boolean methodChanged = false;

	private static final String typeTag = "APPS_TYPE";
	private static final String typeMethodTag = "APPS_TYPE_METHOD";
	private static final String typeMethodItemTag = "APPS_TYPE_METHOD_ITEMS";

	/**
	 * METHOD_NAME and METHOD_NO are read in method, parameter and result items alike; together
	 * they link parameter and result items back to their method.
	 */
	private static final String methodNameTag = "METHOD_NAME";
	private static final String methodNoTag = "METHOD_NO";
	private static final String methodTypeTag = "METHOD_TYPE";
	private static final String methodParameterTag = "PARAMETERS";
	private static final String methodResultsTag = "RESULTS";
	private static final String methodFinalTag = "FINAL";
	private static final String methodInstantiableTag = "INSTANTIABLE";
	private static final String methodOverridingTag = "OVERRIDING";
	private static final String methodInheritedTag = "INHERITED";

	private static final String typeMethodParamTag = "APPS_TYPE_METHOD_PARAM";
	private static final String typeMethodParamItemTag = "APPS_TYPE_METHOD_PARAM_ITEMS";
	private static final String paramNameTag = "PARAM_NAME";
	private static final String paramNoTag = "PARAM_NO";
	private static final String paramModeTag = "PARAM_MODE";
	private static final String paramTypeOwnerTag = "PARAM_TYPE_OWNER";
	private static final String paramTypeNameTag = "PARAM_TYPE_NAME";

	private static final String typeMethodResultTag = "APPS_TYPE_METHOD_RESULT";
	private static final String typeMethodResultItemTag = "APPS_TYPE_METHOD_RESULT_ITEMS";
	private static final String resultOwnerTag = "RESULT_TYPE_OWNER";
	private static final String resultTypeTag = "RESULT_TYPE_NAME";


	/**
	 * Default Constructor
	 */

	public FndTypeMethod () {
	}

	/**
	 * Parameterized constructor
	 * @param pMethodName
	 * @param pMethodType
	 * @param pParameters
	 * @param pResults
	 * @param pFinal
	 * @param pInstantiable
	 * @param pOverriding
	 * @param pInherited
	 * @param pMethodParam
	 * @param pMethodResultOwner
	 * @param pMethodResultType
	 * @param pMethodPresent
	 */


	public FndTypeMethod (Vector pMethodName, Vector pMethodType, Vector pParameters,
			Vector pResults, Vector pFinal, Vector pInstantiable, Vector pOverriding,
			Vector pInherited, Vector pMethodParam, Vector pMethodResultOwner,Vector pMethodResultType,
			Vector pMethodPresent) {

		// The given vectors are stored as references, so later addElement or setElementAt calls on
		// this object change the caller's vectors. mMethodNo is not an argument and keeps its
		// empty initial vector.
		mMethodName = pMethodName;
		mMethodType = pMethodType;
		mParameters = pParameters;
		mResults = pResults;
		mFinal = pFinal;
		mInstantiable = pInstantiable;
		mOverriding = pOverriding;
		mInherited = pInherited;
		mMethodParam = pMethodParam;
		mMethodResultOwner = pMethodResultOwner;
		mMethodResultType = pMethodResultType;
		mMethodPresent = pMethodPresent;
	}

	/**
	 * This method fetches the method meta-data from the xdf file
	 * @param pIntermedNode
	 * @param pParameters
	 * @return boolean to indicate success or failure
	 */
	public boolean getMethodDataFromXml (XMLElement pIntermedNode , FndParameters pParameters){
		// Only the first APPS_TYPE_METHOD element found below the node is read; when there is
		// none, false is returned and every vector stays as it was.
		NodeList tempNodeList = pIntermedNode.getElementsByTagName(typeMethodTag);

		if (tempNodeList.getLength() == 0) {
			return false;
		}

		NodeList nodeChildren = ((XMLElement)tempNodeList.item(0)).getElementsByTagName(typeMethodItemTag);
		XMLElement nodeChild = null;

		for (int i=0;i < nodeChildren.getLength();i++ ) {

			NodeList nodeGrandchildren = null;
			nodeChild = (XMLElement)nodeChildren.item(i);
			nodeGrandchildren = nodeChild.getElementsByTagName(methodNameTag);

			// An item without METHOD_NAME text is skipped completely, so no vector grows for it.
			// Every other tag falls back to " ", so each accepted item adds exactly one entry to
			// each of the eight vectors and their indices stay aligned. All values are
			// upper-cased.
			if ( nodeGrandchildren.getLength() != 0
					&& nodeGrandchildren.item(0) != null
					&& nodeGrandchildren.item(0).getFirstChild() != null) {

				mMethodName.addElement(
						nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());

				nodeGrandchildren = nodeChild.getElementsByTagName(methodNoTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mMethodNo.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else {
					mMethodNo.addElement(" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodTypeTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mMethodType.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else {
					mMethodType.addElement(" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodParameterTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mParameters.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else {
					mParameters.addElement(" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodResultsTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mResults.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else {
					mResults.addElement(" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodFinalTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mFinal.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else {
					mFinal.addElement(" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodInstantiableTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mInstantiable.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else{
					mInstantiable.addElement (" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodOverridingTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mOverriding.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else{
					mOverriding.addElement (" ");
				}

				nodeGrandchildren = nodeChild.getElementsByTagName(methodInheritedTag);

				if ( nodeGrandchildren.getLength() != 0
						&& nodeGrandchildren.item(0) != null
						&& nodeGrandchildren.item(0).getFirstChild() != null) {

					mInherited.addElement(
							nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase());
				}else{
					mInherited.addElement (" ");
				}
			}
		}

		// setSize pads with nulls so these vectors reach the method count; the later setElementAt
		// calls in getMethodResultFromXml and compareMethod need an existing index there.
		mMethodParam.setSize(mMethodName.size());
		mMethodResultType.setSize(mMethodName.size());
		mMethodResultOwner.setSize(mMethodName.size());
		mMethodPresent.setSize(mMethodName.size());

		// insertElementAt shifts the padding nulls to the right. For example, with two methods,
		// [null,null] becomes [V0,null,null] and then [V0,V1,null,null], so indices 0 and 1 hold
		// the empty parameter vectors.
		for (int j=0;j < mMethodName.size();j++) {
			Vector s = new Vector();
			mMethodParam.insertElementAt(s,j);
		}

		// Both readers depend on the sizing above and must run after it. Their boolean results are
		// not checked, so this method returns true even when one of them logs an error and sets
		// the exit code.
		getMethodParamDataFromXml (pIntermedNode ,pParameters);
		getMethodResultFromXml (pIntermedNode ,pParameters);

		return true;
	} //end getMethodDataFromXML


	/**
	 * This method fetches the parameter meta-data of the method from the xdf file
	 * @param pIntermedNode
	 * @param pParameters
	 * @return boolean value indicating success or failure
	 */
	public boolean getMethodParamDataFromXml (XMLElement pIntermedNode , FndParameters pParameters){


		// When the document has no APPS_TYPE_METHOD_PARAM element, false is returned and every
		// method keeps an empty parameter vector.
		NodeList tempNodeList = pIntermedNode.getElementsByTagName(typeMethodParamTag);

		if (tempNodeList.getLength() == 0) {
			return false;
		}

		NodeList nodeChildren = ((XMLElement)tempNodeList.item(0)).getElementsByTagName(typeMethodParamItemTag);
		XMLElement nodeChild = null;

		for (int i=0;i < nodeChildren.getLength();i++ ) {

			NodeList nodeGrandchildren = null;
			nodeChild = (XMLElement)nodeChildren.item(i);
			nodeGrandchildren = nodeChild.getElementsByTagName(methodNameTag);

			String methodName = "";
			String methodNo = "";
			String paramName = "";
			String paramNo = "";
			String paramMode ="";
			String paramTypeOwner = "";
			String paramTypeName = "";

			// A parameter item with no method name cannot be linked to a method, so it is skipped.
			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				methodName = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				continue;
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(methodNoTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				methodNo = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				methodNo = " ";
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(paramNameTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				paramName = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();

			}else {
				paramName = " ";
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(paramNoTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				paramNo = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				paramNo = " ";
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(paramModeTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				paramMode = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				paramMode = " ";
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(paramTypeOwnerTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				paramTypeOwner = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				paramTypeOwner = " ";
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(paramTypeNameTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				paramTypeName = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				paramTypeName = " ";
			}

			// The parameter object stores the method number but not the method name; the name is
			// only used for the lookup below.
			FndTypeMethodParam tempParam = new FndTypeMethodParam (methodNo,paramName,paramNo,paramMode,paramTypeOwner,paramTypeName );

			int counter = -1;

			do{
				// indexOf starting at counter+1 walks through each method with this name until its
				// number also matches. For example, with names [FOO,BAR,FOO] and numbers [1,2,3],
				// a parameter for FOO number 3 first finds index 0 (number 1 differs) and then
				// index 2, which matches. indexOf uses equals, but both names were upper-cased on
				// reading.
				counter = mMethodName.indexOf(methodName , counter+1);
				if ( counter != -1
						&& ( ((String)mMethodNo.elementAt(counter)).equalsIgnoreCase(methodNo))) {

					break;
				}
			}while (counter != -1 );

			// With no matching method, an error is logged and exit code 1 is set. Items read
			// before this one stay attached, and later items are not read.
			if ( counter == -1) {
				pParameters.addLogMessages("Unable to find method in xdf file for the parameter.","Error");
				pParameters.setExitCode(1);
				return false;
			}

			((Vector)mMethodParam.elementAt(counter)).addElement(tempParam);
		}

		return true;
	} //end getMethodParamDataFromXml


	/**
	 * This method fectches the method-result meta-data from the xdf file
	 * @param pIntermedNode
	 * @param pParameters
	 * @return boolean indicating success or failure
	 */

	public boolean getMethodResultFromXml (XMLElement pIntermedNode ,FndParameters pParameters){
		// Result items are optional; without APPS_TYPE_METHOD_RESULT the result owner and type
		// entries all stay null.
		NodeList tempNodeList = pIntermedNode.getElementsByTagName(typeMethodResultTag);

		if (tempNodeList.getLength() == 0) {
			return false;
		}

		NodeList nodeChildren = ((XMLElement)tempNodeList.item(0)).getElementsByTagName(typeMethodResultItemTag);
		XMLElement nodeChild = null;

		for (int i=0;i < nodeChildren.getLength();i++ ) {

			NodeList nodeGrandchildren = null;
			nodeChild = (XMLElement)nodeChildren.item(i);
			nodeGrandchildren = nodeChild.getElementsByTagName(methodNameTag);

			String methodName = "";
			String methodNo = "";

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				methodName = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				// A result item with no method name cannot be linked and is skipped.
				continue;
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(methodNoTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				methodNo = nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase();
			}else {
				methodNo = " ";
			}

			int counter = -1;

			do{

				counter = mMethodName.indexOf(methodName , counter+1);

				// This is the same name and number search as for parameters: indexOf finds each
				// next method with this name until the number matches.
				if ( counter != -1
						&& methodNo.equalsIgnoreCase((String)mMethodNo.elementAt(counter))) {

					break;
				}
			}while (counter != -1 );

			if ( counter == -1) {
				pParameters.addLogMessages("Unable to find method in xdf file for the result.","Error");
				pParameters.setExitCode(1);
				return false;
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(resultOwnerTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				// setElementAt at the found index replaces any earlier value, so when two result
				// items name the same method, the later one wins.
				mMethodResultOwner.setElementAt(nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase(),counter);
			}else {
				mMethodResultOwner.setElementAt(" ",counter);
			}

			nodeGrandchildren = nodeChild.getElementsByTagName(resultTypeTag);

			if ( nodeGrandchildren.getLength () !=0
					&& nodeGrandchildren.item (0) != null
					&& nodeGrandchildren.item (0).getFirstChild () !=null) {

				mMethodResultType.setElementAt(nodeGrandchildren.item(0).getFirstChild().getNodeValue().toUpperCase(),counter);
			}else {
				mMethodResultType.setElementAt(" ",counter);
			}
		}

		return true;
	} //end getMethodResultFromXml


	/**
	 * This method compares the method present in the database being migrated with the
	 * one being migrated to the database. It issues DDL statements to change the meta-data
	 * @param pCompMethod
	 * @param pTypeName
	 * @param pTypeOwner
	 * @param pParameters
	 * @return true or false indicating success or failure
	 */

	public boolean compareMethod (FndTypeMethod pCompMethod,String pTypeName, String pTypeOwner,  FndParameters pParameters)
	throws Exception{

		// Each target method is looked for in this object's methods; only target methods with no
		// identical match produce an ADD statement.
		for (int i=0 ; i < pCompMethod.mMethodName.size(); i++) {

			//Inherited methods are skipped
			if (((String)pCompMethod.mInherited.elementAt(i)).equalsIgnoreCase("YES")) {
				continue;
			}

			boolean methodFound = false;

			String sMethodName = (String)pCompMethod.mMethodName.elementAt(i);
			String sMethodType = (String)pCompMethod.mMethodType.elementAt(i);
			String sParameters = (String)pCompMethod.mParameters.elementAt(i);
			String sResults = (String)pCompMethod.mResults.elementAt(i);
			String sFinal = (String)pCompMethod.mFinal.elementAt(i);
			String sInstantiable = (String)pCompMethod.mInstantiable.elementAt(i);
			String sOverriding = (String)pCompMethod.mOverriding.elementAt(i);

			Vector sMethodParam = (Vector)pCompMethod.mMethodParam.elementAt(i);
			String sMethodResultOwner = (String)pCompMethod.mMethodResultOwner.elementAt(i);
			String sMethodResultType = (String)pCompMethod.mMethodResultType.elementAt(i);

			// The statement prefix is built for every method but is only completed and run when no
			// match is found below.
			StringBuffer methodDDL = new StringBuffer ("ALTER TYPE ");
			methodDDL.append(pTypeOwner);
			methodDDL.append(".");
			methodDDL.append(pTypeName);

			//Get the matching method name from the Vector
			//This is used for the ALTER TYPE DROP method DDLs

			int methodPos = -1;

			// contains is a quick check on the name; the loop below then visits each receiver
			// method with that name.
			if ( mMethodName.contains(sMethodName)) {

				do{
					methodPos = mMethodName.indexOf(pCompMethod.mMethodName.elementAt(i),methodPos+1);

					if ( methodPos != -1) {
						String mMatchName = (String)mMethodName.elementAt(methodPos);
						String mMatchType = (String)mMethodType.elementAt(methodPos);
						String mMatchParam = (String)mParameters.elementAt(methodPos);
						String mMatchResult = (String)mResults.elementAt(methodPos);
						String mMatchFinal = (String)mFinal.elementAt(methodPos);
						String mMatchInst = (String)mInstantiable.elementAt(methodPos);
						String mMatchOver = (String)mOverriding.elementAt(methodPos);
						Vector mMatchParams = (Vector)mMethodParam.elementAt(methodPos);
						String mMatchResultOwner = (String)mMethodResultOwner.elementAt(methodPos);
						String mMatchResultType = (String)mMethodResultType.elementAt(methodPos);

						// A match needs equal name, type, parameter count flag, results flag,
						// FINAL, INSTANTIABLE and OVERRIDING values, equal parameter lists, and
						// result owner and type that are equal or both null. A null on one side
						// only fails, because equalsIgnoreCase(null) returns false. Method numbers
						// are not compared.
						if (    sMethodName.equalsIgnoreCase(mMatchName)
								&& sMethodType.equalsIgnoreCase(mMatchType)
								&& sParameters.equalsIgnoreCase(mMatchParam)
								&& sResults.equalsIgnoreCase(mMatchResult)
								&& sFinal.equalsIgnoreCase(mMatchFinal)
								&& sInstantiable.equalsIgnoreCase(mMatchInst)
								&& sOverriding.equalsIgnoreCase(mMatchOver)
								&& isEqual(sMethodParam,mMatchParams)
								&&    (  ( sMethodResultOwner != null && sMethodResultOwner.equalsIgnoreCase(mMatchResultOwner) )
										|| (mMatchResultOwner == null && sMethodResultOwner == null)
								)
								&&    (	( sMethodResultType != null && sMethodResultType.equalsIgnoreCase(mMatchResultType))
										|| (mMatchResultType == null && sMethodResultType == null)
								)

						){

							//Mark the matched method as present so that dropExtraMethods keeps it
							mMethodPresent.setElementAt("YES", methodPos);
							methodFound = true;
						}
					} //end methodFound is true
				} //end do while
				while (methodPos != -1 && methodFound == false );

				// A matched method needs no statement; its receiver index is already marked so it
				// will not be dropped.
				if ( methodFound == true) {
					continue;
				}

			}//end name matching


			// Modifiers are written in the order OVERRIDING, FINAL, NOT INSTANTIABLE, then the
			// kind of member, then FUNCTION or PROCEDURE.
			methodDDL.append(" ADD ");

			if ( sOverriding.equalsIgnoreCase("YES")) {
				methodDDL.append(" OVERRIDING ");
			}

			if ( sFinal.equalsIgnoreCase("YES")) {
				methodDDL.append(" FINAL ");
			}

			if ( sInstantiable.equalsIgnoreCase("NO")) {
				methodDDL.append(" NOT INSTANTIABLE ");
			}

			// MAP and ORDER take precedence; otherwise a method whose parameter list has no SELF
			// entry is written as STATIC, and any other method as MEMBER.
			if ( sMethodType.equalsIgnoreCase("MAP")) {
				methodDDL.append(" MAP MEMBER ");
			}else if (sMethodType.equalsIgnoreCase("ORDER")){
				methodDDL.append(" ORDER MEMBER ");
			}else if (isStatic(sMethodParam)){
				methodDDL.append(" STATIC ");
			}else {
				methodDDL.append(" MEMBER ");
			}

			// A RESULTS value of "1" produces FUNCTION; any other value, including the " "
			// default, produces PROCEDURE.
			if ( sResults.equalsIgnoreCase("1")) {
				methodDDL.append(" FUNCTION ");
			}else {
				methodDDL.append(" PROCEDURE ");
			}

			methodDDL.append(sMethodName+" ");

			FndTypeMethodParam param = null;
			boolean firstParam = false;
			boolean hasParam = false;

			//Loop the sMethodParam vector in order of the parameter position , i.e. , param no
			for (int j=0; j < sMethodParam.size();j++) {
				//For each jth postion find the corresponding param
				for (int k=0;k < sMethodParam.size();k++) {
					param = (FndTypeMethodParam)sMethodParam.elementAt(k);
					// Parameter numbers are compared as strings, so for j=0 the inner loop looks
					// for "1", then "2", and so on. This writes parameters in numeric order
					// whatever their order in the vector; for example, a vector [p2,p1] is written
					// as p1, p2.
					if ( (param.getMParamNo()).equalsIgnoreCase(String.valueOf(j+1))) {
						break;
					}
				}

				// SELF is left out of the written parameter list, so a member method whose only
				// parameter is SELF gets no parentheses at all.
				if((param.getMParamName()).equalsIgnoreCase("SELF")) {
					continue;
				}

				// The opening parenthesis is written just before the first non-SELF parameter, and
				// firstParam puts a comma before each later one.
				if ( hasParam == false){
					methodDDL.append("( ");
					hasParam = true;
				}

				if (firstParam) {
					methodDDL.append (", ");
				}

				methodDDL.append(param.getMParamName()+" ");
				methodDDL.append(param.getMParamMode()+" ");

				//The owner is prefixed only when it is populated
				if (!(param.getMParamTypeOwner()).equalsIgnoreCase(" ")) {
					methodDDL.append( param.getMParamTypeOwner()+".");
				}

				methodDDL.append (param.getMParamTypeName() );

				firstParam = true;
			}

			if ( hasParam) {
				methodDDL.append(" ) ");
			}

			// RETURN is added only when a result type was read, that is, when it is neither null
			// nor " ".
			if ( sMethodResultType !=  null
					&& !(sMethodResultType.equalsIgnoreCase(" "))) {

				methodDDL.append(" RETURN ");

				//The owner is prefixed only when it is populated
				if ( sMethodResultOwner !=null
						&& !(sMethodResultOwner.equalsIgnoreCase(" "))) {

					methodDDL.append(sMethodResultOwner + ".");
				}

				methodDDL.append (sMethodResultType);
			}

			methodDDL.append(" CASCADE ");

			// The statement is logged before it runs; any exception from executeDDLSt leaves
			// compareMethod through its throws clause, so the remaining methods are not processed.
			pParameters.addLogMessages(methodDDL.toString());
			FndTypeAttribute.executeDDLSt(pParameters,methodDDL.toString());

			methodChanged = true;
		}

		// Dropping runs only after every target method has been checked, because it relies on the
		// "YES" marks set above.
		dropExtraMethods(pTypeName,pTypeOwner,pParameters);

		return true;
	} //end compareMethod


	/**
	 * This method drops methods that were not matched by compareMethod
	 * @param pTypeName
	 * @param pTypeOwner
	 * @param pParameters
	 * @return boolean value to indicate success or failure
	 * @throws Exception
	 */
	boolean dropExtraMethods(String pTypeName , String pTypeOwner ,  FndParameters pParameters)
	throws Exception{

		// mMethodPresent has one entry per method after getMethodDataFromXml, so this visits every
		// receiver method.
		for (int i=0;i < mMethodPresent.size();i++) {

			//Skip dropping the item if it is inherited
			if (((String)mInherited.elementAt(i)).equalsIgnoreCase("YES")) {
				continue;
			}

			// A null entry means no target method matched this receiver method during
			// compareMethod.
			if ( mMethodPresent.elementAt(i) == null) {

				StringBuffer methodDDL = new StringBuffer ("ALTER TYPE ");
				methodDDL.append(pTypeOwner);
				methodDDL.append(".");
				methodDDL.append(pTypeName);

				String sMethodName = (String)mMethodName.elementAt(i);
				String sMethodType = (String)mMethodType.elementAt(i);
				String sParameters = (String)mParameters.elementAt(i);
				String sResults = (String)mResults.elementAt(i);
				String sFinal = (String)mFinal.elementAt(i);
				String sInstantiable = (String)mInstantiable.elementAt(i);
				String sOverriding = (String)mOverriding.elementAt(i);

				Vector sMethodParam = (Vector)mMethodParam.elementAt(i);
				String sMethodResultOwner = (String)mMethodResultOwner.elementAt(i);
				String sMethodResultType = (String)mMethodResultType.elementAt(i);

				// The DROP statement repeats the same modifiers, parameter list and RETURN clause
				// that the ADD path builds, so it names this exact overload.
				methodDDL.append(" DROP ");

				if ( sOverriding.equalsIgnoreCase("YES")) {
					methodDDL.append(" OVERRIDING ");
				}

				if ( sFinal.equalsIgnoreCase("YES")) {
					methodDDL.append(" FINAL ");
				}

				if ( sInstantiable.equalsIgnoreCase("NO")) {
					methodDDL.append(" NOT INSTANTIABLE ");
				}

				if ( sMethodType.equalsIgnoreCase("MAP")) {
					methodDDL.append(" MAP MEMBER ");
				}else if (sMethodType.equalsIgnoreCase("ORDER")){
					methodDDL.append(" ORDER MEMBER ");
				}else if (isStatic(sMethodParam)){
					methodDDL.append(" STATIC ");
				}else {
					methodDDL.append(" MEMBER ");
				}

				if ( sResults.equalsIgnoreCase("1")) {
					methodDDL.append(" FUNCTION ");
				}else {
					methodDDL.append(" PROCEDURE ");
				}

				methodDDL.append(sMethodName+" ");

				FndTypeMethodParam param = null;
				boolean firstParam = false;
				boolean hasParam = false;

				//Loop the sMethodParam vector in order of the parameter position , i.e. , param no
				for (int j=0; j < sMethodParam.size();j++) {
					//For each jth postion find the corresponding param
					for (int k=0;k < sMethodParam.size();k++) {
						param = (FndTypeMethodParam)sMethodParam.elementAt(k);
						// Parameters are written in PARAM_NO order "1", "2", ..., independent of
						// their position in the vector.
						if ( (param.getMParamNo()).equalsIgnoreCase(String.valueOf(j+1))) {
							break;
						}
					}

					// SELF is implicit in the signature and is not written.
					if((param.getMParamName()).equalsIgnoreCase("SELF")) {
						continue;
					}

					if ( hasParam == false){
						methodDDL.append("( ");
						hasParam = true;
					}

					if (firstParam) {
						methodDDL.append (", ");
					}

					methodDDL.append(param.getMParamName()+" ");
					methodDDL.append(param.getMParamMode()+" ");

					//The owner is prefixed only when it is populated
					if (!(param.getMParamTypeOwner()).equalsIgnoreCase(" ")) {
						methodDDL.append( param.getMParamTypeOwner()+".");
					}

					methodDDL.append (param.getMParamTypeName() );

					firstParam = true;
				}

				if ( hasParam) {
					methodDDL.append(" ) ");
				}

				if ( sMethodResultType !=  null
						&& !(sMethodResultType.equalsIgnoreCase(" "))) {

					methodDDL.append(" RETURN ");

					//The owner is prefixed only when it is populated
					if ( sMethodResultOwner !=null
							&& !(sMethodResultOwner.equalsIgnoreCase(" "))) {

						methodDDL.append(sMethodResultOwner + ".");
					}

					methodDDL.append (sMethodResultType);
				}

				methodDDL.append(" CASCADE ");

				pParameters.addLogMessages(methodDDL.toString());
				// Logged first, then executed; an exception stops the loop and leaves the
				// remaining unmatched methods in place.
				FndTypeAttribute.executeDDLSt(pParameters,methodDDL.toString());

				methodChanged = true;
			}//end method not present

		}//end method loop

		return true;
	} //end dropExtraMethods


	/**
	 * This method returns true if the two vectors are equal
	 * @param pSMethodParam
	 * @param pMatchParams
	 * @return true or false depending if they are equal
	 */
	boolean isEqual (Vector pSMethodParam , Vector pMatchParams){

		// The counts must be equal first. Each parameter is then matched by PARAM_NO, not by its
		// position in the vector, so [p1,p2] and [p2,p1] compare as equal.
		if ( pSMethodParam.size() != pMatchParams.size()) {
			return false;
		}

		FndTypeMethodParam param = null;
		FndTypeMethodParam matchParam = null;

		for (int i=0; i < pSMethodParam.size();i++) {

			//For single paramter check if the corresponding param is present
			param = (FndTypeMethodParam)pSMethodParam.elementAt(i);
			boolean paramFound = false;

			for (int j=0;j < pMatchParams.size();j++) {

				matchParam = (FndTypeMethodParam)pMatchParams.elementAt(j);

				// Only the first parameter with the same number is used for the field comparison
				// below.
				if ( (param.getMParamNo()).equalsIgnoreCase(matchParam.getMParamNo())) {
					paramFound = true;
					break;
				}
			}

			// A parameter number that is missing on the other side makes the lists unequal.
			if ( ! paramFound ) {
				return false;
			}

			// Mode, name, type name and type owner are compared ignoring case; the empty branch
			// means this pair matches and the loop continues.
			if (    (param.getMParamMode()).equalsIgnoreCase(matchParam.getMParamMode())
					&& (param.getMParamName()).equalsIgnoreCase(matchParam.getMParamName())
					&& (param.getMParamTypeName()).equalsIgnoreCase(matchParam.getMParamTypeName())
					&& (param.getMParamTypeOwner()).equalsIgnoreCase(matchParam.getMParamTypeOwner())) {
			}else {
				return false;
			}
		}

		return true;
	} //end isEqual


	/**
	 * This method returns true if the method is a static method
	 * @param pMParams
	 * @return true or false depending if method is a static method or not
	 */
	boolean isStatic (Vector pMParams){
		// A method counts as static when no parameter is named SELF; an empty parameter list
		// therefore also returns true.
		FndTypeMethodParam param = null;
		for (int i=0;i<pMParams.size();i++) {
			param = (FndTypeMethodParam)pMParams.elementAt(i);
			if ( param.getMParamName().equalsIgnoreCase("SELF")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True once this instance has executed at least one ADD or DROP statement.
	 */
	public boolean isMethodChanged(){
		return methodChanged;
	}
} //end class FndTypeMethod
