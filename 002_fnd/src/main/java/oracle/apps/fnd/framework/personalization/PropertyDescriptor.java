/*
 * Wraps one metamodel attribute and exposes its name, display name, types, flags, default value,
 * customization scope and list of values to personalization code. Each instance getter reads its
 * property once through the matching public static getter and stores the result in a private
 * field, so later calls return the stored value. A getter whose property comes back null reads it
 * again on the next call, unless it substitutes a default. The Boolean flags fall back to false,
 * the display name falls back to the name, and the name itself must be present. The list-of-values
 * builders share one cached field, so whichever runs first fixes the list that later calls return.
 */
package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;

import java.util.StringTokenizer;

import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.apps.fnd.common.VersionInfo;

public class PropertyDescriptor
{

    public static final String RCS_ID =
      "$Header: PropertyDescriptor.java 120.3.12020000.4 2018/12/25 09:13:29 atgops1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Rejects a null attribute up front so that every getter can dereference _mmAttribute without
     * checking it.
     */
    public PropertyDescriptor(MMAttribute mmAttribute)
    {
        if ( mmAttribute == null )
          throw new IllegalArgumentException("Invalid MMAttribute: null.");

        this._mmAttribute = mmAttribute;
    }

   /**
    * Shares the wrapped attribute of pd but none of its cached values, so the new descriptor reads
    * each property afresh on first use.
    */
   protected PropertyDescriptor(PropertyDescriptor pd)
    {
        if ( pd == null )
          throw new IllegalArgumentException("Invalid property descriptor: null.");
        this._mmAttribute = pd._mmAttribute;
    }

    public String getName()
    {
        if ( name != null )
          return name;

      // A missing name is an error rather than a default, because getDisplayName and toString
      // depend on it; name stays null after the throw, so the next call reads the attribute again.
      name = getNameProperty(this._mmAttribute);
      if ( name == null )
      {
        throw new OAPersonalizationException("Property MMConstants.NAME_ATTR of an MMAttribute object has null value.");
      }

      return name;
    }

    public String getDisplayName()
    {
        if ( displayName != null )
            return displayName;

        displayName = getDisplayNameProperty(this._mmAttribute);
        // Without a display name the name is used instead, which means this call also throws when
        // both are missing.
        if ( displayName == null )
          displayName = getName();
        return displayName;
    }


    public boolean isTranslatable() {
        if (isTranslatable == null)
        {
                  // The property must hold a Boolean; only a null result is replaced, and the
                  // replacement is cached so the attribute is read once.
                  isTranslatable = getTranslatableProperty(this._mmAttribute);

            // property not supplied, default to false
            if ( isTranslatable == null )
            {
                isTranslatable = Boolean.FALSE;
            }
        }

        return isTranslatable.booleanValue();
    }

    public String getType() {
        if (type == null)
        {
            // No default is applied: an attribute without a type returns null, and the lookup
            // repeats on every call.
            type = getTypeProperty(this._mmAttribute);
        }
        return type;
    }

    public String [][] getListOfValues() {
        // The built array is cached even when it is empty, so an attribute with no choices is
        // examined only once; the empty form is turned into null at the end.
        if (this.listOfValues == null)
        {
            // create list of values
            String enums = getEnumeratedValuesProperty(this._mmAttribute);
            // tokenizeEnumeratedValues returns null both when the property is absent and when it
            // holds only separators, so both cases reach the boolean fallback below.
            String [] values = tokenizeEnumeratedValues(enums);
            String lookupTrue = PersonalizationHelper.lookupStrTRUE;
            String lookupFalse = PersonalizationHelper.lookupStrFALSE;
            if (values == null)
            {
                // if no enumerated values available then fall back to generated list of
                // values in case of datetype boolean
                String basic = getBasicType();
                if ((basic != null)
                    && (basic.equalsIgnoreCase("boolean")))
                    {
                        // Each row is {display text, value}; boolean attributes get the helper's
                        // lookup strings as text and the literals "true" and "false" as values.
                        this.listOfValues = new String [][] {{lookupTrue, "true"},
                                                             {lookupFalse, "false"}};
                    }
                else
                {
                    this.listOfValues = new String[0][];
                }
            }
            else
            {
                // enumerated values are used to create list of value. For each value
                // we have to compose lovValTextAndValue Pair
                this.listOfValues = new String[values.length][];
                // Each enumerated value serves as both label and value, so "Yes|No" gives the rows
                // {Yes,Yes} and {No,No}.
                for (int i = 0; i<this.listOfValues.length; i++)
                {
                  this.listOfValues[i] = new String[2];
                  this.listOfValues[i][0] = values[i];
                  this.listOfValues[i][1] = values[i];
                }
            }
        }

        // Callers receive null, not an empty array, when there is nothing to choose from.
        if (this.listOfValues.length == 0)
            return null;

        return this.listOfValues;
    }

