/*
 * Builds a descriptive flexfield whose segment list is arranged around one context segment. The
 * segments of the context named "Global Data Elements" come first, the context segment sits at
 * index iContext, and the segments of the currently selected context follow it. Each constructor
 * loads the definition in init, then either defaults the values or registers a FlexListener and
 * loads values. Definition lookup failures and listener failures are rethrown as FlexException
 * carrying this flexfield's error stack.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.StructureDefinition;

public class DescriptiveFlexfield extends Flexfield
{
    public static final String RCS_ID=
        "$Header: DescriptiveFlexfield.java 120.9.12020000.2 2015/03/02 11:05:01 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


    /**
     * Runs init, which fetches the definition and builds the global and context segments, and then
     * calls defaultValues.
     */
    public DescriptiveFlexfield(String sAppShortName,
                                String sName, AppsContext appsContext)
    throws FlexException
    {
      super(sAppShortName, sName, appsContext);
      String sMethodName = "DescriptiveFlexfield";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN",
                  "(String appShortName, String name, AppsContext "
                    + "appsContext)", AppsLog.PROCEDURE);
        log.write(this, "appShortName = " + sAppShortName, AppsLog.PROCEDURE);
        log.write(this, "name = " + sName, AppsLog.PROCEDURE);
      }
      init();
      defaultValues();

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::constructor



    /**
     * After defaulting, stores sContext as the context segment's storage value, so the caller's
     * context code is set last and the defaulting step does not overwrite it.
     */
    public DescriptiveFlexfield(String sAppShortName,
                                String sName,
                                String sContext, AppsContext appsContext)
    throws FlexException
    {
      super(sAppShortName, sName, appsContext);
      String sMethodName = "DescriptiveFlexfield";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN",
                  "(String appShortName, String name, String context, "
                    + "AppsContext appsContext)", AppsLog.PROCEDURE);
        log.write(this, "appShortName = " + sAppShortName, AppsLog.PROCEDURE);
        log.write(this, "name = " + sName, AppsLog.PROCEDURE);
        log.write(this, "context = " + sContext, AppsLog.PROCEDURE);
      }
      init();
      defaultValues();
      getContextSegment().setStorage(sContext);
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::constructor



    /**
     * Instead of defaulting, sets the listener before calling loadValues, so the listener is in
     * place when values are loaded.
     */
    public DescriptiveFlexfield(String sAppShortName,
                                String sName,
                                FlexListener l, AppsContext appsContext)
    throws FlexException
    {
      super(sAppShortName, sName, appsContext);
      String sMethodName = "DescriptiveFlexfield";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN",
                  "(String appShortName, String name, FlexListener l, "
                    + "AppsContext appsContext)", AppsLog.PROCEDURE);
        log.write(this, "appShortName = " + sAppShortName, AppsLog.PROCEDURE);
        log.write(this, "name = " + sName, AppsLog.PROCEDURE);
      }
      init();
      setFlexListener(l);
      loadValues();

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::constructor



    /**
     * Calls setContext before createContextSegment. While iContext is still -1, setContext clears
     * the whole list and adds the global segments, and only then is the context segment appended
     * after them.
     */
    private void init() throws FlexException
    {
      String sMethodName = "init";

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN", "()", AppsLog.PROCEDURE);
      }

      // get definition
      try
      {
        definition = DescriptiveFlexfieldDefinitionFactory.getDefinition
                     (getAppShortName(), getName(), getAppsContext());
      } catch (DefinitionException de) {
        ErrorStack es = getErrorStack();
        es.addMessage(de.getErrorMessage());
        es.addStackTrace(de);
        throw new FlexException(es);
      }

      // Example: if the global context has 3 segments, they take indices 0 to 2, and the context
      // segment then lands at index 3, so iContext becomes 3.
      setContext("Global Data Elements");
      createContextSegment();

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::init



    /**
     * This getter and the ones below read from the definition set in init.
     */
    @Override
    public String getAppTableName()
    {
      return(definition.getApplicationTableName());
    } // DescriptiveFlexfield::getAppTableName



    @Override
    public String getTitle()
    {
      return(definition.getTitle());
    } // DescriptiveFlexfield::getTitle



    public String getDescription()
    {
      return(definition.getDescription());
    } // DescriptiveFlexfield::getDescription



    @Override
    public String getDelimiter()
    {
      return(definition.getConcatenatedSegmentDelimiter());
    } // DescriptiveFlexfield::getDelimiter



    public String getReferenceFieldName()
    {
      return(definition.getReferenceFieldName());
    } // DescriptiveFlexfield::getReferenceFieldName



    public boolean getContextSyncFlag()
    {
      return(definition.getContextSyncFlag());
    } // DescriptiveFlexfield::getContextSyncFlag




    public boolean getAllowDisabledValues()
    {
      return(definition.getAllowDisabledValues());
    } // DescriptiveFlexfield::getAllowDisabledValues



    @Override
    public void loadValues() throws FlexException
    {
      String sMethodName = "loadValues";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN", "()", AppsLog.PROCEDURE);
      }

      try
      {
        super.loadValues();

      } // try
      catch (FlexListenerException fle)  {
        Segment s  = fle.getSegment();
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "FLEX-DFF GET LISTENER FAILURE");
        es.addToken("SEGMENT_NAME", s.getLeftPrompt());
        es.addToken("COLUMN_NAME", s.getTableColumn().getName());
        es.addToken("APPLICATION_SHORT_NAME", getAppShortName());
        es.addToken("DESCRIPTIVE_FLEXFIELD_NAME", getName());
        es.addToken("ERROR_MESSAGE", fle.getException().toString());
        es.addStackTrace(fle);
        throw new FlexException(es);
      }

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::loadValues



    /**
     * Package-private; replaces the context-specific segments with those of sContext. Example:
     * with iContext 3 and 7 segments, indices 6, 5 and 4 are removed and the new segments are
     * appended from index 4 on. A null or blank context leaves only the global segments and the
     * context segment.
     */
    void setContext(String sContext) throws FlexException
    {
      String sMethodName = "setContext";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN", "(String context)",
                  AppsLog.PROCEDURE);
        log.write(this, "context = " + sContext,AppsLog.PROCEDURE);
      }

      // clean segments collection
      for (int i = getSegmentCount() - 1; i > iContext; i--)  {
        // Counting down keeps the indices still to be visited unchanged by each removal. Stopping
        // above iContext keeps the global segments and the context segment.
        removeSegment(i);
      }

      // add new segments
      if (sContext != null && !sContext.trim().equals("")) {
        try {
          // Segments are added in the structure definition's order. If the lookup fails, the old
          // context segments are already gone when the FlexException is thrown.
          StructureDefinition sd = DescriptiveFlexfieldDefinitionFactory
                                   .getStructureDefinitionInternal(getAppShortName(), getName(),
                                                                   sContext, getAppsContext());
          for (int i = 0; i < sd.getSegmentCount(); i++)  {
            SegmentDefinition segDefn = sd.getSegmentDefinition(i);
            addSegment(new Segment(segDefn, this, getAppsContext()));
          }
        } catch (DefinitionException de)  {
          ErrorStack es = getErrorStack();
          es.addMessage(de.getErrorMessage());
          es.addStackTrace(de);
          throw new FlexException(es);
        }
      }

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::setContext



    private void createContextSegment() throws FlexException
    {
      String sMethodName = "createContextSegment";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN", "()", AppsLog.PROCEDURE);
      }

      // Reading the count before appending makes iContext exactly the index the context segment
      // lands at, so the global segments must already be in place.
      iContext = getSegmentCount();
      addSegment(new ContextSegment(definition.getContextSegmentDefinition(), this, getAppsContext()));

      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "normal exit", AppsLog.PROCEDURE);
      }
    } // DescriptiveFlexfield::createContextSegment



    /**
     * iContext is -1 until createContextSegment has run.
     */
    public Segment getContextSegment()
    {
      return(getSegment(iContext));
    } // DescriptiveFlexfield::getContextSegment() 



    public int indexOfContextSegment()
    {
      return(iContext);
    } // DescriptiveFlexfield::indexOfContextSegment 



    /**
     * Returns false at once when the context sync flag is off. Otherwise it compares the
     * reference-field context with the stored context. Only when the reference value is non-empty
     * and different does it return defaultContextSegment's result. Example: reference "B" with
     * stored "A" runs it; an empty reference, or "A" with "A", gives false. The casts hold because
     * a ContextSegment sits at iContext and setContext never removes that index.
     */
    public boolean refreshContextSegment() throws FlexException  {
      String  sLocDispContext = null;
      String  sLocStorContext = null;

      if (!getContextSyncFlag()) {
        return(false);
      }

      Segment ctxSegment  = getContextSegment();
      sLocDispContext     = ((ContextSegment) ctxSegment).getContextFromReferenceField();
      sLocStorContext     = ctxSegment.getValue().getStorage();

      // re-setting context segment value and refetching its segments;
      // when the reference field context equals the stored context
      // refetching is unnecessary 
      if (sLocDispContext != null && !"".equals(sLocDispContext)) {
        if (!sLocDispContext.equals(sLocStorContext)) {
          return(((ContextSegment) ctxSegment).defaultContextSegment());
        }
      }

      return(false);
    } // DescriptiveFlexfield::refreshContextSegment()



    /**
     * Always throws IllegalStateException before logging END or returning.
     */
    @Override
    public boolean setConcatenatedDisplay(String sVal) throws FlexException {
      String sMethodName = "setConcatenatedDisplay";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN", "(String val)", AppsLog.PROCEDURE);
        log.write(this, "val = " + sVal, AppsLog.PROCEDURE);
      }
      boolean bSuccess = false;

      if (!bSuccess)
      {
        // this method is not currently supported
        throw new IllegalStateException("This method is not currently supported.");
      }
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "return value = " + bSuccess,
                  AppsLog.PROCEDURE);
      }
      return(bSuccess);
    } // DescriptiveFlexfield::setConcatenatedDisplay



    /**
     * Likewise always throws IllegalStateException, so a concatenated storage string can't be
     * assigned here.
     */
    @Override
    public boolean setConcatenatedStorage(String sVal) throws FlexException {
      String sMethodName = "setConcatenatedStorageValue";
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "BEGIN", "(String val)", AppsLog.PROCEDURE);
        log.write(this, "val = " + sVal, AppsLog.PROCEDURE);
      }
      boolean bSuccess = false;

      if (!bSuccess)
      {
        // this method is not currently supported
        throw new IllegalStateException("This method is not currently supported.");
      }
      if (log.isEnabled(AppsLog.PROCEDURE))
      {
        log.write(this, sMethodName, "END", "return value = " + bSuccess,
                  AppsLog.PROCEDURE);
      }
      return(bSuccess);
    } // DescriptiveFlexfield::setConcatenatedStorage



    /**
     * Overridden as a no-op: the flag passed in is ignored.
     */
    @Override
    public void setStatementSavingEnabled(boolean bEnabled)  {
      return;
    }


    /**
     * -1 until createContextSegment sets it; global segments lie below this index and
     * context-specific ones above it.
     */
    private int                      iContext = -1;
    /**
     * Loaded by init; backs the getters and supplies the context segment's definition.
     */
    private DescriptiveFlexfieldDefinition definition;
} // DescriptiveFlexfield
