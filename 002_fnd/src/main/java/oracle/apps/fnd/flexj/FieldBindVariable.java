package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * FieldBindVariable object.
 */
public class FieldBindVariable extends BindVariable
{
    public static final String RCS_ID=
        "$Header: FieldBindVariable.java 120.0.12020000.2 2015/03/02 11:08:13 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");



    /**
     * Construct a bind variable to this prior segment.
     * @param   sName      is the name of the segment.
     * @param   isRequired denotes whether the bind variable need have a value,
     *                     or whether this value can be null. 
     */
    FieldBindVariable(String sName, boolean isRequired)
    {
        super(sName, isRequired);
    } // FieldBindVariable::constructor


    /**
     * This is a callback method, it resolves this bindvariable's value.
     * @param   _this is the varchar2 segment that we in the midst of validating
     */
    @Override
    void resolve(Segment _this) throws FlexException
    {
        String value = null;
        FieldListener l = _this.getFlexfield().getFieldListener();
        // A null returned by the listener is stored as the value. Only an exception or a missing
        // listener is an error.
        if (l != null)  {
          try  {
            value = l.getFieldValue(getName());
          } catch (Exception e) {
            Flexfield f   = _this.getFlexfield();
            ErrorStack es = f.getErrorStack();
            es.addMessage("FND", "FLEX-FIELD LISTENER FAILURE");
            es.addToken("FIELD_NAME", getName());
            es.addToken("APPLICATION_SHORT_NAME", f.getAppShortName());
            es.addToken("FLEXFIELD_NAME", f.getName());
            es.addToken("ERROR_MESSAGE", e.toString());
            es.addStackTrace(e);
            throw new FlexException(es);
          }
          setValue(value);
        } else  {
          // With no listener set, every field bind variable fails with FLEX-NO FIELD LISTENER.
          Flexfield f   = _this.getFlexfield();
          ErrorStack es = f.getErrorStack();
          es.addMessage("FND", "FLEX-NO FIELD LISTENER");
          es.addToken("FIELD_NAME", getName());
          es.addToken("APPLICATION_SHORT_NAME", f.getAppShortName());
          es.addToken("FLEXFIELD_NAME", f.getName());
          es.addStackTrace(new ArithmeticException());
          throw new FlexException(es);
        }
    } // FieldBindVariable::resolve


    /**
     * Returns the string representation of this bind variable.
     * @return is the printed bind variable string.
     */
    @Override
    String getString()
    {
      // For example, an optional variable NAME prints as ":NAME:NULL".
      String s = PREFIX + getName();
      if (!isRequired())
          s += ":NULL";
      return s;
    } // FieldBindVariable::getString

    static final String PREFIX = ":";
  } // FieldBindVariable