   /**
    * Chooses the builder from the raw property: "Small|Large|" goes to getListOfValuesWithDefault
    * and yields the rows defaultCurr, Small, Large, while "Small|Large" goes to getListOfValues.
    * Both builders store into and return the same cached field, so a list built by an earlier call
    * is returned as it is, with or without a default row.
    */
   public String [][] getListOfValues(String [] defaultCurr) {
           String enums = getEnumeratedValuesProperty(this._mmAttribute);
           // a trailing '|' in the enumerated values means the default entry
           // is put in front of the list
           if ( (enums !=null) && (enums.endsWith("|")))
           {
             this.listOfValues = getListOfValuesWithDefault(defaultCurr);
           }
           else
           {
             this.listOfValues = getListOfValues();
           }
        return this.listOfValues;
    }

    /**
     * defaultCurr must hold a label at index 0 and a value at index 1; that pair becomes the first
     * row of any list built here.
     */
    public String [][] getListOfValuesWithDefault(String [] defaultCurr)
    {
        if (this.listOfValues == null)
        {
            //create list of values
            String enums = getEnumeratedValuesProperty(this._mmAttribute);
            String[] values = tokenizeEnumeratedValues(enums);
            String lookupTrue = PersonalizationHelper.lookupStrTRUE;
            String lookupFalse = PersonalizationHelper.lookupStrFALSE;
            if (values == null)
            {
                //if no enumerated values are available then fall back to generated list of
                // values based on data type. in case of boolean
                String basic = getBasicType();
                if ((basic != null)
                    && (basic.equalsIgnoreCase("boolean")))
                {
                    // For a boolean attribute the default row comes before the two lookup rows,
                    // giving three rows in total.
                    this.listOfValues = new String [][] {{defaultCurr[0], defaultCurr[1]},
                                                         {lookupTrue, "true"},
                                                         {lookupFalse, "false"}};
                }
                else
                {
                    this.listOfValues = new String[0][];
                }
        }
            else if (values.length > 0)
            {
               // One extra slot holds the default row: three enumerated values give four rows, and
               // for i from 1 row i holds values[i-1] as both label and value.
               this.listOfValues = new String[values.length+1][];
               int valuesLength = this.listOfValues.length;
               for (int i = 0; i<valuesLength;i++)
               {
                  this.listOfValues[i] = new String[2];

                  if (i==0)
                  {
                    this.listOfValues[i][0] = defaultCurr[0];
                    this.listOfValues[i][1] = defaultCurr[1];
                  }
                  else
                  {
                    this.listOfValues[i][0] = values[i-1];
                    this.listOfValues[i][1] = values[i-1];
                  }

               }
            }
      }

      // As in getListOfValues, an empty list is reported as null.
      if (this.listOfValues.length == 0)
              return null;
      return this.listOfValues;
    }


    /**
     * Both list builders compare this value with "boolean", ignoring case, to decide on the
     * true/false fallback.
     */
    public String getBasicType() {
        if (basicType == null)
        {
            basicType = getBasicTypeProperty(this._mmAttribute);
        }

        return basicType;
    }

    public boolean isRequired() {
        if (isRequired == null)
        {

            isRequired = getRequiredProperty(this._mmAttribute);
            if ( isRequired == null )
            {
                // property not supplied, default to false
                isRequired = Boolean.FALSE;
            }
        }
        return isRequired.booleanValue();
    }

    public boolean isEditable() {
        if (isEditable == null)
        {
            // see is editable property is supplied
            isEditable = getEditableProperty(this._mmAttribute);
            if ( isEditable == null )
            {
              // property not supplied, default to false
              isEditable = Boolean.FALSE;
            }
           }
        return isEditable.booleanValue();
    }

    //Customization Scope
    public String getCustomizationScope() {
      if (customizationScope == null)
      {
        customizationScope = getCustomizationScopeProperty(this._mmAttribute);
      }
      return customizationScope;
    }

