package oracle.apps.fnd.framework.webui;
import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Builds the children of a page layout bean from its metadata. Ordinary content regions go into
 * one stack layout, while branding, menus, title, footer parts and the favorites icon are set on
 * the page layout itself.
 */
public class OAPageLayoutHelper extends OAWebBeanContainerHelper 
{
  /**
   * Used only when the metadata is neither JRAD nor a PDA request. It is appended to the apps
   * media directory as is.
   */
  private String mCorporateBrandingImage;
  private static String skyrosCorporateBranding = "oracle_white_logo.png";

   /*===========================================================================
     Base Class overrides
    ===========================================================================*/

  /***************************************************************************
   * Adds the page layout's children from its metadata: corporate, product and
   * in-context branding, the named children, the footer contents and the
   * favorites image.
   *
   * @param context - the page context
   * @param bean - The Web Bean to be initialized for child elements
   * @param nd - The corresponding metadata for the Web Bean
   **************************************************************************/
  protected void addAkChildren(OAPageContext context,
                               OAWebBean bean,
                               OAWebBeanMetaData nd)
  {
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)bean;
    OAWebBeanFactory factory = context.getWebBeanFactory();
    OAStackLayoutBean stackBean = (OAStackLayoutBean)factory.createWebBean(context, "STACK_LAYOUT");
    
    // The stack layout is added before anything else, so every content region added to it later
    // stays inside this one indexed child.
    pageLayoutBean.addIndexedChild(stackBean);

    String corporateBracndingImage = null;
    String corporateLabel = null;
    Object localGrouping = null;

    String productBrandingLocalName = null;
    String inContextLabel = null;
    String inContextLocalName = null;
    String inContextDescription = null;

    // PDA agents always get the fixed logo, and the corporate branding metadata is not read.
    if (MobileUtils.getMobileUtils().isAgentPDA(context))
    {
      OAImageBean corporateBrandingImage = (OAImageBean)factory.createWebBean(context, "IMAGE");
      corporateBrandingImage.setSource(context.getAppsMediaDirectory() + "oracle7.gif");
      corporateBrandingImage.setShortDesc(context.getMessage("FND",
                                                             "FND_ORACLE_LOGO", null));
      pageLayoutBean.setCorporateBranding(corporateBrandingImage);
    }
    else
      if (nd.isJRADMetaData(context))
      {
        JRADWebBeanMetaData[] c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                                                      JRAD_CORPORATEBRANDING_GROUPING);

        String lafImgSrc = null;
        if (c != null)
        {
          String profileImgSrc = context.getProfile("FND_CORPORATE_BRANDING_IMAGE");
          String adfImgSrc = c[0].getImageFileName(context);
          //search for laf defined logo image & use it if one has been defined. 
          lafImgSrc = ThemeUtils.getLogoImage(context); 
          //for laf handling.
          //If logo image has been set by laf, use it as a priority
          if (lafImgSrc != null && adfImgSrc.indexOf("FNDSSCORP.gif") != -1)
          {
            // Order of precedence: the theme logo, then the profile image, and both win only when
            // the metadata names the default FNDSSCORP.gif. Otherwise the metadata image is used,
            // with the default swapped for the white logo under skyros.
            corporateBracndingImage = lafImgSrc;
          }
          else
          if (profileImgSrc != null && adfImgSrc != null && adfImgSrc.indexOf("FNDSSCORP.gif") != -1)
          {
            corporateBracndingImage = profileImgSrc;
          }
          else
          {            
            // under the skyros look and feel the default image is replaced by the white logo
            boolean isSkyrosExtendingFromLaf = 
            BaseLafUtils.isExtendFromLAF( 
                context.getRenderingContext().getLookAndFeel(), 
                "skyros");
            corporateBracndingImage = adfImgSrc;
            if (isSkyrosExtendingFromLaf && 
            corporateBracndingImage.indexOf("FNDSSCORP.gif") > -1)
            corporateBracndingImage = corporateBracndingImage.replaceAll("FNDSSCORP.gif",
                        skyrosCorporateBranding);
          }
          corporateLabel = c[0].getLabel(context);
        }
        
