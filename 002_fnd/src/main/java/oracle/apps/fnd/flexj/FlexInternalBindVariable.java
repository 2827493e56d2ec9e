package oracle.apps.fnd.flexj;

import java.util.Date;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

/**
 * FlexInternalBindVariable object.
 */
public class FlexInternalBindVariable extends BindVariable
{
    public static final String RCS_ID=
        "$Header: FlexInternalBindVariable.java 120.1.12020000.2 2015/03/02 11:13:25 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");



    /**
     * Construct a bind variable of this internal type.
     * @param   sName      is the name of the internal portion.
     * @param   isRequired denotes whether the bind variable need have a value,
     *                     or whether this value can be null. 
     */
    FlexInternalBindVariable(String sName, boolean isRequired)
    {
        super(sName, isRequired);
    } // FlexInternalBindVariable::constructor



    /**
     * This is a callback method, it resolves this bindvariable's value.
     * @param   _this is the varchar2 segment that we in the midst of validating
     */
    @Override
    void resolve(Segment _this) throws FlexException
    {
        String value = null;
        String sName = getName();
        Flexfield f = _this.getFlexfield();
        if (sName.equals("APPLICATION_ID"))  {
            value = Integer.toString(f.getAppId());
        } 
        else if (sName.equals("DESCRIPTIVE_FLEXFIELD_NAME"))  { 
            value = f.getName();
        } 
        else if (sName.equals("VALUE_SET_ID")) {
            value = Integer.toString(_this.getValueSet().getValueSetId());
        } 
        else if (sName.equals("VDATE")) {
            Date d = f.getValidationDate();
            // With no validation date, VDATE binds null. Otherwise the date is formatted in
            // canonical form.
            if (d != null)  {
              value = AppsDateFormatter.formatCanonical(d);
            }
        }
        else if (sName.equals("ID_FLEX_CODE")) {
            value = f.getName();
        } 
        else if (sName.equals("ID_FLEX_NUM")) {
            // ID_FLEX_NUM exists only for key flexfields; on any other flexfield it fails as
            // FLEX-PRIOR SEG NOTFOUND.
            if (f instanceof KeyFlexfield)  {
                value = Integer.toString(((KeyFlexfield) f).getStructureNumber());
            } else {
                ErrorStack es = _this.getErrorStack();
                es.addMessage("FND", "FLEX-PRIOR SEG NOTFOUND");
                es.addToken("BTOKEN", toString());
                es.addStackTrace(new ArithmeticException());
                throw new FlexException(es);
            }
        } 
        else if (sName.startsWith("SEGMENT")) {
            // The text after "SEGMENT" is parsed as the index, so "SEGMENT3" reads getSegment(3).
            // A bare "SEGMENT" or a non-numeric suffix throws NumberFormatException.
            value = f.getSegment(Integer.parseInt(sName.substring(7))).getValue().getValue();
        } 
        else {
          ErrorStack es = _this.getErrorStack();
          es.addMessage("FND", "FLEX-PRIOR SEG NOTFOUND");
          es.addToken("BTOKEN", toString());
          es.addStackTrace(new ArithmeticException());
          throw new FlexException(es);
        }
        setValue(value);
    } // FlexInternalBindVariable::resolve



    /**
     * Returns the string representation of this bind variable.
     * @return is the printed bind variable string.
     */
    @Override
    String getString()
    {
      // For example, an optional VDATE prints as ":$FLEX$.$VDATE$:NULL".
      String s = PREFIX + getName() + "$";
      if (!isRequired())
          s += ":NULL";
      return s;
    } // FlexInternalBindVariable::getString



    static final String PREFIX = ":$FLEX$.$";
}