    //Default Value
    public Object getDefaultValue() {
      // A null default is not cached, so an attribute without one is queried again on every call.
      if (defaultValue == null)
      {
        defaultValue = getDefaultProperty(this._mmAttribute);
      }
      return defaultValue;
    }

    /**
     * Uses the caching getters, so printing a descriptor fills its caches, including the list of
     * values without a default row, and throws when the name is missing.
     */
    public String toString() {

        StringBuffer buf = new StringBuffer();
        buf.append("name=").append(this.getName()).append(" ");
        buf.append("displayName=").append(this.getDisplayName()).append(" ");
        buf.append("type=").append(this.getType()).append(" ");
        buf.append("isTranslatable=").append(this.isTranslatable()).append(" ");
        buf.append("isRequired=").append(this.isRequired()).append(" ");
        buf.append("isEditable=").append(this.isEditable()).append(" ");
        String [][] lov = this.getListOfValues();
        if (lov != null)
        {
            buf.append("listOfValues=");
            for (int i=0; i<lov.length; i++)
            {
                buf.append(lov[i][0]);
                buf.append("(").append(lov[i][1]).append(")");
                buf.append(";");
            }
        }
        return buf.toString();
    }

    /**
     * Each static getter reads one property directly from the given attribute, without caching,
     * and casts it to the expected type; a property of another type raises ClassCastException.
     * Name, type and enumerated values are read unqualified, the others under a namespace.
     */
    public static String getNameProperty(MMAttribute mmAttribute) {

        return (String) (mmAttribute.getProperty(MMConstants.NAME_ATTR));
    }

    public static String getDisplayNameProperty(MMAttribute mmAttribute) {

        return (String) (mmAttribute.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.ADDIN_DISPLAY_NAME_ATTR));
    }

    public static Boolean getTranslatableProperty(MMAttribute mmAttribute) {
        return (Boolean) (mmAttribute.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.TRANSLATABLE_ATTR));
    }

    public static String getTypeProperty(MMAttribute mmAttribute) {

        return (String) (mmAttribute.getProperty(MMConstants.XSD_TYPE_ATTR));
    }

    public static String getBasicTypeProperty(MMAttribute mmAttribute) {
        return (String) (mmAttribute.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.BASIC_TYPE_ATTR));

    }

    public static String getEnumeratedValuesProperty(MMAttribute mmAttribute) {

        return (String) (mmAttribute.getProperty(MMConstants.ENUMERATED_VALUES_ATTR));
    }

    /**
     * StringTokenizer skips empty tokens, so "a||b|" yields {"a","b"}, and the trailing separator
     * that requests a default entry never becomes a value; a string of only separators yields
     * null.
     */
    public static String[] tokenizeEnumeratedValues(String values) {
        if (values == null)
            return null;

        ArrayList valList = new ArrayList();
        StringTokenizer toker = new StringTokenizer(values, "|");
        while ( toker.hasMoreTokens() )
        {
            valList.add(toker.nextToken());
        }
    // if no token was generated
        if ( valList.size() == 0 )
            return null;

        return  (String[]) (valList.toArray(new String[valList.size()]));
    }

    public static Boolean getRequiredProperty(MMAttribute mmAttribute) {

        return (Boolean) (mmAttribute.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.REQUIRED_ATTR));
    }

    public static Boolean getVisibleProperty(MMAttribute mmAttribute) {
        return (Boolean) (mmAttribute.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.ADDIN_VISIBLE_ATTR));
    }

    public static Boolean getEditableProperty(MMAttribute mmAttribute) {
        return (Boolean) (mmAttribute.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.ADDIN_EDITABLE_ATTR));
    }

    public static String getCustomizationScopeProperty(MMAttribute mmAttribute) {
      return (String) (mmAttribute.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.CUSTOMIZATION_SCOPE_ATTR));
    }

    public static Object getDefaultProperty(MMAttribute mmAttribute) {
      return mmAttribute.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.DEFAULT_ATTR);
    }

    /**
     * Protected so that subclasses can reach the wrapped attribute; in each private field below,
     * null means the property has not been read yet or has no value.
     */
    protected MMAttribute   _mmAttribute;
    private String name;
    private String displayName;
    private String type;
    private Boolean isTranslatable;
    private String[][] listOfValues;
    private String basicType;
    private Boolean isRequired;
    private Boolean isEditable;
    private String customizationScope;
    private Object defaultValue;
}