        // The three standard logos always get the standard logo message as their label, and any
        // label in the metadata is replaced.
        if ("FNDSSCORP.gif".equals(getImageName(corporateBracndingImage)) || 
            "oracle_logo.png".equals(getImageName(corporateBracndingImage)) ||
            "oracle_white_logo.png".equals(getImageName(corporateBracndingImage)))
        {
          corporateLabel = context.getMessage("FND", "FND_ORACLE_LOGO",  
                                              null); 
        }   
        else if (corporateLabel == null || "".equals(corporateLabel))
        {
          // no label given, so take the description of the branding image profile option
          OraclePreparedStatement pStmt = null; 
          OracleResultSet rSet = null; 
 
          try
          { 
            // The label falls back to the description of the branding image profile option. Any
            // failure is swallowed and leaves the label empty or null.
            String SQL = 
              "select description from FND_PROFILE_OPTIONS_VL where profile_option_name='FND_CORPORATE_BRANDING_IMAGE'"; 
            pStmt = (OraclePreparedStatement)((OracleConnection)((OADBTransactionImpl)context.getRootApplicationModule().
              getOADBTransaction()).getJdbcConnection()).prepareStatement(SQL); 
            rSet = (OracleResultSet)pStmt.executeQuery(); 
 
            // If several rows come back, the last one wins.
            while (rSet.next()) 
            { 
              corporateLabel = rSet.getString(1);
            } 
          }
          catch (Exception exn) { } 
          finally 
          { 
            // The result set is closed before its statement, and close failures are ignored.
            try 
            { 
              if (rSet != null) 
                rSet.close(); 
              if (pStmt != null) 
                pStmt.close(); 
            } 
            catch (Exception exn) {} 
          } 
        }
        if ((corporateBracndingImage != null) &&
            (corporateBracndingImage.length() > 0))
        {
          // A theme logo keeps its path. Any other image is first passed through getImageName.
          if(lafImgSrc == null)
          {
            corporateBracndingImage = getImageName(corporateBracndingImage);
          }
          // A bare name gets the media directory prefix, so "oracle_logo.png" becomes the media
          // directory followed by "oracle_logo.png". A value containing '/' is left alone.
          if (corporateBracndingImage.indexOf('/') == -1)
          {
            corporateBracndingImage = context.getAppsMediaDirectory() + corporateBracndingImage;
         } 
         // Theming happens only on an exact match with this path. With any other prefix, the white
         // logo is used unthemed.
         if("/OA_MEDIA/oracle_white_logo.png".equals(corporateBracndingImage)){
            corporateBracndingImage=BaseLafUtils.getThemedIconPath(context.getRenderingContext(), corporateBracndingImage);
          }             
          
          // The image can only be non-empty when the grouping was found, so c is never null here.
          setCorporateBrandingImage(context, pageLayoutBean, corporateBracndingImage,
                                    corporateLabel, c[0].isDisplayed(context));
        }
      }
      else
      {
        pageLayoutBean.setCorporateBrandingImage(context.getAppsMediaDirectory() + mCorporateBrandingImage,"");
      }

    if (nd.isJRADMetaData(context))
    {
      JRADWebBeanMetaData[] c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                                     JRAD_PRODUCTBRANDING_GROUPING);
      MDSContext mdsContext = context.getMDSContext();
      
      // The product branding kind is read before setJRADProductBranding, because the in-context
      // check below depends on it.
      if (c != null)
        productBrandingLocalName = c[0].getJRADMElement(context).getLocalName(context.getMDSContext());
      setJRADProductBranding(context, pageLayoutBean, nd);


      // in-context Branding
      c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                              JRAD_INCONTEXTBRANDING_GROUPING);
      if (c != null)
      {
        inContextLabel = c[0].getLabel(context);
        inContextDescription = c[0].getDescription(context);
        inContextLocalName = c[0].getJRADMElement(context).getLocalName(mdsContext);       
      }
      //adding developer exception only if ProductBranding is set to custom image and incontextBranding is set on.
      if(context.isDeveloperMode() && 
        (IMAGE_ATTR.toString().equals(productBrandingLocalName) && c!= null))
      {
       OAException ex =  new OAException(context.getMessage("FND",
                                                     "FND_INCONTEXT_ERROR_MSG",
                                                     null));
       ((OADBTransactionImpl)(context.getRootApplicationModule().getOADBTransaction())).raiseDeveloperException(ex);
      }
      // Only a formattedText in-context element is handled. An empty label clears any in-context
      // branding.
      if ((c != null) && 
          "formattedText".equals(inContextLocalName))
      {
        if ((inContextLabel != null) && !"".equals(inContextLabel))
        {
          FormattedTextBean textBean = new FormattedTextBean(inContextLabel);
          textBean.setShortDesc(inContextDescription);
          textBean.setStyleUsage("inContextBranding");
          
          textBean.setRendered(c[0].isDisplayed(context));
          
          pageLayoutBean.setInContextBranding(textBean);
        }
        else 
        {
          // The cast selects the UINode overload for the null.
          pageLayoutBean.setInContextBranding((UINode)null);        
        }
      }
      c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                              FLEXIBLE_CONTENTS_KEY);
      if(c != null)
      {
         // Flexible contents are added here, which is why the child loop skips that grouping.
         addFlexibleContentsChild(context,pageLayoutBean,c[0]);
      }
    }
    else
    {
      setAKProductBranding(context, pageLayoutBean, nd);
    }

    String helpTarget = nd.getHelpTarget(context);
    if ((helpTarget != null) && (helpTarget.length() > 0))
    {
      pageLayoutBean.setHelpTarget(helpTarget);
    }

    //AutoFooter
    OAWebBeanMetaData[] nclist = nd.getWebBeanChildrenMetaData(context);
    int numChildren;
    numChildren  = (nclist == null) ? 0 : nclist.length;
    boolean autoFooterAdded = false;

    // The auto footer is added only when the attribute is exactly TRUE and the children do not
    // already set a footer.
    if (Boolean.TRUE.equals(pageLayoutBean.getAttributeValue("autoFooter")) &&
        (! isAutoFooterSet(context, nclist, numChildren)))
    {
      OAWebBeanMetaData ncAutoFooter = ((OAWebBeanFactoryImpl)factory).
        getWebBeanMetaData(context, "FND_AUTOFOOTER_REGION",0);

      if((ncAutoFooter != null)&& ncAutoFooter.isJRADMetaData(context))
      {
        OAWebBeanMetaData[] nclAutoFooter = ncAutoFooter.getWebBeanChildrenMetaData(context);
        if((nclAutoFooter != null) && (nclAutoFooter.length > 0 ))
        {
          OAWebBeanMetaData ncFooter = nclAutoFooter[0];
          // The list is copied into an array one longer, with the footer last. For example, 3
          // children become 4, with the footer at index 3.
          OAWebBeanMetaData[] nclist1  = new OAWebBeanMetaData[numChildren+1];
          for(int i = 0; i < numChildren; i++)
          {
            nclist1[i] = nclist[i];
          }
          nclist1[numChildren] =  ncFooter;

          numChildren++;
          nclist =  nclist1;
          // The extended list is written back into nd, so later reads of nd's children include the
          // footer.
          nd.setWebBeanChildrenMetaData(context,nclist);
          autoFooterAdded = true;
        }
      }
    }

    String embeddedMode = context.getEmbeddedMode();

    OAWebBeanMetaData nc = null;

    for (int i=0; i<numChildren; i++)
    {
        if (nclist[i] == null)
          continue;
        String style = nclist[i].getStyle(context);
        String bLabel = nclist[i].getLabel(context);
        String bMenuName = nclist[i].getMenuName(context);
        String uiNodeName = nclist[i].getUINodeName(context);

        if ((nclist[i] != null) && nclist[i].isJRADMetaData(context))
        {
          bLabel = nclist[i].getLabel(context);
          String bUrl = nclist[i].getUrl(context);
          if((nclist[i].getGrouping() != null) &&
             nclist[i].getGrouping().toString().equals("copyright")                &&
             nclist[i].isDisplayed(context))
          {
            if((autoFooterAdded == false) && (bLabel != null) && bLabel.length() > 0)
              pageLayoutBean.setCopyrightText(bLabel);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("privacy")                &&
                   nclist[i].isDisplayed(context))
          {
            if((autoFooterAdded == false)  && (bLabel != null) && bLabel.length() > 0)
              pageLayoutBean.setPrivacyStatementText(bLabel);

            if((autoFooterAdded == false) && (bUrl != null) && bUrl.length() > 0)
              pageLayoutBean.setPrivacyStatementTarget(bUrl);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("returnNavigation")                &&
                   nclist[i].isDisplayed(context))
          {
              OAWebBean returnNavBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
              pageLayoutBean.setReturnNavigation(returnNavBean);
              continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("userInfo"))
          {
            OAWebBean userInfoBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.setUserInfo(userInfoBean);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("footnote"))
          {
            OAWebBean footnoteBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.setFootnote(footnoteBean);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("pageStatus"))
          {
            OAWebBean pageStatusBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.setPageStatus(pageStatusBean);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("hideShowSubTabLayout"))
          {
            OAWebBean hideShowSubTabLayoutBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.addIndexedChild(hideShowSubTabLayoutBean);
            continue;
          }
          else if((nclist[i].getGrouping() != null ) && 
                   nclist[i].getGrouping().toString().equals(FLEXIBLE_CONTENTS_KEY.getAttributeName()))
          {
           continue; //already added above -- so skip it.
          }
        }

        OAWebBean webBean= null;

        if (style.equals("gesture"))
        {
          continue;
        }
        else if ("GLOBAL_MENU".equals(style))
        {
           // skip the icx global menu
           if (bMenuName != null && !("ICX_GLOBAL_MENU".equals(bMenuName)))
              pageLayoutBean.setGlobalMenu(bMenuName);
        }
        else if ("APPL_MENU".equals(style))
        {
          if (bMenuName != null && bMenuName.length() > 0)
          {
            pageLayoutBean.setApplicationMenu(bMenuName);
          } 
        }
        else if ("PAGE_MENU".equals(style))
        {
	  if (bMenuName != null && bMenuName.length() > 0)
          {
            pageLayoutBean.setPageMenu(bMenuName);
          }
	}
        else if ("PAGE_TITLE".equals(style))
        {
          if (bLabel != null && bLabel.length() > 0)
          {
            pageLayoutBean.setPageTitle(bLabel);
            // The title is also passed to the log sequence manager.
            OALogSequenceManager.setTitle(context, bLabel);
          }
        }
        // want to create object out of Train, Footer or generic beans
        else if ("NESTED_REGION".equals(style))
        {
          webBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
          // The nested bean is created before its style is known. A FOOTER that fails the footer
          // test outside embedded mode reaches the last branch and is added to the stack. In
          // embedded mode it is dropped.
          String nestedRegionStyle = webBean.getStyle();
          if ("TRAIN".equals(nestedRegionStyle))
          {
            pageLayoutBean.setLocation(webBean);
          }
          else if ("CONTENT_FOOTER_BEAN".equals(nestedRegionStyle))
          {
            pageLayoutBean.setContentFooter(webBean);
          }
          else if ("QUICK_LINKS_BEAN".equals(nestedRegionStyle))
          {
            // Only the flag is set. The quick links bean itself is not added anywhere.
            pageLayoutBean.setQuickLinksShown(webBean != null);
          }
          else if ("FOOTER".equals(nestedRegionStyle) &&
                   (!Boolean.FALSE.equals(webBean.getAttributeValue(context.getRenderingContext(), RENDERED_ATTR)) ||
                    isRenderedBound(context, webBean)) && (!"Y".equals(embeddedMode)))
          {
            // The footer itself is not added; its copyright and privacy entries are set on the page layout.
            // Skipped if rendered is false, unless rendered is bound.
            OAWebBeanMetaData footerMetaData = 
                (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);

            OAWebBeanMetaData nclist2[] = footerMetaData.getWebBeanChildrenMetaData(context);
            int numChildren2 = 0;
            numChildren2  = (nclist2 == null) ? 0 : nclist2.length;

            for (int j=0; j<numChildren2; j++)
            {
              nc = nclist2[j];
              // Footer entries are matched by UI node name, ignoring case.
              String nestedUINodeName = nc.getUINodeName(context);
              String nestedLabel = nc.getLabel(context);
              String nestedUrl = nc.getUrl(context);

              // get copyright
              if (("ICX_COPYRIGHT".equalsIgnoreCase(nestedUINodeName) ||
                   "CopyRight".equalsIgnoreCase(nestedUINodeName)) && nc.isDisplayed(context))
              {
                              // use the label if one exists, else the standard wording
                              String message = context.getMessage("FND",
                                      "FND_COPYRIGHT", null);
                              if ((nestedLabel != null) &&
                                  (nestedLabel.length() > 0))
                                 message = nestedLabel;
                              pageLayoutBean.setCopyrightText(message);
              }
              // get the privacy statement
              else if (("ICX_PRIVACY".equalsIgnoreCase(nestedUINodeName) ||
                   "Privacy".equalsIgnoreCase(nestedUINodeName)) && nc.isDisplayed(context))
              {

                if ((nestedLabel != null) && (nestedLabel.length() > 0))
                  pageLayoutBean.setPrivacyStatementText(nestedLabel);

                if ((nestedUrl != null) &&
                    (nestedUrl.length() > 0))
                  pageLayoutBean.setPrivacyStatementTarget(nestedUrl);
              }
               //... other footer elements skipped
            }//for (int j=0; j<numChildren2; j++)
          } // FOOTER
          else if ("PAGE_BUTTON_BAR_BEAN".equals(nestedRegionStyle))
          {
            pageLayoutBean.setPageButtons(webBean);
          }
          else if (!"FOOTER".equals(nestedRegionStyle) ||
                   !"Y".equals(embeddedMode))
          {
            // In embedded mode the footer region is not added.
            stackBean.addIndexedChild(webBean);
          }
        }
        else
        {
          webBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
          stackBean.addIndexedChild(webBean);
        }

      }
      boolean dirty = ((OADBTransactionImpl)(context.getRootApplicationModule().getOADBTransaction())).isDirty();
      String currentEvent = context.getParameter("popupEvent");
      if (currentEvent != null && (currentEvent.equals("AddFav") || currentEvent.equals("CancelFav"))) 
      {

          // The favorites popup events count as clean, so the favorites icon is still built after
          // the popup posts back.
          dirty = false;
      }
      boolean amPresent = (boolean)nd.isAMStateRequired(context);
      boolean secureModePresent =  ((String)"selfSecured").equalsIgnoreCase(
          (String) pageLayoutBean.getAttributeValue(SECURITY_MODE).toString());
      // True only when no AM state is required, the security mode is "selfSecured" in any case,
      // and the URL is valid for the slide menu.
      boolean userObjectMenuLoad = (!amPresent && secureModePresent &&
                            (OASlideMenuUtil.isValidUrl(context))?true:false);
      boolean isGlobalPage = OASlideMenuUtil.isGlobalPage(context, 
                                            context.getRequestUrl());
      boolean proxyPresent = false;
      Integer isProxyPresent = 
        ((WebAppsContext)((OADBTransactionImpl)(context.getRootApplicationModule().
          getOADBTransaction())).getAppsContext()).isProxySession();
      boolean baseTsPresent = userObjectMenuLoad;
      // from here on isGlobalPage is true when the page is not a global page
      if(!isGlobalPage)
      {
        isGlobalPage = true;
      }
      else
      {
        isGlobalPage = false;
      }

      // Any non-null value, including 0, counts as a proxy session.
      proxyPresent = !(isProxyPresent == null);
      // The favorites icon needs no proxy, a non-global page, a clean transaction, a self-secured
      // page without AM state, and a non-guest user.
      if  ((!proxyPresent && isGlobalPage) && (!dirty && baseTsPresent) && !context.isGuestUser())
      {
         // A non-blank result means the page is already a favorite, so the icon links to the
         // manage page instead.
         String customizeImageLabel = OASlideMenuUtil.isFavoritePresentInUserFavList(
           context);
         OAWebBeanFactory   bigWebBeanFactory =  context.getWebBeanFactory();
         OAImageBean    bbBetterButton =
           (OAImageBean)bigWebBeanFactory.createWebBean(context, "IMAGE",
                                                        null, "addFavoritesImage");
         // page already in the favorites: link to manage them, else offer to add it
         if (customizeImageLabel != null && 
             !"".equals(customizeImageLabel.trim()))
         {
           bbBetterButton.setSource("/OA_MEDIA/remove_from_favorites_24.png");
           bbBetterButton.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/favorites/webui/CustomizeFavoritesPG");
           bbBetterButton.setShortDesc(OASlideMenuUtil.getManageFavoritesText());
         }
         else
         {  
        
          bbBetterButton.setSource("/OA_MEDIA/add_to_favorites_24.png");
          bbBetterButton.setShortDesc(OASlideMenuUtil.getAddFavoritesText());
          // The popup exists only in the add case. Its ID must equal the popup ID set on the
          // image.
          OAPopupBean popupBean = (OAPopupBean) bigWebBeanFactory.createWebBean (context, "POPUP", null, "addToFavPopup");

          popupBean.setID("addToFavPopup"); 

          popupBean.setUINodeName("addToFavPopup");
          popupBean.setRegion("/oracle/apps/fnd/framework/favorites/webui/AddToFavoritesRN");
          popupBean.setHeight("200");
          popupBean.setWidth("400");
          popupBean.setTitle("Add To Favorites");
          popupBean.setParameters("&title=Add%20To%20Favorite");
          popupBean.setModal(true);

          popupBean.setType("ParameterizedPopup");
          String title = (String) nd.getAttribute(context, TITLE_ATTR);
          if(title == null || title.trim().length() == 0)
          {
              // Auto positioning is turned off when the page has no title.
              popupBean.setAutoPosition(0);
          }
          bbBetterButton.setPopupEnabled(true);
          bbBetterButton.setPopupRenderEvent("onClick");
          bbBetterButton.setPopupID("addToFavPopup");
          bbBetterButton.setAttributeValue("role","button");
          pageLayoutBean.addIndexedChild(popupBean);
        }
          // Text and ID are set in both cases.
          bbBetterButton.setText("addFavoritesImage");
          bbBetterButton.setID("addFavoritesImage");


          OABoundValueTxnDirty oav = new OABoundValueTxnDirty(bbBetterButton);
     
          if(currentEvent == null || 
            !(currentEvent.equals("AddFav") || currentEvent.equals("CancelFav")) )
          {
             // The dirty binding is skipped during the favorites popup events, matching the clean
             // treatment above.
             bbBetterButton.setAttributeValue(DIRTY_ATTR, oav);
          }
          // The icon is added as the named child "bookmarkChild", not as an indexed child.
          pageLayoutBean.setNamedChild("bookmarkChild", bbBetterButton);
      }
  }
}
