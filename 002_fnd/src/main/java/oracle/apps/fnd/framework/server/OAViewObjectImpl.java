package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OARowSetProperties;
import oracle.apps.fnd.framework.OAViewCriteria;
import oracle.apps.fnd.framework.OAViewCriteriaRow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowNotFoundException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewLink;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.PropertyManager;
import oracle.jbo.common.RowSetIteratorHelper;
import oracle.jbo.server.ApplicationModuleDefImpl;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AssociationDefBase;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.OAJboViewObjectImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.svc.dag.DynamicAttribute;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides necessary API to perform Query, validate attributes,
 * access attributes, create, remove and alter rows of data  for a particular View Object.<br>
 * It also keeps OA Framework specific state (custom criteria, named values,
 * row set properties) and passivates and activates that state.
 *
 * @see oracle.jbo.ViewObject
 */
public class OAViewObjectImpl extends OAJboViewObjectImpl
   implements OAViewObject {
    // ---------------------------------------------------------------------
    // ---------------------Member Variables and Constants------------------
    // ---------------------------------------------------------------------

    public static final String RCS_ID="$Header: OAViewObjectImpl.java 120.31.12020000.15 2019/04/08 07:45:01 buildops ship $";
    public static final boolean RCS_IDRECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    // Message name of the "potentially more data" warning
    private static final String FND_POTENTIALLY_MORE_DATA = "FND_POTENTIALLY_MORE_DATA";

    // Element names of this object's Custom State data
    private static final String CUSTOM_STATE                       = "OACust";
    private static final String CUSTOM_ITERATOR_STATE              = "OAICust";
    private static final String ROW_CUSTOM_STATE                   = "OARCust";

    // Key for inserting Custom Criteria Dictionaries into a VO custom state Dictionary.
    private static final String CUSTOM_CRITERIA_DICTIONARIES       = "CCDict";

    // Key for inserting Custom named values into a VO custom state Dictionary.
    private static final String VO_VALUE_DICTIONARY                = "VOVD";

    private static final String DYNAMIC_ATTR_LIST                   = "DynAL";

    /**
     * Stored on each row set as row set properties, not on the view object.
     */
    private static final String ROW_SET_PASSIVATION_MODE             = "oaRSPassM";
    private static final String ROW_SET_PROPERTIES                   = "oaRSProps";

    // Marker stored in the row set properties in place of removed row set properties.
    private static final String NULL_PROPERTY_OBJECT               = "_oaNP";

    // Whether this view object is prepared for query execution
    protected boolean mPreparedForExecution = false;

    // OA Criteria representing all Query parameters
    private transient OAViewCriteria mOACriteria                    = null;

    // Saved row count, passivated with the iterator state.
    private int mSavedRowCount                                      = -1;

    // Boolean that indicates whether this ViewObject is in the midst of being restored.
    // We use it to prevent operations that are not appropriate
    // while the view object is being repopulated from its passivated state.
    private transient boolean mActivationInProgress = false;

    // Custom state read from the passivated state during activation.
    private transient HashMap mVOCustomState                        = null;
    /**
     * Set by setValueHolder. isValueHolder also reports true when there is no query.
     */
    boolean mValueHolder                 = false;

    // 0 - not part of packaged search
    // 1 - removal of view object initiated by package
    // 2 - view object removed by package
    private byte mPckRem                                           = 0;
    /**
     * The Start and End counts are the 0-based, end-exclusive range of where-clause parameters
     * added by the custom criteria. The removed flag makes their removal happen once.
     */
    private Dictionary [] mCustomCriteriaDictionaries               = null;
    private String mCustomCriteriaWhereClause                       = "";
    private int mCustomCriteriaStartParamCount                      = 0;
    private int mCustomCriteriaEndParamCount                        = 0;
    private boolean mCustomCriteriaParamsRemoved                    = false;
    private boolean mPotentiallyMoreData                            = false;
    /**
     * -2 means not looked up yet. See getProfileValueForMaxFetchSize.
     */
    private transient int mProfileValueForMaxFetchSize              = -2;
    private Vector profilingInformation                             = null;

    private ArrayMap mValueDictionary = null;
    private transient ArrayMap mTransientValueDictionary = null;

    private static final String NEW_DETAIL_ROW = "newDetailRow";
    private static final String CURRENT_MASTER_ROW = "currentMasterRow";


    // ---------------------------------------------------------------------
    // ---------------------Overridable Methods-----------------------------
    // ---------------------------------------------------------------------


    /**
    * This method is invoked when this view object is created.
    * @see  oracle.jbo.server.ViewObjectImpl#create()
    */
    protected void create() {
        super.create();
        OADBTransactionImpl xactEO = (OADBTransactionImpl)getDBTransaction();
        // Leave view objects that are not defined in the application module definition untouched

	    if ((xactEO != null) && isInApplicationModuleDef()) {
            // Limit the number of rows fetched to the profile value.
            int maxFetchSize = OAUtility.getProfileVoMaxFetchSize(xactEO);

            // Increased the max fetch size by 1 so that if the number of rows returned is more than the profile value,
            // we know that there is potentially more data.
            if (maxFetchSize > 0)
              maxFetchSize++;
            // Goes through this class's override, so a profile value of 0 also marks the view
            // object as prepared for execution.
            setMaxFetchSize(maxFetchSize);
        	if (getFetchSize() == 1)
			{
                // Fetch at least 2 rows at a time
			    setFetchSize((short)2);
			}
    	}
    }

    /**
     * Returns whether this view object's name is one of the view objects of its
     * application module definition.
     */
    private boolean isInApplicationModuleDef() {
	    // The name must exactly match, case-sensitively, one of the definition's view object
	    // names. A missing module, definition or name, or an empty list, gives false.
	    ApplicationModuleImpl amImpl = (ApplicationModuleImpl) getApplicationModule();
		if (amImpl == null) return false;
		ApplicationModuleDefImpl amDefImpl = (ApplicationModuleDefImpl)
		                                     amImpl.getApplicationModuleDef();
		if (amDefImpl == null) return false;
		String voName = getName();
		if ( (voName == null) || (voName.length() == 0)) return false;
		String[] voList = amDefImpl.getViewObjectNames();
		if ( (voList == null) || (voList.length == 0)) return false;
		for (int i = 0; i < voList.length; i++) {
			if (voName.equals(voList[i])) return true;
		}
		return false;
	}

    /**
    * This method overrides the behavior of
    * {@link oracle.jbo.server.ViewObjectImpl#executeQuery()} to mark the view object
    * as prepared for execution.
    */
    public void executeQuery() {
        
        // Skip executing the query while the internal redirect flag is set
        Boolean internalOafRedirect = (Boolean)getProperty("INTERNAL_OAF_REDIRECT");
        // While the redirect flag is set, nothing is executed and the prepared flag is not
        // changed.
        if(Boolean.TRUE.equals(internalOafRedirect))
        { 
           return;
        }
        super.executeQuery();

        // Set only after the query returns normally. An exception leaves the flag unchanged.
        this.mPreparedForExecution = true;

        Boolean recordStack = (Boolean)this.getProperty("RECORD_STACK_TRACE_OF_QUERY");
        // Only the latest execution's stack trace is kept under "queryStackTrace".
        if ((recordStack != null) && recordStack.booleanValue()) this.setProperty("queryStackTrace",(Thread.currentThread().getStackTrace()));
    }

    /**
    * This method overrides the behavior of
    * {@link oracle.jbo.server.ViewObjectImpl#findByKey(oracle.jbo.Key,int)} to mark
    * the detail view objects as prepared for execution when rows are found.
    */
    public Row[] findByKey(Key key, int i) {
        Row[] results = super.findByKey(key, i);
        // Detail view objects are marked only when at least one row is found.
        if (results == null || results.length <= 0) return results;

        // getViewLinks includes links where this object is not the source. For those, the
        // destination may be this object itself, which then marks itself prepared. Every
        // destination must be an OAViewObjectImpl or the cast fails.
        ViewLink[] viewLinks = getViewLinks();
        for (int ii=0; ii < viewLinks.length; ii++)
        {
            OAViewObjectImpl dest = (OAViewObjectImpl)viewLinks[ii].getDestination();
            if (!dest.isPreparedForExecution()) {
                //set this child to be prepared for execution
                dest.setPreparedForExecution(true);
            }
        }
        return results;
    }

    /**
    * This method overrides the behavior of
    * {@link oracle.jbo.server.ViewObjectImpl#findByKey(oracle.jbo.Key,int,boolean)} to mark
    * the detail view objects as prepared for execution when rows are found.
    */
    public Row[] findByKey(Key key, int maxNumOfRows, boolean skipWhere) {
        Row[] results = super.findByKey(key, maxNumOfRows, skipWhere);
        if (results == null || results.length <= 0) return results;
        ViewLink[] viewLinks = getViewLinks();

        for (int ii=0; ii < viewLinks.length; ii++)
        {
            OAViewObjectImpl dest = (OAViewObjectImpl)viewLinks[ii].getDestination();
            if (!dest.isPreparedForExecution())
            {
                //set this child to be prepared for execution
                dest.setPreparedForExecution(true);
            }
        }
        return results;
    }

    /**
    * This method overrides the behavior of
    * {@link oracle.jbo.server.ViewObjectImpl#addViewLink(oracle.jbo.server.ViewLinkImpl,boolean)} to
    * mark this detail view object as prepared when its source is prepared.
    */
    protected void addViewLink(ViewLinkImpl viewlink, boolean flag) {
        super.addViewLink(viewlink, flag);

        // Only applies when this vo is the destination view object.
        if (isPreparedForExecution() || viewlink == null || viewlink.getDestination() != this) return;

        if ( viewlink.getSource() instanceof OAViewObjectImpl )
        {
            // "prepared" flag follows the source viewobject
            OAViewObjectImpl src = (OAViewObjectImpl)viewlink.getSource();
            try {
                 // A detail is prepared when its master is prepared or has a current row. Reading
                 // the current row needs a transaction, and any failure only leaves the flag
                 // unset, logged when diagnostics are on.
                 if (src.isPreparedForExecution() || (getDBTransaction()!=null && src.getCurrentRow()!=null)) {
                   this.setPreparedForExecution(true);
                 }
            } catch (Exception e) {
                 if (Diagnostic.isOn()) {
                   Diagnostic.println("OAViewObjectImpl.addViewLink could not set preparedForExecution to true for a detail view object, " +
                       this.getFullName());
                   Diagnostic.printStackTrace(e);
                 }

            }
        }
    }

    /**
     * Returns whether executeQuery has been called on this view object.
     *
     * This method delegates to the default row set's isExecuted method.
     *
     * @return true if the default row set has been executed.
     *
     * @see oracle.jbo.server.ViewRowSetImpl#isExecuted()
     */
    public boolean isExecuted() {
        return getDefaultRowSet().isExecuted();
    }

    /**
     * Provides access to the flag that signifies whether a particular viewobject has been
     * prepared for execution.
     *
     * @return a boolean signifying whether this view object has been prepared for execution.
     */
    public boolean isPreparedForExecution() {
        return this.mPreparedForExecution;
    }

    /**
     * Mutator used to set whether this VO has been "prepared" for execution.
     *
     * @param prepared boolean indicating whether to set a particular view object as "prepared" or not.
     */
    public void setPreparedForExecution(boolean prepared)
    {
        this.mPreparedForExecution = prepared;
        // With diagnostics on, every call logs the full call stack, so this is costly in
        // diagnostic mode.
        if (Diagnostic.isOn())
        {
          Diagnostic.println("------------------------------------------");
          Diagnostic.println("Setting prepared for execution = " + prepared + " for VO => " + this.getName());
          StackTraceElement[] stes = Thread.currentThread().getStackTrace();
          for (int i=0; i<stes.length; i++)
          {
            StackTraceElement ste = stes[i];
            Diagnostic.println("Class Name => " + ste.getClassName() + " Function Name => " + ste.getMethodName());
          }
        }


    }

    /**
     * @return String Array of all valid cache events that can invalidate
     * this OAViewObjectImpl's Query Cache. The default implementation returns null.
     */
    public String[] getCacheEventNames()
    {
      return null;
    }

    /**
     * @return String key that is used as the identifier in the query cache.
     * The default implementation returns null.
     */
    public String getCacheKey()
    {
      return null;
    }

    /**
     * Initializes a query based on the OAViewCriteria value passed in.
     * @param  criteria     OAViewCriteria (optional parameters).
     */
    public void initQuery(
    OAViewCriteria criteria) {
        applyOAViewCriteria(criteria);
    }

    /**
     * Initializes the query based on the dictionary passed in.
     * Each entry is applied as a LIKE criterion on the attribute named by its key.
     * @param dictionary       query parameters passed in a Dictionary
     */
    public void initQuery(Dictionary dictionary) {
        OAViewCriteria criteria = createOAViewCriteria();
        OAViewCriteriaRow criteriaRow = criteria.createOAViewCriteriaRow();

        Object attrName;
        // The update clause runs after the body, so each key is read first and then added as a
        // LIKE criterion with its dictionary value. All entries go into one criteria row.
        for (Enumeration enumeration = dictionary.keys();
             enumeration.hasMoreElements();
             criteriaRow.setCriteria((String)attrName,
                                     "LIKE",
                                     dictionary.get(attrName)))
            attrName = enumeration.nextElement();

        // An empty dictionary adds an empty row. applyOAViewCriteria then finds no values and
        // clears the view criteria.
        criteria.addElement(criteriaRow);
        applyOAViewCriteria(criteria);
    }

    /**
     * Sets the custom criteria dictionaries and re-executes the query if
     * the view object is prepared for execution and not dirty.
     *
     * @param criteria  Properly formated Collection of Collection.
     */
    public void initQuery(Dictionary[] criteria) {
        // Stored even when not executed. executeQueryForCollection rebuilds the where clause from
        // these on the next execution.
        mCustomCriteriaDictionaries = criteria;
        if (mPreparedForExecution) {
        // A dirty row set is not re-queried, so pending changes are kept. The new criteria then
        // apply from the next execution.
        if (!this.isDirty()) executeQuery();
       }
    }

    /**
     * Sets the custom criteria dictionaries if they differ from the current ones,
     * and re-executes the query if the view object is prepared for execution,
     * not dirty and useDefaultSearch is true.
     *
     * @param criteria            Properly formated Collection of Collection.
     * @param useDefaultSearch    whether to execute the query.
     * @return true if the criteria were changed.
     */
    public boolean initQuery(Dictionary[] criteria, boolean useDefaultSearch) {
        // Identical criteria return false and neither re-query nor change anything.
        if (!oracle.apps.fnd.framework.OACommonUtils.arrayEquals(mCustomCriteriaDictionaries,criteria)) {
            mCustomCriteriaDictionaries = criteria;
            if (mPreparedForExecution) {
                if (!this.isDirty()){
                    if (useDefaultSearch)
                    executeQuery();
                }
            }
            // True means the criteria changed, even when the query was not executed.
            return true;
        } else {
            return false;
        }
    }

    /**
    * Resets the custom criteria dictionaries to null.
    */
    public void clearCustomCriteriaDictionaries() {
        mCustomCriteriaDictionaries = null;
    }

    /**
     * Method to check whether default row set is dirty. Returns true or false.
     *
     */
    public boolean isDirty() {
        return isDirty(
                   getDefaultRowSet());
    }

    /**
     * Method to check whether specified row set is dirty. Returns true or false.
     *
     * @param rowSet rowSet for which check needed.
     */
    public boolean isDirty(RowSet rowSet) {
        ViewRowSetImpl viewRowSet = (ViewRowSetImpl)rowSet;
        // An unexecuted row set without a query collection counts as clean.
        return (viewRowSet != null) && (viewRowSet.getQueryCollection() != null) && viewRowSet.isDirty();
    }


    /**
    * Creates an empty OAViewCriteria for this view object.
    * @return OAViewCriteria
    */
    public OAViewCriteria createOAViewCriteria() {
        return new OAViewCriteria(this);
    }

    /**
     * Applies the given OAViewCriteria to this View Object as view criteria
     * with bind parameters.
     * @param criteria   OAViewCriteria (Multi row criteria).
     */
    public void applyOAViewCriteria(
    OAViewCriteria criteria) {
        mOACriteria = criteria;
        // Applying OA criteria discards any user defined query held in the inherited field.
        mUserDefinedQuery = null;

        Vector vector = new Vector();
        ViewCriteria viewcriteria = createViewCriteria();
        // Bind numbers continue after the parameters already set and are 1-based. Example: with 2
        // parameters, the first two criteria become "operator :3" and "operator :4".
        int i = getWhereClauseParams().length;
        OAViewCriteria oacriteria = mOACriteria;
        if (oacriteria != null)
            for (Enumeration enumeration = oacriteria.elements();
                 enumeration.hasMoreElements();) {
                OAViewCriteriaRow oaCriteriaRow =
                    (OAViewCriteriaRow)enumeration.nextElement();
                ViewCriteriaRow viewCriteriaRow =
                    viewcriteria.createViewCriteriaRow();
                for (int j = 0; j < oaCriteriaRow.getAttributeCount(); j++) {
                    Object[] obj = oaCriteriaRow.getAttribute(j);
                    if (obj != null) {
                        // Element 0 is the operator text and element 1 the bind value. Attributes
                        // without criteria add nothing.
                        viewCriteriaRow.setAttribute(j,
                                                     (String)obj[0] +
                                                     " :" +
                                                     String.valueOf(i + 1)); // Insert in MRC
                        vector.addElement(obj[1]);
                        i++;
                    }
                }

                viewcriteria.addElement(viewCriteriaRow);
            }

        // When no attribute had a value, the view criteria are cleared instead of applied empty.
        applyViewCriteria(vector.isEmpty() ? null : viewcriteria);
        Object paramValue;
        int paramIndex = getWhereClauseParams().length;
        // setWhereClauseParam here is this class's override, which strips custom-criteria
        // parameters before each value is set.
        for (Enumeration values = vector.elements();
             values.hasMoreElements();
             setWhereClauseParam(paramIndex++, paramValue))
            paramValue = values.nextElement();
    }

    /**
     * @return OAViewCriteria used for the executed query.
     *
     * If no OAViewCriteria was applied, it is rebuilt from the current
     * view criteria and where clause parameters.
     */
    public OAViewCriteria getOAViewCriteria() {

        // Built once from the current view criteria and kept until applyOAViewCriteria or
        // resetSession clears it.
        if (mOACriteria == null) {

            ViewCriteria criteria = getViewCriteria();
            if (criteria != null) {

                mOACriteria = new OAViewCriteria(this);

                for (Enumeration enumeration =
                     criteria.elements();
                     enumeration.hasMoreElements();) {

                    ViewCriteriaRow viewCriteriaRow =
                        (ViewCriteriaRow)enumeration.nextElement();

                    if (viewCriteriaRow != null) {

                        OAViewCriteriaRow oaCriteriaRow = mOACriteria.createOAViewCriteriaRow();
                        int nbrAttributes = viewCriteriaRow.getAttributeCount();
                        Object [] whereClauseParams = getWhereClauseParams(); 
                        for (int counter=0;counter < nbrAttributes;counter++) {
                            String attribute = null;
                            Object vcAttribute = viewCriteriaRow.getAttribute(counter);  

                            // Only String criteria of the form "operator :n" are parsed. Other
                            // values leave that attribute without criteria.
                            if (vcAttribute instanceof String) {
                               attribute = (String)vcAttribute;
                            } 

                            if ((attribute != null) && (attribute.length() > 0)){
                                // Splits on both space and colon. Example: "LIKE :3" gives "LIKE"
                                // and "3", and bind 3 is parameter index 2. An operator made of
                                // two words would put a non-number in the index position and
                                // throw.
                                StringTokenizer tokens = new StringTokenizer(attribute, " :");
                                String attrNameForDef = null; // Will be set to the operator
                                String indexStr = null;       // will be set to the str format of the index 
                                if (tokens.hasMoreTokens()) {
                                    attrNameForDef = tokens.nextToken(); 
                                }
                                if (tokens.hasMoreTokens()) {
                                    indexStr = tokens.nextToken(); 
                                }
                                Object value = null;
                                if ((indexStr != null) && (indexStr.length() > 0)) {
                                  try {
                                   int index = Integer.parseInt(indexStr) - 1; // bind indexes are 1-based
                                   // A bind number beyond the current parameters gives a null
                                   // value instead of failing.
                                   if (whereClauseParams.length > index) { 
                                      value = whereClauseParams[index];
                                   }
                                  } catch (NumberFormatException nfe) {
                                   throw OAException.wrapperException(nfe);
                                  }
                                }

                                if (attrNameForDef != null) { 
                                    oaCriteriaRow.setCriteria(counter, attrNameForDef, value); 
                                } 

                            }                        
                        }
                        mOACriteria.addElement(oaCriteriaRow);
                    }
                }
            }
        }
        return mOACriteria;
    }

    /**
     * Invokes the named method on this view object.
     *
     * @param methodName to call
     * @param args to pass
     * @param types specifying parameter type
     * @return result of the method
     */
    public Serializable invokeMethod(String methodName, Serializable[] args, Class[] types)
    {
        return OAUtility.invokeMethod(methodName, args, types,this);
    }

    /**
     * Invokes the named method on this view object.
     *
     * @param methodName to call
     * @param args to pass
     * @return result of the method
     */
    public Serializable invokeMethod(String methodName, Serializable[] args)
    {
        return OAUtility.invokeMethod(methodName, args, this);
    }

    /**
     * Invokes the named method on this view object.
     *
     * @param methodName
     * @return result of the method
     */
    public Serializable invokeMethod(String methodName)
    {
        return OAUtility.invokeMethod(methodName, this);
    }

    /**
     * Sets whether this object is a value holder, i.e. not backed by a query.
     *
     * @param value indicating whether a VO is a value holder.
     */
    public void setValueHolder( boolean value )
    {
      mValueHolder = value;
    }

    /**
     * Returns true if this view object was marked as a value holder or has no query.
     *
     * @return boolean value stating whether this is a value holder.
     */
    public boolean isValueHolder()
    {
      // A view object is a value holder when it is marked as one or when it has no query.
      return mValueHolder ? true : !this.oaHasQuery();
    }

    /**
     * Determines whether there is a view definition associated with this
     * OAViewObject.
     *
     * @return boolean indicating whether this Viewobject has an associated VODef.
     */
    public boolean isDefined()
    {
        return this.getViewDef()!=null;
    }

    /**
     * Sets the maximum fetch size on the View Object.
     * A value of 0 also marks the view object as prepared for execution.
     *
     * @param value indicating the new "max" fetch size
     */
     public void setMaxFetchSize(int value)
     {
        super.setMaxFetchSize(value);
        // Only 0 marks the view object prepared. Other values never unset the flag.
        if (value == 0)
        {
            // No query will be performed on this view object
            this.setPreparedForExecution(true);
        }
     }


    /**
     * Provides access to a boolean true/false setting denoting whether the VO
     * has a query or not.
     *
     * @return boolean value stating whether the view definition or a user defined query provides a query.
     */
    public boolean oaHasQuery()
    {
        // Requires a view definition, since getViewDef() is dereferenced.
        return this.getViewDef().hasQuery()||
               (!(getUserDefinedQuery()==null||getUserDefinedQuery().length()==0));
    }

    /**
     * Returns the fetch size as a Short.
     *
     * @return fetchSize
     */
    public Short fetchSize()
    {
        return new Short(super.getFetchSize());
    }

    /**
     * Sets the fetch size from a Short; null is ignored.
     * @param newSize fetchSize to set
     */
    public void setFetchSize(Short newSize)
    {
        if (newSize != null)
            super.setFetchSize(newSize.shortValue());
    }

    /**
     * Sets the fetch size from an Integer; null is ignored.
     * @param newSize fetchSize to set
     */
    public void setFetchSize(Integer newSize)
    {
        // shortValue truncates: 70000 becomes 4464.
        if (newSize != null)
            super.setFetchSize(newSize.shortValue());
    }

    /**
     * Removes the view object unless its removal is managed by a package:
     * while a package removal is initiated, the removal is only recorded.
     */
    public void remove( )
    {
    	// Package removal state: 0 removes now, 1 records the request as 2 without removing, and 2
    	// ignores further calls.
    	if (mPckRem == 0)
    	  super.remove();
    	else if (mPckRem == 1)
          mPckRem = 2;
    }

    /**
     * Mutator used to manage removals via packages.
     *
     * @param value indicating whether a VO removal is in process or not
     */
    public final void setPckRem( byte value )
    {
      mPckRem = value;
    }

    /**
     * Accessor used to retrieve the value indicating whether a package is in the middle
     * of removing the viewobject.
     *
     * @return byte value indicating whether a VO is removed as part of a package activity.
     */
    public byte getPckRem()
    {
      return mPckRem;
    }

    /**
     * Reports isInternal() under the JBO name.
     */
    public boolean isJboViewObject() {
        return isInternal();
    }


    // *************** METHODS THAT DEAL WITH CUSTOM CRITERIA START HERE **********************
    /**
     * Removes the custom criteria parameters before setting the parameter.
     *
     * @param index index parameter of where to insert parameter value
     * @param value to set
     */
    public void setWhereClauseParam(int index, Object value) {

        // Every single-parameter set first strips the custom-criteria parameters, which shrinks
        // the array to the custom start count. Callers that index past that point are affected.
        removeCustomCriteriaWhereClauseParams();
        super.setWhereClauseParam(index, value);
    }

    /**
     * Removes the custom criteria parameters before setting the parameters.
     *
     * @param parameters to set
     */
    public void setWhereClauseParams(Object[] parameters)
    {
        // The same stripping happens before the whole array is replaced.
        removeCustomCriteriaWhereClauseParams();
        super.setWhereClauseParams(parameters);
    }

    /**
     * Appends the where clause built from the custom criteria dictionaries to the
     * current where clause and sets the corresponding where clause parameters.
     */
    private final void setWhereClauseFromCriteria()
    {
        // Without dictionaries the where clause and parameters are left untouched.
        if (mCustomCriteriaDictionaries == null)
        {
            return;
        }

        String whereClause;
          whereClause = ((getWhereClause() == null) ?
                     ""
            : getWhereClause());


        java.util.Dictionary []      dictionaries                     = mCustomCriteriaDictionaries;
        String                       dicItemName;
        String                       adminOrUserIndicator;
        String                       dicAttName;
        String                       dicJoinCond                      = null;
        String                       userAreaJoinCondition            = null;
        String                       adminAreaJoinCondition           = null;
        Object []                    paramArray                       = this.getWhereClauseParams();
        int                          dicSize;
        // New bind positions start after the parameters already set. Null slots left in the
        // previous custom range are not counted. Example: 5 parameters with slots 2, 3 and 4 null
        // in a previous range of 2 to 5 give 2, so the first new bind is :3.
        int                          localNumParams                   = paramArray.length;

        // Don't count empty parameters left from the previous custom criteria.
        for (int i = mCustomCriteriaStartParamCount; i < mCustomCriteriaEndParamCount; ++i)
        {
            if (paramArray.length > i && paramArray[i] == null)
            {
                localNumParams--;
            }
        }
        // Get the size (number) of dictionaries in the Dictionary array
        dicSize = dictionaries.length;

        // Initial size of the buffer: about 120 characters per criterion.
        int sbLength;

        // Only the buffer's initial capacity. Example: a 40-character where clause with 3
        // dictionaries starts at 40 + 3*120 = 400.
        sbLength = (dicSize == 1) ?
                   whereClause.length() + 50
            :
                   whereClause.length() + (dicSize*120);

        int numItems = 0; // number of criteria added to the where clause
        boolean useUserAreaCriteria = false;
        int noOfCriteria = dicSize - 1;
        String lastAdminOrUser = null;

        // Find the join conditions of the admin and user areas.
        for (int i = noOfCriteria; i >= 0; --i)
        {
        	// Scans from the last dictionary backwards, so the last USER and the last ADMIN join
        	// conditions win. The scan stops once both are found, so useUserAreaCriteria only
        	// reflects dictionaries visited before the break.
        	dicAttName = dictionaries[i] == null? null : (String)dictionaries[i].get("criteriaViewAttributeName");
        	
	        if (dicAttName == null)
	        {
	        	useUserAreaCriteria = true;
	        }
	        
            // get criteria join condition
            dicJoinCond = dictionaries[i] == null? null : (String)dictionaries[i].get("criteriaJoinCondition");
            // A missing or unrecognised join condition becomes AND. After the loop, dicJoinCond
            // holds the value of the last dictionary visited, and it is the connector used below
            // for criteria without an admin/user indicator.
            if (!OACommonUtils.isValidJoinCondition(dicJoinCond))
            {
                dicJoinCond = "AND";
            }
            // Entries must not be null: this read and the ones in the next loop dereference the
            // entry directly despite the guarded reads around them.
            adminOrUserIndicator = (String)dictionaries[i].get("criteriaAdminOrUser");
            if (dicJoinCond != null && !"".equals(dicJoinCond.trim()) && "USER".equals(adminOrUserIndicator))
            {
                userAreaJoinCondition = dicJoinCond;
            }
            else if (dicJoinCond != null && !"".equals(dicJoinCond.trim()) && "ADMIN".equals(adminOrUserIndicator))
            {
                adminAreaJoinCondition = dicJoinCond;
            }
            if (userAreaJoinCondition != null && !"".equals(userAreaJoinCondition.trim())
                && adminAreaJoinCondition != null && !"".equals(adminAreaJoinCondition.trim()))
                break;
        }
        StringBuffer stringbuffer = new StringBuffer(sbLength);
        // A connector to the existing where clause is needed only when one exists. OR is used only
        // when user-area criteria are present and their join condition is OR.
        if (!"".equals(whereClause))
        {
            if (useUserAreaCriteria && "OR".equalsIgnoreCase(userAreaJoinCondition))
            {
                stringbuffer.append(" OR ");
            }
            else
            {
                stringbuffer.append(" AND ");
            }
        }
        // Closed at the end of the method. If no criterion is added, the whole buffer is
        // discarded, so the lone parenthesis never reaches the query.
        stringbuffer.append("(");

        String operation;
        String saName;
        Object saValue;
        int paramCount = localNumParams;
        boolean areasChanged = false;
        // Criteria without an attribute name are not included in the where clause.
        for (int i = 0; i < dicSize; ++i)
        {
            saName =     dictionaries[i] == null? null : (String)dictionaries[i].get("criteriaViewAttributeName");
            operation =  dictionaries[i] == null? null : (String)dictionaries[i].get("criteriaCondition");
            dicItemName = dictionaries[i] == null? null : (String)dictionaries[i].get("criteriaItemName");
            String lookUpName = dictionaries[i] == null? null : (String)dictionaries[i].get("criteriaLookupName");
            adminOrUserIndicator = (String)dictionaries[i].get("criteriaAdminOrUser");
            Boolean isMultipleOptions = (Boolean)dictionaries[i].get("multipleOptionsCriteria");
            Boolean isDateFacet = (Boolean)dictionaries[i].get("dateFacetOption");
            Boolean isRangeEnabled = (Boolean)dictionaries[i].get("criteriaRangeOperationEnabled");
            Object rangeEndVal = dictionaries[i].get("criteriaRangeEndValue");

            if (saName != null && !"".equals(saName)) {


                // Each criterion after the first one added gets a connector. No indicator uses
                // dicJoinCond. Leaving the USER area opens " AND (", which is closed after the
                // loop. Staying in the USER or ADMIN area uses that area's join condition.
                if (i != 0  &&  numItems != 0) {
                    if (adminOrUserIndicator==null) {
                        stringbuffer = stringbuffer.append(dicJoinCond).append(" ");
                    } else if (!adminOrUserIndicator.equals(lastAdminOrUser) && "USER".equals(lastAdminOrUser)) {
                      stringbuffer = stringbuffer.append(" AND").append(" (");
                      areasChanged = true;
                    } else if (adminOrUserIndicator.equals(lastAdminOrUser) && "USER".equals(lastAdminOrUser)) {
                      stringbuffer = stringbuffer.append(userAreaJoinCondition).append(" ");
                    } else if (adminOrUserIndicator.equals(lastAdminOrUser) && "ADMIN".equals(lastAdminOrUser)) {
                      stringbuffer = stringbuffer.append(adminAreaJoinCondition).append(" ");
                    }

                }

                // IS NOT NULL support: the BNOT condition is used and the predicate is wrapped as
                // "( predicate OR column IS NULL )". The closing part is appended after the
                // branches below.
                if ("JNULL".equals(lookUpName)) { // added to support Is Not Null
                  operation = oracle.apps.fnd.framework.OACommonUtils.getCondition("BNOT");
                  stringbuffer.append("(");
                }

                // Counted before the branch runs, so the connector logic above treats this
                // criterion as added.
                numItems++;
                // saName must name an attribute of this view object. Only these four Java types
                // count as numeric, which selects Number conversion and NLS formatting below.
                boolean isNumber = (findAttributeDef(saName).getJavaType().getName().equals("oracle.jbo.domain.Number"))
                                    ||(findAttributeDef(saName).getJavaType().getName().equals("java.lang.Integer"))
                                    ||(findAttributeDef(saName).getJavaType().getName().equals("java.lang.Number"))
                                    ||(findAttributeDef(saName).getJavaType().getName().equals("java.math.BigDecimal"));
                String columnNameForQuery = findAttributeDef(saName).getColumnNameForQuery();

                saValue =    dictionaries[i].get("criteriaValue");
                // "Y" selects the two UPPER-based branches for string values.
                Object opsForSearch = getProperty("caseInsensitiveSearch");

                if (Boolean.TRUE.equals(isDateFacet)) {
                  Integer dateFacetStartPeriod = (Integer)dictionaries[i].get("dateFacetStartPeriod");
                  Integer dateFacetEndPeriod = (Integer)dictionaries[i].get("dateFacetEndPeriod");
                  String dateFacetPeriodFormat = (String)dictionaries[i].get("dateFacetPeriodFormat");

                  if (dateFacetStartPeriod!=null && dateFacetEndPeriod==null) {
                    if ("D".equals(dateFacetPeriodFormat)) {
                      // Day offsets are written into the SQL as literals, not binds. Example: 0
                      // gives "BETWEEN TRUNC(SYSDATE) AND TRUNC(SYSDATE) + 1", -7 gives ">=
                      // TRUNC(SYSDATE) -7" and 3 gives ">= TRUNC(SYSDATE) + 3".
                      if (dateFacetStartPeriod.intValue()==0)
                          stringbuffer.append(" " + columnNameForQuery + " " + "BETWEEN" + " " + "TRUNC(SYSDATE)" + " AND" + " TRUNC(SYSDATE) + 1 ");
                      else if (dateFacetStartPeriod.intValue()<0)
                          stringbuffer.append(" " + columnNameForQuery + " " + ">="+ " " + "TRUNC(SYSDATE) "+dateFacetStartPeriod + " ");
                      else
                          stringbuffer.append(" " + columnNameForQuery + " " + ">="+ " " + "TRUNC(SYSDATE) "+"+ "+dateFacetStartPeriod + " ");
                    } else if ("M".equals(dateFacetPeriodFormat)) {
                      // Month offsets are bound. With start -2 the bound value -2 selects from the
                      // first day of the month two months back.
                      stringbuffer.append(" " + columnNameForQuery + " " + ">="+ " " + "add_months(TRUNC(SYSDATE,'MM'),"+ ":" + (++paramCount) + ") ");
                      setWhereClauseParam(paramCount - 1, dateFacetStartPeriod);
                    } else if ("Y".equals(dateFacetPeriodFormat)) {
                      // Year offsets are bound as a count of years and multiplied by 12 in SQL.
                      // Example: -1 gives add_months(TRUNC(SYSDATE,'MM'), -12).
                      stringbuffer.append(" " + columnNameForQuery + " " + ">="+ " " + "add_months(TRUNC(SYSDATE,'MM'),"+ ":" + (++paramCount) + "*12) ");
                      setWhereClauseParam(paramCount - 1, dateFacetStartPeriod);
                    }
                  } else if (dateFacetStartPeriod==null && dateFacetEndPeriod!=null) {
                    if ("D".equals(dateFacetPeriodFormat)) {
                      if (dateFacetEndPeriod.intValue()<0)
                          stringbuffer.append(" " + columnNameForQuery + " " + "<="+ " " + "TRUNC(SYSDATE) "+dateFacetEndPeriod + " ");
                      else
                          stringbuffer.append(" " + columnNameForQuery + " " + "<="+ " " + "TRUNC(SYSDATE) "+"+ "+dateFacetEndPeriod + " ");
                    } else if ("M".equals(dateFacetPeriodFormat)) {
                      stringbuffer.append(" " + columnNameForQuery + " " + "<="+ " " + "add_months(TRUNC(SYSDATE,'MM'),"+ ":" + (++paramCount) + ") ");
                      setWhereClauseParam(paramCount - 1, dateFacetEndPeriod);
                    } else if ("Y".equals(dateFacetPeriodFormat)) {
                      stringbuffer.append(" " + columnNameForQuery + " " + "<="+ " " + "add_months(TRUNC(SYSDATE,'MM'),"+ ":" + (++paramCount) + "*12) ");
                      setWhereClauseParam(paramCount - 1, dateFacetEndPeriod);
                    }
                  } else if (dateFacetStartPeriod!=null && dateFacetEndPeriod!=null) {
                    // The sign goes into the SQL and the bound value is the absolute offset.
                    // Example: start -7 and end 0 give "BETWEEN TRUNC(SYSDATE)-:n AND
                    // TRUNC(SYSDATE)+:n+1" with 7 and 0 bound.
                    if ("D".equals(dateFacetPeriodFormat)) {
                      stringbuffer.append(" " + columnNameForQuery + " " + "BETWEEN" + " ");
                      if (dateFacetStartPeriod.intValue()>=0)
                          stringbuffer.append("TRUNC(SYSDATE)+");
                      else
                          stringbuffer.append("TRUNC(SYSDATE)-");
                        stringbuffer.append(":" + (++paramCount) + " AND ");
                        if (dateFacetEndPeriod.intValue()>=0)
                          stringbuffer.append("TRUNC(SYSDATE)+");
                      else
                          stringbuffer.append("TRUNC(SYSDATE)-");
                        stringbuffer.append(":" + (++paramCount)+ " ");

                     // Binds are set by index, so setting the end value before the start value
                     // does not change their positions: paramCount-2 is the start and paramCount-1
                     // is the end.
                     if (dateFacetEndPeriod.intValue()>=0)
                          setWhereClauseParam(paramCount - 1, dateFacetEndPeriod);
                     else
                          setWhereClauseParam(paramCount - 1, -dateFacetEndPeriod.intValue());
                     if (dateFacetStartPeriod.intValue()>=0)
                          setWhereClauseParam(paramCount - 2, dateFacetStartPeriod);
                     else
                          setWhereClauseParam(paramCount - 2, -dateFacetStartPeriod.intValue());
                    } else if ("M".equals(dateFacetPeriodFormat)) {
                      // With both month or year bounds set, the offsets are inlined and no bind is
                      // used.
                      stringbuffer.append(" " + columnNameForQuery + " " + "BETWEEN" + " "+ "add_months(TRUNC(SYSDATE,'MM'),"+ dateFacetStartPeriod + ") AND " + "add_months(TRUNC(SYSDATE,'MM'),"+dateFacetEndPeriod + ") ");
                    } else if ("Y".equals(dateFacetPeriodFormat)) {
                      stringbuffer.append(" " + columnNameForQuery + " " + "BETWEEN" + " "+ "add_months(TRUNC(SYSDATE,'MM'),"+ dateFacetStartPeriod + "*12) AND " + "add_months(TRUNC(SYSDATE,'MM'),"+dateFacetEndPeriod + "*12) ");
                    }
                  }
                } else if (Boolean.TRUE.equals(isRangeEnabled)){

                  // Range criteria without any value are not applied
                  if (saValue!=null || rangeEndVal!=null) {

                    try {
                      // Values containing '%' stay strings. Other values of a numeric attribute
                      // become oracle.jbo.domain.Number, and a failed conversion is reported as
                      // INVALID_NUMBER_JAVA_TYPE with the item name.
                      if (isNumber && saValue!=null && (!isValueString(String.valueOf(saValue)))) {
                        saValue = new oracle.jbo.domain.Number(saValue);  
                      }
                    } catch (Exception e) {
                      throw new OAException("FND", "INVALID_NUMBER_JAVA_TYPE", new MessageToken[] {new MessageToken("VALUE", String.valueOf(saValue)), new MessageToken("ITEMNAME", dicItemName)});
                    }

                    try {
                      if (isNumber && rangeEndVal!=null && (!isValueString(String.valueOf(rangeEndVal)))) {
                        rangeEndVal = new oracle.jbo.domain.Number(rangeEndVal);  
                      }
                    } catch (Exception e) {
                      throw new OAException("FND", "INVALID_NUMBER_JAVA_TYPE", new MessageToken[] {new MessageToken("VALUE", String.valueOf(rangeEndVal)), new MessageToken("ITEMNAME", dicItemName)});
                    }

                     // Which bounds are bound depends on the lookup. HAFTER or FGREATER with only
                     // a start value bind a lower bound. GLESS or IBEFORE with only an end value
                     // bind an upper bound. BETWEEN with both values binds two.
                     if (saValue!=null && rangeEndVal==null && ("HAFTER".equals(lookUpName) || "FGREATER".equals(lookUpName))) {
                        stringbuffer.append(" " + columnNameForQuery + " ")
                          .append(" >  = ")
                          .append(" ")
                          .append(":" + (++paramCount) + " ");
                        setWhereClauseParam(paramCount - 1, saValue);

                     } else if (saValue==null && rangeEndVal!=null && "GLESS".equals(lookUpName)) {
                        stringbuffer.append(" " + columnNameForQuery + " ")
                          .append(" <  = ")
                          .append(" ")
                          .append(":" + (++paramCount) + " ");
                       setWhereClauseParam(paramCount - 1, rangeEndVal);

                     } else if (rangeEndVal!=null && saValue==null && "IBEFORE".equals(lookUpName))  {
                       stringbuffer.append(" " + columnNameForQuery + " ")
                          .append(" <  = ")
                          .append(" ")
                          .append(":" + (++paramCount) + " ");
                       setWhereClauseParam(paramCount - 1, rangeEndVal);

                     } else if (rangeEndVal!=null && saValue!=null && "BETWEEN".equals(lookUpName))  {

                           stringbuffer.append(" " + columnNameForQuery + " "+"BETWEEN"+" " +
                                ":"+(++ paramCount) + " " + " AND " +
                                 ":"+(++ paramCount) + " "
                              );
                          // BETWEEN consumes two positions: the start value at paramCount-2 and
                          // the end value at paramCount-1.
                          setWhereClauseParam(paramCount - 2, saValue);
                          setWhereClauseParam(paramCount - 1, rangeEndVal);

                     } else if (saValue!=null && rangeEndVal==null && "AIS".equals(lookUpName)) {
                           stringbuffer.append(" " + columnNameForQuery + " " + operation + " ")
                           .append(":" + (++paramCount) + " ");
                           setWhereClauseParam(paramCount - 1, saValue);

                     } else if (saValue!=null && rangeEndVal==null && ("BNOT".equals(lookUpName) || "JNULL".equals(lookUpName))) {
                           stringbuffer.append(" " + columnNameForQuery + " " + operation + " ")
                           .append(":" + (++paramCount) + " ");
                           setWhereClauseParam(paramCount - 1, saValue);
                     } else {
                        throw new OAException("FND", "Invalid condition for item " + dicItemName);
                     }
                  }
                } else if (Boolean.TRUE.equals(isMultipleOptions)) {
                  // Multiple options accept only AIS, which gives IN, or BNOT and JNULL, which
                  // give NOT IN.
                  if (lookUpName == null){
                    throw new OAException("FND", "Look up name cannot be null for the column "+columnNameForQuery + " valid values are IS, IS NOT");
                  } else if (!("AIS".equals(lookUpName)) && !("BNOT".equals(lookUpName)) &&!("JNULL".equals(lookUpName))) {
                    throw new OAException("FND", "Invalid Look up name "+lookUpName+ " for the column "+columnNameForQuery + " valid values are IS, IS NOT");
                  } else {
                      // The value must be a String of ids joined by the delimiter, which defaults
                      // to ";".
                      String selectIds = (String)saValue;
                      int localParamCount = 0;  //count used to set the successive where clause indices
                      String delimiter = (String)dictionaries[i].get("multipleOptionsDelimiter");
                      if (delimiter == null){
                        delimiter = ";";
                      }

                      // The delimiter is matched literally, and trailing empty strings are
                      // dropped. Example: "10;20;30" gives three ids.
                      String [] ids = selectIds.split(Pattern.quote(delimiter));
                      Vector idList = new Vector(Arrays.asList(ids));
                      int idSize = idList.size();

                      stringbuffer.append(" ")
                      .append(columnNameForQuery)
                      .append(" ");
                      if ("AIS".equals(lookUpName)) {
                        stringbuffer.append("IN");
                      } else {
                        stringbuffer.append("NOT IN");
                      }

                      stringbuffer.append(" ")
                      .append("(");

                      // One bind per id. Example: with 3 parameters already set and ids 10, 20 and
                      // 30, this writes "IN (:4,:5,:6)".
                      for (int ii=0; ii<idSize; ii++) {
                        if (ii == 0){
                          stringbuffer.append(":" + (++paramCount)) ;
                        }  else {
                          stringbuffer.append("," + ":" + (++paramCount)) ;
                        }
                      }
                      stringbuffer.append(")");
                      // 0-based index of the first id's bind. In the example above, 6 - 3 = 3,
                      // which is :4.
                      localParamCount = paramCount - idSize; 

                      OANLSServices nlsSvc = null;
                      if (isNumber) {  //if it is number, set the number format for formating
                                 nlsSvc = ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getOANLSServices();
                       }

                       for (int k=0;  k < idSize; k++) {
                          String vo = (String)idList.get(k);
                          if (isNumber && (nlsSvc != null)) {
                             // Numeric ids arrive in canonical form and are bound as strings
                             // formatted for the user's number format.
                             vo = (String)nlsSvc.NumberToString(oracle.apps.fnd.framework.OANLSServices.canonicalToNumber((String)idList.get(k)));
                           }
                           setWhereClauseParam(localParamCount++, vo); 
                       }
                  }
                }  else if ("Y".equals(opsForSearch) &&  lookUpName != null && ((lookUpName.equals("DSTART") && !((String)saValue).startsWith("%")) || lookUpName.equals("AIS")) && (saValue instanceof String) && (!isNumber)) {
                       // Case-insensitive prefix search with five binds: UPPER(column) compared to
                       // UPPER(value), ANDed with four LIKE patterns on the column.
                       stringbuffer.append(" UPPER(").append(columnNameForQuery).append(") ")
                       .append(operation)
                       .append(" UPPER(:" + (++paramCount))
                       .append(") AND (").append( columnNameForQuery).append(" ")
                       .append(" like ")
                       .append(" :" + (++ paramCount) + " OR ")
                       .append(columnNameForQuery).append(" ")
                       .append(" like ")
                       .append(" :" + (++ paramCount) + " OR ")
                       .append(columnNameForQuery).append(" ")
                       .append(" like ")
                       .append(" :" + (++ paramCount) + " OR ")
                       .append(columnNameForQuery).append(" ")
                       .append(" like ")
                       .append(" :" + (++ paramCount) + ")");
                      String searchStr = (String)saValue;
                      // First of the five positions just numbered.
                      int j = paramCount - 5;
                      setWhereClauseParam(j++, searchStr);
                      if (lookUpName.equals("DSTART")) {
                         // The trailing character of a DSTART value is dropped before the prefixes
                         // are built, so the value is expected to end with the wildcard. An empty
                         // value makes substring throw.
                         searchStr = searchStr.substring(0, searchStr.length() -1);
                      }
                      if (searchStr.length() >= 2) {
                        // The four patterns cover every case combination of the first two
                        // characters. Example: "ab%" gives "AB%", "ab%", "Ab%" and "aB%".
                        setWhereClauseParam(j++, searchStr.substring(0, 2).toUpperCase() + '%');
                        setWhereClauseParam(j++, searchStr.substring(0, 2).toLowerCase() + '%');
                        setWhereClauseParam(j++, searchStr.substring(0, 1).toUpperCase() + searchStr.substring(1, 2).toLowerCase() + '%');
                        setWhereClauseParam(j++, searchStr.substring(0, 1).toLowerCase() + searchStr.substring(1, 2).toUpperCase() + '%');
                      } else {
                        // With a one-character value the upper- and lower-case patterns are each
                        // bound twice, so all four positions are filled.
                        setWhereClauseParam(j++, searchStr.substring(0, 1).toUpperCase() + '%');
                        setWhereClauseParam(j++, searchStr.substring(0, 1).toLowerCase() + '%');
                        setWhereClauseParam(j++, searchStr.substring(0, 1).toUpperCase() + '%');
                        setWhereClauseParam(j++, searchStr.substring(0, 1).toLowerCase() + '%');
                      }
                } else if ("Y".equals(opsForSearch) && lookUpName != null &&  (saValue instanceof String) && (!isNumber) && (((lookUpName.equals("DSTART") || lookUpName.equals("CCONTAIN") ||lookUpName.equals("EEND")) && ((String)saValue).startsWith("%")) || lookUpName.equals("BNOT") || lookUpName.equals("JNULL")) ) {
                    stringbuffer.append(" UPPER(").append(columnNameForQuery).append(") ")
                    .append(operation)
                    .append("UPPER(")
                    .append(" :" + (++paramCount))
                    .append(") ");
                   String searchStr = (String)saValue;
                   if (!lookUpName.equals("DSTART") && !lookUpName.equals("CCONTAIN")) {
                      setWhereClauseParam(paramCount - 1, searchStr);
                   } else {
                     // For DSTART and CCONTAIN the last character is replaced by '%'. Example:
                     // "%abc%" stays "%abc%" and "%abc" becomes "%ab%".
                     searchStr = searchStr.substring(0, searchStr.length() -1);
                     setWhereClauseParam(paramCount - 1, searchStr + '%');

                   }
                } else {

                  try {
                    // A null value becomes the text "null" here, which contains no '%', so it is
                    // passed to the Number constructor.
                    if (isNumber && (!isValueString(String.valueOf(saValue)))) {
                      saValue = new oracle.jbo.domain.Number(saValue);
                    } 
                  } catch (Exception e) {
                     throw new OAException("FND", "INVALID_NUMBER_JAVA_TYPE", new MessageToken[] {new MessageToken("VALUE", String.valueOf(saValue)), new MessageToken("ITEMNAME", dicItemName)});
                  }

                 //Append the search condition value placeholder in the sql clause and set the bind value at the corresponding index;
                 stringbuffer.append(" " + columnNameForQuery + " " + operation + " ").append(":" + (++paramCount) + " ");
                  setWhereClauseParam(paramCount - 1, saValue);
                }
                if ("JNULL".equals(lookUpName)) {  // added to support Is Not Null
                  stringbuffer.append("OR")
                              .append(" ")
                              .append(columnNameForQuery)
                              .append(" ")
                              .append("IS NULL")
                              .append(" ");
                 stringbuffer.append(")");
                }
                // Updated only for criteria that have an attribute name, which are the only ones
                // that add text.
                lastAdminOrUser = adminOrUserIndicator;


            }
        }

        // Closes the " AND (" group opened when the criteria left the USER area.
        if (areasChanged) {
          stringbuffer.append(")");
        }
        stringbuffer.append(")");

        // With no criterion added, the where clause is left as it was.
        String customClause = (numItems!=0)? stringbuffer.toString() : "";
        setWhereClause(whereClause + customClause);
        this.mCustomCriteriaWhereClause          = customClause;
        // Records the 0-based, end-exclusive parameter range owned by the custom criteria, which
        // removeCustomCriteriaWhereClauseParams later clears. Example: start 2 and end 5 own
        // parameters 2, 3 and 4.
        this.mCustomCriteriaStartParamCount      = localNumParams;
        this.mCustomCriteriaEndParamCount        = paramCount;
        // Cleared only after every bind value above is set. Each setWhereClauseParam call goes
        // through this class's override, which strips custom-criteria parameters unless they are
        // already marked removed or no custom clause is recorded. Clearing the flag earlier would
        // make those calls drop the parameters being added.
        this.mCustomCriteriaParamsRemoved        = false;
    }



    /**
     * Removes the where clause parameters that were added for the custom
     * criteria by setWhereClauseFromCriteria.
     */
    private final void removeCustomCriteriaWhereClauseParams()
    {
        if (!"".equals(this.mCustomCriteriaWhereClause) &&
            !this.mCustomCriteriaParamsRemoved)
        {
            int numParams = getWhereClauseParams().length;
            for (int i = mCustomCriteriaStartParamCount;
                 i < mCustomCriteriaEndParamCount;
                 ++i)
            {
                if (numParams > i)
                {
                    // Goes straight to the superclass. Calling this class's setWhereClauseParam
                    // would re-enter this method before the removed flag is set.
                    super.setWhereClauseParam(i, null);
                }
            }
            Object [] oldParamArray = super.getWhereClauseParams();
            // Keeps only the parameters in front of the custom range. With start 2 and end 5,
            // parameters 0 and 1 survive and the array shrinks to length 2.
            Object [] paramArray = new Object[mCustomCriteriaStartParamCount];
            for (int i = 0; i < mCustomCriteriaStartParamCount; ++i)
            {
                paramArray[i] = oldParamArray[i];
            }
            super.setWhereClauseParams(paramArray);
            // When the custom criteria owned every parameter, the array is replaced by null rather
            // than left empty.
            if (this.mCustomCriteriaStartParamCount == 0 &&
                mCustomCriteriaEndParamCount == numParams)
            {
                super.setWhereClauseParams(null);
            }
            // Makes later calls a no-op until setWhereClauseFromCriteria records a new range.
            this.mCustomCriteriaParamsRemoved = true;
        }
    }

    /**
     * Removes the where clause parameters and the where clause part that were
     * added for the custom criteria by a previous call.
     */
    public final void clearPrevInvokationCustomCriteria()
    {
        removeCustomCriteriaWhereClauseParams();
        String whereClause = getWhereClause();
        String clause = (whereClause == null) ? "" : whereClause;
        // The custom text is removed only when it is still present in the where clause. The where
        // clause is set again either way.
        if (!"".equals(clause) && clause.indexOf(mCustomCriteriaWhereClause) != -1)
        {
            clause = OACommonUtils.replace(clause, mCustomCriteriaWhereClause, "");
        }
        setWhereClause(clause);
    }

    /**
     * Decides whether setWhereClauseFromCriteria should be performed for the
     * given custom dictionaries:
     *   true  - perform setWhereClauseFromCriteria()
     *   false - do not perform setWhereClauseFromCriteria()
     *
     * The default implementation returns true. Subclasses that set the where
     * clause and parameters themselves should override it to return false.
     */
    public boolean initWhereClauseFromCriteriaDictionary(java.util.Dictionary [] dicts, String fullSql)
    {
        // Within this class, only getWhereClauseForSavedSearchCriteria consults this.
        // executeQueryForCollection applies the dictionaries without asking.
        return true;
    }
    
    /**
     * Creates a row set iterator. In 3.2.3 compatible mode, an iterator with a name
     * that is already in use is created without a name.
     */
    public RowSetIterator createRowSetIterator(String iteratorName)
    {
        // In 3.2.3 compatible mode a duplicate name gives an unnamed iterator instead of a clash.
        if (PropertyManager.is323Compatible() && (findRowSetIterator(iteratorName) != null) )
            iteratorName=null;
        return (RowSetIterator) super.createRowSetIterator(iteratorName);
    }
    
    /*
     * Creates a row set. In 3.2.3 compatible mode, a row set with a name
     * that is already in use is created without a name.
     */
    public RowSet createRowSet(String iteratorName){
      if (PropertyManager.is323Compatible() && (findRowSet(iteratorName) != null) )
          iteratorName=null;
      return super.createRowSet(iteratorName);
    }

    /**
    * Overridden to enable the addition of PotentiallyMoreData support.
    */
    public Row next()
    {
        Row row = super.next();
        // getCurrentRowIndex is 0-based, so one is added to compare with the profile value. Index
        // 200 is row 201.
        performPotentiallyMoreDataCheck(getCurrentRowIndex() + 1, false);
        return row;
    }

    /**
    * Overridden to enable the addition of PotentiallyMoreData support.
    *
    * @param idx
    */
    public Row getRowAtRangeIndex(int idx)
    {
        Row row = super.getRowAtRangeIndex(idx);
        // Converts the range index to a one-based row number. Example: range start 100 and index 5
        // give row 106.
        performPotentiallyMoreDataCheck(getRangeStart() + idx + 1, true);
        return row;
    }

    /**
    * Overridden to enable addition of PotentiallyMoreData support.
    */
    public Row[] getAllRowsInRange()
    {
        Row[] rows = super.getAllRowsInRange();
        // Passes the one-based number of the last row in the range.
        performPotentiallyMoreDataCheck(getRangeStart() + getRowCountInRange(), true);
        return rows;
    }

    /**
    * Overridden to enable addition of PotentiallyMoreData support.
    */
    public int getRowCountInRange()
    {
        int rangecount = super.getRowCountInRange();
        performPotentiallyMoreDataCheck(getRangeStart() + rangecount, true);
        return rangecount;
    }

    void setPotentiallyMoreData(boolean value)
    {
        this.mPotentiallyMoreData = value;
    }

    public boolean isTherePotentiallyMoreData()
    {
        return this.mPotentiallyMoreData;
    }

    public void removeRowSetIterator(RowSetIterator rsi)
    {
        // Closes the iterator itself rather than calling the superclass removal.
        rsi.closeRowSetIterator();
    }

    public final void closeFreedStatementsInternal()
    {
        // Exposes the protected closeFreedStatements to callers in this class and elsewhere.
        closeFreedStatements();
    }

    // Warns when the rows reach the profiled max fetch size, and in developer mode
    // when the range size is larger than the max fetch size.
    private final void performPotentiallyMoreDataCheck(int oneBasedIndexToCurrentRow, boolean inRange)
    {
        // Once set, the warning is not raised again until executeQueryForCollection or
        // resetSession clears the flag.
        if (!mPotentiallyMoreData)
        {
            int maxFetchSize = this.getMaxFetchSize();
            // The profile value itself, because create() and getProfileValueForMaxFetchSize add
            // one. Example: 201 gives 200.
            int oaCalculatedMaxFetchSize = maxFetchSize - 1;
            // Only check when the max fetch size is the profiled value
            if (maxFetchSize != getProfileValueForMaxFetchSize())
            {
                return;
            }
            OADBTransactionImpl xactImpl  = (OADBTransactionImpl)getDBTransaction();
            int rowsetSize = getRangeSize();
            // A range larger than the profile value can hold rows that are never fetched. This is
            // reported only in developer mode and is not latched, so it can repeat on every call.
            if (inRange && oaCalculatedMaxFetchSize < rowsetSize)
            {
                // don't do this if developer mode is not on
                if (!xactImpl.isDeveloperMode())
                {
                    return;
                }
                String voName = getName();
                xactImpl.putDialogMessage(new OAException("FND", "FND_CHK_TBL_SIZE",
                                                new MessageToken[]
                                                {
                                                 new MessageToken("SIZE", String.valueOf(rowsetSize))
                                                    ,new MessageToken("VO_NAME", voName)
                                                },  OAException.WARNING, null));
            }
            // The row past the profile value exists only because of the extra fetched row.
            // Example: with a profile of 200, reaching one-based row 201 raises the warning.
            if ((maxFetchSize > 0) && oneBasedIndexToCurrentRow > oaCalculatedMaxFetchSize)
            {
                OADBTransactionImpl oadbTransaction = (OADBTransactionImpl) getDBTransaction();
                String voName = getName();
                mPotentiallyMoreData = true;
                oadbTransaction.putDialogMessage(new OAException("FND", FND_POTENTIALLY_MORE_DATA,
                                                new MessageToken[]
                                                {
                                                 new MessageToken("MAX_FETCH_SIZE", String.valueOf(oaCalculatedMaxFetchSize))
                                                    ,new MessageToken("VO_NAME", voName)
                                                },  OAException.WARNING, null));
            }
        }
    }

    // Gets the profiled max fetch size plus one (when positive), looked up once
    // from the root application module's transaction.
    private final int getProfileValueForMaxFetchSize()
    {
        // -2 means not looked up yet. If the root application module is not an
        // OAApplicationModuleImpl, the value stays -2 and the lookup is retried on the next call.
        if (mProfileValueForMaxFetchSize == -2)
        {
            ApplicationModuleImpl amImplementor = getRootApplicationModule();
            if ((amImplementor instanceof oracle.apps.fnd.framework.server.OAApplicationModuleImpl))
            {
                mProfileValueForMaxFetchSize =
                    OAUtility.getProfileVoMaxFetchSize(((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)amImplementor).getOADBTransaction());
                if (mProfileValueForMaxFetchSize > 0)
                {
                    ++mProfileValueForMaxFetchSize;
                }
            }
        }
        return mProfileValueForMaxFetchSize;
    }
    // ---------------------------------------------------------------------
    // ---------------------Internal Methods----------------------------
    // ---------------------------------------------------------------------

    protected Object getGlobalProperty(String name)
    {
        // Global properties live on the view definition, so they are shared by every view object
        // of that definition.
        return getViewDef().getProperty(name);
    }

    protected void setGlobalProperty(String name, Object value)
    {
        getViewDef().setProperty(name, value);
    }

    //------------------Named values, passivated with the view object ------------------------
    public void putValue(String name, String value)
    {
      if (mValueDictionary == null){
        // Created on first use. Only the value types of these overloads can be stored, and they
        // are passivated with the view object.
        mValueDictionary = new ArrayMap(3);
      }
      mValueDictionary.put(name, value);
    }

    public void putValue(String name, Number value)
    {
      if (mValueDictionary == null){
        mValueDictionary = new ArrayMap(3);
      }
      mValueDictionary.put(name, value);
    }

    public void putValue(String name, oracle.jbo.domain.Number value)
    {
      if (mValueDictionary == null){
        mValueDictionary = new ArrayMap(3);
      }
      mValueDictionary.put(name, value);
    }

    public void putValue(String name, Date value)
    {
      if (mValueDictionary == null){
        mValueDictionary = new ArrayMap(3);
      }
      mValueDictionary.put(name, value);
    }

    public void putValue(String name, oracle.jbo.domain.Date value)
    {
      if (mValueDictionary == null){
        mValueDictionary = new ArrayMap(3);
      }
      mValueDictionary.put(name, value);
    }

     /**
      * Null when the name is absent or nothing was ever stored.
      */
     public Object getValue(String name)
    {
      return (mValueDictionary!=null)?mValueDictionary.get(name):null;
    }

    public void removeValue(String name){
        if (mValueDictionary != null){
            mValueDictionary.remove(name);
        }
    }

   /**
    * Transient named values; these are not passivated.
    */
    public void putTransientValue(String name, Object value)
    {
      // Transient values are cleared by resetSession and are never written to passivated state.
      if (mTransientValueDictionary == null){
        mTransientValueDictionary = new ArrayMap(3);
      }
      mTransientValueDictionary.put(name, value);
    }

    public Object getTransientValue(String name)
    {
      return (mTransientValueDictionary!=null)?mTransientValueDictionary.get(name):null;
    }

    public void removeTransientValue(String name){
        if (mTransientValueDictionary != null){
            mTransientValueDictionary.remove(name);
        }
    }
   /**
   * Convenience method to retrieve the names of all values stored in this VO.
   *
   * @return Enumeration of value names
   */
    public Enumeration getValueNames()
    {
      // Null, not an empty enumeration, when no value was ever stored.
      Enumeration names = null;
      if (mValueDictionary != null) names = mValueDictionary.keys();
      return names;
    }

   /**
   * Convenience method to retrieve the names of all temporary values stored in this VO.
   *
   * @return Enumeration of value names
   */
    public Enumeration getTransientValueNames()
    {
      Enumeration names = null;
      if (mTransientValueDictionary != null) names = mTransientValueDictionary.keys();
      return names;
    }

    private void passivateValueDictionary(HashMap ps)
    {
      if (ps == null || mValueDictionary == null || mValueDictionary.size() == 0) return;
        // Stores the live map in the passivation map, not a copy.
        ps.put(VO_VALUE_DICTIONARY, mValueDictionary);
    }

    private void activateValueDictionary( HashMap ps)
    {
       if (ps == null || ps.size() == 0) return;
       if(ps.containsKey(VO_VALUE_DICTIONARY)){
          mValueDictionary= (ArrayMap)ps.get(VO_VALUE_DICTIONARY);
          // Removed once consumed. prepareForActivation and activateCustomState read the same map,
          // so the second call does not set the value dictionary again.
          ps.remove(VO_VALUE_DICTIONARY);
       }
    }


    /**
     * Returns boolean true if Activation Process is underway for the VO
     *
     */
    boolean isActivationInProgress()
    {
      return mActivationInProgress;
    }

    // Flags activation as in progress while the iterator state is restored.
    public void activateIteratorState(Element elem, boolean hasCurrentState)
    {
            // Suppresses insert validation and saved-row-count changes while rows are restored.
            // The finally block clears the flag even if restoring fails.
            mActivationInProgress = true;
        try
        {
            super.activateIteratorState(elem, hasCurrentState);
        }
        finally
        {
        mActivationInProgress = false;
        }
    }


    /**
     * Delegates to the superclass.
     *
     * @param doc dom
     * @param currentState
     */
    protected void prepareForPassivation(Document doc, Element currentState)
    {
        super.prepareForPassivation(doc, currentState);
    }

    /**
     * Resets the custom state and reads the passivated custom state and named values.
     */
    protected void prepareForActivation(Element currentState)
    {
        mActivationInProgress = true;
        try
        {
            super.prepareForActivation(currentState);
            // Reset before reading, because activateCustomState only sets values found in the
            // passivated state and relies on these defaults.
            resetCustomState();
            resetCustomIteratorState();
            if (currentState == null) return;
            // Extract all of the viewobject "custom state" (if present)
            // from the state XML document.
            mVOCustomState = readVOCustomStateFromParentElement(currentState);
            activateValueDictionary(mVOCustomState);
        }
        finally
        {
              mActivationInProgress = false;
        }
    }

    /**
     * Passivates the view object's custom state in addition to the standard state.
     * activateState(Element) restores it.
     */
    protected void passivateState(Document doc, Element currentState)
    {
        super.passivateState(doc, currentState);
        HashMap customState = passivateCustomState();
        Element customElement = renderVOCustomStateInXMLElement(customState, doc, CUSTOM_STATE);
        if (customElement != null) currentState.appendChild(customElement);
    }

    /**
     * Activates the custom state written by passivateState(Document, Element).
     */
    protected void activateState(Element currentState)
    {
        mActivationInProgress = true;
        try
        {
            // Dynamic attributes are created before the standard activation.
       	    if(currentState!=null)
	        {
	       	    // Dynamic attributes are read here from the document.
	       	    // readVOCustomStateFromXMLElement skips that element.
	       	    activateDynamicAttributeList(currentState,DYNAMIC_ATTR_LIST);
            }
            super.activateState(currentState);
            if (currentState == null) return;

            // Extract all of the viewobject "custom state" (if present)
            // from the state XML document.
            if (mVOCustomState == null)
            {
                // Read here only when prepareForActivation did not already do so.
                mVOCustomState = readVOCustomStateFromParentElement(currentState);
            }
            activateCustomState(mVOCustomState);
        }
        finally {
            mActivationInProgress = false;
            // Cleared so a later activation never reuses this state.
            mVOCustomState = null;
        }

    }

    /**
     * Passivation of custom iteratorstate
     */
    protected void passivateState(ViewRowImpl vri, Document doc, Element currentState)
    {
        super.passivateState(vri, doc, currentState);

        HashMap customIterState = passivateCustomIteratorState();

        // The iterator state and the row state are written as separate child elements, and
        // activation looks each one up by name.
        Element customIterElement = renderVOCustomIterStateInXMLElement(customIterState, doc, CUSTOM_ITERATOR_STATE);
        if (customIterElement != null) currentState.appendChild(customIterElement);

        // Row custom state: a map of row key string to the custom state of that row.
        HashMap rowCustomState = passivateRowCustomState();

        Element rowCustomStateElement = renderRowCustomStateInXMLElement(rowCustomState,  doc, ROW_CUSTOM_STATE);
        if (rowCustomStateElement != null) currentState.appendChild(rowCustomStateElement);
    }
    /**
     * Activation of custom iterator state
     */
    protected void activateState(ViewRowImpl vri, Element currentState)
    {
        mActivationInProgress = true;
        try
        {
            super.activateState(vri, currentState);
            if (currentState == null) return;

            NodeList docVOIterCustomStates = currentState.getElementsByTagName(CUSTOM_ITERATOR_STATE);
            if (docVOIterCustomStates != null && docVOIterCustomStates.getLength() > 0)
            {
                HashMap customIterState = readVOCustomIterStateFromXMLElement((Element)docVOIterCustomStates.item(0));
                activateCustomIteratorState(customIterState);
            }

            NodeList docRowCustomStates = currentState.getElementsByTagName(ROW_CUSTOM_STATE);
            if (docRowCustomStates != null && docRowCustomStates.getLength() > 0)
            {
                HashMap rowCustomState = readRowCustomStateFromXMLElement((Element)docRowCustomStates.item(0));
                activateRowCustomState(rowCustomState);
            }
        }
        finally {
            mActivationInProgress = false;
        }
    }
    // Write the RowSet properties in each RowSet
    protected void passivateState(ViewRowSetImpl rs, ViewRowImpl viewRow, Document doc, Element currentState)
    {
        super.passivateState(rs, viewRow, doc, currentState);

        OARowSetProperties rsProps = getRowSetProperties(rs);
        if (rsProps != null)
        {
            // Row set properties are written only for row sets that have them, under the element
            // name RSPP that activation looks for.
            Element csElement = OAPassivationServerUtils.renderHashMapInXMLElement(rsProps.passivateProperties(), doc,"RSPP",false,false);
            if (csElement != null)
            {
                currentState.appendChild(csElement);
            }
        }
    }

    // Activation of RowSet Properties.
    protected void activateState(ViewRowSetImpl rs, ViewRowImpl viewRow, Element currentState)
    {
        boolean wasActivationInProgress = mActivationInProgress;
        mActivationInProgress = true;
        try
        {
            super.activateState(rs, viewRow, currentState);

            if (currentState == null) return;
    
            NodeList rsppStates = currentState.getElementsByTagName("RSPP");
            if (rsppStates != null && rsppStates.getLength() > 0)
            {
                HashMap rsProps =  OAPassivationServerUtils.readHashMapFromXMLElement((Element)rsppStates.item(0),false,false);
                // Properties are restored only when at least one was passivated. Otherwise the row
                // set keeps what it has.
                if (rsProps != null && rsProps.size() > 0)
                {
                    OARowSetProperties rsMetadata = new OARowSetProperties(); 
                    rsMetadata.activateProperties(rs, rsProps); 
                    setRowSetProperties(rs, rsMetadata);
                }
            }
        } finally 
        {
            mActivationInProgress = wasActivationInProgress;
        }

    }
    /* Also removes the row set properties.
     */ 
    protected void resetRowSetCustomState(ViewRowSetImpl rowset, ViewRowImpl viewRow)
    {
    	super.resetRowSetCustomState(rowset, viewRow);
        OARowSetProperties rsProps =  getRowSetProperties(rowset);
        // Removal leaves a marker in place of the properties, not an absent property.
        if (rsProps != null) this.removeRowSetProperties(rowset);
    }

    private final HashMap passivateRowCustomState()
    {
        HashMap rowCustomState = null;
        // Map of row key string to the custom state of that row,
        // for the fetched rows up to the first missing row.

        ViewRowSetImpl rs = (ViewRowSetImpl) this.getDefaultRowSet();
        // Only fetched rows are visited. The walk also stops at the first missing row.
        int size = rs.getFetchedRowCount();

        if (size > 0)
        {
            int i = 0;
            OAViewRowImpl vri = (OAViewRowImpl) rs.getRow(0);
            while (i < size && vri != null)
            {
                HashMap vrHash = passivateViewRow(vri);
                if (vrHash != null && vrHash.size() > 0)
	            {
                    if (rowCustomState == null) rowCustomState = new HashMap(size);
    	            Key vrKey = vri.getKey();
	                // Keyed by the row key's string form. Rows without a key, or without custom
	                // state, are not saved.
	                if (vrKey != null) rowCustomState.put(vrKey.toStringFormat(false), vrHash);
	            }
                if (++i < size) vri = (OAViewRowImpl) rs.getRow(i);
            }
        }
        // Null instead of an empty map, so no element is rendered.
        if (rowCustomState != null && rowCustomState.size() == 0) rowCustomState = null;

        return rowCustomState;
    }

    private final void activateRowCustomState(HashMap rowCustomState)
    {
        if (rowCustomState == null || rowCustomState.size() == 0) return;

        // Restore the custom state of each fetched row, up to the first missing row.

        ViewRowSetImpl rs = (ViewRowSetImpl) this.getDefaultRowSet();
        int size = rs.getFetchedRowCount();

        if (size > 0)
        {
            int i = 0;
            OAViewRowImpl vri = (OAViewRowImpl) rs.getRow(0);
            while (i < size && vri != null)
            {
              Key vKey = vri.getKey();
	          // Each entry is removed as it is applied, so a state is used at most once. Rows
	          // without a saved entry receive null.
	          if (vKey != null) activateViewRow(vri, (HashMap)rowCustomState.remove(vKey.toStringFormat(false)));
              if (++i < size) vri = (OAViewRowImpl) rs.getRow(i);
            }
        }
    }

    private HashMap passivateViewRow(OAViewRowImpl vr)
    {
        return vr.passivateCustomState();
    }

    private void activateViewRow(OAViewRowImpl vr, HashMap ps)
    {
        vr.activateCustomState(ps);
    }


    // Collects the VO's internal state as well as custom data
    protected HashMap passivateCustomState()
    {

        // Only values that differ from the defaults of resetCustomState are written. The short
        // keys must match activateCustomState.
        HashMap ht = new HashMap(29);
        if (mPreparedForExecution) ht.put("PrepE", "Y");
        if (mValueHolder          ) ht.put("VHldr","Y");
        if (mPckRem != 0          ) ht.put("PckRm",String.valueOf(mPckRem));
        if ((mCustomCriteriaWhereClause!=null&&mCustomCriteriaWhereClause.length() > 0)) ht.put("CCWCl", mCustomCriteriaWhereClause);
        if (mCustomCriteriaStartParamCount   != 0 ) ht.put("CCSP", String.valueOf(mCustomCriteriaStartParamCount));
        if (mCustomCriteriaEndParamCount     != 0 ) ht.put("CCEP", String.valueOf(mCustomCriteriaEndParamCount));
        if (mCustomCriteriaParamsRemoved          ) ht.put("CCPR", "Y");
        if (mCustomCriteriaDictionaries      != null)
            ht.put(CUSTOM_CRITERIA_DICTIONARIES, mCustomCriteriaDictionaries);
        if ("Y".equals(getProperty("caseInsensitiveSearch"))) ht.put("LOVSch", "Y");
        if (mValueDictionary != null && mValueDictionary.size() > 0) passivateValueDictionary(ht);

        ArrayList dagNames = passivateDynamicAttributeList();
        if(dagNames!=null)
        	ht.put(DYNAMIC_ATTR_LIST,dagNames);
        // Null when nothing was written, so no custom state element is rendered.
        if (ht != null &&  ht.size() == 0) ht = null;

        return ht;
    }

    protected void activateCustomState(HashMap ps)
    {
        if (ps == null || ps.size() == 0) return;

        // Flags are only ever set to true here. This relies on resetCustomState having run first.
        if ("Y".equals(ps.get("PrepE"))) mPreparedForExecution = true;
        if ("Y".equals(ps.get("VHldr"))) mValueHolder    = true;
        String temp = (String)ps.get("PckRm");
        // A malformed count throws NumberFormatException.
        if (temp != null) mPckRem = Byte.parseByte(temp);
        temp = (String)ps.get("CCWCl");
        if (temp != null) mCustomCriteriaWhereClause = temp;
        temp = (String)ps.get("CCSP");
        if (temp != null) mCustomCriteriaStartParamCount = Integer.parseInt(temp);
        temp = (String)ps.get("CCEP");
        if (temp != null) mCustomCriteriaEndParamCount = Integer.parseInt(temp);
        if ("Y".equals(ps.get("CCPR"))) mCustomCriteriaParamsRemoved = true;
        java.util.Dictionary [] custCrit = (java.util.Dictionary [])ps.get(CUSTOM_CRITERIA_DICTIONARIES);
        if (custCrit != null) mCustomCriteriaDictionaries = custCrit;
        temp = (String)ps.get("LOVSch");
        if (temp != null) this.setProperty("caseInsensitiveSearch", (String)temp);
        activateValueDictionary(ps);
    }

    protected void resetCustomState()
    {
        mPreparedForExecution          = false;
        mValueHolder                   = false;
        mPckRem                        = 0;
        mCustomCriteriaWhereClause     = "";
        mCustomCriteriaStartParamCount = 0;
        mCustomCriteriaEndParamCount   = 0;
        mCustomCriteriaParamsRemoved   = false;
        mCustomCriteriaDictionaries    = null;
        // Switched to "N" only when it was "Y". Other values are left as they are.
        if ("Y".equals(getProperty("caseInsensitiveSearch"))) this.setProperty("caseInsensitiveSearch", "N");
        mValueDictionary = null;
    }

    protected HashMap passivateCustomIteratorState()
    {
        HashMap ht = new HashMap(11);
        if (mPotentiallyMoreData) ht.put("MoreD", "Y");
        // -1 means the saved row count is unknown and is not written.
        if (mSavedRowCount != -1) ht.put("SavRC", String.valueOf(mSavedRowCount));
        if (ht != null &&  ht.size() == 0) ht = null;
        return ht;
    }

    protected void activateCustomIteratorState(HashMap ps)
    {
        if (ps == null || ps.size() == 0) return;
        try
        {
            if ("Y".equals(ps.get("MoreD"))) mPotentiallyMoreData = true;
            String temp = (String)ps.get("SavRC");
            if (temp != null)
	        {
                // getCurrentRow runs first, so any row fetching it causes is finished before the
                // saved count is assigned.
                getCurrentRow();
	            mSavedRowCount = Integer.parseInt(temp);
	        }
        }
        catch (NumberFormatException nfe)
        {
            throw OAException.wrapperException(nfe);
        }
    }

    protected void resetCustomIteratorState()
    {
        mPotentiallyMoreData = false;
        mSavedRowCount       = -1;
    }

    protected Element renderVOCustomStateInXMLElement(HashMap customState, Document doc, String elementName)
    {
        if (customState == null || customState.size() == 0 || doc == null || elementName == null) return null;

        Element customElement = doc.createElement(elementName);

        // Keys are the short state names. Values that are not Strings, other than the three
        // structured keys, are skipped.
        Object [] ps = customState.keySet().toArray();

        for (int i = 0, size = ps.length; i < size; i++)
        {
            String propName = (String)ps[i];
            Object propVal = customState.get(propName);
            Element node =  null;
            if (propName.equals(CUSTOM_CRITERIA_DICTIONARIES))
            {
                node =  renderCCDictionariesInXMLElement((java.util.Dictionary [])propVal, doc, propName);
            }
            else if (propName.equals(VO_VALUE_DICTIONARY))
            {
                node =  OAPassivationServerUtils.renderArrayMapInXMLElement( (ArrayMap) propVal, doc, propName,false,false);
            }
            else if (propName.equals(DYNAMIC_ATTR_LIST))
            {
            	node = OAPassivationServerUtils.renderArrayListInXMLElement((ArrayList)propVal,doc,propName,true);
            }
            else if (propVal instanceof String)
            {
                node = doc.createElement(propName);
                node.appendChild(doc.createTextNode((String)propVal));
            }

            if (node != null) customElement.appendChild(node);
        }
        return customElement;
    }

    private HashMap readVOCustomStateFromParentElement(Element currentState)
    {
        if (currentState == null) return null;
        HashMap customState = null;
        NodeList docRSCustomStates = currentState.getElementsByTagName(CUSTOM_STATE);
        if (docRSCustomStates != null && docRSCustomStates.getLength() > 0) customState = readVOCustomStateFromXMLElement((Element)docRSCustomStates.item(0));
        return customState;
    }

    protected HashMap readVOCustomStateFromXMLElement(Element customElement)
    {
        if (customElement == null) return null;
        HashMap customState = null;
        NodeList customChildren = customElement.getChildNodes();
        if (customChildren != null)
        {
            int size = customChildren.getLength();
            customState = new HashMap(size * 2);
            for (int i = 0; i < size; i++)
            {
                // Every child is cast to Element, so the element must contain no text nodes
                // between children.
                Element child = (Element)customChildren.item(i);
                String name = child.getTagName();
                Object value = null;
                if (name.equals(CUSTOM_CRITERIA_DICTIONARIES))
                {
                    value = readCCDictionariesFromXMLElement(child);
                }
                else if (name.equals(VO_VALUE_DICTIONARY))
                {
                    value = OAPassivationServerUtils.readArrayMapFromXMLElement(child, false,false);
                }
                else if (name.equals(DYNAMIC_ATTR_LIST))
                {
                    // Read by activateDynamicAttributeList instead.
                    continue;
                }
                else
                {
                    Node cnode = child.getFirstChild();
                    // An empty element reads back as an empty string, not null.
                    value = (cnode == null) ? "" : cnode.getNodeValue();
                }
                if (value != null) customState.put(name, value);
            }
        }
        return customState;
    }

    protected Element renderVOCustomIterStateInXMLElement(HashMap customIterState, Document doc, String elementName)
    {
        if (customIterState == null || customIterState.size() == 0 || doc == null || elementName == null) return null;

        Element customIterElement = doc.createElement(elementName);

        Object [] ps = customIterState.keySet().toArray();
        for (int i = 0, size = ps.length; i < size; i++)
        {
            String propName = (String)ps[i];
            // Iterator state values must be Strings.
            String propVal = (String)customIterState.get(propName);

            Element node = doc.createElement(propName);
            node.appendChild(doc.createTextNode(propVal));

            if (node != null) customIterElement.appendChild(node);
        }
        return customIterElement;
    }

    protected HashMap readVOCustomIterStateFromXMLElement(Element customIterElement)
    {
        if (customIterElement == null) return null;
        HashMap customIterState = null;
        NodeList customIterChildren = customIterElement.getChildNodes();
        if (customIterChildren != null)
        {
            int size = customIterChildren.getLength();
            customIterState = new HashMap(size * 2);
            for (int i = 0; i < size; i++)
            {
                Element child = (Element)customIterChildren.item(i);
                String name = child.getTagName();
                Node cnode = child.getFirstChild();
                String value = (cnode == null) ? "" : cnode.getNodeValue();
                if (value != null) customIterState.put(name, value);
            }
        }
        return customIterState;
    }

    private final Element renderRowCustomStateInXMLElement(HashMap rowCustomState, Document doc, String elementName)
    {
        if (rowCustomState == null || rowCustomState.size() == 0 || doc == null || elementName == null) return null;

        Element rowCustomStateElement = doc.createElement(elementName);

        Object [] ps = rowCustomState.keySet().toArray();
        for (int i = 0, size = ps.length; i < size; i++)
        {
            String propName = (String)ps[i];
            HashMap propVal = (HashMap)rowCustomState.get(propName);

            // Create a parent node that keeps the Key
            // the value of which is the rowCustomState

            Element node = doc.createElement("OKe");
            // Layout: one OKe element per row, with the key string in the ONm attribute and the
            // row's state in an OVl child.
            node.setAttribute("ONm", propName);
            // And the rowcustomstate (keyed state values)
            node.appendChild(OAPassivationServerUtils.renderHashMapInXMLElement(propVal, doc, "OVl", false,false));

            rowCustomStateElement.appendChild(node);
        }
        return rowCustomStateElement;
    }

    private static final HashMap readRowCustomStateFromXMLElement(Element rowCustomElement)
    {
        if (rowCustomElement == null)
            return null;
        HashMap rowCustomState = null;

        NodeList rowCustomChildren = rowCustomElement.getChildNodes();
        if (rowCustomChildren != null)
        {
            int size = rowCustomChildren.getLength();
            rowCustomState = new HashMap(size * 2);

            for (int i = 0; i < size; i++)
            {
                Element child = (Element)rowCustomChildren.item(i);
                // The first child of each OKe must be the OVl element, which assumes no whitespace
                // nodes.
                rowCustomState.put(child.getAttribute("ONm"), OAPassivationServerUtils.readHashMapFromXMLElement((Element)child.getFirstChild(), false,false));
            }
        }
        return rowCustomState;
    }


    static final Element renderCCDictionariesInXMLElement(java.util.Dictionary [] customCriteriaDictionary,
                                                          Document doc,
                                                          String elementName
                                                          )
    {
        if (customCriteriaDictionary == null || customCriteriaDictionary.length==0 ||
            doc == null || elementName == null)
            return null;

        Element customCriteriaDictionaryElement = doc.createElement(elementName);

        Object [] ps = customCriteriaDictionary;
        for (int i = 0, size = ps.length; i < size; i++)
        {
             Element node = doc.createElement("OKe");
             // Every array entry must be non-null.
             Dictionary propVal = (Dictionary) customCriteriaDictionary[i];
             // The LOV result entry is left out of the passivated dictionary
             Object temp = propVal.remove("lovResultToWebBean");
             node.appendChild(OAPassivationServerUtils.renderDictionaryInXMLElement(propVal, doc, "OVl", false, false));
             customCriteriaDictionaryElement.appendChild(node);
             // The LOV entry is put back after rendering, so the live dictionary is unchanged.
             // When the entry was absent, the dictionary receives a null value for that key.
             propVal.put("lovResultToWebBean", temp);
        }
        return customCriteriaDictionaryElement;
    }

    static final java.util.Dictionary [] readCCDictionariesFromXMLElement(Element customCriteriaDictionaryElement)
    {
        if (customCriteriaDictionaryElement == null) return null;

        java.util.Dictionary [] customCriteriaDictionaries = null;
        NodeList customCriteriaChildren = customCriteriaDictionaryElement.getChildNodes();
        if (customCriteriaChildren != null)
        {
            int size = customCriteriaChildren.getLength();
            // The array keeps the order of the children. Dictionaries come back as ArrayMaps
            // without the LOV entry.
            customCriteriaDictionaries = new java.util.Dictionary[size];
            for (int i = 0; i < size; i++)
              customCriteriaDictionaries[i] = OAPassivationServerUtils.readArrayMapFromXMLElement((Element)((Element)customCriteriaChildren.item(i)).getFirstChild(), false,false);
        }
        return customCriteriaDictionaries;
    }

    protected ViewRowImpl handleActivatedRowNotFound(Key k)
    {
        ApplicationModuleImpl amImplementor = getRootApplicationModule();
        if (amImplementor != null)
        {
            DBTransaction tempDBTrans = amImplementor.getDBTransaction();
            if (tempDBTrans instanceof oracle.apps.fnd.framework.server.OADBTransactionImpl)
            {
                // Registers a warning for the deleted row. Returning null means no row is
                // substituted.
                OAPassivationServerUtils.registerActivatedRowDeletedWarning((OADBTransactionImpl)tempDBTrans, k, getName(), true, this);
            }
        }
        return null;
    }

     /**
    * Resets the query settings and the OA specific state, and closes the default row set.
    */
    protected void resetSession()
    {
      // Internal view objects keep their state across session resets.
      if (isInternal())
          return;
      super.resetSession();

      if (getWhereClause() != null) setWhereClause(null);
      if (getOrderByClause() != null) setOrderByClause(null);

      if (getViewCriteria() != null) this.applyViewCriteria(null);

      boolean hasDefaultRowSet = hasDefaultRowSet(); // read before any call to getDefaultRowSet, which would create it
      // Goes through the override, so custom-criteria parameters are stripped first.
      if (hasDefaultRowSet) setWhereClauseParams(null);

      // Always call this to close the statement
      // in the event that it has not been done already
      this.closeFreedStatementsInternal();

      ViewDefImpl voDef = getViewDef();
      if (voDef != null) {
        // Passivation follows the view definition, or is enabled when there is no definition.
        setPassivationEnabled(voDef.isPassivationEnabled());
      } else {
        setPassivationEnabled(true);
      }
      if (hasDefaultRowSet) this.setForwardOnly(false);

      mPreparedForExecution = false;
      mOACriteria = null;
      mValueHolder = false;
      mPckRem = 0;
      mPotentiallyMoreData = false;
      mCustomCriteriaDictionaries = null;
      mCustomCriteriaWhereClause = "";

      mCustomCriteriaStartParamCount = 0;
      mCustomCriteriaEndParamCount = 0;
      mCustomCriteriaParamsRemoved = false;
      mSavedRowCount = -1;
      mActivationInProgress = false;
      mVOCustomState = null;

      mValueDictionary = null;
      mTransientValueDictionary = null;

      if ("Y".equals(getProperty("caseInsensitiveSearch"))) this.setProperty("caseInsensitiveSearch", "N");
      // Closed last, after every flag is reset.
      if (hasDefaultRowSet) getDefaultRowSet().closeRowSet();
    }

    public void writeDiagnostics(Object callingObject,String message,int diagType)
    {
       // The root application module must be an OAApplicationModuleImpl, or the cast fails.
       if (((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getRootApplicationModule()).isLoggingEnabled(diagType))
           ((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getRootApplicationModule()).writeDiagnostics(callingObject,message,diagType);
    }

    public void writeDiagnostics(String className,String message,int diagType)
    {
       if (((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getRootApplicationModule()).isLoggingEnabled(diagType))
           ((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getRootApplicationModule()).writeDiagnostics(className,message,diagType);
    }

    public boolean isLoggingEnabled(int diagType)
    {
         return ((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getRootApplicationModule()).isLoggingEnabled(diagType);
    }

    /**
     * Resets the potentially more data flag, applies the custom criteria for the default
     * collection, and records profiling information when FND_DIAGNOSTICS is on.
     */
    public void executeQueryForCollection(Object qc, Object[] params, int noUserParams)
    {
        // Reset on every execution, so the potentially-more-data warning can be raised again for
        // the new result.
        mPotentiallyMoreData = false;


        long time = System.currentTimeMillis();

        try
        {
              Object querycollection = getDefaultRowSet().getQueryCollection();

        // Collections other than the default one are executed as is.
        if (querycollection != qc)
        {
           super.executeQueryForCollection(qc,params,noUserParams);
           return;
        }
          // A max fetch size of 0 skips the custom criteria entirely.
          if (this.getMaxFetchSize() != 0) {
         //Before executing, always clean out the previously
         //custom-created where clause and where clause parameters.
            clearPrevInvokationCustomCriteria();

         //Rebuild the where clause from the custom criteria dictionaries, if any.
            if (mCustomCriteriaDictionaries != null &&
                mCustomCriteriaDictionaries.length > 0)
                {
                setWhereClauseFromCriteria();
                }
         }
         // Pass the where clause parameters converted to storage types.
         super.executeQueryForCollection(qc, getParametersAsStorageTypes(), (getWhereClauseParams()).length);


          // Now we have executed the VO query, set some flags for
          //              all the detail view objects.
             setPreparedForExecution(true);
             ViewLink[] viewLinks = this.getViewLinks();
             for (int i = 0; i < viewLinks.length; ++i)
             {
                  OAViewObjectImpl dest = (OAViewObjectImpl)viewLinks[i].getDestination();
                  if (!dest.isPreparedForExecution()) {
                       //set this child to be prepared for execution
                       dest.setPreparedForExecution(true);
                  }
             }
             // when re-querying, always reset the savedRowCount unless it is done by activation
             if (!isActivationInProgress()) mSavedRowCount = -1;
    }
    finally
    {
      // Runs in finally, so failed executions are profiled too, with the time measured from before
      // the try.
      if("Y".equals(((OADBTransaction)this.getApplicationModule().getTransaction()).getProfile("FND_DIAGNOSTICS")))
      {
          long endTime = System.currentTimeMillis();
          double totalTime = endTime - time;

          String totalTimeValue = Long.toString((long)totalTime) + " ms ";
          Date endDate = new Date();
          String endValue = totalTimeValue + " => " + endDate.toLocaleString();
          String whereClause = this.getWhereClause();
          Object [] parms = this.getWhereClauseParams();
          String queryName = this.getQuery();
          if( queryName == null )
              queryName = this.getViewDef().getSelectClause() + " -- " + this.getViewDef().getFromClause();

          StackTraceElement[] stes = Thread.currentThread().getStackTrace();
          Vector currVec = new Vector();
          // Each profiling entry holds elapsed time with timestamp, the query, the where clause,
          // the parameters and the stack trace, in that order.
          currVec.add(endValue);
          currVec.add(queryName);
          currVec.add(whereClause);
          currVec.add(parms);
          currVec.add(stes);
          // One entry is appended to VO_PROFILING_INFO for each profiled execution.
          Vector v = (Vector)this.getProperty("VO_PROFILING_INFO");
          if (v == null)
          {
              Vector p_vector = new Vector();
              p_vector.add(currVec);
              this.setProperty("VO_PROFILING_INFO",p_vector);
          }
          else
          {
              v.add(currVec);
          }
      }
    }
    }

    public void clearCache()
    {
      super.clearCache();

      // when clearing cache, always reset the savedRowCount unless it is done by activation
      if (!isActivationInProgress()) mSavedRowCount = -1;
    }

    public void afterRollback(TransactionEvent transactionevent)
    {
      super.afterRollback(transactionevent);

      // after rollback, always reset the savedRowCount unless it is done by activation
      if (!isActivationInProgress()) mSavedRowCount = -1;
    }

    public void afterCommit(TransactionEvent transactionevent)
    {
      super.afterCommit(transactionevent);
    }
    // Sets manageRowsByKey to true if the view object has no entity definitions
    // but has key attributes defined.
    public boolean isManageRowsByKey()
    {
      // Turns row management by key on for view objects without entities that have key attributes.
      // It is never turned off here.
      if (getEntityDefCount() <= 0){
        AttributeDef[] keyDefs = this.getKeyAttributeDefs();
        if (keyDefs != null && keyDefs.length > 0){
          this.setManageRowsByKey(true);
        }
      }
      return super.isManageRowsByKey();
    }
    public int getSavedRowCountInternal()
    {
        return mSavedRowCount;
    }
    public void setSavedRowCountInternal(int savedRowCount)
    {
        mSavedRowCount = savedRowCount;
    }

   /*
    * Does nothing; the value is derived from whether the name was generated.
    */
   public void setAutoGeneratedViewUsageName(boolean autoGeneratedViewUsageName) 
   {
   } 
     
    /**
     * Returns whether the view usage name was generated.
     */
    public boolean isAutoGeneratedViewUsageName()  
    {
        return this.isNameGenerated();
    }  
    
    public ViewDefImpl getViewDefinition() {
        return getViewDef();
    }

    /**
    * Returns the rows that qualify for the given RowQualifier.
    */
    private static Row[] findMatchingRows(Row[] rows, RowQualifier rq) {
        ArrayList arrlist = null;
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                ViewRowImpl vr = (ViewRowImpl)rows[i];
                if (rq.rowQualifies(vr)) {
                    if (arrlist == null) arrlist = new ArrayList(4);
                    arrlist.add(rows[i]);
                }
            }
        }
        // Returns an empty array, never null, when no row qualifies.
        Row relation[] = arrlist == null ? new Row[0] : (Row[])arrlist.toArray(new Row[arrlist.size()]);
        return relation;
    }
    /**
     * Get array of view rows in this rowcollection where the attribute 'attributeName'
     * of the view rows has value 'attributeValue'.
     * @param attributeName The attributeName of the view row.
     * @param value The value for the attribiute attributeName
     */
    public Row[] getFilteredRowsInFetchedRange(String attributeName, Object value) {
        return getFilteredRowsInFetchedRange(this, attributeName, value);
    }

    /**
     * Get array of fetched view rows of the iterator's view object where the attribute 'attributeName'
     * of the view rows has value 'attributeValue'.
     * @param attributeName The attributeName of the view row.
     * @param value The value for the attribiute attributeName
     */
    public static Row[] getFilteredRowsInFetchedRange(RowSetIterator rangeIter, String attributeName, Object value)
    {
        // A new unnamed iterator, closed in finally, so the caller's iterator keeps its range and
        // current row.
        RowSetIterator MIter = rangeIter.getRowSet().getViewObject().createRowSetIterator(null);
        try {
            int size = MIter.getFetchedRowCount();
            Row[] allrows = new Row[size];
            MIter.setRangeStart(0);
            // The range covers the rows fetched so far.
            MIter.setRangeSize(size);
            return RowSetIteratorHelper.getFilteredRowsInRange(MIter, attributeName, value);
        } finally {
            if (MIter!=null) MIter.closeRowSetIterator();
        }
    }
    /**
     * Get array of view rows in this rowcollection that qualify for the rowqualifier rq
     * qualifies() method.
     * @param rq the RowQualifier object whose qualifies method qualifies a view row.
     * @return the qualifying rows
     */
    public Row[] getFilteredRowsInFetchedRange(RowQualifier rq) {
        RowSetIterator MIter = this.getRowSet().getViewObject().createRowSetIterator(null);
        try {
        int size = MIter.getFetchedRowCount();
        Row[] allrows = new Row[size];
        MIter.setRangeStart(0);
        MIter.setRangeSize(size);
        for (int i=0;i<size;i++) {
            allrows[i] = MIter.getRowAtRangeIndex(i);
        }
        return findMatchingRows(allrows, rq);
        } finally {
           if (MIter!=null) MIter.closeRowSetIterator();
        }
    }


    /**
     * Get array of view rows in this rowcollection that qualify for the rowqualifier rq
     * qualifies() method.
     * @param rq the RowQualifier object whose qualifies method qualifies a view row.
     * @return the qualifying rows
     */
    public Row[] getFilteredRows(RowQualifier rq) {
     return getFilteredRowsInFetchedRange(rq);
    }

    public Row[] getFilteredRowsInRange(RowQualifier rq) {
     return super.getFilteredRowsInRange(rq);
    }


    /**
     * Get array of view rows in this rowcollection where the attribute 'attributeName'
     * of the view rows has value 'attributeValue'.
     * @param attributeName The attributeName of the view row.
     * @param value The value for the attribiute attributeName
     */

    public Row[] getFilteredRows(String attributeName, Object value) {
        return getFilteredRowsInFetchedRange(attributeName, value);
    }

    public Row[] getFilteredRowsInRange(String attributeName, Object value) {
        return super.getFilteredRowsInRange(attributeName, value);
    }

    /**
     * Get first view row in this row collection where the attribute 'atr'
     * of the view rows has value 'value'.
     * @param atr The attributeName of the view row.
     * @param value The value for the attribiute attributeName
     */
    public Row getFirstFilteredRow(String atr, Object value) {
        RowSetIterator allrowsiter = this.createRowSetIterator(null);
        try {
          int size = allrowsiter.getFetchedRowCount();
          allrowsiter.setRangeStart(0);
          allrowsiter.setRangeSize(size);
          Row r = null;
          for (int i=0; i<size; i++) {
            r = allrowsiter.getRowAtRangeIndex(i);
            if (r!= null) {
              Object avalue = r.getAttribute(atr);
              // Null matches null. Otherwise the match uses value.equals.
              if ((avalue == null && value == null) || (value != null && value.equals(avalue))) {
                return r;
              }
            }
          }
          return null;
		}  finally {
          if (allrowsiter !=null) allrowsiter.closeRowSetIterator();
        }
    }

    /**
     * Returns the Rows for the rowset 'rsIter' which have  the value 'value' for the attribute 'attributeName'
     * @param rsIter RowSetIterator to filter.
     * @param attributeName Name of the attribute on which filtering is to be applied.
     * @param value Value for filter criteria on attribute 'attributeName'
     */
    public static Row[] getFilteredRows(RowSetIterator rsIter, String attributeName, Object value) {
        return RowSetIteratorHelper.getFilteredRows(rsIter, attributeName, value);
    }


    /**
     * Returns the Rows in the range of 'rsIter' which have  the value 'value' for the attribute 'attributeName'
     * @param rsIter RowSetIterator to filter.
     * @param attributeName Name of the attribute on which filtering is to be applied.
     * @param value Value for filter criteria on attribute 'attributeName'
     */
    public static Row[] getFilteredRowsInRange(RowSetIterator rsIter, String attributeName, Object value) {
        return RowSetIteratorHelper.getFilteredRowsInRange(rsIter, attributeName, value);
    }


    /**
     * This method is used to set the foreign key of a detail table
     * @param linkName Name of the link
     */
   public void setForeignKeyValues(String linkName ) {
     ViewLink vl = this.getApplicationModule().findViewLink(linkName);
     if (vl == null ) return;
     AssociationDefBase adb = (AssociationDefBase)((ViewLinkImpl)vl).getDef();
     AttributeDefImpl[] masterAtDefImpl = adb.getAttributeDefImpls();
     AttributeDefImpl[] detailAtDefImpl = adb.getOtherAttributeDefImpls();
     // Master and detail attribute arrays are paired by index. Pairs with a null side are skipped.
     if (masterAtDefImpl == null || detailAtDefImpl == null)
       return;

     // The master and new detail rows are taken from the transaction's transient values.
     Row cMRow   = (Row)((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction().
           getTransientValue(CURRENT_MASTER_ROW);
     Row nDRow   = (Row)((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction().
           getTransientValue(NEW_DETAIL_ROW);
     for (int i=0; i< masterAtDefImpl.length; i++){
       if (masterAtDefImpl[i] == null || detailAtDefImpl[i] == null){
         continue;
       }
       String masterAtName = ((AttributeDef)masterAtDefImpl[i]).getName();
       nDRow.setAttribute (((AttributeDef)detailAtDefImpl[i]).getName(),cMRow.getAttribute(masterAtName));
     }
     ((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction().putTransientValue(NEW_DETAIL_ROW, nDRow);
     return;
   }

   protected int getEntityDefCount() {
        return super.getEntityDefCount();
   }


   protected boolean hasNextForCollection(Object queryCollection){
      try {
        return super.hasNextForCollection(queryCollection);
      } catch (RowNotFoundException e) {
         // In 11.5.9 compatibility mode a missing row ends the collection.
         OADBTransaction dbTxn = (OADBTransaction) this.getDBTransaction();
         String compatRelease = dbTxn.getCompatibilityMode();
         // Only in 11.5.9 compatibility mode does a missing row end the collection. Otherwise the
         // exception propagates.
         if("11.5.9".equals(compatRelease)) {
           return false;
         } else {
           throw e;
         }
      }
   }

    /*
     * Validates insertions into the default row set and keeps the saved row count.
     */
    protected void notifyRowInserted (ViewRowSetImpl viewRowSet, Row row, int relativeInsPos) 
    {
      boolean isDefaultRS = false;
      super.notifyRowInserted(viewRowSet, row, relativeInsPos);
      if (hasDefaultRowSet() && viewRowSet == this.getDefaultRowSet()) {
        isDefaultRS = true;
      }
      if(isDefaultRS) {
        boolean activationInProgress = isActivationInProgress();
        if(!activationInProgress)
          validateRowInsertion();
        // Counted only while the count is known (0 or more), passivation is enabled and no
        // activation is running.
        if(OAPassivationUtils.isPassivationEnabled() && mSavedRowCount >= 0 && !activationInProgress) {
          ++mSavedRowCount;
        }
      }
    }

    protected void notifyRowDeleted (ViewRowSetImpl viewRowSet, Row row, int relativeDelPos) 
    {
      super.notifyRowDeleted(viewRowSet, row, relativeDelPos);
      if (hasDefaultRowSet() && viewRowSet == this.getDefaultRowSet()) {
        // Decremented only above zero, so the count never goes negative.
        if(oracle.apps.fnd.framework.OAPassivationUtils.isPassivationEnabled() && mSavedRowCount > 0 && !isActivationInProgress()) {
          --mSavedRowCount;
        }
      }
    }
	
    private void validateRowInsertion()
    {
      OADBTransactionImpl xactEO = (OADBTransactionImpl)getDBTransaction();
      // Checks apply only in developer mode. An unexecuted view object with a non-zero max fetch
      // size rejects inserts.
      if(xactEO.isDeveloperMode()) {
        // Raise a developer exception whenever a row is inserted
        // into a view object that has not been properly prepared.
        int maxFetchSize = this.getMaxFetchSize();
        if(maxFetchSize != 0 && !isExecuted()) {
          xactEO.raiseDeveloperException(
              new OAException("FND", "FND_VO_NOT_PREP_FOR_INSERT",
                              new MessageToken[]{new MessageToken("VO_FULL_NAME", this.getFullName())}));
        } else if(maxFetchSize == 0) {
          ViewLink[] viewLinks = this.getViewLinks();
          for (int i = 0; i < viewLinks.length; i++) {
            // With a max fetch size of 0, each view link where this object is not the source
            // raises one exception.
            if (viewLinks[i].getSource() != this) {
              xactEO.raiseDeveloperException(
                  new OAException("FND", "FND_DET_VO_NOT_PREP_FOR_INSERT",
                                  new MessageToken[]{new MessageToken("VO_FULL_NAME", this.getFullName())}));
            }
          }
        }
      }
    }

    /**
     * Sets the given rowset/iterator passivationMode with the given passivationMode.
     *
     */
    public void setRowSetPassivationMode(RowSet rset, byte passivationMode)
    {
        // The view object itself is not a row set here, so this call does nothing for it.
        if (rset == this) return;
        // Setting the property on underlying rowset
        ViewRowSetImpl viewRowSet = (ViewRowSetImpl)rset;
	    viewRowSet.setProperty(ROW_SET_PASSIVATION_MODE,IntegerUtils.getInteger((int)passivationMode));
        // Mode 1 only records the setting. Any other mode also enables passivation for the row
        // set.
        if (passivationMode != 1) {
            enablePassivationForRS(viewRowSet);            
        }        
    }

    /**
     * Returns the given rowset/iterator passivationMode. 
     *
     * @return passivationMode
     */
    public byte getRowSetPassivationMode(RowSet rset)
    {
        // The view object itself, like a row set without a stored mode, reports 2.
        if (rset == this) return 2;
        ViewRowSetImpl viewRowSet = (ViewRowSetImpl)rset;
        return getRowSetPassivationModeInternal(viewRowSet);
    }
    private static byte getRowSetPassivationModeInternal(ViewRowSetImpl viewRowSet) 
    {
        Object passivationMode = viewRowSet.getProperty(ROW_SET_PASSIVATION_MODE);
        if (passivationMode != null) {
          return (byte)((Integer)passivationMode).intValue();
        }
        return 2;
    }

    /**
     * Returns the row set properties.
     *
     */
    public OARowSetProperties getRowSetProperties(RowSet rset)
    {
        if (rset == this) return null;
        return getRowSetPropertiesInternal((ViewRowSetImpl)rset);
    }

    private static OARowSetProperties getRowSetPropertiesInternal(ViewRowSetImpl viewRowSet)
    {
        Object rsProps = viewRowSet.getProperty(ROW_SET_PROPERTIES);
        // The removal marker reads back as no properties.
        if (NULL_PROPERTY_OBJECT.equals(rsProps)) return null;
        return (OARowSetProperties)rsProps;
    }

    /**
     * Sets the give row set properties.
     *
     */
    public void setRowSetProperties(RowSet rset, OARowSetProperties props)
    {
        if (rset == this) return;
        ViewRowSetImpl viewRowSet = (ViewRowSetImpl)rset;
        viewRowSet.setProperty(ROW_SET_PROPERTIES, props);
    }

    /**
     * Removes the given row set properties.
     *
     */
    public void removeRowSetProperties(RowSet rset)
    {
        if (rset == this) return;

        if (getRowSetProperties(rset) != null) {
            ((ViewRowSetImpl)rset).setProperty(ROW_SET_PROPERTIES, NULL_PROPERTY_OBJECT);
        }
    }

    protected final boolean checkPassivateRowSet(ViewRowSetImpl viewRowSet)
    {
        byte passivationMode = getRowSetPassivationModeInternal(viewRowSet);
        // Mode 1 never passivates and mode 0 always does. Any other mode passivates only when the
        // range has moved, the row set is dirty or its properties changed.
        if (passivationMode == 1) {
            return false;
        } else if (passivationMode == 0) {
            return true;
        }
        if(viewRowSet.getRangeStart() > 0 || (viewRowSet.getQueryCollection() != null && viewRowSet.isDirty())) {
            return true;
        }
        // Passivate if the row set properties have changed.
        OARowSetProperties rsProps = getRowSetPropertiesInternal(viewRowSet);
        if (rsProps != null) {
            if (rsProps.hasRowSetPropertiesChanged()) return true;
        }
        return false;
    }

    public void setQueryModeForSortInMidTier() {   
        if (isReadOnly() || getEntityDefCount() <= 0) {
            this.setQueryMode(1);
        } else {
            this.setQueryMode(3);
        }   
    }
    /**
     * @return the FlexFieldHelper for this view definition, created and cached on first use
     */
    OAFlexViewDefImplFlexfieldHelper getFlexfieldHelper() {
      ViewDefImpl vdi = this.getViewDefinition();
      OAFlexViewDefImplFlexfieldHelper fh = null;
      // Locked on the shared definition so that concurrent view objects create only one helper per
      // definition.
      synchronized(vdi) {
        fh = (OAFlexViewDefImplFlexfieldHelper)vdi.getProperty("OAFLEX_VIEWDEFIMPL_FLEXFIELD_HELPER");
        if (fh==null) {
          fh = new OAFlexViewDefImplFlexfieldHelper(vdi);
          vdi.setProperty("OAFLEX_VIEWDEFIMPL_FLEXFIELD_HELPER" , fh);
        }
      }
      return fh;
    }

    /**
     * Returns the DAG names from the flexfield helper.
     * 
     * @return List
     */
    protected List getDAGNames() {
      return getFlexfieldHelper().getDAGNames();
    }
    /**
     * Returns the DAG descriptions from the flexfield helper.
     * 
     * @param dagName The name of the DAG.
     * @param dag The dynamic attribute.
     * @return List of descriptions
     */
    protected List getDAGDescriptions(String dagName, DynamicAttribute dag) {
      return getFlexfieldHelper().getDAGDescriptions(this, dagName, dag);
    }
    
    private static boolean isValueString(String val){
       // A value containing '%' is treated as a pattern and kept as a string rather than converted
       // to a number.
       return (val.indexOf("%")!=-1);
    }
        
  /**
  * Sets the where clause parameters either directly on the superclass or through
  * the overriding method, which first removes the custom criteria parameters.
  * @param fromSuper - When True we will invoke super.setWhereClauseParams
  */
  private void setWhereClauseParams(Object[] parameters, boolean fromSuper) {
    // True bypasses this class's override, so the custom-criteria parameters are not stripped.
    if (fromSuper) {
      super.setWhereClauseParams(parameters);
    } else {
      setWhereClauseParams(parameters);
    }
  }
  
  /**
   * Returns the where clause, where clause parameters and query that would be
   * built for the given criteria, without changing the current where clause,
   * parameters and custom criteria state.
   * @param criteria custom criteria dictionaries to evaluate
   * @param fullSql passed to initWhereClauseFromCriteriaDictionary
   * @return Vector with the where clause, the where clause parameters and the query
   */
   public final Vector getWhereClauseForSavedSearchCriteria(Dictionary [] criteria, String fullSql) {
     java.util.Dictionary [] mCustomCriteriaDictionariesCache   = null;
     java.util.Dictionary [] customCriteriaDictionaryToCheck    = criteria;
     String mCustomCriteriaWhereClauseCache           = null;
     Object [] whereClauseParamsCache                      = null;
     String whereClauseCache = null;
     int mCustomCriteriaStartParamCache                 = 0;
     int mCustomCriteriaEndParamCache                   = 0;
     boolean mCustomCriteriaParamsRemovedCache          = false;
     int fullSqlMode = this.getFullSqlMode();
     Vector returnStuff = new Vector();
     String mCustomCriteriaWhereClauseTest = null;
     Object [] whereClauseParamsTest = null;
     String userDefinedQueryTest = null;
     String userDefinedQueryCache                       = null;
    
    // Saves every field this method changes, so the view object's where clause, parameters and
    // custom state are restored afterwards.
    mCustomCriteriaDictionariesCache   = this.mCustomCriteriaDictionaries;
    whereClauseCache = this.getWhereClause();
    whereClauseParamsCache = this.getWhereClauseParams();
    mCustomCriteriaStartParamCache     = this.mCustomCriteriaStartParamCount;
    mCustomCriteriaEndParamCache       = this.mCustomCriteriaEndParamCount;
    mCustomCriteriaParamsRemovedCache  = this.mCustomCriteriaParamsRemoved;
    mCustomCriteriaWhereClauseCache    = this.mCustomCriteriaWhereClause;
    
    userDefinedQueryCache = null;
       
    //Clear out the old custom where clause before applying the given criteria.

    clearPrevInvokationCustomCriteria();
    this.mCustomCriteriaDictionaries = customCriteriaDictionaryToCheck;
    this.mCustomCriteriaWhereClause = "";
    this.mCustomCriteriaStartParamCount = 0;
    this.mCustomCriteriaEndParamCount = 0;
    setWhereClause(null);
    // Goes through the override, but the custom clause was blanked on the line before, so nothing
    // is stripped here.
    setWhereClauseParams(null);

    // In full SQL mode, keep the user defined query so that it can be restored.
    if (1 == fullSqlMode)
    {
        userDefinedQueryCache = getUserDefinedQuery();
    }

    // A subclass may set the where clause itself and return false to skip the dictionaries.
    if (initWhereClauseFromCriteriaDictionary(customCriteriaDictionaryToCheck,fullSql))
    {
        setWhereClauseFromCriteria();
    }
    
     mCustomCriteriaWhereClauseTest = this.getWhereClause();
     whereClauseParamsTest = this.getWhereClauseParams();
     // Builds the query text with the parameters of the evaluated criteria, before anything is
     // restored.
     userDefinedQueryTest = this.buildQuery(getWhereClauseParams().length, false);

    // Restore the state that was changed above.
    this.mCustomCriteriaDictionaries = mCustomCriteriaDictionariesCache;

    this.mCustomCriteriaEndParamCount          = mCustomCriteriaEndParamCache;
    this.mCustomCriteriaStartParamCount        = mCustomCriteriaStartParamCache;
    this.mCustomCriteriaParamsRemoved          = mCustomCriteriaParamsRemovedCache;
    this.mCustomCriteriaWhereClause            = mCustomCriteriaWhereClauseCache;
    setFullSqlMode(fullSqlMode);
    if(userDefinedQueryCache !=null)
    {
    	// Restored only when a query was saved above.
    	setQuery(userDefinedQueryCache);
    }
    this.setWhereClause(whereClauseCache);
    // Restores through the superclass on purpose. The custom-criteria fields were restored just
    // above, so the overriding setter could strip the restored custom range again.
    this.setWhereClauseParams(whereClauseParamsCache, true);
    // Returns the evaluated where clause, its parameters and the built query, in that order.
    returnStuff.add(mCustomCriteriaWhereClauseTest);
    returnStuff.add(whereClauseParamsTest);
    returnStuff.add(userDefinedQueryTest);
    return returnStuff;
  }

}
