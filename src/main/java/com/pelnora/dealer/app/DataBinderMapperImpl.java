/*
 * Maps this app's layout resources to the data-binding classes that wrap their inflated views. A
 * static SparseIntArray turns each R.layout id into a compact internal id from 1 to 114.
 * getDataBinder uses that id to pick one of three helper switches, and the helper checks the root
 * view's tag against one exact string before it constructs the binding. getLayoutId works the
 * other way, from tag string to R.layout id, through a HashMap in a nested holder, and
 * convertBrIdToString reads a one-entry table in another holder; all state is static and filled by
 * initializers.
 */
package com.pelnora.dealer.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.databinding.AllPacksItemBindingImpl;
import com.pelnora.dealer.app.databinding.DailogHotPromoActivateBindingImpl;
import com.pelnora.dealer.app.databinding.DailogSelectMonthProgramSearchBindingImpl;
import com.pelnora.dealer.app.databinding.DialogDsfSatisfactionRatingBindingImpl;
import com.pelnora.dealer.app.databinding.DialogEmailValidationBindingImpl;
import com.pelnora.dealer.app.databinding.DialogEsimConfiramtionBindingImpl;
import com.pelnora.dealer.app.databinding.DialogMoboPaymentDetailsBindingImpl;
import com.pelnora.dealer.app.databinding.DialogSalesPackActivationBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentAdhocBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentAllCatalogueStockOrderBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentBiometricVerificationBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentBundlingStockOrderBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentCheckinBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentCheckinHistoryNewBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentCheckinNewBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentCheckoutBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentCurrentLocationMapBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDatapacksV1BindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDetailOrderTrackingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDetailTransactionBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDetailsStocksBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDsfSimtaggingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDsftagingHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentDynamicReloadBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimMainBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimMenuBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimSpHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimSpZeroBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimSporiMainBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimSporiTabpageBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEsimSpzeroShowProductBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEventlogBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherBuyStockBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockInBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockOrderBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockOutBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockTransferMainBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherTransferHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentEvoucherTransferStockBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentHotspotPoiBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentHotspotmasterBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentInboxBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentJossDashboardBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentJossIncentiveBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentJossTermsBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentMyAccountBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentNotificationTransactionsBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentNotificationTransactionsv1BindingImpl;
import com.pelnora.dealer.app.databinding.FragmentOrderCartBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentOrderStockTrackingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentProgramMaterialBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentProgramMaterialDetailInfoBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentQuizFormBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentQuizHistoryoutletBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentQuizListBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentQuizMainBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentReddemHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentReddemVoucherBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentRedeemVoucherMainBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentReportStatusBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSelloutTaggingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSettingsBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentShowAllProductByCategoryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentShowImageWithzoomBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSim4gSummaryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSimTagBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSiteMappingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSiteMappingPerformanceBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSiteMappingViewAllSitesBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSpPerdanaBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentStockOrderCartBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentStockOrderMainBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentStockOrderTrackingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentStockinoutSim4gTaggingBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSurveyFormBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSurveyHistoryoutletBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSurveyListBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentSurveyMainFragmentBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentTaxDocumentBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentTopupHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentTopupMoboBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentVisitByPlanBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentVisitByPlanHotspotBindingImpl;
import com.pelnora.dealer.app.databinding.FragmentVoucherInjectionMainBindingImpl;
import com.pelnora.dealer.app.databinding.HotpromoItemsBindingImpl;
import com.pelnora.dealer.app.databinding.ItemDashboardBannersBindingImpl;
import com.pelnora.dealer.app.databinding.ItemDatapacksShimmerBindingImpl;
import com.pelnora.dealer.app.databinding.ItemDsfRatisfactionRatingBindingImpl;
import com.pelnora.dealer.app.databinding.ItemEsimHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.ItemEsimPredefinedMsisdnBindingImpl;
import com.pelnora.dealer.app.databinding.ItemEsimSporiBindingImpl;
import com.pelnora.dealer.app.databinding.ItemGroupingHotpromoBindingImpl;
import com.pelnora.dealer.app.databinding.ItemHotPromoActiviateBindingImpl;
import com.pelnora.dealer.app.databinding.ItemInboxBindingImpl;
import com.pelnora.dealer.app.databinding.ItemInboxV1BindingImpl;
import com.pelnora.dealer.app.databinding.ItemSubDatapacksBindingImpl;
import com.pelnora.dealer.app.databinding.ItemTaxDocumentBindingImpl;
import com.pelnora.dealer.app.databinding.LayoutDsftaggingfilterBindingImpl;
import com.pelnora.dealer.app.databinding.LayoutFooterPaginationBindingImpl;
import com.pelnora.dealer.app.databinding.LayoutInjectionFilterBindingImpl;
import com.pelnora.dealer.app.databinding.LayoutShimmerHomeBannerBindingImpl;
import com.pelnora.dealer.app.databinding.NewVoucherInjectionNewBindingImpl;
import com.pelnora.dealer.app.databinding.NewVoucherInjectionPromotorNewBindingImpl;
import com.pelnora.dealer.app.databinding.PopupAppupdateBindingImpl;
import com.pelnora.dealer.app.databinding.PopupRatingDialogBindingImpl;
import com.pelnora.dealer.app.databinding.PopupRegisterionAlertBindingImpl;
import com.pelnora.dealer.app.databinding.RowTncHeaderBindingImpl;
import com.pelnora.dealer.app.databinding.ShimmerEffectBindingImpl;
import com.pelnora.dealer.app.databinding.TemplateFilterSpinnerBindingImpl;
import com.pelnora.dealer.app.databinding.TemplateVoucherRecyclerviewBindingImpl;
import com.pelnora.dealer.app.databinding.TopupReloadBindingImpl;
import com.pelnora.dealer.app.databinding.VoucherInjectionHistoryBindingImpl;
import com.pelnora.dealer.app.databinding.VoucherNewTransactionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances have no fields, so any two instances behave the same, and every lookup reads the
 * shared static tables. The three public lookups don't depend on one another's call order. The two
 * nested holders are loaded only when getLayoutId or convertBrIdToString first touches them, while
 * the layout table is filled when the class itself is initialized.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 114 with no gaps or repeats. They must stay above 0, because
   * getDataBinder reads a missing key from INTERNAL_LAYOUT_ID_LOOKUP as 0 and treats any value
   * that isn't positive as unmapped. They must also stay compile-time constants, since they are
   * used as case labels. Two constants with the same value would be a duplicate case label and
   * would not compile in any switch that lists both.
   */
  private static final int LAYOUT_ALLPACKSITEM = 1;

  private static final int LAYOUT_DAILOGHOTPROMOACTIVATE = 2;

  private static final int LAYOUT_DAILOGSELECTMONTHPROGRAMSEARCH = 3;

  private static final int LAYOUT_DIALOGDSFSATISFACTIONRATING = 4;

  private static final int LAYOUT_DIALOGEMAILVALIDATION = 5;

  /**
   * The constant, the resource name, the tag string and the binding class all keep the spelling
   * confiramtion. Any change of spelling in only one of those places would make the tag check for
   * this layout fail.
   */
  private static final int LAYOUT_DIALOGESIMCONFIRAMTION = 6;

  private static final int LAYOUT_DIALOGMOBOPAYMENTDETAILS = 7;

  private static final int LAYOUT_DIALOGSALESPACKACTIVATION = 8;

  private static final int LAYOUT_FRAGMENTADHOC = 9;

  private static final int LAYOUT_FRAGMENTALLCATALOGUESTOCKORDER = 10;

  private static final int LAYOUT_FRAGMENTBIOMETRICVERIFICATION = 11;

  private static final int LAYOUT_FRAGMENTBUNDLINGSTOCKORDER = 12;

  private static final int LAYOUT_FRAGMENTCHECKIN = 13;

  private static final int LAYOUT_FRAGMENTCHECKINHISTORYNEW = 14;

  private static final int LAYOUT_FRAGMENTCHECKINNEW = 15;

  private static final int LAYOUT_FRAGMENTCHECKOUT = 16;

  private static final int LAYOUT_FRAGMENTCURRENTLOCATIONMAP = 17;

  private static final int LAYOUT_FRAGMENTDATAPACKSV1 = 18;

  /**
   * Value 19 is followed in declaration order by 21 and then 20, because the constants are listed
   * by name and their values need not rise line by line. Only uniqueness matters, since the values
   * are looked up and matched as case labels and never iterated.
   */
  private static final int LAYOUT_FRAGMENTDETAILORDERTRACKING = 19;

  /**
   * 21 is declared before 20 because the names sort that way. Both values stay in the first
   * helper's set of 1 to 50.
   */
  private static final int LAYOUT_FRAGMENTDETAILSSTOCKS = 21;

  /**
   * 20 goes with R.layout.fragment_detail_transaction in the static table, even though it is
   * declared after 21.
   */
  private static final int LAYOUT_FRAGMENTDETAILTRANSACTION = 20;

  private static final int LAYOUT_FRAGMENTDSFSIMTAGGING = 22;

  /**
   * The resource name fragment_dsftaging_history keeps this spelling in the constant, the put, the
   * tag string and the binding class, and all four must agree for the lookup to succeed.
   */
  private static final int LAYOUT_FRAGMENTDSFTAGINGHISTORY = 23;

  private static final int LAYOUT_FRAGMENTDYNAMICRELOAD = 24;

  private static final int LAYOUT_FRAGMENTESIMMAIN = 25;

  private static final int LAYOUT_FRAGMENTESIMMENU = 26;

  private static final int LAYOUT_FRAGMENTESIMSPHISTORY = 27;

  /**
   * 29 and 30 are declared before 28 for the same name-order reason, and 28, 29, 30 and 31 all
   * belong to the first helper.
   */
  private static final int LAYOUT_FRAGMENTESIMSPORIMAIN = 29;

  private static final int LAYOUT_FRAGMENTESIMSPORITABPAGE = 30;

  /**
   * 28 belongs to R.layout.fragment_esim_sp_zero. Don't confuse it with 31, which belongs to
   * fragment_esim_spzero_show_product and has its own tag string and binding class.
   */
  private static final int LAYOUT_FRAGMENTESIMSPZERO = 28;

  private static final int LAYOUT_FRAGMENTESIMSPZEROSHOWPRODUCT = 31;

  private static final int LAYOUT_FRAGMENTEVENTLOG = 32;

  private static final int LAYOUT_FRAGMENTEVOUCHER = 33;

  private static final int LAYOUT_FRAGMENTEVOUCHERBUYSTOCK = 34;

  private static final int LAYOUT_FRAGMENTEVOUCHERSTOCKIN = 35;

  private static final int LAYOUT_FRAGMENTEVOUCHERSTOCKORDER = 36;

  private static final int LAYOUT_FRAGMENTEVOUCHERSTOCKOUT = 37;

  private static final int LAYOUT_FRAGMENTEVOUCHERSTOCKTRANSFERMAIN = 38;

  private static final int LAYOUT_FRAGMENTEVOUCHERTRANSFERHISTORY = 39;

  private static final int LAYOUT_FRAGMENTEVOUCHERTRANSFERSTOCK = 40;

  /**
   * 42 is declared before 41. The pair goes with R.layout.fragment_hotspotmaster and
   * R.layout.fragment_hotspot_poi, and each case checks its own tag. A view tagged for one of them
   * but looked up through the other's layout id therefore throws.
   */
  private static final int LAYOUT_FRAGMENTHOTSPOTMASTER = 42;

  private static final int LAYOUT_FRAGMENTHOTSPOTPOI = 41;

  private static final int LAYOUT_FRAGMENTINBOX = 43;

  /**
   * 44 is in the first helper's set, while fragment_joss_dashboard and fragment_joss_incentive
   * carry 113 and 114 and are built by the third helper. Names that look alike don't tell which
   * helper owns a layout. Only the case labels each id appears under decide that.
   */
  private static final int LAYOUT_FRAGMENTJOSSTERMS = 44;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 45;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONS = 46;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONSV1 = 47;

  private static final int LAYOUT_FRAGMENTORDERCART = 48;

  private static final int LAYOUT_FRAGMENTORDERSTOCKTRACKING = 49;

  /**
   * 50 closes the block of ids whose case labels sit both in internalGetViewDataBinding0 and in
   * the first case group of getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTPROGRAMMATERIAL = 50;

  /**
   * 51 opens the block handled by internalGetViewDataBinding1, which runs through 100.
   */
  private static final int LAYOUT_FRAGMENTPROGRAMMATERIALDETAILINFO = 51;

  private static final int LAYOUT_FRAGMENTQUIZFORM = 52;

  private static final int LAYOUT_FRAGMENTQUIZHISTORYOUTLET = 53;

  private static final int LAYOUT_FRAGMENTQUIZLIST = 54;

  private static final int LAYOUT_FRAGMENTQUIZMAIN = 55;

  private static final int LAYOUT_FRAGMENTREDDEMHISTORY = 56;

  private static final int LAYOUT_FRAGMENTREDDEMVOUCHER = 57;

  private static final int LAYOUT_FRAGMENTREDEEMVOUCHERMAIN = 58;

  private static final int LAYOUT_FRAGMENTREPORTSTATUS = 59;

  private static final int LAYOUT_FRAGMENTSELLOUTTAGGING = 60;

  private static final int LAYOUT_FRAGMENTSETTINGS = 61;

  private static final int LAYOUT_FRAGMENTSHOWALLPRODUCTBYCATEGORY = 62;

  private static final int LAYOUT_FRAGMENTSHOWIMAGEWITHZOOM = 63;

  private static final int LAYOUT_FRAGMENTSIM4GSUMMARY = 64;

  private static final int LAYOUT_FRAGMENTSIMTAG = 65;

  private static final int LAYOUT_FRAGMENTSITEMAPPING = 66;

  private static final int LAYOUT_FRAGMENTSITEMAPPINGPERFORMANCE = 67;

  private static final int LAYOUT_FRAGMENTSITEMAPPINGVIEWALLSITES = 68;

  private static final int LAYOUT_FRAGMENTSPPERDANA = 69;

  /**
   * 73 is declared before 70, 71 and 72, again because the constants follow name order. Its tag is
   * layout/fragment_stockinout_sim4g_tagging_0, and its case closes the stock run in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTSTOCKINOUTSIM4GTAGGING = 73;

  private static final int LAYOUT_FRAGMENTSTOCKORDERCART = 70;

  private static final int LAYOUT_FRAGMENTSTOCKORDERMAIN = 71;

  private static final int LAYOUT_FRAGMENTSTOCKORDERTRACKING = 72;

  private static final int LAYOUT_FRAGMENTSURVEYFORM = 74;

  private static final int LAYOUT_FRAGMENTSURVEYHISTORYOUTLET = 75;

  private static final int LAYOUT_FRAGMENTSURVEYLIST = 76;

  private static final int LAYOUT_FRAGMENTSURVEYMAINFRAGMENT = 77;

  private static final int LAYOUT_FRAGMENTTAXDOCUMENT = 78;

  private static final int LAYOUT_FRAGMENTTOPUPHISTORY = 79;

  private static final int LAYOUT_FRAGMENTTOPUPMOBO = 80;

  private static final int LAYOUT_FRAGMENTVISITBYPLAN = 81;

  private static final int LAYOUT_FRAGMENTVISITBYPLANHOTSPOT = 82;

  private static final int LAYOUT_FRAGMENTVOUCHERINJECTIONMAIN = 83;

  /**
   * 84 is the first id after the fragment layouts. Items, layout snippets and popups follow up to
   * 112 in name order, and only the two fragment ids 113 and 114 come after them.
   */
  private static final int LAYOUT_HOTPROMOITEMS = 84;

  private static final int LAYOUT_ITEMDASHBOARDBANNERS = 85;

  private static final int LAYOUT_ITEMDATAPACKSSHIMMER = 86;

  /**
   * The resource item_dsf_ratisfaction_rating is a separate layout from
   * dialog_dsf_satisfaction_rating at id 4. Each has its own tag string and binding class, so a
   * view of one cannot be bound through the other's id.
   */
  private static final int LAYOUT_ITEMDSFRATISFACTIONRATING = 87;

  private static final int LAYOUT_ITEMESIMHISTORY = 88;

  private static final int LAYOUT_ITEMESIMPREDEFINEDMSISDN = 89;

  private static final int LAYOUT_ITEMESIMSPORI = 90;

  private static final int LAYOUT_ITEMGROUPINGHOTPROMO = 91;

  private static final int LAYOUT_ITEMHOTPROMOACTIVIATE = 92;

  private static final int LAYOUT_ITEMINBOX = 93;

  private static final int LAYOUT_ITEMINBOXV1 = 94;

  private static final int LAYOUT_ITEMSUBDATAPACKS = 95;

  private static final int LAYOUT_ITEMTAXDOCUMENT = 96;

  private static final int LAYOUT_LAYOUTDSFTAGGINGFILTER = 97;

  private static final int LAYOUT_LAYOUTFOOTERPAGINATION = 98;

  private static final int LAYOUT_LAYOUTINJECTIONFILTER = 99;

  /**
   * 100 is the last id in internalGetViewDataBinding1's block.
   */
  private static final int LAYOUT_LAYOUTSHIMMERHOMEBANNER = 100;

  /**
   * 101 is the first id handled by the third helper.
   */
  private static final int LAYOUT_NEWVOUCHERINJECTIONNEW = 101;

  private static final int LAYOUT_NEWVOUCHERINJECTIONPROMOTORNEW = 102;

  private static final int LAYOUT_POPUPAPPUPDATE = 103;

  private static final int LAYOUT_POPUPRATINGDIALOG = 104;

  private static final int LAYOUT_POPUPREGISTERIONALERT = 105;

  private static final int LAYOUT_ROWTNCHEADER = 106;

  private static final int LAYOUT_SHIMMEREFFECT = 107;

  private static final int LAYOUT_TEMPLATEFILTERSPINNER = 108;

  private static final int LAYOUT_TEMPLATEVOUCHERRECYCLERVIEW = 109;

  private static final int LAYOUT_TOPUPRELOAD = 110;

  private static final int LAYOUT_VOUCHERINJECTIONHISTORY = 111;

  /**
   * 112 is the highest id given in name order. 113 and 114 follow it rather than sitting among the
   * other fragment names, so their puts appear between 43 and 44 in the static table and their
   * cases come last in the third helper.
   */
  private static final int LAYOUT_VOUCHERNEWTRANSACTION = 112;

  /**
   * 113 is a fragment layout numbered above all the non-fragment layouts. Its case label sits in
   * the third group of getDataBinder and in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTJOSSDASHBOARD = 113;

  /**
   * 114 is the highest internal id, and it matches the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the tag map.
   */
  private static final int LAYOUT_FRAGMENTJOSSINCENTIVE = 114;

  /**
   * Maps R.layout resource ids to the small internal ids 1 to 114. R.layout values are arbitrary
   * resource integers, so this table translates them into the compact range the switch statements
   * use. The capacity of 114 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(114);

  static {
    // The put order has no effect on lookups: SparseIntArray keeps its keys sorted and finds them
    // by binary search, so a put could sit anywhere in this block. For example,
    // R.layout.fragment_inbox maps to 43, and getDataBinder later reads 43 back for that resource.
    // Each R.layout id appears as a key once. A second put with the same key would replace the
    // earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.all_packs_item, LAYOUT_ALLPACKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dailog_hot_promo_activate, LAYOUT_DAILOGHOTPROMOACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dailog_select_month_program_search, LAYOUT_DAILOGSELECTMONTHPROGRAMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dialog_dsf_satisfaction_rating, LAYOUT_DIALOGDSFSATISFACTIONRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dialog_email_validation, LAYOUT_DIALOGEMAILVALIDATION);
    // The resource spelling dialog_esim_confiramtion must be the same here as in the tag string
    // the helper compares, or the id would be found but the tag check would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dialog_esim_confiramtion, LAYOUT_DIALOGESIMCONFIRAMTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dialog_mobo_payment_details, LAYOUT_DIALOGMOBOPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.dialog_sales_pack_activation, LAYOUT_DIALOGSALESPACKACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_adhoc, LAYOUT_FRAGMENTADHOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_all_catalogue_stock_order, LAYOUT_FRAGMENTALLCATALOGUESTOCKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_biometric_verification, LAYOUT_FRAGMENTBIOMETRICVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_bundling_stock_order, LAYOUT_FRAGMENTBUNDLINGSTOCKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_checkin, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_checkin_history_new, LAYOUT_FRAGMENTCHECKINHISTORYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_checkin_new, LAYOUT_FRAGMENTCHECKINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_checkout, LAYOUT_FRAGMENTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_current_location_map, LAYOUT_FRAGMENTCURRENTLOCATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_datapacks_v1, LAYOUT_FRAGMENTDATAPACKSV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_detail_order_tracking, LAYOUT_FRAGMENTDETAILORDERTRACKING);
    // 20 is put before 21 here, the reverse of the constant declarations. The table only records
    // which resource each value goes with, so the order is irrelevant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_detail_transaction, LAYOUT_FRAGMENTDETAILTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_details_stocks, LAYOUT_FRAGMENTDETAILSSTOCKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_dsf_simtagging, LAYOUT_FRAGMENTDSFSIMTAGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_dsftaging_history, LAYOUT_FRAGMENTDSFTAGINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_dynamic_reload, LAYOUT_FRAGMENTDYNAMICRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_main, LAYOUT_FRAGMENTESIMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_menu, LAYOUT_FRAGMENTESIMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_sp_history, LAYOUT_FRAGMENTESIMSPHISTORY);
    // 28 is put before 29 and 30, following the resource names rather than the constant
    // declarations.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_sp_zero, LAYOUT_FRAGMENTESIMSPZERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_spori_main, LAYOUT_FRAGMENTESIMSPORIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_spori_tabpage, LAYOUT_FRAGMENTESIMSPORITABPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_esim_spzero_show_product, LAYOUT_FRAGMENTESIMSPZEROSHOWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_eventlog, LAYOUT_FRAGMENTEVENTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher, LAYOUT_FRAGMENTEVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_buy_stock, LAYOUT_FRAGMENTEVOUCHERBUYSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_in, LAYOUT_FRAGMENTEVOUCHERSTOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_order, LAYOUT_FRAGMENTEVOUCHERSTOCKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_out, LAYOUT_FRAGMENTEVOUCHERSTOCKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_transfer_main, LAYOUT_FRAGMENTEVOUCHERSTOCKTRANSFERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_transfer_history, LAYOUT_FRAGMENTEVOUCHERTRANSFERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_evoucher_transfer_stock, LAYOUT_FRAGMENTEVOUCHERTRANSFERSTOCK);
    // 41 and 42 are put in resource-name order, the opposite of their declaration order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_hotspot_poi, LAYOUT_FRAGMENTHOTSPOTPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_hotspotmaster, LAYOUT_FRAGMENTHOTSPOTMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    // 113 and 114 are put here among the other fragment resources. This block therefore holds all
    // 114 layouts, even though its values jump from 43 to 113 and back to 44.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_joss_dashboard, LAYOUT_FRAGMENTJOSSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_joss_incentive, LAYOUT_FRAGMENTJOSSINCENTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_joss_terms, LAYOUT_FRAGMENTJOSSTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_notification_transactions, LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_notification_transactionsv1, LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONSV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_order_cart, LAYOUT_FRAGMENTORDERCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_order_stock_tracking, LAYOUT_FRAGMENTORDERSTOCKTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_program_material, LAYOUT_FRAGMENTPROGRAMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_program_material_detail_info, LAYOUT_FRAGMENTPROGRAMMATERIALDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_quiz_form, LAYOUT_FRAGMENTQUIZFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_quiz_historyoutlet, LAYOUT_FRAGMENTQUIZHISTORYOUTLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_quiz_list, LAYOUT_FRAGMENTQUIZLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_quiz_main, LAYOUT_FRAGMENTQUIZMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_reddem_history, LAYOUT_FRAGMENTREDDEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_reddem_voucher, LAYOUT_FRAGMENTREDDEMVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_redeem_voucher_main, LAYOUT_FRAGMENTREDEEMVOUCHERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_report_status, LAYOUT_FRAGMENTREPORTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_sellout_tagging, LAYOUT_FRAGMENTSELLOUTTAGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_show_all_product_by_category, LAYOUT_FRAGMENTSHOWALLPRODUCTBYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_show_image_withzoom, LAYOUT_FRAGMENTSHOWIMAGEWITHZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_sim4g_summary, LAYOUT_FRAGMENTSIM4GSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_sim_tag, LAYOUT_FRAGMENTSIMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_site_mapping, LAYOUT_FRAGMENTSITEMAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_site_mapping_performance, LAYOUT_FRAGMENTSITEMAPPINGPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_site_mapping_view_all_sites, LAYOUT_FRAGMENTSITEMAPPINGVIEWALLSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_sp_perdana, LAYOUT_FRAGMENTSPPERDANA);
    // 70, 71, 72 and then 73 follow the resource names here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_stock_order_cart, LAYOUT_FRAGMENTSTOCKORDERCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_stock_order_main, LAYOUT_FRAGMENTSTOCKORDERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_stock_order_tracking, LAYOUT_FRAGMENTSTOCKORDERTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_stockinout_sim4g_tagging, LAYOUT_FRAGMENTSTOCKINOUTSIM4GTAGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_survey_form, LAYOUT_FRAGMENTSURVEYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_survey_historyoutlet, LAYOUT_FRAGMENTSURVEYHISTORYOUTLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_survey_list, LAYOUT_FRAGMENTSURVEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_survey_main_fragment, LAYOUT_FRAGMENTSURVEYMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_tax_document, LAYOUT_FRAGMENTTAXDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_topup_history, LAYOUT_FRAGMENTTOPUPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_topup_mobo, LAYOUT_FRAGMENTTOPUPMOBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_visit_by_plan, LAYOUT_FRAGMENTVISITBYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_visit_by_plan_hotspot, LAYOUT_FRAGMENTVISITBYPLANHOTSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.fragment_voucher_injection_main, LAYOUT_FRAGMENTVOUCHERINJECTIONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.hotpromo_items, LAYOUT_HOTPROMOITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_dashboard_banners, LAYOUT_ITEMDASHBOARDBANNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_datapacks_shimmer, LAYOUT_ITEMDATAPACKSSHIMMER);
    // The put pairs the resource spelled item_dsf_ratisfaction_rating with 87, and the tag the
    // helper checks for 87 uses the same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_dsf_ratisfaction_rating, LAYOUT_ITEMDSFRATISFACTIONRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_esim_history, LAYOUT_ITEMESIMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_esim_predefined_msisdn, LAYOUT_ITEMESIMPREDEFINEDMSISDN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_esim_spori, LAYOUT_ITEMESIMSPORI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_grouping_hotpromo, LAYOUT_ITEMGROUPINGHOTPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_hot_promo_activiate, LAYOUT_ITEMHOTPROMOACTIVIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_inbox, LAYOUT_ITEMINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_inbox_v1, LAYOUT_ITEMINBOXV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_sub_datapacks, LAYOUT_ITEMSUBDATAPACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.item_tax_document, LAYOUT_ITEMTAXDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.layout_dsftaggingfilter, LAYOUT_LAYOUTDSFTAGGINGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.layout_footer_pagination, LAYOUT_LAYOUTFOOTERPAGINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.layout_injection_filter, LAYOUT_LAYOUTINJECTIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.layout_shimmer_home_banner, LAYOUT_LAYOUTSHIMMERHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.new_voucher_injection_new, LAYOUT_NEWVOUCHERINJECTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.new_voucher_injection_promotor_new, LAYOUT_NEWVOUCHERINJECTIONPROMOTORNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.popup_appupdate, LAYOUT_POPUPAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.popup_rating_dialog, LAYOUT_POPUPRATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.popup_registerion_alert, LAYOUT_POPUPREGISTERIONALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.row_tnc_header, LAYOUT_ROWTNCHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.shimmer_effect, LAYOUT_SHIMMEREFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.template_filter_spinner, LAYOUT_TEMPLATEFILTERSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.template_voucher_recyclerview, LAYOUT_TEMPLATEVOUCHERRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.topup_reload, LAYOUT_TOPUPRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.voucher_injection_history, LAYOUT_VOUCHERINJECTIONHISTORY);
    // This is the last put, but not the one with the highest id: the entries for 113 and 114 sit
    // earlier in the block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnora.dealer.app.R.layout.voucher_new_transaction, LAYOUT_VOUCHERNEWTRANSACTION);
  }

  /**
   * Constructs the binding for internal ids 1 to 50. For an id that has a case here, the result is
   * never null: the method either returns a new binding built on the given component and view, or
   * throws IllegalArgumentException whose message names the expected layout and the received tag.
   * Each call makes a new binding object, and nothing is cached here.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Trace: getDataBinder receives R.layout.all_packs_item, the table yields 1, the routing
      // switch sends 1 here, and a root view tagged layout/all_packs_item_0 produces an
      // AllPacksItemBindingImpl. The same layout id with the tag layout/hotpromo_items_0 fails the
      // check and throws, even though that tag is valid for another layout.
      case  LAYOUT_ALLPACKSITEM: {
        // The string literal is the receiver of equals, so the check works for a tag of any type.
        // An Integer or other object simply compares false and ends in the exception, with no cast
        // involved. A null tag can't reach this point from getDataBinder, which rejects it
        // earlier.
        if ("layout/all_packs_item_0".equals(tag)) {
          return new AllPacksItemBindingImpl(component, view);
        }
        // A mapped layout whose tag doesn't match is treated as a caller error and throws. An
        // unmapped layout id is different: getDataBinder returns null for it with no error. The
        // message concatenates the tag, so the tag's toString text appears in it.
        throw new IllegalArgumentException("The tag for all_packs_item is invalid. Received: " + tag);
      }
      // The tag string below keeps the resource name exactly as spelled, so it must match
      // R.layout.dailog_hot_promo_activate and its entry in InnerLayoutIdLookup. Any change of
      // spelling in only one of those places would make this tag check fail.
      case  LAYOUT_DAILOGHOTPROMOACTIVATE: {
        if ("layout/dailog_hot_promo_activate_0".equals(tag)) {
          return new DailogHotPromoActivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dailog_hot_promo_activate is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILOGSELECTMONTHPROGRAMSEARCH: {
        if ("layout/dailog_select_month_program_search_0".equals(tag)) {
          return new DailogSelectMonthProgramSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dailog_select_month_program_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDSFSATISFACTIONRATING: {
        if ("layout/dialog_dsf_satisfaction_rating_0".equals(tag)) {
          return new DialogDsfSatisfactionRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dsf_satisfaction_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEMAILVALIDATION: {
        if ("layout/dialog_email_validation_0".equals(tag)) {
          return new DialogEmailValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_email_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGESIMCONFIRAMTION: {
        if ("layout/dialog_esim_confiramtion_0".equals(tag)) {
          return new DialogEsimConfiramtionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_esim_confiramtion is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBOPAYMENTDETAILS: {
        if ("layout/dialog_mobo_payment_details_0".equals(tag)) {
          return new DialogMoboPaymentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobo_payment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSALESPACKACTIVATION: {
        if ("layout/dialog_sales_pack_activation_0".equals(tag)) {
          return new DialogSalesPackActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sales_pack_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADHOC: {
        if ("layout/fragment_adhoc_0".equals(tag)) {
          return new FragmentAdhocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adhoc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLCATALOGUESTOCKORDER: {
        if ("layout/fragment_all_catalogue_stock_order_0".equals(tag)) {
          return new FragmentAllCatalogueStockOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_catalogue_stock_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBIOMETRICVERIFICATION: {
        if ("layout/fragment_biometric_verification_0".equals(tag)) {
          return new FragmentBiometricVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_biometric_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUNDLINGSTOCKORDER: {
        if ("layout/fragment_bundling_stock_order_0".equals(tag)) {
          return new FragmentBundlingStockOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bundling_stock_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKIN: {
        if ("layout/fragment_checkin_0".equals(tag)) {
          return new FragmentCheckinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKINHISTORYNEW: {
        if ("layout/fragment_checkin_history_new_0".equals(tag)) {
          return new FragmentCheckinHistoryNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkin_history_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKINNEW: {
        if ("layout/fragment_checkin_new_0".equals(tag)) {
          return new FragmentCheckinNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkin_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKOUT: {
        if ("layout/fragment_checkout_0".equals(tag)) {
          return new FragmentCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURRENTLOCATIONMAP: {
        if ("layout/fragment_current_location_map_0".equals(tag)) {
          return new FragmentCurrentLocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_current_location_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATAPACKSV1: {
        if ("layout/fragment_datapacks_v1_0".equals(tag)) {
          return new FragmentDatapacksV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_datapacks_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILORDERTRACKING: {
        if ("layout/fragment_detail_order_tracking_0".equals(tag)) {
          return new FragmentDetailOrderTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_order_tracking is invalid. Received: " + tag);
      }
      // Case 20 is listed before case 21 here, in numeric order, though the constants are declared
      // the other way round. The order of case labels has no effect on which case a value selects.
      case  LAYOUT_FRAGMENTDETAILTRANSACTION: {
        if ("layout/fragment_detail_transaction_0".equals(tag)) {
          return new FragmentDetailTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILSSTOCKS: {
        if ("layout/fragment_details_stocks_0".equals(tag)) {
          return new FragmentDetailsStocksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details_stocks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSFSIMTAGGING: {
        if ("layout/fragment_dsf_simtagging_0".equals(tag)) {
          return new FragmentDsfSimtaggingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dsf_simtagging is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSFTAGINGHISTORY: {
        if ("layout/fragment_dsftaging_history_0".equals(tag)) {
          return new FragmentDsftagingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dsftaging_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICRELOAD: {
        if ("layout/fragment_dynamic_reload_0".equals(tag)) {
          return new FragmentDynamicReloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_reload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESIMMAIN: {
        if ("layout/fragment_esim_main_0".equals(tag)) {
          return new FragmentEsimMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESIMMENU: {
        if ("layout/fragment_esim_menu_0".equals(tag)) {
          return new FragmentEsimMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESIMSPHISTORY: {
        if ("layout/fragment_esim_sp_history_0".equals(tag)) {
          return new FragmentEsimSpHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_sp_history is invalid. Received: " + tag);
      }
      // 28 comes before 29 and 30 here. fragment_esim_sp_zero and
      // fragment_esim_spzero_show_product are separate layouts with separate binding classes, and
      // each case checks only its own tag.
      case  LAYOUT_FRAGMENTESIMSPZERO: {
        if ("layout/fragment_esim_sp_zero_0".equals(tag)) {
          return new FragmentEsimSpZeroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_sp_zero is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESIMSPORIMAIN: {
        if ("layout/fragment_esim_spori_main_0".equals(tag)) {
          return new FragmentEsimSporiMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_spori_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESIMSPORITABPAGE: {
        if ("layout/fragment_esim_spori_tabpage_0".equals(tag)) {
          return new FragmentEsimSporiTabpageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_spori_tabpage is invalid. Received: " + tag);
      }
      // equals compares whole strings, so a view tagged layout/fragment_esim_sp_zero_0 that
      // arrives here does not match, even though the two names begin alike.
      case  LAYOUT_FRAGMENTESIMSPZEROSHOWPRODUCT: {
        if ("layout/fragment_esim_spzero_show_product_0".equals(tag)) {
          return new FragmentEsimSpzeroShowProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esim_spzero_show_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTLOG: {
        if ("layout/fragment_eventlog_0".equals(tag)) {
          return new FragmentEventlogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eventlog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHER: {
        if ("layout/fragment_evoucher_0".equals(tag)) {
          return new FragmentEvoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERBUYSTOCK: {
        if ("layout/fragment_evoucher_buy_stock_0".equals(tag)) {
          return new FragmentEvoucherBuyStockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_buy_stock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERSTOCKIN: {
        if ("layout/fragment_evoucher_stock_in_0".equals(tag)) {
          return new FragmentEvoucherStockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_stock_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERSTOCKORDER: {
        if ("layout/fragment_evoucher_stock_order_0".equals(tag)) {
          return new FragmentEvoucherStockOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_stock_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERSTOCKOUT: {
        if ("layout/fragment_evoucher_stock_out_0".equals(tag)) {
          return new FragmentEvoucherStockOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_stock_out is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERSTOCKTRANSFERMAIN: {
        if ("layout/fragment_evoucher_stock_transfer_main_0".equals(tag)) {
          return new FragmentEvoucherStockTransferMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_stock_transfer_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERTRANSFERHISTORY: {
        if ("layout/fragment_evoucher_transfer_history_0".equals(tag)) {
          return new FragmentEvoucherTransferHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_transfer_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVOUCHERTRANSFERSTOCK: {
        if ("layout/fragment_evoucher_transfer_stock_0".equals(tag)) {
          return new FragmentEvoucherTransferStockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evoucher_transfer_stock is invalid. Received: " + tag);
      }
      // 41 is handled before 42, in numeric order. A view inflated from fragment_hotspotmaster but
      // looked up with the fragment_hotspot_poi layout id lands here and throws, because its tag
      // names the other layout.
      case  LAYOUT_FRAGMENTHOTSPOTPOI: {
        if ("layout/fragment_hotspot_poi_0".equals(tag)) {
          return new FragmentHotspotPoiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotspot_poi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTSPOTMASTER: {
        if ("layout/fragment_hotspotmaster_0".equals(tag)) {
          return new FragmentHotspotmasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotspotmaster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOX: {
        if ("layout/fragment_inbox_0".equals(tag)) {
          return new FragmentInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
      }
      // 44 is the only one of the three fragment_joss layouts handled by this helper. The
      // dashboard and incentive layouts are handled by internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTJOSSTERMS: {
        if ("layout/fragment_joss_terms_0".equals(tag)) {
          return new FragmentJossTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joss_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYACCOUNT: {
        if ("layout/fragment_my_account_0".equals(tag)) {
          return new FragmentMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONS: {
        if ("layout/fragment_notification_transactions_0".equals(tag)) {
          return new FragmentNotificationTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_transactions is invalid. Received: " + tag);
      }
      // The v1 tag differs from the previous case's tag only by the v1 before the suffix. Because
      // whole strings are compared, neither tag is accepted by the other case.
      case  LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONSV1: {
        if ("layout/fragment_notification_transactionsv1_0".equals(tag)) {
          return new FragmentNotificationTransactionsv1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_transactionsv1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCART: {
        if ("layout/fragment_order_cart_0".equals(tag)) {
          return new FragmentOrderCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSTOCKTRACKING: {
        if ("layout/fragment_order_stock_tracking_0".equals(tag)) {
          return new FragmentOrderStockTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_stock_tracking is invalid. Received: " + tag);
      }
      // 50 is the highest id in this helper's set.
      case  LAYOUT_FRAGMENTPROGRAMMATERIAL: {
        if ("layout/fragment_program_material_0".equals(tag)) {
          return new FragmentProgramMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_material is invalid. Received: " + tag);
      }
    }
    // getDataBinder routes exactly the 50 ids that have cases above, so this line is not reached
    // from that caller. It would return null only for an id outside 1 to 50.
    return null;
  }

  /**
   * Constructs the binding for internal ids 51 to 100 under the same rule as
   * internalGetViewDataBinding0. A matching tag gives a new binding, a tag that doesn't match
   * throws IllegalArgumentException, and only an id with no case here returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Trace: getLayoutId turns the tag layout/fragment_program_material_detail_info_0 into
      // R.layout.fragment_program_material_detail_info. The static table turns that into 51, and
      // getDataBinder sends 51 here because it is listed in its second case group.
      case  LAYOUT_FRAGMENTPROGRAMMATERIALDETAILINFO: {
        if ("layout/fragment_program_material_detail_info_0".equals(tag)) {
          return new FragmentProgramMaterialDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_material_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZFORM: {
        if ("layout/fragment_quiz_form_0".equals(tag)) {
          return new FragmentQuizFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZHISTORYOUTLET: {
        if ("layout/fragment_quiz_historyoutlet_0".equals(tag)) {
          return new FragmentQuizHistoryoutletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_historyoutlet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZLIST: {
        if ("layout/fragment_quiz_list_0".equals(tag)) {
          return new FragmentQuizListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZMAIN: {
        if ("layout/fragment_quiz_main_0".equals(tag)) {
          return new FragmentQuizMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_main is invalid. Received: " + tag);
      }
      // fragment_reddem_history and fragment_reddem_voucher keep their resource spelling, while 58
      // below uses fragment_redeem_voucher_main. Each tag must be written exactly as its resource
      // name is.
      case  LAYOUT_FRAGMENTREDDEMHISTORY: {
        if ("layout/fragment_reddem_history_0".equals(tag)) {
          return new FragmentReddemHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reddem_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDDEMVOUCHER: {
        if ("layout/fragment_reddem_voucher_0".equals(tag)) {
          return new FragmentReddemVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reddem_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMVOUCHERMAIN: {
        if ("layout/fragment_redeem_voucher_main_0".equals(tag)) {
          return new FragmentRedeemVoucherMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_voucher_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTSTATUS: {
        if ("layout/fragment_report_status_0".equals(tag)) {
          return new FragmentReportStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELLOUTTAGGING: {
        if ("layout/fragment_sellout_tagging_0".equals(tag)) {
          return new FragmentSelloutTaggingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sellout_tagging is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWALLPRODUCTBYCATEGORY: {
        if ("layout/fragment_show_all_product_by_category_0".equals(tag)) {
          return new FragmentShowAllProductByCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_all_product_by_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWIMAGEWITHZOOM: {
        if ("layout/fragment_show_image_withzoom_0".equals(tag)) {
          return new FragmentShowImageWithzoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_image_withzoom is invalid. Received: " + tag);
      }
      // The digit in fragment_sim4g_summary is part of the resource name, so it is part of the tag
      // string as well. Nothing in this class parses it.
      case  LAYOUT_FRAGMENTSIM4GSUMMARY: {
        if ("layout/fragment_sim4g_summary_0".equals(tag)) {
          return new FragmentSim4gSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sim4g_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMTAG: {
        if ("layout/fragment_sim_tag_0".equals(tag)) {
          return new FragmentSimTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sim_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSITEMAPPING: {
        if ("layout/fragment_site_mapping_0".equals(tag)) {
          return new FragmentSiteMappingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_mapping is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSITEMAPPINGPERFORMANCE: {
        if ("layout/fragment_site_mapping_performance_0".equals(tag)) {
          return new FragmentSiteMappingPerformanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_mapping_performance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSITEMAPPINGVIEWALLSITES: {
        if ("layout/fragment_site_mapping_view_all_sites_0".equals(tag)) {
          return new FragmentSiteMappingViewAllSitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_mapping_view_all_sites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPPERDANA: {
        if ("layout/fragment_sp_perdana_0".equals(tag)) {
          return new FragmentSpPerdanaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sp_perdana is invalid. Received: " + tag);
      }
      // 70, 71 and 72 follow in numeric order, and 73 closes this run of stock cases. Case order
      // has no effect on the switch.
      case  LAYOUT_FRAGMENTSTOCKORDERCART: {
        if ("layout/fragment_stock_order_cart_0".equals(tag)) {
          return new FragmentStockOrderCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_order_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKORDERMAIN: {
        if ("layout/fragment_stock_order_main_0".equals(tag)) {
          return new FragmentStockOrderMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_order_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKORDERTRACKING: {
        if ("layout/fragment_stock_order_tracking_0".equals(tag)) {
          return new FragmentStockOrderTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_order_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKINOUTSIM4GTAGGING: {
        if ("layout/fragment_stockinout_sim4g_tagging_0".equals(tag)) {
          return new FragmentStockinoutSim4gTaggingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockinout_sim4g_tagging is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYFORM: {
        if ("layout/fragment_survey_form_0".equals(tag)) {
          return new FragmentSurveyFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYHISTORYOUTLET: {
        if ("layout/fragment_survey_historyoutlet_0".equals(tag)) {
          return new FragmentSurveyHistoryoutletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_historyoutlet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYLIST: {
        if ("layout/fragment_survey_list_0".equals(tag)) {
          return new FragmentSurveyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYMAINFRAGMENT: {
        if ("layout/fragment_survey_main_fragment_0".equals(tag)) {
          return new FragmentSurveyMainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAXDOCUMENT: {
        if ("layout/fragment_tax_document_0".equals(tag)) {
          return new FragmentTaxDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tax_document is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUPHISTORY: {
        if ("layout/fragment_topup_history_0".equals(tag)) {
          return new FragmentTopupHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topup_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUPMOBO: {
        if ("layout/fragment_topup_mobo_0".equals(tag)) {
          return new FragmentTopupMoboBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topup_mobo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISITBYPLAN: {
        if ("layout/fragment_visit_by_plan_0".equals(tag)) {
          return new FragmentVisitByPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_by_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISITBYPLANHOTSPOT: {
        if ("layout/fragment_visit_by_plan_hotspot_0".equals(tag)) {
          return new FragmentVisitByPlanHotspotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_by_plan_hotspot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOUCHERINJECTIONMAIN: {
        if ("layout/fragment_voucher_injection_main_0".equals(tag)) {
          return new FragmentVoucherInjectionMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher_injection_main is invalid. Received: " + tag);
      }
      // 84 starts the non-fragment layouts in this helper, which continue up to 100.
      case  LAYOUT_HOTPROMOITEMS: {
        if ("layout/hotpromo_items_0".equals(tag)) {
          return new HotpromoItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hotpromo_items is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDBANNERS: {
        if ("layout/item_dashboard_banners_0".equals(tag)) {
          return new ItemDashboardBannersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_banners is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATAPACKSSHIMMER: {
        if ("layout/item_datapacks_shimmer_0".equals(tag)) {
          return new ItemDatapacksShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_datapacks_shimmer is invalid. Received: " + tag);
      }
      // This case accepts only the item_dsf_ratisfaction_rating tag. A view tagged for
      // dialog_dsf_satisfaction_rating belongs to case 4 in the first helper.
      case  LAYOUT_ITEMDSFRATISFACTIONRATING: {
        if ("layout/item_dsf_ratisfaction_rating_0".equals(tag)) {
          return new ItemDsfRatisfactionRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dsf_ratisfaction_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESIMHISTORY: {
        if ("layout/item_esim_history_0".equals(tag)) {
          return new ItemEsimHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_esim_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESIMPREDEFINEDMSISDN: {
        if ("layout/item_esim_predefined_msisdn_0".equals(tag)) {
          return new ItemEsimPredefinedMsisdnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_esim_predefined_msisdn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESIMSPORI: {
        if ("layout/item_esim_spori_0".equals(tag)) {
          return new ItemEsimSporiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_esim_spori is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPINGHOTPROMO: {
        if ("layout/item_grouping_hotpromo_0".equals(tag)) {
          return new ItemGroupingHotpromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grouping_hotpromo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTPROMOACTIVIATE: {
        if ("layout/item_hot_promo_activiate_0".equals(tag)) {
          return new ItemHotPromoActiviateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_promo_activiate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBOX: {
        if ("layout/item_inbox_0".equals(tag)) {
          return new ItemInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox is invalid. Received: " + tag);
      }
      // item_inbox and item_inbox_v1 are two layouts with their own binding classes. The layout id
      // picks the case, and only then does the tag decide whether that case succeeds or throws.
      case  LAYOUT_ITEMINBOXV1: {
        if ("layout/item_inbox_v1_0".equals(tag)) {
          return new ItemInboxV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBDATAPACKS: {
        if ("layout/item_sub_datapacks_0".equals(tag)) {
          return new ItemSubDatapacksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_datapacks is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAXDOCUMENT: {
        if ("layout/item_tax_document_0".equals(tag)) {
          return new ItemTaxDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tax_document is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDSFTAGGINGFILTER: {
        if ("layout/layout_dsftaggingfilter_0".equals(tag)) {
          return new LayoutDsftaggingfilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dsftaggingfilter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOOTERPAGINATION: {
        if ("layout/layout_footer_pagination_0".equals(tag)) {
          return new LayoutFooterPaginationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_footer_pagination is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINJECTIONFILTER: {
        if ("layout/layout_injection_filter_0".equals(tag)) {
          return new LayoutInjectionFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_injection_filter is invalid. Received: " + tag);
      }
      // 100 is the last id in this helper's set.
      case  LAYOUT_LAYOUTSHIMMERHOMEBANNER: {
        if ("layout/layout_shimmer_home_banner_0".equals(tag)) {
          return new LayoutShimmerHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shimmer_home_banner is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends this helper only the 50 ids that have cases above, so this null is not
    // reached from it. It would return null only for an id outside 51 to 100.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 114, with the same single-tag rule as the other
   * helpers.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 101 is this helper's first id. Like every case here, it throws rather than returning null
      // when the tag doesn't match.
      case  LAYOUT_NEWVOUCHERINJECTIONNEW: {
        if ("layout/new_voucher_injection_new_0".equals(tag)) {
          return new NewVoucherInjectionNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_voucher_injection_new is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWVOUCHERINJECTIONPROMOTORNEW: {
        if ("layout/new_voucher_injection_promotor_new_0".equals(tag)) {
          return new NewVoucherInjectionPromotorNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_voucher_injection_promotor_new is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAPPUPDATE: {
        if ("layout/popup_appupdate_0".equals(tag)) {
          return new PopupAppupdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_appupdate is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRATINGDIALOG: {
        if ("layout/popup_rating_dialog_0".equals(tag)) {
          return new PopupRatingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPREGISTERIONALERT: {
        if ("layout/popup_registerion_alert_0".equals(tag)) {
          return new PopupRegisterionAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_registerion_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTNCHEADER: {
        if ("layout/row_tnc_header_0".equals(tag)) {
          return new RowTncHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_tnc_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMEREFFECT: {
        if ("layout/shimmer_effect_0".equals(tag)) {
          return new ShimmerEffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_TEMPLATEFILTERSPINNER: {
        if ("layout/template_filter_spinner_0".equals(tag)) {
          return new TemplateFilterSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for template_filter_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_TEMPLATEVOUCHERRECYCLERVIEW: {
        if ("layout/template_voucher_recyclerview_0".equals(tag)) {
          return new TemplateVoucherRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for template_voucher_recyclerview is invalid. Received: " + tag);
      }
      // topup_reload is built by the third helper, while fragment_topup_history and
      // fragment_topup_mobo are built by the second. Placement follows the internal id, not the
      // resemblance of names.
      case  LAYOUT_TOPUPRELOAD: {
        if ("layout/topup_reload_0".equals(tag)) {
          return new TopupReloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topup_reload is invalid. Received: " + tag);
      }
      case  LAYOUT_VOUCHERINJECTIONHISTORY: {
        if ("layout/voucher_injection_history_0".equals(tag)) {
          return new VoucherInjectionHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_injection_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VOUCHERNEWTRANSACTION: {
        if ("layout/voucher_new_transaction_0".equals(tag)) {
          return new VoucherNewTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_new_transaction is invalid. Received: " + tag);
      }
      // 113 and 114 are the two fragment layouts whose ids sit above all the other layouts, and
      // they are the last cases in the last helper.
      case  LAYOUT_FRAGMENTJOSSDASHBOARD: {
        if ("layout/fragment_joss_dashboard_0".equals(tag)) {
          return new FragmentJossDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joss_dashboard is invalid. Received: " + tag);
      }
      // 114 is the highest internal id anywhere in this class.
      case  LAYOUT_FRAGMENTJOSSINCENTIVE: {
        if ("layout/fragment_joss_incentive_0".equals(tag)) {
          return new FragmentJossIncentiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joss_incentive is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 101 to 114.
    return null;
  }

  /**
   * Reports one dependency mapper, the one from the androidx databinding base adapters library. A
   * new list and a new mapper instance are built on every call, and nothing is cached in this
   * class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that class has the same simple name as this one.
    // Importing it would clash with the class being declared here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. The only key is 0, which
   * gives "_all". SparseArray.get returns null for an absent key, so every other id, negative ones
   * included, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block, so the table is already filled
    // when this get reads it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Turns a layout resource id and an inflated root view into a binding. The id is first mapped to
   * an internal id. An unmapped id returns null without reading the view at all. A mapped id
   * requires a non-null tag and then delegates to one of three helpers, which either build the
   * binding or throw when the tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so layout ids not in the table, including 0
    // and negative values, come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is > 0 because 0 is the not-found value, and no internal id is 0. Example:
    // R.layout.fragment_inbox gives 43 and passes, while an unrelated resource id gives 0 and
    // falls through to the final return null.
    if(localizedLayoutId > 0) {
      // The view is dereferenced only here, after the id has been found. A null view with an
      // unmapped id therefore returns null, while a null view with a mapped id throws
      // NullPointerException.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException before any helper runs, so the helpers
      // can rely on a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases are split across three helper methods by internal id range. Range 1 to 50 goes
      // to internalGetViewDataBinding0, 51 to 100 to internalGetViewDataBinding1, and 101 to 114
      // to internalGetViewDataBinding2. When a layout is added, its case label must be listed here
      // and inside the matching helper. If the two disagree, the helper's switch finds no case and
      // returns null with no error.
      switch(localizedLayoutId) {
        // Trace for this group: R.layout.dialog_email_validation gives 5, and 5 matches a label
        // here. internalGetViewDataBinding0 then receives 5 together with the tag already read
        // from the view, so the tag is fetched only once per call.
        case  LAYOUT_ALLPACKSITEM: 
        case  LAYOUT_DAILOGHOTPROMOACTIVATE: 
        case  LAYOUT_DAILOGSELECTMONTHPROGRAMSEARCH: 
        case  LAYOUT_DIALOGDSFSATISFACTIONRATING: 
        case  LAYOUT_DIALOGEMAILVALIDATION: 
        case  LAYOUT_DIALOGESIMCONFIRAMTION: 
        case  LAYOUT_DIALOGMOBOPAYMENTDETAILS: 
        case  LAYOUT_DIALOGSALESPACKACTIVATION: 
        case  LAYOUT_FRAGMENTADHOC: 
        case  LAYOUT_FRAGMENTALLCATALOGUESTOCKORDER: 
        case  LAYOUT_FRAGMENTBIOMETRICVERIFICATION: 
        case  LAYOUT_FRAGMENTBUNDLINGSTOCKORDER: 
        case  LAYOUT_FRAGMENTCHECKIN: 
        case  LAYOUT_FRAGMENTCHECKINHISTORYNEW: 
        case  LAYOUT_FRAGMENTCHECKINNEW: 
        case  LAYOUT_FRAGMENTCHECKOUT: 
        case  LAYOUT_FRAGMENTCURRENTLOCATIONMAP: 
        case  LAYOUT_FRAGMENTDATAPACKSV1: 
        case  LAYOUT_FRAGMENTDETAILORDERTRACKING: 
        case  LAYOUT_FRAGMENTDETAILTRANSACTION: 
        case  LAYOUT_FRAGMENTDETAILSSTOCKS: 
        case  LAYOUT_FRAGMENTDSFSIMTAGGING: 
        case  LAYOUT_FRAGMENTDSFTAGINGHISTORY: 
        case  LAYOUT_FRAGMENTDYNAMICRELOAD: 
        case  LAYOUT_FRAGMENTESIMMAIN: 
        case  LAYOUT_FRAGMENTESIMMENU: 
        case  LAYOUT_FRAGMENTESIMSPHISTORY: 
        case  LAYOUT_FRAGMENTESIMSPZERO: 
        case  LAYOUT_FRAGMENTESIMSPORIMAIN: 
        case  LAYOUT_FRAGMENTESIMSPORITABPAGE: 
        case  LAYOUT_FRAGMENTESIMSPZEROSHOWPRODUCT: 
        case  LAYOUT_FRAGMENTEVENTLOG: 
        case  LAYOUT_FRAGMENTEVOUCHER: 
        case  LAYOUT_FRAGMENTEVOUCHERBUYSTOCK: 
        case  LAYOUT_FRAGMENTEVOUCHERSTOCKIN: 
        case  LAYOUT_FRAGMENTEVOUCHERSTOCKORDER: 
        case  LAYOUT_FRAGMENTEVOUCHERSTOCKOUT: 
        case  LAYOUT_FRAGMENTEVOUCHERSTOCKTRANSFERMAIN: 
        case  LAYOUT_FRAGMENTEVOUCHERTRANSFERHISTORY: 
        case  LAYOUT_FRAGMENTEVOUCHERTRANSFERSTOCK: 
        case  LAYOUT_FRAGMENTHOTSPOTPOI: 
        case  LAYOUT_FRAGMENTHOTSPOTMASTER: 
        case  LAYOUT_FRAGMENTINBOX: 
        case  LAYOUT_FRAGMENTJOSSTERMS: 
        case  LAYOUT_FRAGMENTMYACCOUNT: 
        case  LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONS: 
        case  LAYOUT_FRAGMENTNOTIFICATIONTRANSACTIONSV1: 
        case  LAYOUT_FRAGMENTORDERCART: 
        case  LAYOUT_FRAGMENTORDERSTOCKTRACKING: 
        // 50 closes the first group, and each label in this group also has a case in
        // internalGetViewDataBinding0.
        case  LAYOUT_FRAGMENTPROGRAMMATERIAL: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // The second group lists the same 50 labels as internalGetViewDataBinding1, 51 through 100
        // in name order.
        case  LAYOUT_FRAGMENTPROGRAMMATERIALDETAILINFO: 
        case  LAYOUT_FRAGMENTQUIZFORM: 
        case  LAYOUT_FRAGMENTQUIZHISTORYOUTLET: 
        case  LAYOUT_FRAGMENTQUIZLIST: 
        case  LAYOUT_FRAGMENTQUIZMAIN: 
        case  LAYOUT_FRAGMENTREDDEMHISTORY: 
        case  LAYOUT_FRAGMENTREDDEMVOUCHER: 
        case  LAYOUT_FRAGMENTREDEEMVOUCHERMAIN: 
        case  LAYOUT_FRAGMENTREPORTSTATUS: 
        case  LAYOUT_FRAGMENTSELLOUTTAGGING: 
        case  LAYOUT_FRAGMENTSETTINGS: 
        case  LAYOUT_FRAGMENTSHOWALLPRODUCTBYCATEGORY: 
        case  LAYOUT_FRAGMENTSHOWIMAGEWITHZOOM: 
        case  LAYOUT_FRAGMENTSIM4GSUMMARY: 
        case  LAYOUT_FRAGMENTSIMTAG: 
        case  LAYOUT_FRAGMENTSITEMAPPING: 
        case  LAYOUT_FRAGMENTSITEMAPPINGPERFORMANCE: 
        case  LAYOUT_FRAGMENTSITEMAPPINGVIEWALLSITES: 
        case  LAYOUT_FRAGMENTSPPERDANA: 
        case  LAYOUT_FRAGMENTSTOCKORDERCART: 
        case  LAYOUT_FRAGMENTSTOCKORDERMAIN: 
        case  LAYOUT_FRAGMENTSTOCKORDERTRACKING: 
        case  LAYOUT_FRAGMENTSTOCKINOUTSIM4GTAGGING: 
        case  LAYOUT_FRAGMENTSURVEYFORM: 
        case  LAYOUT_FRAGMENTSURVEYHISTORYOUTLET: 
        case  LAYOUT_FRAGMENTSURVEYLIST: 
        case  LAYOUT_FRAGMENTSURVEYMAINFRAGMENT: 
        case  LAYOUT_FRAGMENTTAXDOCUMENT: 
        case  LAYOUT_FRAGMENTTOPUPHISTORY: 
        case  LAYOUT_FRAGMENTTOPUPMOBO: 
        case  LAYOUT_FRAGMENTVISITBYPLAN: 
        case  LAYOUT_FRAGMENTVISITBYPLANHOTSPOT: 
        case  LAYOUT_FRAGMENTVOUCHERINJECTIONMAIN: 
        case  LAYOUT_HOTPROMOITEMS: 
        case  LAYOUT_ITEMDASHBOARDBANNERS: 
        case  LAYOUT_ITEMDATAPACKSSHIMMER: 
        case  LAYOUT_ITEMDSFRATISFACTIONRATING: 
        case  LAYOUT_ITEMESIMHISTORY: 
        case  LAYOUT_ITEMESIMPREDEFINEDMSISDN: 
        case  LAYOUT_ITEMESIMSPORI: 
        case  LAYOUT_ITEMGROUPINGHOTPROMO: 
        case  LAYOUT_ITEMHOTPROMOACTIVIATE: 
        case  LAYOUT_ITEMINBOX: 
        case  LAYOUT_ITEMINBOXV1: 
        case  LAYOUT_ITEMSUBDATAPACKS: 
        case  LAYOUT_ITEMTAXDOCUMENT: 
        case  LAYOUT_LAYOUTDSFTAGGINGFILTER: 
        case  LAYOUT_LAYOUTFOOTERPAGINATION: 
        case  LAYOUT_LAYOUTINJECTIONFILTER: 
        // Example: R.layout.layout_shimmer_home_banner gives 100, the last label in this group, so
        // the call goes to internalGetViewDataBinding1.
        case  LAYOUT_LAYOUTSHIMMERHOMEBANNER: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // The third group lists all 14 ids handled by internalGetViewDataBinding2. Label order
        // inside a group makes no difference, since every label falls through to the same call.
        case  LAYOUT_NEWVOUCHERINJECTIONNEW: 
        case  LAYOUT_NEWVOUCHERINJECTIONPROMOTORNEW: 
        case  LAYOUT_POPUPAPPUPDATE: 
        case  LAYOUT_POPUPRATINGDIALOG: 
        case  LAYOUT_POPUPREGISTERIONALERT: 
        case  LAYOUT_ROWTNCHEADER: 
        case  LAYOUT_SHIMMEREFFECT: 
        case  LAYOUT_TEMPLATEFILTERSPINNER: 
        case  LAYOUT_TEMPLATEVOUCHERRECYCLERVIEW: 
        case  LAYOUT_TOPUPRELOAD: 
        case  LAYOUT_VOUCHERINJECTIONHISTORY: 
        // Ids 101 to 114 go to the third helper. 114 is also the initial capacity given to both
        // lookup tables.
        case  LAYOUT_VOUCHERNEWTRANSACTION: 
        case  LAYOUT_FRAGMENTJOSSDASHBOARD: 
        case  LAYOUT_FRAGMENTJOSSINCENTIVE: {
          // The helper's result is returned as it is. For these labels it is never null, because
          // each one has a case there that either returns or throws.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is unmapped. Every mapped id has a label in one of the three
    // groups, so a mapped id never gets here.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id, the inverse of the tag checks in the
   * helpers. The result is the layoutId that getDataBinder expects. For example,
   * "layout/fragment_inbox_0" gives R.layout.fragment_inbox, which the static table then turns
   * into 43.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so a null call does not load that
    // holder.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag with no entry, such as a layout name given without the
    // layout/ prefix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because returning tmpVal directly would throw
    // NullPointerException for an unknown tag. Unknown tags and null tags both give 0, the same
    // not-found value getDataBinder gets from its own table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views. It checks the array first, then
   * looks up the internal id the same way as the single-view version, and requires a tag on the
   * first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unmapped ids give 0 here, as in the single-view version, and end at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, and the tags of later views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so every mapped id that passes the tag check leaves the
      // switch and reaches the final return null.
      switch(localizedLayoutId) {
      }
    }
    // Every path that gets past the array check and doesn't throw ends here with null.
    return null;
  }

  /**
   * This holder is nested so that the tag-to-layout map is only filled when getLayoutId first
   * touches it, per Java's class initialization rules. It must contain the same 114 tag strings
   * that the helper methods compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested 114 is rounded up to 128 buckets, which gives a threshold of 96 at the default
     * load factor of 0.75. The 114 puts below therefore cause one resize, to 256 buckets, while
     * the block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(114);

    static {
      // Each key is the exact string the matching helper case compares with. Each value is the
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to an internal id. A tag looked up here
      // and passed on through getDataBinder therefore reaches the case that accepts that same tag.
      sKeys.put("layout/all_packs_item_0", com.pelnora.dealer.app.R.layout.all_packs_item);
      sKeys.put("layout/dailog_hot_promo_activate_0", com.pelnora.dealer.app.R.layout.dailog_hot_promo_activate);
      sKeys.put("layout/dailog_select_month_program_search_0", com.pelnora.dealer.app.R.layout.dailog_select_month_program_search);
      sKeys.put("layout/dialog_dsf_satisfaction_rating_0", com.pelnora.dealer.app.R.layout.dialog_dsf_satisfaction_rating);
      sKeys.put("layout/dialog_email_validation_0", com.pelnora.dealer.app.R.layout.dialog_email_validation);
      sKeys.put("layout/dialog_esim_confiramtion_0", com.pelnora.dealer.app.R.layout.dialog_esim_confiramtion);
      sKeys.put("layout/dialog_mobo_payment_details_0", com.pelnora.dealer.app.R.layout.dialog_mobo_payment_details);
      sKeys.put("layout/dialog_sales_pack_activation_0", com.pelnora.dealer.app.R.layout.dialog_sales_pack_activation);
      sKeys.put("layout/fragment_adhoc_0", com.pelnora.dealer.app.R.layout.fragment_adhoc);
      sKeys.put("layout/fragment_all_catalogue_stock_order_0", com.pelnora.dealer.app.R.layout.fragment_all_catalogue_stock_order);
      sKeys.put("layout/fragment_biometric_verification_0", com.pelnora.dealer.app.R.layout.fragment_biometric_verification);
      sKeys.put("layout/fragment_bundling_stock_order_0", com.pelnora.dealer.app.R.layout.fragment_bundling_stock_order);
      sKeys.put("layout/fragment_checkin_0", com.pelnora.dealer.app.R.layout.fragment_checkin);
      sKeys.put("layout/fragment_checkin_history_new_0", com.pelnora.dealer.app.R.layout.fragment_checkin_history_new);
      sKeys.put("layout/fragment_checkin_new_0", com.pelnora.dealer.app.R.layout.fragment_checkin_new);
      sKeys.put("layout/fragment_checkout_0", com.pelnora.dealer.app.R.layout.fragment_checkout);
      sKeys.put("layout/fragment_current_location_map_0", com.pelnora.dealer.app.R.layout.fragment_current_location_map);
      sKeys.put("layout/fragment_datapacks_v1_0", com.pelnora.dealer.app.R.layout.fragment_datapacks_v1);
      sKeys.put("layout/fragment_detail_order_tracking_0", com.pelnora.dealer.app.R.layout.fragment_detail_order_tracking);
      sKeys.put("layout/fragment_detail_transaction_0", com.pelnora.dealer.app.R.layout.fragment_detail_transaction);
      sKeys.put("layout/fragment_details_stocks_0", com.pelnora.dealer.app.R.layout.fragment_details_stocks);
      sKeys.put("layout/fragment_dsf_simtagging_0", com.pelnora.dealer.app.R.layout.fragment_dsf_simtagging);
      sKeys.put("layout/fragment_dsftaging_history_0", com.pelnora.dealer.app.R.layout.fragment_dsftaging_history);
      sKeys.put("layout/fragment_dynamic_reload_0", com.pelnora.dealer.app.R.layout.fragment_dynamic_reload);
      sKeys.put("layout/fragment_esim_main_0", com.pelnora.dealer.app.R.layout.fragment_esim_main);
      sKeys.put("layout/fragment_esim_menu_0", com.pelnora.dealer.app.R.layout.fragment_esim_menu);
      sKeys.put("layout/fragment_esim_sp_history_0", com.pelnora.dealer.app.R.layout.fragment_esim_sp_history);
      sKeys.put("layout/fragment_esim_sp_zero_0", com.pelnora.dealer.app.R.layout.fragment_esim_sp_zero);
      sKeys.put("layout/fragment_esim_spori_main_0", com.pelnora.dealer.app.R.layout.fragment_esim_spori_main);
      sKeys.put("layout/fragment_esim_spori_tabpage_0", com.pelnora.dealer.app.R.layout.fragment_esim_spori_tabpage);
      sKeys.put("layout/fragment_esim_spzero_show_product_0", com.pelnora.dealer.app.R.layout.fragment_esim_spzero_show_product);
      sKeys.put("layout/fragment_eventlog_0", com.pelnora.dealer.app.R.layout.fragment_eventlog);
      sKeys.put("layout/fragment_evoucher_0", com.pelnora.dealer.app.R.layout.fragment_evoucher);
      sKeys.put("layout/fragment_evoucher_buy_stock_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_buy_stock);
      sKeys.put("layout/fragment_evoucher_stock_in_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_in);
      sKeys.put("layout/fragment_evoucher_stock_order_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_order);
      sKeys.put("layout/fragment_evoucher_stock_out_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_out);
      sKeys.put("layout/fragment_evoucher_stock_transfer_main_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_stock_transfer_main);
      sKeys.put("layout/fragment_evoucher_transfer_history_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_transfer_history);
      sKeys.put("layout/fragment_evoucher_transfer_stock_0", com.pelnora.dealer.app.R.layout.fragment_evoucher_transfer_stock);
      sKeys.put("layout/fragment_hotspot_poi_0", com.pelnora.dealer.app.R.layout.fragment_hotspot_poi);
      sKeys.put("layout/fragment_hotspotmaster_0", com.pelnora.dealer.app.R.layout.fragment_hotspotmaster);
      sKeys.put("layout/fragment_inbox_0", com.pelnora.dealer.app.R.layout.fragment_inbox);
      // fragment_joss_dashboard and fragment_joss_incentive appear here in name order. Their
      // position has no effect, since HashMap lookup ignores insertion order.
      sKeys.put("layout/fragment_joss_dashboard_0", com.pelnora.dealer.app.R.layout.fragment_joss_dashboard);
      sKeys.put("layout/fragment_joss_incentive_0", com.pelnora.dealer.app.R.layout.fragment_joss_incentive);
      sKeys.put("layout/fragment_joss_terms_0", com.pelnora.dealer.app.R.layout.fragment_joss_terms);
      sKeys.put("layout/fragment_my_account_0", com.pelnora.dealer.app.R.layout.fragment_my_account);
      sKeys.put("layout/fragment_notification_transactions_0", com.pelnora.dealer.app.R.layout.fragment_notification_transactions);
      sKeys.put("layout/fragment_notification_transactionsv1_0", com.pelnora.dealer.app.R.layout.fragment_notification_transactionsv1);
      sKeys.put("layout/fragment_order_cart_0", com.pelnora.dealer.app.R.layout.fragment_order_cart);
      sKeys.put("layout/fragment_order_stock_tracking_0", com.pelnora.dealer.app.R.layout.fragment_order_stock_tracking);
      sKeys.put("layout/fragment_program_material_0", com.pelnora.dealer.app.R.layout.fragment_program_material);
      sKeys.put("layout/fragment_program_material_detail_info_0", com.pelnora.dealer.app.R.layout.fragment_program_material_detail_info);
      sKeys.put("layout/fragment_quiz_form_0", com.pelnora.dealer.app.R.layout.fragment_quiz_form);
      sKeys.put("layout/fragment_quiz_historyoutlet_0", com.pelnora.dealer.app.R.layout.fragment_quiz_historyoutlet);
      sKeys.put("layout/fragment_quiz_list_0", com.pelnora.dealer.app.R.layout.fragment_quiz_list);
      sKeys.put("layout/fragment_quiz_main_0", com.pelnora.dealer.app.R.layout.fragment_quiz_main);
      sKeys.put("layout/fragment_reddem_history_0", com.pelnora.dealer.app.R.layout.fragment_reddem_history);
      sKeys.put("layout/fragment_reddem_voucher_0", com.pelnora.dealer.app.R.layout.fragment_reddem_voucher);
      sKeys.put("layout/fragment_redeem_voucher_main_0", com.pelnora.dealer.app.R.layout.fragment_redeem_voucher_main);
      sKeys.put("layout/fragment_report_status_0", com.pelnora.dealer.app.R.layout.fragment_report_status);
      sKeys.put("layout/fragment_sellout_tagging_0", com.pelnora.dealer.app.R.layout.fragment_sellout_tagging);
      sKeys.put("layout/fragment_settings_0", com.pelnora.dealer.app.R.layout.fragment_settings);
      sKeys.put("layout/fragment_show_all_product_by_category_0", com.pelnora.dealer.app.R.layout.fragment_show_all_product_by_category);
      sKeys.put("layout/fragment_show_image_withzoom_0", com.pelnora.dealer.app.R.layout.fragment_show_image_withzoom);
      sKeys.put("layout/fragment_sim4g_summary_0", com.pelnora.dealer.app.R.layout.fragment_sim4g_summary);
      sKeys.put("layout/fragment_sim_tag_0", com.pelnora.dealer.app.R.layout.fragment_sim_tag);
      sKeys.put("layout/fragment_site_mapping_0", com.pelnora.dealer.app.R.layout.fragment_site_mapping);
      sKeys.put("layout/fragment_site_mapping_performance_0", com.pelnora.dealer.app.R.layout.fragment_site_mapping_performance);
      sKeys.put("layout/fragment_site_mapping_view_all_sites_0", com.pelnora.dealer.app.R.layout.fragment_site_mapping_view_all_sites);
      sKeys.put("layout/fragment_sp_perdana_0", com.pelnora.dealer.app.R.layout.fragment_sp_perdana);
      sKeys.put("layout/fragment_stock_order_cart_0", com.pelnora.dealer.app.R.layout.fragment_stock_order_cart);
      sKeys.put("layout/fragment_stock_order_main_0", com.pelnora.dealer.app.R.layout.fragment_stock_order_main);
      sKeys.put("layout/fragment_stock_order_tracking_0", com.pelnora.dealer.app.R.layout.fragment_stock_order_tracking);
      sKeys.put("layout/fragment_stockinout_sim4g_tagging_0", com.pelnora.dealer.app.R.layout.fragment_stockinout_sim4g_tagging);
      sKeys.put("layout/fragment_survey_form_0", com.pelnora.dealer.app.R.layout.fragment_survey_form);
      sKeys.put("layout/fragment_survey_historyoutlet_0", com.pelnora.dealer.app.R.layout.fragment_survey_historyoutlet);
      sKeys.put("layout/fragment_survey_list_0", com.pelnora.dealer.app.R.layout.fragment_survey_list);
      sKeys.put("layout/fragment_survey_main_fragment_0", com.pelnora.dealer.app.R.layout.fragment_survey_main_fragment);
      sKeys.put("layout/fragment_tax_document_0", com.pelnora.dealer.app.R.layout.fragment_tax_document);
      sKeys.put("layout/fragment_topup_history_0", com.pelnora.dealer.app.R.layout.fragment_topup_history);
      sKeys.put("layout/fragment_topup_mobo_0", com.pelnora.dealer.app.R.layout.fragment_topup_mobo);
      sKeys.put("layout/fragment_visit_by_plan_0", com.pelnora.dealer.app.R.layout.fragment_visit_by_plan);
      sKeys.put("layout/fragment_visit_by_plan_hotspot_0", com.pelnora.dealer.app.R.layout.fragment_visit_by_plan_hotspot);
      sKeys.put("layout/fragment_voucher_injection_main_0", com.pelnora.dealer.app.R.layout.fragment_voucher_injection_main);
      sKeys.put("layout/hotpromo_items_0", com.pelnora.dealer.app.R.layout.hotpromo_items);
      sKeys.put("layout/item_dashboard_banners_0", com.pelnora.dealer.app.R.layout.item_dashboard_banners);
      sKeys.put("layout/item_datapacks_shimmer_0", com.pelnora.dealer.app.R.layout.item_datapacks_shimmer);
      sKeys.put("layout/item_dsf_ratisfaction_rating_0", com.pelnora.dealer.app.R.layout.item_dsf_ratisfaction_rating);
      sKeys.put("layout/item_esim_history_0", com.pelnora.dealer.app.R.layout.item_esim_history);
      sKeys.put("layout/item_esim_predefined_msisdn_0", com.pelnora.dealer.app.R.layout.item_esim_predefined_msisdn);
      sKeys.put("layout/item_esim_spori_0", com.pelnora.dealer.app.R.layout.item_esim_spori);
      sKeys.put("layout/item_grouping_hotpromo_0", com.pelnora.dealer.app.R.layout.item_grouping_hotpromo);
      sKeys.put("layout/item_hot_promo_activiate_0", com.pelnora.dealer.app.R.layout.item_hot_promo_activiate);
      sKeys.put("layout/item_inbox_0", com.pelnora.dealer.app.R.layout.item_inbox);
      sKeys.put("layout/item_inbox_v1_0", com.pelnora.dealer.app.R.layout.item_inbox_v1);
      sKeys.put("layout/item_sub_datapacks_0", com.pelnora.dealer.app.R.layout.item_sub_datapacks);
      sKeys.put("layout/item_tax_document_0", com.pelnora.dealer.app.R.layout.item_tax_document);
      sKeys.put("layout/layout_dsftaggingfilter_0", com.pelnora.dealer.app.R.layout.layout_dsftaggingfilter);
      sKeys.put("layout/layout_footer_pagination_0", com.pelnora.dealer.app.R.layout.layout_footer_pagination);
      sKeys.put("layout/layout_injection_filter_0", com.pelnora.dealer.app.R.layout.layout_injection_filter);
      sKeys.put("layout/layout_shimmer_home_banner_0", com.pelnora.dealer.app.R.layout.layout_shimmer_home_banner);
      sKeys.put("layout/new_voucher_injection_new_0", com.pelnora.dealer.app.R.layout.new_voucher_injection_new);
      sKeys.put("layout/new_voucher_injection_promotor_new_0", com.pelnora.dealer.app.R.layout.new_voucher_injection_promotor_new);
      sKeys.put("layout/popup_appupdate_0", com.pelnora.dealer.app.R.layout.popup_appupdate);
      sKeys.put("layout/popup_rating_dialog_0", com.pelnora.dealer.app.R.layout.popup_rating_dialog);
      sKeys.put("layout/popup_registerion_alert_0", com.pelnora.dealer.app.R.layout.popup_registerion_alert);
      sKeys.put("layout/row_tnc_header_0", com.pelnora.dealer.app.R.layout.row_tnc_header);
      sKeys.put("layout/shimmer_effect_0", com.pelnora.dealer.app.R.layout.shimmer_effect);
      sKeys.put("layout/template_filter_spinner_0", com.pelnora.dealer.app.R.layout.template_filter_spinner);
      sKeys.put("layout/template_voucher_recyclerview_0", com.pelnora.dealer.app.R.layout.template_voucher_recyclerview);
      sKeys.put("layout/topup_reload_0", com.pelnora.dealer.app.R.layout.topup_reload);
      sKeys.put("layout/voucher_injection_history_0", com.pelnora.dealer.app.R.layout.voucher_injection_history);
      // This is the last of 114 puts. All the keys are distinct, so no put overwrites another and
      // the map ends with 114 entries.
      sKeys.put("layout/voucher_new_transaction_0", com.pelnora.dealer.app.R.layout.voucher_new_transaction);
    }
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As a nested class, it is
   * loaded and filled on its first use by that method, under Java's class initialization rules.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry, and SparseArray grows by itself if more entries are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id given a name, so convertBrIdToString returns null for any other id.
      sKeys.put(0, "_all");
    }
  }
}
