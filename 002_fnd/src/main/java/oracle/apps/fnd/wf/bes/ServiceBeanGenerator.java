package oracle.apps.fnd.wf.bes;

import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataSourceService;
import oracle.svc.description.ServiceDescriptionProvider;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.util.DataObjectFactory;
import oracle.svc.xml.XMLUtil;

public class ServiceBeanGenerator implements GenerateInterface {
    public final static String RCS_ID =
            "$Header: ServiceBeanGenerator.java 120.8 2006/07/21 18:14:20 bwalker noship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.wf.bes");

    //Class name prefix for debug message
    private static final String CLASS_PREFIX =
            ServiceBeanGenerator.class.getName() + ".";
    static final String SDO_GENERATE_PREFIX = "sdo://";
    static final String SDO_GENERATE_REGEX =
        "sdo://(.*):(.*?)(/.*)\\?(.*)";
    /**
     * Splits group 4 into keys; an empty key list splits into one empty key.
     */
    static final String SDO_KEY_SEPARATOR = ",";

    static final Pattern REGEX =
        Pattern.compile(SDO_GENERATE_REGEX);

    String specification;
    String serviceApplicationModule;
    String serviceDataObjectName;
    String serviceDataObjectFilter;
    /**
     * Event property names; each one serves both as a filter attribute and as the name looked up
     * with event.getObjectProperty.
     */
    String[] filterKeys;

    ServiceBeanGenerator(String spec) throws InstantiationException
    {
        specification = spec;
        Matcher matcher = REGEX.matcher(spec);
        // matches() needs the whole spec to fit the pattern, so a spec that lacks the prefix, a
        // colon, a later slash or a question mark is rejected here.
        if (false == matcher.matches())
        {
            throw new InstantiationException("Invalid SDO spec: " + spec);
        }
        else
        {
            try
            {
                serviceApplicationModule = matcher.group(1);
                serviceDataObjectName = matcher.group(2);
                serviceDataObjectFilter = matcher.group(3);
                String keyString = matcher.group(4);
                filterKeys = keyString.split(SDO_KEY_SEPARATOR);
            }
            catch (Exception ignored)
            {
                // ignored; the remaining fields stay unset
            }
        }
    }

    //Generates the event data as SDO XML
    public String generate(BusinessEvent event, WorkflowContext wCtx)
        throws BusinessEventException {

        String rawoutput = null;

        // generate the XML for an SDO using supplied info
        try {
            // The exception is rewrapped with only its toString text as the message.
            rawoutput = getSdoXml(wCtx, event);
        }
        catch (Exception e) {
            throw new BusinessEventException(e.toString());
        }

        wCtx.getLog().write(CLASS_PREFIX + "generate",
                            "Generated SDO XML: " + rawoutput, Log.STATEMENT);

        return rawoutput;
    }

    String getSdoXml(WorkflowContext wctx, BusinessEvent event) throws BusinessEventException
    {
        String sdoXML = null;
        OAApplicationModuleImpl applicationModule = null;
        try
        {
            // A new module is created on each call, on a context that wraps the workflow's own
            // JDBC connection, with group 1 of the spec as its name. The finally block below
            // removes it.
            applicationModule =
                (OAApplicationModuleImpl)OAApplicationModuleFactory.
                    createRootOAApplicationModule(new WebAppsContext(wctx.
                                                                     getJDBCConnection()),
                                                                     serviceApplicationModule);


            OADBTransactionImpl txnImpl =
                (OADBTransactionImpl)applicationModule.getOADBTransaction();
            DataObjectFactory dataFactory = txnImpl.getDataObjectFactory();

            DataCriteria criteria =
                (DataCriteria)dataFactory.createDataObject("/oracle/svc/DataCriteria");

            // will be just one record
            criteria.setFetchIndex(new oracle.jbo.domain.Number(0));
            // Fetch index 0 with size 1 asks for only the first matching row.
            criteria.setFetchSize(new oracle.jbo.domain.Number(1));

            // create the filter
            ExpressionFilter filter = getExpressionFilter(dataFactory, event);
            criteria.setFilter(filter);

            // Queried by the data object name from group 2; the module must implement
            // DataSourceService for this cast to work.
            DataObject results =
                ((DataSourceService)applicationModule).queryDataSource(serviceDataObjectName,
                                                                       criteria,
                                                                       null);

            if (results == null)
            {
                throw new BusinessEventException("No object resulted from " +
                                                 specification);
            }
            else
            {
                List dos = (List)results.get(serviceDataObjectName);
                // Zero rows fail here just as several rows do, so only exactly one object gets
                // past.
                if (dos.size() != 1)
                {
                    throw new BusinessEventException("More than one object returned from " +
                                                     specification);
                }

                // only 1 DO in the list. That is checked above
                DataObject resultDO = (DataObject)dos.get(0);

                // stash in the event if there isn't a result object already construted
                if (null == event.getObject())
                {
                    // The result is stored only when the event has no object yet, so an object
                    // already there is kept; the event is marked writable before the object is
                    // set.
                    event.setWritable(true);
                    event.setObject(resultDO);
                }

                // Create XMLUtil Instance
                Properties props = new Properties();
                // XMLUtil gets the module under the ApplicationModule key, and the module's
                // transaction acts as the description provider for serializing.
                props.put("ApplicationModule",
                          applicationModule);
                XMLUtil xmlUtil = XMLUtil.getInstance(props);
                sdoXML =
                        xmlUtil.serializeDataObjectToString((ServiceDescriptionProvider)applicationModule.getOADBTransaction(),
                                                            resultDO);

            }

        }
        catch (Exception e)
        {
            throw new BusinessEventException(e.toString());
        }
        finally
        {
            if (applicationModule != null)
            {
                // Runs on success and on failure, so each call releases the module it created.
                applicationModule.remove();
            }
        }
        return sdoXML;
    }

    ExpressionFilter getExpressionFilter(DataObjectFactory dataFactory,
                                         BusinessEvent event)
    {
        // Group 3 of the spec names the filter data object type to create.
        ExpressionFilter filter =
            (ExpressionFilter)dataFactory.createDataObject(serviceDataObjectFilter);
        filter.setConjunctionOperator("And");
        for (int i=0; i < filterKeys.length; i++)
        {
            String key = filterKeys[i];
            // With keys DeptId and Loc, the filter reads DeptId Equal v1 And Loc Equal v2, where
            // v1 and v2 are the event's properties of those names.
            filter.addValueExpression(key, "Equal",
                                      event.getObjectProperty(key));
        }
        return filter;
    }

}
