package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * FakeFieldBindVariable object.
 */
public class FakeFieldBindVariable extends BindVariable
{
    public static final String RCS_ID=
        "$Header: FakeFieldBindVariable.java 120.0.12020000.2 2015/03/02 11:06:59 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");



    /**
     * Construct a bind variable to this prior segment.
     * @param   sName      is the name of the segment.
     * @param   isRequired denotes whether the bind variable need have a value,
     *                     or whether this value can be null.
     */
    FakeFieldBindVariable(String sName, boolean isRequired)
    {
        super(sName, isRequired);
    } // FakeFieldBindVariable::constructor



    /**
     * This is a callback method, it resolves this bindvariable's value.
     * @param   _this is the varchar2 segment that we in the midst of validating
     */
    @Override
    void resolve(Segment _this) throws FlexException
    {
        if (getName().equals("CONTEXT_LIKE"))  {
          // "%" is the SQL LIKE wildcard, so the bound condition matches any context.
          setValue("%");
        } else {
          // Any other name fails with FLEX-PRIOR SEG NOTFOUND.
          ErrorStack es = _this.getErrorStack();
          es.addMessage("FND", "FLEX-PRIOR SEG NOTFOUND");
          es.addToken("BTOKEN", toString());
          es.addStackTrace(new ArithmeticException());
          throw new FlexException(es);
        }
    } // FakeFieldBindVariable::resolve



    /**
     * Returns the string representation of this bind variable.
     * @return is the printed bind variable string.
     */
    @Override
    String getString()
    {
      // For example, an optional CONTEXT_LIKE prints as ":!CONTEXT_LIKE:NULL".
      String s = PREFIX + getName();
      if (!isRequired())
          s += ":NULL";
      return s;
    } // FakeFieldBindVariable::getString



    static final String PREFIX = ":!";
}
