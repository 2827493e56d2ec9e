package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.OAFwkConstants;

//------------------------------------------------------------------------------
/**
 * Helper for hide/show beans. The disclosed state is kept either in a bound
 * view object attribute or in the session.
 */
public abstract class OAWebBeanHideShowHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID =
      "$Header: OAWebBeanHideShowHelper.java 120.13.12020000.2 2014/03/27 09:14:19 jdoe ship $";
    /**
     * Records the class version when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
      protected static OAWebBeanContainerHelper mContainerHelper = new OAWebBeanContainerHelper();

      public OAWebBeanHideShowHelper()
      {
      }

      //--------------------------------------------------------------------------------
      /**
       * Binds the disclosed attribute to a data bound value.
       */
      public void initialize(OAWebBean webBean, String namespace)
      {
        super.initialize(webBean, namespace);

        OAWebBeanHideShow hideShowBean = (OAWebBeanHideShow)webBean;
        OADataBoundValueDisclosed disclosedValue = new OADataBoundValueDisclosed(hideShowBean);

        // A data bound value is set instead of a fixed Boolean, so the disclosed state is worked
        // out at render time.
        hideShowBean.setAttributeValue(DISCLOSED_ATTR, disclosedValue);
      }

      //--------------------------------------------------------------------------------
      /**
       * Copies the disclosed metadata into the default disclosed attribute.
       */
      protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean,
                                           OAWebBeanMetaData metaData, String namespace)
      {
        super.setMetaDataProperties(pageContext, webBean, metaData, namespace);

        OAWebBeanHideShow hideShowBean = (OAWebBeanHideShow)webBean;

        setPartialRenderProperties(pageContext, webBean, metaData);

        Boolean defaultDisclosed = (Boolean)metaData.getAttribute(pageContext, DISCLOSED_ATTR);

        // Null when the metadata has no disclosed value; the session is then left unchanged below.
        hideShowBean.setAttributeValue(DEFAULT_DISCLOSED, defaultDisclosed);

        // In admin personalization mode, store the default disclosed state in the session.
        String strEvent = pageContext.getParameter("event");
        String strPersonalizationParamParmName = pageContext.getParameter("PersonalizationParam");

        if (defaultDisclosed != null &&
            "PersonalizationParamAdmin".equals(strPersonalizationParamParmName))
        {
          // The key "hideShow_" plus the node name must match the key read by isDisclosed and
          // written by processFormRequest and setDefaultDisclosed.
          pageContext.putSessionValue("hideShow_" + hideShowBean.getUINodeName(), defaultDisclosed.toString());
        }
      }

      //--------------------------------------------------------------------------------
      /**
       * Sets the ID of the hide/show, data bound to the parent's child view
       * attribute when the parent has a view usage.
       */
      public void processRequest(OAPageContext pageContext, OAWebBean webBean)
      {
        super.processRequest(pageContext, webBean);

        OAWebBeanHideShow hideShowBean = (OAWebBeanHideShow)webBean;

        // Only applies when the hide/show is not inside a table.
        OAWebBean beanParent =
         (OAWebBean)OAWebBeanUtils.findParentByType(hideShowBean, null, OAWebBeanTable.class);

        // If the parent has a view usage, bind the id to the parent's child
        // view attribute.
        if (beanParent == null)
        {
           OAWebBean bean = (OAWebBean)hideShowBean.getAttributeValue(PARENT);

           if (bean != null)
           {
              String viewUsageName = bean.getViewUsageName();

              if ((viewUsageName != null) && (!"".equals(viewUsageName)))
              {
                 String id = (String)bean.getAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME);

                 hideShowBean.setAttributeValue(ID_ATTR,
                                                new OADataBoundValueId(hideShowBean, id));

                 // Returning here keeps the data bound id from being replaced by the plain node
                 // name below.
                 return;
              }
           }
        }

        hideShowBean.setAttributeValue(ID_ATTR, hideShowBean.getUINodeName());

      }

      //--------------------------------------------------------------------------------
      /**
       * Updates the disclosed state on a show or hide event, either in the
       * bound view row or in the session.
       */
      public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
      {
        super.processFormRequest(pageContext, webBean);

        OAWebBeanHideShow hideShowBean = (OAWebBeanHideShow)webBean;
        String eventSource = hideShowBean.getUINodeName();

        String eventSourceRequest = pageContext.getParameter("source");
        String event = pageContext.getParameter("event");
        String value = pageContext.getParameter("value");

        // Cleared on every form request, so values left from an earlier request never carry over.
        pageContext.putTransactionTransientValue(eventSource+"_pk", null);
        pageContext.putTransactionTransientValue(eventSource+"_index", null);

        // Only a source that extends this bean's id is taken as a row-indexed event; an exact id
        // match skips this block.
        if (eventSourceRequest != null &&
            eventSourceRequest.startsWith(eventSource) &&
            !eventSourceRequest.equals(eventSource))
        {
          // The source carries a row index after the hide/show's id.
          // Only handle it once per transaction.
          if ("done".equals((String)pageContext.getTransactionTransientValue(eventSource)))
          {
            return;
          }

          // The source is the id, one separator character, then the row index; for id "hs1",
          // source "hs1_3" gives "3" and "hs1_3_x" also gives "3".
          String eventSourceValue = eventSourceRequest.substring(eventSource.length()+1);
          if ("".equalsIgnoreCase(eventSourceValue))
          {
            // A source that is the id plus only one character leaves no index, so the event is
            // ignored.
            return;
          }
          // Keep only the index part before any further "_".
          int loc = eventSourceValue.indexOf("_");
          if (loc != -1)
          {
            eventSourceValue = eventSourceValue.substring(0,loc);
          }
          value = eventSourceValue;
          // Rewriting the source to the plain id lets the row-indexed event fall into the same
          // handling as a direct click below.
          eventSourceRequest = eventSource;
          pageContext.putTransactionTransientValue(eventSource, "done");
        }

        // Events for other beans leave both the session and the view rows untouched.
        if (eventSourceRequest != null && eventSourceRequest.equals(eventSource))
        {
          String viewUsageName = hideShowBean.getViewUsageName();
          String attrName = hideShowBean.getViewAttributeName();

          // Without a view usage and attribute name the state is kept in the
          // session; otherwise it is stored in the view row.
          if ((viewUsageName == null) || viewUsageName.equals("") ||
              (attrName == null) || attrName.equals(""))
          {
            String sessionKey = "hideShow_" + hideShowBean.getUINodeName();
            String currentValue = (String)pageContext.getSessionValue(sessionKey);
            if ("show".equals(event))
            {
              pageContext.putSessionValue(sessionKey, Boolean.TRUE.toString());
            }
            else if ("hide".equals(event))
            {
              pageContext.putSessionValue(sessionKey, Boolean.FALSE.toString());
            }
          }
          else
          {
            OAViewObject viewObject =
              (OAViewObject)pageContext.getApplicationModule(hideShowBean).findViewObject(viewUsageName);

            Row row = null;

            if (viewObject != null)
            {
              // Use the row at the given range index, or the current row.
              if(value != null && !value.equals(""))
              {
                // The value is a range index, not a row key; text that is not a number makes
                // parseInt throw NumberFormatException.
                row = viewObject.getRowAtRangeIndex(Integer.parseInt(value));
              }
              else
              {
                row = viewObject.getCurrentRow();
              }

              if (row != null)
              {
                if ("show".equals(event))
                {
                  row.setAttribute(attrName, Boolean.TRUE);
                }
                else if ("hide".equals(event))
                {
                  row.setAttribute(attrName, Boolean.FALSE);
                }
              }
              else
              {
                // No row found: report stale data.

                String cause = null;

                // The cause depends on the view object: prepared with rows gives CAUSE4, prepared
                // without rows gives CAUSE5, not prepared gives CAUSE6.
                if (viewObject.isPreparedForExecution())
                {
                  if (viewObject.hasNext())
                  {
                    // Only build the cause in development, diagnostic or logging mode.
                    if (pageContext.isDeveloperMode()
                          || pageContext.isDiagnosticMode()
                          || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    {
                      cause =
                        pageContext.getMessage(
                                      "FND",
                                      "FND_STALE_DATA_CAUSE4",
                                      new MessageToken[]
                                      {
                                          new MessageToken("VONAME", viewObject.getDefFullName())
                                      });
                    }
                  }

                  else
                  {
                    // Only build the cause in development, diagnostic or logging mode.
                    if (pageContext.isDeveloperMode()
                          || pageContext.isDiagnosticMode()
                          || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    {
                      cause =
                        pageContext.getMessage(
                                      "FND",
                                      "FND_STALE_DATA_CAUSE5",
                                      new MessageToken[]
                                      {
                                          new MessageToken("VONAME", viewObject.getDefFullName())
                                      });
                    }
                  }
                }
                // the view object is not prepared for execution
                else
                {
                  // Only build the cause in development, diagnostic or logging mode.
                  if (pageContext.isDeveloperMode()
                        || pageContext.isDiagnosticMode()
                        || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  {
                    cause =
                      pageContext.getMessage(
                                    "FND",
                                    "FND_STALE_DATA_CAUSE6",
                                    new MessageToken[]
                                    {
                                        new MessageToken("VONAME", viewObject.getDefFullName())
                                    });
                  }
                }

                // Log the cause before redirecting to the stale data page.
                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                  pageContext.writeDiagnostics(this,
                    "The requested page contains stale data. Cause: " + cause,
                    OAFwkConstants.STATEMENT);
                }

                // Outside developer, diagnostic and logging modes the cause is still null here, so
                // the redirect gets no cause text.
                OADialogManager.redirectToStaleDataErrorPage(pageContext, cause);
              }
            } // end of if(viewObject != null)
          }
        } // end of if eventSource equals ...
      } // end of processFormRequest


      /**
       *   Processes the children only on a hide request targeted at this
       *   hide/show, or when the hide/show is disclosed.
       **/
      public void processFormDataChildren(OAPageContext pageContext, OAWebBean webBean)
      {
         String eventStr = pageContext.getParameter("event");

         // On a hide click aimed at this bean, the children's posted data is still processed even
         // if the bean no longer counts as disclosed.
         if (("hide".equals(eventStr) && isHideShowClicked(pageContext, webBean)) || isDisclosed(pageContext, webBean))
         {
           super.processFormDataChildren(pageContext, webBean);
         }
      }

      //------------------------------------------------------------------------------------
      /**
       * Checks whether the request's event source targets this hide/show.
       */
      private boolean isHideShowClicked(OAPageContext pageContext, OAWebBean webBean)
      {
        String source = pageContext.getParameter("source");
        String value = pageContext.getParameter("value");
        String sourceId = webBean.getUINodeName();

        if(!"".equals(source) && source != null)
        {
          // With an event value, the source must match our id exactly and we
          // must be disclosed.

          if ((value != null) && !"".equals(value))
            return ((sourceId.equals(source)) && isDisclosed(pageContext, webBean));
          else
          // Without a value, the source matches our id or is a prefix of it.
            return ((sourceId.equals(source) ||
                     sourceId.startsWith(source)));
        }
        else
        {
          // Don't do anything if no source
          return false;
        }
      }

      /**
       * Stores the disclosed state of the hide/show in the session.
      **/
      public void setDefaultDisclosed(OAPageContext pageContext, OAWebBeanHideShow webBean, Boolean disclosed)
      {
        String sessionKey = "hideShow_" + webBean.getUINodeName();
        // The disclosed value must not be null, because toString is called on it.
        pageContext.putSessionValue(sessionKey, disclosed.toString());
      }

      //--------------------------------------------------------------------------------
      /**
       * This method can be called by subclasses of hide/show to see if the
       * hide/show is currently disclosed.
       *
       *
       */
      public boolean isDisclosed(OAPageContext pageContext, OAWebBean webBean)
      {
        String viewUsageName = webBean.getViewUsageName();
        String attrName = webBean.getViewAttributeName();
        Row row;

        // If we have data bound to the disclosed property, then we need to get
        // the row; otherwise we use the value saved in the session.
        if ((viewUsageName!=null) && !viewUsageName.equals("") &&
            (attrName!=null) && !attrName.equals(""))
          {
            OAViewObject viewObject =
              (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(viewUsageName);

            row = null;

            if (viewObject != null)
            {
              // Only the current row is read, not the row at the range index used in
              // processFormRequest.
              row = viewObject.getCurrentRow();

              if (row != null)
              {
                Object disclosedObj = row.getAttribute(attrName);

                return (Boolean.TRUE.equals(disclosedObj));
              }
            }

            // A missing view object or current row counts as not disclosed.
            return false;
          }
        else
        {
          String sessionKey = "hideShow_" + webBean.getUINodeName();
          String disclosedStr = (String)pageContext.getSessionValue(sessionKey);

          // If we don't have a value in the session, use the rendering context value
          // of the disclosed property
          if (disclosedStr == null)
            return Boolean.TRUE.equals(webBean.getAttributeValue(pageContext.getRenderingContext(), DISCLOSED_ATTR));
          else
            return (Boolean.TRUE.equals(Boolean.valueOf(disclosedStr)));
        }
      }
}
