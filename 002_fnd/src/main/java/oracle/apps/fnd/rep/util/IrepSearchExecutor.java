/*
 * Collects Integration Repository search criteria from request parameters and runs the interface
 * search through the InterfacesTableAM module. A constructor fills the criteria fields from the
 * simple or advanced search page, or from the interface list page, and may switch into advanced
 * mode. execute then checks that at least one real criterion was given, refreshes the permission
 * flags and passes a 25-element argument array to initInterfacesSearch, invoked by name. The
 * fields are the state shared by the constructors, the counting methods and getBindingParams, so
 * an executor must be built from the current request before any execute call.
 */
package oracle.apps.fnd.rep.util;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;

      public class IrepSearchExecutor
      {
        public static final String RCS_ID = "$Header: IrepSearchExecutor.java 120.4.12020000.2 2015/02/26 11:56:27 dgreen ship $";
        
        public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        /**
         * Number of non-wildcard criteria a search needs; when fewer are given, execute clears the
         * results instead of querying.
         */
        private static final int MIN_SEARCH_CRITERIA = 1;
        public static final String ADVANCE_SEARCH_ACTION = "AdvancedSearchGo";
        public static final String ADVANCE_SEARCH_TYPE="AdvanceSearch";
        
          /**
           * These start as empty strings, but the constructors overwrite most of them with
           * getParameter results, so each may be null, empty, "*" or a real value; the counting
           * methods treat the first three alike.
           */
          private String interfaceName = "";
          private String product = "";
          private String productFamily = "";
          private String lovProduct = "";
          private String internalName = "";
          private String internalInterfaceName ="";
          private String businessEntity = "";
          private String businessCode = "";
          private String interfaceType = "";
          private String scope = "";
          private String status = "";
          private String miscellaneous = "";
          private String generate = "";
          private String deploy ="";
          private String category="";
          private String standard = "";
          private String standardSpec = "";
          private String version = "";
          private String displayProduct = "";  
          private String source = "";
          /**
           * Per-instance copy of the threshold, used by the early exits in both counting methods.
           */
          int minCriteria = MIN_SEARCH_CRITERIA;
          /**
           * Set by makeAdvanceSearchExecutor; it makes findMinCriteria count the advanced fields
           * and getBindingParams send them.
           */
          boolean advanceSearchFlag=false;
          /**
           * Set only by the interface-list constructor; getBindingParams tests it before
           * advanceSearchFlag, so the list layout takes precedence.
           */
          boolean interfaceListFlag=false;
          /**
           * The permission flags stay null until updateSecurityFlags runs, and every query path
           * calls that just before invokeSearchQuery.
           */
          Boolean isPrivateAllowed = null;
          Boolean isInternalAllowed = null;
          Boolean isDeprecatedAllowed = null;
          Boolean isPlannedAllowed = null;
          Boolean isObsoleteAllowed = null;
          private String serviceType="";
          private String active="";

        
          /**
           * Reads the simple-search parameters first, because makeAdvanceSearchExecutor trims
           * businessEntity, which must already be loaded at that point.
           */
          public IrepSearchExecutor(OAPageContext pageContext,boolean isAdvanceSearchPage)
          {
            interfaceName = pageContext.getParameter("SimpleInterface");
            product = pageContext.getParameter("SimpleProduct");
            lovProduct = pageContext.getParameter("ProductChoiceList");
            productFamily = pageContext.getParameter("SimpleProductFamily");
            internalName = pageContext.getParameter("SimpleInternalName");
            internalInterfaceName = pageContext.getParameter("InterfaceInternalName");
            interfaceType = pageContext.getParameter("SimpleInterfaceType");
            businessEntity = pageContext.getParameter("SimpleBusinessEntity");
            businessCode = pageContext.getParameter("Bcode");
            // Trimming the typed names means an entry of only spaces becomes "" and is not counted
            // as a criterion.
            if(interfaceName != null)
            interfaceName=interfaceName.trim();
            if(internalName != null)
            internalName=internalName.trim();
            if(internalInterfaceName != null)
            internalInterfaceName=internalInterfaceName.trim();
            source = pageContext.getParameter("Source");
            
            // On the simple page, advanced mode starts only when the AdvancedSearchGo parameter is
            // present; on the advanced page it needs AdvancedSearchType equal to "Y".
            if(!isAdvanceSearchPage)
            {
              String actionEvent=pageContext.getParameter(ADVANCE_SEARCH_ACTION);
              if(actionEvent != null)
              {
                makeAdvanceSearchExecutor(pageContext);
              }                
            }
            else
            {
              String advancedSearchType =pageContext.getParameter("AdvancedSearchType");
              if(advancedSearchType != null && "Y".equals(advancedSearchType))
              {
                makeAdvanceSearchExecutor(pageContext);
              }
            }
          } 
          
          
          /**
           * Builds criteria from the interface list page parameters and sets interfaceListFlag, so
           * getBindingParams uses the list layout.
           */
          public IrepSearchExecutor(OAPageContext pageContext,boolean isAdvanceSearchPage,boolean isFromInterfaceListPage)
          {
            interfaceListFlag = true;
            interfaceType = pageContext.getParameter("InterfaceType");
            product = pageContext.getParameter("Product");
            businessEntity = pageContext.getParameter("BusinessEntity");
            standard = pageContext.getParameter("Standard");
            source = pageContext.getParameter("Source");
            scope = pageContext.getParameter("Scope");
            String oiFlag = pageContext.getParameter("OIFlag");
            displayProduct = pageContext.getParameter("DisplayProduct");
            version = pageContext.getParameter("StandardVersion");
            String cObject=pageContext.getParameter("LookupCode");
            // The type overrides run in order and a later match wins: LookupCode OPENINTERFACE,
            // then OIFlag "Y" when a type was passed, then LookupCode WEBSERVICE, compared after
            // trimming. Example: InterfaceType PLSQL with OIFlag Y becomes OPENINTERFACE.
            if(cObject != null && "OPENINTERFACE".equals(cObject))
            {
              interfaceType="OPENINTERFACE";
            }
            if(interfaceType != null && "Y".equals(oiFlag))
            {
              interfaceType="OPENINTERFACE";
            }
            if(cObject != null && "WEBSERVICE".equals(cObject.trim()))
            {
              interfaceType="WEBSERVICE";
            }
          }
          
          /**
           * Switches to advanced mode and loads the advanced fields; miscellaneous is read from
           * CategoryValues and category from AdvMiscellaneous.
           */
          private void makeAdvanceSearchExecutor(OAPageContext pageContext)
          {
            advanceSearchFlag = true;
            scope = pageContext.getParameter("AdvScope");
            source = pageContext.getParameter("AdvSource");
            status = pageContext.getParameter("AdvStatus");
            miscellaneous = pageContext.getParameter("CategoryValues");
            category = pageContext.getParameter("AdvMiscellaneous");
            standard = pageContext.getParameter("AdvStandard");
            standardSpec = pageContext.getParameter("AdvStandardSpec");
            // Fills generate, deploy, serviceType and active before findMinCriteria counts the
            // generate and deploy values.
            setServiceStatus(pageContext); 
            if(businessEntity != null)
            businessEntity=businessEntity.trim();
            if(standardSpec != null)
            standardSpec=standardSpec.trim();
          }
          
          // maps the selected service type and status to the generate/deploy/serviceType/active filters
          private void setServiceStatus(OAPageContext pageContext)
                  {  
                    String serviceStatus= pageContext.getParameter("AdvServiceStatus");
                    String type=pageContext.getParameter("AdvServiceType");

                    // Expects both parameters to be present. Each branch tests one trimmed
                    // type/status pair, with "*" meaning any. A pair that matches no branch, such
                    // as SOAP with REST_DEPLOYED, leaves the four fields at their empty-string
                    // defaults. Example: type REST with status REST_NOT_DEPLOYED gives generate
                    // "*", deploy "N" and serviceType "RESTND".
                    if(serviceStatus.trim().equals("*") && type.trim().equals("*"))
                    {
                    // With both lists on "*", serviceType becomes null and the others "*", so
                    // neither generate nor deploy counts as a criterion.
                    generate="*";deploy="*";serviceType=null;active="*";
                    }
                    else if(type.trim().equalsIgnoreCase("REST") && serviceStatus.trim().equals("*"))
                    {
                    generate="N";deploy="N";serviceType="RESTALL";active="*";
                    }
                    else if(type.trim().equalsIgnoreCase("REST") && serviceStatus.trim().equalsIgnoreCase("REST_DEPLOYED") )
                    {
                    generate="Y";deploy="Y";serviceType="REST";active="*";
                    }
                   else if(type.trim().equalsIgnoreCase("REST") && serviceStatus.trim().equalsIgnoreCase("REST_NOT_DEPLOYED") )
                    {
                    generate="*";deploy="N";serviceType="RESTND";active="*";
                    }
                  else if(type.trim().equals("*") && serviceStatus.trim().equalsIgnoreCase("REST_DEPLOYED") )
                    {
                    generate="Y";deploy="Y";serviceType="BOTH";active="*";
                    }
                  else if(type.trim().equalsIgnoreCase("SOAP") && serviceStatus.trim().equals("*") )
                    {
                    generate="N";deploy="N";serviceType="SOAPALL";active="*";
                    }
                  else if(type.trim().equalsIgnoreCase("SOAP") && serviceStatus.trim().equalsIgnoreCase("SOAP_NOT_GENERATED") )
                    {
                    generate="N";deploy="ND";serviceType="SOAPNG";active="*";
                    }
                  else if(type.trim().equalsIgnoreCase("SOAP") && serviceStatus.trim().equalsIgnoreCase("SOAP_GENERATED") )
                    {
                    generate="Y";deploy="N";serviceType="SOAP";active="*";
                    }
                   else if(type.trim().equalsIgnoreCase("SOAP") && serviceStatus.trim().equalsIgnoreCase("SOAP_DEPLOYED_ACTIVE") )
                    {
                    generate="Y";deploy="Y";serviceType="SOAP";active="Y";
                    }
                  else if(type.trim().equalsIgnoreCase("SOAP") && serviceStatus.trim().equalsIgnoreCase("SOAP_DEPLOYED_INACTIVE") )
                     {
                     generate="Y";deploy="Y";serviceType="SOAP";active="N";
                     }
                  }
          
          
          public void execute(OAPageContext pageContext)
          {
            IntegrationRepositoryUIAMImpl uiAppModule = 
              (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            InterfacesTableAMImpl InterfaceTableAppModule = (InterfacesTableAMImpl)
              uiAppModule.findApplicationModule("InterfacesTableAM");
            HashMap params = new HashMap();
            String reset  = pageContext.getParameter("Reset");
            // Reset=Y on this request becomes Reset=N among the parameters passed to the forward.
            if("Y".equals(reset) )
            {
              params.put("Reset","N");
            }
            int numCriteria = findMinCriteria();
            // With no real criterion, the table view is cleared instead of running an unfiltered
            // query, and IsBlindQuery and MinCount are put on the page context.
            if(numCriteria < MIN_SEARCH_CRITERIA)
            {
              InterfaceTableAppModule.invokeMethod("clearInterfaceTableUIVO");
              pageContext.putParameter("IsBlindQuery", "true");
              pageContext.putParameter("MinCount", "1");
            }
            else
            {
            // The hidden internal name and the LOV product, when present, replace the typed values
            // just before querying; the count above was made with the typed values.
            if(internalInterfaceName != null)
            {
              internalName=internalInterfaceName;
            }
            if(lovProduct != null)
            {
              product=lovProduct;
            }              
            
            updateSecurityFlags(pageContext,uiAppModule);
            invokeSearchQuery(InterfaceTableAppModule);
            if(advanceSearchFlag)
            {
            pageContext.putParameter("AdvanceSearch","Y");  
            }
            }
            // Runs on both branches, before forwarding back to the current page with messages
            // ignored.
            pageContext.putParameter("Reset","N");
            pageContext.setForwardURLToCurrentPage(params, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
          }
          
          /**
           * Reruns the search with the same overrides as execute, but without the minimum-criteria
           * check or the forward.
           */
          public void reexecuteQueryForBackButtonSupport(OAPageContext pageContext)
          {
            IntegrationRepositoryUIAMImpl uiAppModule = 
              (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            InterfacesTableAMImpl InterfaceTableAppModule = (InterfacesTableAMImpl)
              uiAppModule.findApplicationModule("InterfacesTableAM");
            if(internalInterfaceName != null)
            {
              internalName=internalInterfaceName;
            }
            if(lovProduct != null)
            {
              product=lovProduct;
            }              
            
            updateSecurityFlags(pageContext,uiAppModule);
            invokeSearchQuery(InterfaceTableAppModule);
          }
          
          /**
           * Queries a table module supplied by the caller and applies neither the overrides nor
           * the criteria check.
           */
          public void execute(OAPageContext pageContext,InterfacesTableAMImpl interfaceTableAppModule)
          {
            IntegrationRepositoryUIAMImpl uiAppModule = 
              (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            updateSecurityFlags(pageContext,uiAppModule);
            invokeSearchQuery(interfaceTableAppModule);
          }
          
          /**
           * Counts criteria that are not null, empty or "*", stopping as soon as the count reaches
           * minCriteria; execute only compares the result with the threshold. In simple mode the
           * simple count is returned as is. Example: interfaceName "*" and product "GL" gives 1 at
           * product and returns at once.
           */
          private int findMinCriteria()
          {
            int count =findSimpleMinCriteria();
            if(!advanceSearchFlag)
              return count;
           // The simple count stops at minCriteria, so with the default of 1 this test is false
           // and the advanced fields are checked next; businessEntity is tested in both passes.
           if(count > minCriteria)
            return count;
            
            if(businessEntity != null)
            {
            if(!(businessEntity.equals("") || businessEntity.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            
            if(scope != null)
            {
            if(!(scope.equals("") || scope.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(status != null)
            {
            if(!(status.equals("") || status.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(miscellaneous != null)
            {
            if(! (miscellaneous.equals("") || miscellaneous.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(standard != null)
            {
            if(! (standard.equals("") || standard.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(standardSpec != null)
            {
            if(! (standardSpec.equals("") || standardSpec.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(source != null)
            {
            if(! (source.equals("") || source.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
          // generate and deploy come from setServiceStatus; serviceType and active are not
          // counted.
          if(generate != null)
          {
            if(!(generate.equals("") || generate.equals("*")))
            {
               ++count;
               if(count >= minCriteria)
               return count;
            }
          }
          if(deploy != null)
         {
             if(!(deploy.equals("") || deploy.equals("*")))
             {
                ++count;
                if(count >= minCriteria)
                return count;
            }
         }
            return count;          
          } //findMinCriteria()
          
          /**
           * Counts the fields shared by the simple and advanced pages, with the same null, empty
           * and "*" rule and the same early exit.
           */
          private int findSimpleMinCriteria()
          {
            int count =0;
            if(interfaceName != null)
            {
            if(!(interfaceName.equals("") || interfaceName.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            
            if(product != null)
            {
            if(!(product.equals("") || product.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(productFamily != null)
            {
            if(!(productFamily.equals("") || productFamily.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(internalName != null)
            {
            if(! (internalName.equals("") || internalName.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(interfaceType != null)
            {
            if(! (interfaceType.equals("") || interfaceType.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            if(businessEntity != null)
            {
            if(!(businessEntity.equals("") || businessEntity.equals("*")))
            {
              ++count;
              if(count >= minCriteria)
              return count;
            }
            }
            return count;
          }
          
          /**
           * Calls initInterfacesSearch by name; the Class array lists 15 Strings, then 5 Booleans,
           * then 5 Strings, and its order and length must match getBindingParams element by
           * element.
           */
          private void invokeSearchQuery(InterfacesTableAMImpl interfacesTableAM)
          {
            interfacesTableAM.invokeMethod("initInterfacesSearch", 
                                           getBindingParams(), 
                                           new Class[] { 
                                   String.class, String.class, String.class, String.class, 
                                   String.class, String.class, String.class, String.class, 
                                   String.class, String.class, String.class,String.class,
                                   String.class, String.class, String.class, Boolean.class, 
                                   Boolean.class, Boolean.class, Boolean.class, Boolean.class,String.class,
                                   String.class,String.class,String.class,String.class // generate, deploy, active, serviceType
                                   });	
          }
          
          /**
           * Returns 25 values in the fixed argument order of initInterfacesSearch, with null in
           * slots a layout does not use. Interface-list mode is tested first, then advanced, then
           * simple.
           */
          private Serializable[] getBindingParams()
          {
            if(interfaceListFlag)
            {
            // The list layout puts displayProduct in slot 2, businessEntity in slot 7, standard
            // and version in 11 and 12, and product in 14. The four service fields keep their
            // empty-string defaults here, since setServiceStatus never runs on this path.
            return new Serializable[]{null, this.displayProduct, null, null, interfaceType, null, businessEntity, scope, null,
                           null, standard, this.version, null, this.product, null, isPrivateAllowed,
                           isInternalAllowed, isDeprecatedAllowed, isPlannedAllowed, isObsoleteAllowed,source,
                                      generate, deploy ,active,serviceType};  
            }
            else if(advanceSearchFlag)
            {
              // Any selected standard forces the version filter to "%", and this stays in the
              // field for later calls.
              if(standard!= null)
               version="%";
              return new Serializable[]{ interfaceName, null, productFamily, internalName, interfaceType, businessEntity, businessCode,
                                           scope, status, miscellaneous, standard, version, standardSpec, product, category,
                                           isPrivateAllowed, isInternalAllowed, isDeprecatedAllowed, 
                                           isPlannedAllowed, isObsoleteAllowed,source,
                                           generate, deploy ,active,serviceType   };  
            }
            // The simple layout sends only the simple fields plus the permission flags; source and
            // the four service filters go as null.
            return new Serializable[]{ interfaceName, null, productFamily, internalName,interfaceType, businessEntity, businessCode,
                                       null, null, null,null, null, null, 
                                       product, null,isPrivateAllowed, isInternalAllowed, 
                                                       isDeprecatedAllowed, isPlannedAllowed, isObsoleteAllowed,null,
                                       null,null,null,null};             
            
            
          }//getBindingParams()
        
         /**
          * Reads the five permission flags for the current user; it must run before
          * getBindingParams, or the Boolean slots would still be null.
          */
         private void updateSecurityFlags(OAPageContext pageContext,IntegrationRepositoryUIAMImpl uiAppModule)
         {
             isPrivateAllowed = PermissionsUtil.getIsPrivateAllowed(pageContext, uiAppModule);
             isInternalAllowed = PermissionsUtil.getIsInternalAllowed(pageContext, uiAppModule);
             isDeprecatedAllowed = PermissionsUtil.getIsDeprecatedAllowed(pageContext, uiAppModule);             
             isPlannedAllowed = PermissionsUtil.getIsPlannedAllowed(pageContext, uiAppModule);
             isObsoleteAllowed = PermissionsUtil.getIsObsoleteAllowed(pageContext, uiAppModule);

         }
   
      }
