package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for the settings of one definition, keyed by definition name alone. Its sixteen
 * attributes are addressed by their AttributesEnum index, which both accessor switches and the
 * index constants must follow.
 */
public class SIFSettingsEOImpl extends OAEntityImpl {
    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    protected enum AttributesEnum {
        CallbackAgent,
        CallbackEvent,
        DefinitionName,
        HandlerClass,
        XslIn,
        XslOut,
        CreatedBy,
        LastUpdatedBy,
        Action,
        ActionAttribute1,
        ActionAttribute2,
        CreationDate,
        JaxbInput,
        JaxbOutput,
        LastUpdateDate,
        LastUpdateLogin;

        /**
         * Offset added to each ordinal. At 0, JaxbInput at ordinal 12 has index 12.
         */
        private static int firstIndex() {
            return 0;
        }

        protected int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }
    }

    /**
     * One definition object, cached for all instances by getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public SIFSettingsEOImpl() {
    }

    /**
     * @return the definition object for this SIFSettingsEOImpl instance.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Synchronized lazy lookup. A null result is not cached, so later calls repeat the lookup.
        if (mDefinitionObject == null) {
            // The cast throws ClassCastException if the definition found is not an
            // OAEntityDefImpl.
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFSettingsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Add attribute defaulting logic in this method.
     * @param attributeList list of attribute names/value pairs to be initialized after creation
     */
    public void create(AttributeList attributeList) {
        // Keep this call. The override replaces the framework's create, which applies the values
        // in attributeList.
        super.create(attributeList);
    }

    /**
     * Add entity remove logic in this method.
     */
    public void remove() {
        // Keep this call, or the framework's removal never runs.
        super.remove();
    }

    /**
     * Add entity validation logic in this method.
     */
    protected void validateEntity() {
        // Keep this call so the framework's own entity checks still run.
        super.validateEntity();
    }

    /**
     * Gets the attribute value for CallbackAgent, using the alias name CallbackAgent
     * @return the CallbackAgent
     */
    public String getCallbackAgent() {
        // As in every getter here, the cast throws ClassCastException if the stored value has
        // another type. A null value is returned as is.
        return (String)getAttributeInternal(AttributesEnum.CallbackAgent.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for CallbackAgent
     * @param value value to set the CallbackAgent
     */
    public void setCallbackAgent(String value) {
        setAttributeInternal(AttributesEnum.CallbackAgent.index(), value);
    }

    /**
     * Gets the attribute value for CallbackEvent, using the alias name CallbackEvent
     * @return the CallbackEvent
     */
    public String getCallbackEvent() {
        return (String)getAttributeInternal(AttributesEnum.CallbackEvent.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for CallbackEvent
     * @param value value to set the CallbackEvent
     */
    public void setCallbackEvent(String value) {
        setAttributeInternal(AttributesEnum.CallbackEvent.index(), value);
    }

    /**
     * Gets the attribute value for DefinitionName, using the alias name DefinitionName
     * @return the DefinitionName
     */
    public String getDefinitionName() {
        return (String)getAttributeInternal(AttributesEnum.DefinitionName.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for DefinitionName
     * @param value value to set the DefinitionName
     */
    public void setDefinitionName(String value) {
        setAttributeInternal(AttributesEnum.DefinitionName.index(), value);
    }

    /**
     * Gets the attribute value for HandlerClass, using the alias name HandlerClass
     * @return the HandlerClass
     */
    public String getHandlerClass() {
        return (String)getAttributeInternal(AttributesEnum.HandlerClass.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for HandlerClass
     * @param value value to set the HandlerClass
     */
    public void setHandlerClass(String value) {
        setAttributeInternal(AttributesEnum.HandlerClass.index(), value);
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the CreationDate
     */
    public void setCreationDate(Date value) {
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
    }

    /**
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        // The literal case numbers mirror AttributesEnum. Case 8 must return Action because Action
        // is ordinal 8, and case 12 must return JaxbInput. Negative indexes and any above 15 go to
        // the superclass.
        switch (index) {
        case 0:
            return getCallbackAgent();
        case 1:
            return getCallbackEvent();
        case 2:
            return getDefinitionName();
        case 3:
            return getHandlerClass();
        case 4:
            return getXslIn();
        case 5:
            return getXslOut();
        case 6:
            return getCreatedBy();
        case 7:
            return getLastUpdatedBy();
        case 8:
            return getAction();
        case 9:
            return getActionAttribute1();
        case 10:
            return getActionAttribute2();
        case 11:
            return getCreationDate();
        case 12:
            return getJaxbInput();
        case 13:
            return getJaxbOutput();
        case 14:
            return getLastUpdateDate();
        case 15:
            return getLastUpdateLogin();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        // Each case casts to the type its setter takes. XslIn, XslOut and the audit ids take
        // Number, while the Jaxb, Action and callback fields take String. A mismatched value
        // throws ClassCastException before anything is set, and null passes through.
        switch (index) {
        case 0:
            setCallbackAgent((String)value);
            return;
        case 1:
            setCallbackEvent((String)value);
            return;
        case 2:
            setDefinitionName((String)value);
            return;
        case 3:
            setHandlerClass((String)value);
            return;
        case 4:
            setXslIn((Number)value);
            return;
        case 5:
            setXslOut((Number)value);
            return;
        case 6:
            setCreatedBy((Number)value);
            return;
        case 7:
            setLastUpdatedBy((Number)value);
            return;
        case 8:
            setAction((String)value);
            return;
        case 9:
            setActionAttribute1((String)value);
            return;
        case 10:
            setActionAttribute2((String)value);
            return;
        case 11:
            setCreationDate((Date)value);
            return;
        case 12:
            setJaxbInput((String)value);
            return;
        case 13:
            setJaxbOutput((String)value);
            return;
        case 14:
            setLastUpdateDate((Date)value);
            return;
        case 15:
            setLastUpdateLogin((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for XslIn, using the alias name XslIn
     * @return the XslIn
     */
    public Number getXslIn() {
        // XslIn and XslOut hold Number values, not text. The cast throws ClassCastException if the
        // stored value is of another type.
        return (Number)getAttributeInternal(AttributesEnum.XslIn.index());
    }

    /**
     * Sets <code>value</code> as attribute value for XslIn
     */
    public void setXslIn(Number value) {
        setAttributeInternal(AttributesEnum.XslIn.index(), value);
    }

    /**
     * Gets the attribute value for XslOut, using the alias name XslOut
     * @return the XslOut
     */
    public Number getXslOut() {
        return (Number)getAttributeInternal(AttributesEnum.XslOut.index());
    }

    /**
     * Sets <code>value</code> as attribute value for XslOut
     */
    public void setXslOut(Number value) {
        setAttributeInternal(AttributesEnum.XslOut.index(), value);
    }

    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy
     * @return the CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(AttributesEnum.CreatedBy.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(AttributesEnum.CreatedBy.index(), value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     * @return the LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(AttributesEnum.LastUpdatedBy.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(AttributesEnum.LastUpdatedBy.index(), value);
    }

    /**
     * Gets the attribute value for Action, using the alias name Action
     * @return the Action
     */
    public String getAction() {
        return (String)getAttributeInternal(AttributesEnum.Action.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for Action
     * @param value value to set the Action
     */
    public void setAction(String value) {
        setAttributeInternal(AttributesEnum.Action.index(), value);
    }

    /**
     * Gets the attribute value for ActionAttribute1, using the alias name ActionAttribute1
     * @return the ActionAttribute1
     */
    public String getActionAttribute1() {
        return (String)getAttributeInternal(AttributesEnum.ActionAttribute1.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for ActionAttribute1
     * @param value value to set the ActionAttribute1
     */
    public void setActionAttribute1(String value) {
        setAttributeInternal(AttributesEnum.ActionAttribute1.index(), value);
    }

    /**
     * Gets the attribute value for ActionAttribute2, using the alias name ActionAttribute2
     * @return the ActionAttribute2
     */
    public String getActionAttribute2() {
        return (String)getAttributeInternal(AttributesEnum.ActionAttribute2.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for ActionAttribute2
     * @param value value to set the ActionAttribute2
     */
    public void setActionAttribute2(String value) {
        setAttributeInternal(AttributesEnum.ActionAttribute2.index(), value);
    }

    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     * @return the CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(AttributesEnum.CreationDate.index());
    }

    /**
     * Gets the attribute value for JaxbInput, using the alias name JaxbInput
     * @return the JaxbInput
     */
    public String getJaxbInput() {
        return (String)getAttributeInternal(AttributesEnum.JaxbInput.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for JaxbInput
     * @param value value to set the JaxbInput
     */
    public void setJaxbInput(String value) {
        setAttributeInternal(AttributesEnum.JaxbInput.index(), value);
    }

    /**
     * Gets the attribute value for JaxbOutput, using the alias name JaxbOutput
     * @return the JaxbOutput
     */
    public String getJaxbOutput() {
        return (String)getAttributeInternal(AttributesEnum.JaxbOutput.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for JaxbOutput
     * @param value value to set the JaxbOutput
     */
    public void setJaxbOutput(String value) {
        setAttributeInternal(AttributesEnum.JaxbOutput.index(), value);
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(AttributesEnum.LastUpdateDate.index());
    }

    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     * @return the LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(AttributesEnum.LastUpdateLogin.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(AttributesEnum.LastUpdateLogin.index(), value);
    }

    /**
     * @param definitionName key constituent
     */
    public static Key createPrimaryKey(String definitionName) {
        // A single-part key built only from the definition name. A null name gives a key whose
        // only part is null.
        return new Key(new Object[] { definitionName });
    }

    public static final String RCS_ID =
        "$Header: SIFSettingsEOImpl.java 120.0.12020000.1 2013/05/03 15:38:46 devuser noship $";
    /**
     * A static field initializer, so the recording call runs once, at class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Derived from the enum, so these constants follow a reordering that the literal switch cases
     * do not.
     */
    public static final int CALLBACKAGENT = AttributesEnum.CallbackAgent.index();
    public static final int CALLBACKEVENT = AttributesEnum.CallbackEvent.index();
    public static final int DEFINITIONNAME = AttributesEnum.DefinitionName.index();
    public static final int HANDLERCLASS = AttributesEnum.HandlerClass.index();
    public static final int XSLIN = AttributesEnum.XslIn.index();
    public static final int XSLOUT = AttributesEnum.XslOut.index();
    public static final int CREATEDBY = AttributesEnum.CreatedBy.index();
    public static final int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();
    public static final int ACTION = AttributesEnum.Action.index();
    public static final int ACTIONATTRIBUTE1 = AttributesEnum.ActionAttribute1.index();
    public static final int ACTIONATTRIBUTE2 = AttributesEnum.ActionAttribute2.index();
    public static final int CREATIONDATE = AttributesEnum.CreationDate.index();
    public static final int JAXBINPUT = AttributesEnum.JaxbInput.index();
    public static final int JAXBOUTPUT = AttributesEnum.JaxbOutput.index();
    public static final int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();
    public static final int LASTUPDATELOGIN = AttributesEnum.LastUpdateLogin.index();
}
