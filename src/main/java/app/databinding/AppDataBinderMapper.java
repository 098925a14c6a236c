/*
 * Resolves a layout resource id and its inflated root view, or views, to the ViewDataBinding
 * subclass for that layout. A static SparseIntArray turns each of 98 layout resource ids into a
 * local id from 1 to 98. The single-view getDataBinder splits those ids into two blocks and hands
 * off to bindLayoutGroupOne or bindLayoutGroupTwo, whose switches check the root view's tag
 * against "layout/<name>_0" before constructing the binding. An array overload handles nine
 * layouts only. Unknown layouts yield null, a missing tag throws RuntimeException and a wrong tag
 * throws IllegalArgumentException.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

import app.binding.RefreshListBindingImpl;
import app.binding.VipRefreshListBindingImpl;
import app.binding.ScanCodeBindingImpl;
import app.binding.MemberItemBindingImpl;
import app.binding.BenefitBindingImpl;
import app.binding.IntegralMallBindingImpl;
import app.binding.FriendInviteBinding;
import app.binding.TextOnlyBinding;
import app.binding.SingleEditBinding;
import app.binding.GuessTopBinding;
import app.binding.VipCreditBinding;
import app.binding.UserInfoBinding;
import app.binding.InviteRefreshBinding;
import app.binding.PhoneSubmitBinding;
import app.binding.VipCardHomeBinding;
import app.binding.ItemNameBinding;
import app.binding.AttachedCardBinding;
import app.binding.InviteFriendBinding;
import app.binding.UserProfileBinding;
import app.binding.CloneTaskDialogBinding;
import app.binding.ShowQueueBinding;
import app.binding.GuessRecordBinding;
import app.binding.GuessDtTopBinding;
import app.binding.ShowGuideBinding;
import app.binding.ShopPayBinding2;
import app.binding.PointRecordBinding;
import app.binding.TreasureItemBinding;
import app.binding.GuessCommentBinding;
import app.binding.GuessDetailBinding;
import app.binding.NewsItemBinding;
import app.binding.ShopPayAfterBindingImpl;
import app.binding.ConfirmDialogBindingImpl;
import app.binding.RecyclerRefreshBindingImpl;
import app.binding.ItemNameBindingImpl;
import app.binding.GuessCloseBindingImpl;
import app.binding.SelectCompanyBindingImpl;
import app.binding.TransactionDetailBinding;
import app.binding.DigAnimationBinding;
import app.binding.VipCardBinding;
import app.binding.FriendItemBinding;
import app.binding.GuessDtBinding;
import app.binding.PaymentBinding;
import app.binding.TransactionCardBindingImpl;
import app.binding.DigRedeemBindingImpl;
import app.binding.GoodsCountdownBindingImpl;
import app.binding.CommentOrderBindingImpl;
import app.binding.GuessDetailTopBindingImpl;
import app.binding.VipCardHomeBindingImpl;
import app.binding.ShopPayTransactionDetailBinding;
import app.binding.DigWinGoodsBinding;
import app.binding.SelectableItemBinding;
import app.binding.ItemNameBinding3;
import app.binding.GuessRewardBinding;
import app.binding.AccountSettingsBinding;
import app.binding.GuessChooseDialogBinding;
import app.binding.GuessCommentItemBinding;
import app.binding.RankItemBinding;
import app.binding.GuessSecUsersBinding;
import app.binding.RecyclerListBindingImpl;
import app.binding.PointsViewPagerBindingImpl;
import app.binding.ChooseRewardBindingImpl;
import app.binding.NoViewBindingImpl;
import app.binding.QueueNewsBindingImpl;
import app.binding.InputCodeBindingImpl;
import app.binding.ShareQrBindingImpl;
import app.binding.GuessRankItemBindingImpl;
import app.binding.ShopPayItemBindingImpl;
import app.binding.PlainBindingImpl;
import app.binding.ActivationBinding;
import app.binding.DigPayBinding;
import app.binding.MatchItemBinding;
import app.binding.TaskWallItemBinding;
import app.binding.GuessUserBinding;
import app.binding.TimeAxisBinding;
import app.binding.RecyclerHeaderBinding;
import app.binding.SharePosterBinding;
import app.binding.BindUserBinding;
import app.binding.CommentPostBinding;
import app.binding.DigDetailBindingImpl;
import app.binding.HeaderFooterListBinding;
import app.binding.RecyclerRefreshBindingImpl2;
import app.binding.GuessTopBindingImpl;
import app.binding.RefreshRecyclerBinding;
import app.binding.InfoDetailBindingImpl;
import app.binding.TabPagerBindingImpl;
import app.binding.ReturnGoodsBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the static layoutIds table, which is filled once when the class loads and is
 * only read afterwards. Every other call builds and returns a new binding object. Both
 * getDataBinder overloads return null rather than throw when the resource id is not in the table.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and both
   * getDataBinder overloads read 0 as "layout not in this table", so a constant of 0 could never
   * be dispatched.
   */
  private static final int LAYOUT_ACTIVITYATTACHCARDDETAIL = 1;

  private static final int LAYOUT_ACTIVITYATTACHCARDNOTICE = 2;

  /**
   * The constants are numbered in alphabetical order of their layout names, from activity_ to
   * view_. The number alone decides which group method binds a layout: 1 to 50 go to
   * bindLayoutGroupOne and 51 to 98 go to bindLayoutGroupTwo.
   */
  private static final int LAYOUT_ACTIVITYATTACHCARDP = 3;

  private static final int LAYOUT_ACTIVITYBENEFITS = 4;

  private static final int LAYOUT_ACTIVITYCASHAPRIZE = 5;

  private static final int LAYOUT_ACTIVITYCOUPON = 6;

  private static final int LAYOUT_ACTIVITYDIGCOMMENT = 7;

  private static final int LAYOUT_ACTIVITYDIGDETAILS = 8;

  private static final int LAYOUT_ACTIVITYDIGLIST = 9;

  private static final int LAYOUT_ACTIVITYEXCLUSIVE = 10;

  private static final int LAYOUT_ACTIVITYGUESSHOME = 11;

  private static final int LAYOUT_ACTIVITYGUESSRANKINGLIST = 12;

  private static final int LAYOUT_ACTIVITYGUESSRECORD = 13;

  private static final int LAYOUT_ACTIVITYGUESSING = 14;

  private static final int LAYOUT_ACTIVITYINFODETAIL = 15;

  private static final int LAYOUT_ACTIVITYINFOSHOME = 16;

  private static final int LAYOUT_ACTIVITYINPUTRETURNMSG = 17;

  private static final int LAYOUT_ACTIVITYINTEGRALMALL = 18;

  private static final int LAYOUT_ACTIVITYINVITEFRI = 19;

  private static final int LAYOUT_ACTIVITYMYCOMM = 20;

  private static final int LAYOUT_ACTIVITYPERFECTUSERINFO = 21;

  private static final int LAYOUT_ACTIVITYSHOPPAYSUBMIT = 22;

  private static final int LAYOUT_ACTIVITYSHOPPAYSUCCESS = 23;

  private static final int LAYOUT_ACTIVITYSHOPPAYMK = 24;

  private static final int LAYOUT_ACTIVITYSTAFFCARD = 25;

  private static final int LAYOUT_ACTIVITYTRANSACTIONDETAIL = 26;

  private static final int LAYOUT_ACTIVITYUSEREDITINFO = 27;

  private static final int LAYOUT_ACTIVITYUSERTASKWALL = 28;

  private static final int LAYOUT_ACTIVITYVCBINDCARDFROMHOME = 29;

  private static final int LAYOUT_ACTIVITYVCBINDCARDFROMLOGIN = 30;

  private static final int LAYOUT_ACTIVITYVCHOME = 31;

  /**
   * Dialog layouts take ids 32 to 46. All of them stay in the first block, since (46 - 1) / 50 =
   * 0.
   */
  private static final int LAYOUT_DIALOGAGENTGUIDE = 32;

  private static final int LAYOUT_DIALOGBOOKSIZE = 33;

  private static final int LAYOUT_DIALOGCLONETASK = 34;

  private static final int LAYOUT_DIALOGCOMMISSIONS = 35;

  private static final int LAYOUT_DIALOGDELETECOMM = 36;

  private static final int LAYOUT_DIALOGDIGDIGGING = 37;

  private static final int LAYOUT_DIALOGDIGSCRECHARGE = 38;

  private static final int LAYOUT_DIALOGDIGWIN = 39;

  private static final int LAYOUT_DIALOGGUESSCATHECTIC = 40;

  private static final int LAYOUT_DIALOGGUIDE = 41;

  private static final int LAYOUT_DIALOGINVITEQRCODE = 42;

  private static final int LAYOUT_DIALOGPURCHASE = 43;

  private static final int LAYOUT_DIALOGSECURITYCODE = 44;

  private static final int LAYOUT_DIALOGSENDCODE = 45;

  private static final int LAYOUT_DIALOGUPGRADEVIPSUCESS = 46;

  /**
   * The three dig_ layouts, 47 to 49, are the last entries before the block boundary at 50.
   */
  private static final int LAYOUT_DIGLISTHEADERVIEW = 47;

  private static final int LAYOUT_DIGRECORDITEM = 48;

  private static final int LAYOUT_DIGTOOLBAR = 49;

  /**
   * 50 is the last id bound by bindLayoutGroupOne: (50 - 1) / 50 = 0. Inserting a constant before
   * this one would push fragment_guess_record to 51, and its case would then belong in
   * bindLayoutGroupTwo; a case left in the wrong group method is never reached.
   */
  private static final int LAYOUT_FRAGMENTGUESSRECORD = 50;

  /**
   * 51 is the first id of the second block: (51 - 1) / 50 = 1, so this layout is bound by
   * bindLayoutGroupTwo.
   */
  private static final int LAYOUT_FRAGMENTINFOSTIP = 51;

  private static final int LAYOUT_ITEMATTACHPDETAIL = 52;

  private static final int LAYOUT_ITEMATTACHPNOTICE = 53;

  private static final int LAYOUT_ITEMBENEFITS = 54;

  private static final int LAYOUT_ITEMBENEFITSHEADER = 55;

  private static final int LAYOUT_ITEMDIGLIST = 56;

  private static final int LAYOUT_ITEMDIGSCMAPPING = 57;

  private static final int LAYOUT_ITEMEXCLUSIVE = 58;

  private static final int LAYOUT_ITEMEXCLUSIVEHEADER = 59;

  private static final int LAYOUT_ITEMGUESSCOMM = 60;

  private static final int LAYOUT_ITEMGUESSDTCHOOSE = 61;

  private static final int LAYOUT_ITEMGUESSDTSECUSER = 62;

  private static final int LAYOUT_ITEMGUESSHOME1 = 63;

  private static final int LAYOUT_ITEMGUESSHOME2 = 64;

  /**
   * 65 is one of the nine ids that the View[] overload of getDataBinder also accepts. The others
   * are 67, 81, 82, 85, 86, 88, 90 and 92.
   */
  private static final int LAYOUT_ITEMGUESSHOMEHEADER = 65;

  private static final int LAYOUT_ITEMGUESSRECORDCLASSIFY = 66;

  /**
   * The View[] overload also accepts this id, and bindLayoutGroupTwo wraps its single view in an
   * array for the same constructor.
   */
  private static final int LAYOUT_ITEMGUESSRECORDVIEW = 67;

  private static final int LAYOUT_ITEMINFOCOMM = 68;

  private static final int LAYOUT_ITEMINFOSCLASSIFY = 69;

  private static final int LAYOUT_ITEMINVITEFRI = 70;

  private static final int LAYOUT_ITEMLAYOUTMYCOMM = 71;

  private static final int LAYOUT_ITEMNEWTAB = 72;

  private static final int LAYOUT_ITEMRANKINGLIST = 73;

  private static final int LAYOUT_ITEMRANKINGLISTHEADER = 74;

  private static final int LAYOUT_ITEMSHOPPAYHOS = 75;

  private static final int LAYOUT_ITEMUSERTASKWALL = 76;

  private static final int LAYOUT_ITEMVCHOMEBENEFITS = 77;

  private static final int LAYOUT_ITMESHOPPAYPERFERENTIALINFO = 78;

  private static final int LAYOUT_VIEWCARDATTACHEDDETAILHEAD = 79;

  private static final int LAYOUT_VIEWCARDMANAGERHEADER = 80;

  /**
   * The multi-view view_guess_dt_ ids are 81, 82, 85, 86 and 88; the other view_guess_dt_ ids in
   * this range bind through the single-view path only.
   */
  private static final int LAYOUT_VIEWGUESSDTAMUSEHEADER = 81;

  private static final int LAYOUT_VIEWGUESSDTCHOOSEGRID = 82;

  private static final int LAYOUT_VIEWGUESSDTCLOSE = 83;

  private static final int LAYOUT_VIEWGUESSDTCOMMBAR = 84;

  private static final int LAYOUT_VIEWGUESSDTGAMEHEADER = 85;

  private static final int LAYOUT_VIEWGUESSDTREWARK = 86;

  private static final int LAYOUT_VIEWGUESSDTSECUSERLIST = 87;

  /**
   * 88 is also accepted by the View[] overload. There it builds QueueNewsBindingImpl, the same
   * class as in bindLayoutGroupTwo.
   */
  private static final int LAYOUT_VIEWGUESSDTTOP = 88;

  private static final int LAYOUT_VIEWGUESSDTUTILS = 89;

  private static final int LAYOUT_VIEWGUESSTOP = 90;

  private static final int LAYOUT_VIEWINTEGRALMALLHEADER = 91;

  /**
   * 92 is the highest of the nine ids shared with the View[] overload.
   */
  private static final int LAYOUT_VIEWINTEGRALMALLTOP = 92;

  private static final int LAYOUT_VIEWINVITEFRIHEADER = 93;

  private static final int LAYOUT_VIEWMYCOMMHEADER = 94;

  private static final int LAYOUT_VIEWNEWSITEM = 95;

  private static final int LAYOUT_VIEWSELECTLOGISTICSCOMPANY = 96;

  private static final int LAYOUT_VIEWSHOPPAYSUCCESSHEADER = 97;

  /**
   * 98 is both the highest id and the initial capacity of layoutIds. The single-view path only has
   * branches for block indexes 0 and 1, so a new constant of 101 or more, where (id - 1) / 50 is
   * 2, would get null from getDataBinder until a third group method and switch case existed.
   */
  private static final int LAYOUT_VIEWVCHOMEHEADER = 98;

  /**
   * Keys are layout resource ids and values are the local ids declared above. The capacity of 98
   * equals the number of entries put in the static block, so filling it needs no regrowth. get
   * returns 0 for any resource id that was never put.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(98);

  static {
    // This block runs once when the class is initialised, so the table is complete before either
    // getDataBinder can read it. There is one put per constant, in constant order. A repeated
    // resource id would overwrite the earlier value instead of adding a second entry.
    layoutIds.put(R.layout.activity_attachcard_detail, LAYOUT_ACTIVITYATTACHCARDDETAIL);
    layoutIds.put(R.layout.activity_attachcard_notice, LAYOUT_ACTIVITYATTACHCARDNOTICE);
    layoutIds.put(R.layout.activity_attachcard_p, LAYOUT_ACTIVITYATTACHCARDP);
    layoutIds.put(R.layout.activity_benefits, LAYOUT_ACTIVITYBENEFITS);
    layoutIds.put(R.layout.activity_cash_a_prize, LAYOUT_ACTIVITYCASHAPRIZE);
    layoutIds.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    layoutIds.put(R.layout.activity_dig_comment, LAYOUT_ACTIVITYDIGCOMMENT);
    layoutIds.put(R.layout.activity_dig_details, LAYOUT_ACTIVITYDIGDETAILS);
    layoutIds.put(R.layout.activity_dig_list, LAYOUT_ACTIVITYDIGLIST);
    layoutIds.put(R.layout.activity_exclusive, LAYOUT_ACTIVITYEXCLUSIVE);
    layoutIds.put(R.layout.activity_guess_home, LAYOUT_ACTIVITYGUESSHOME);
    layoutIds.put(R.layout.activity_guess_ranking_list, LAYOUT_ACTIVITYGUESSRANKINGLIST);
    layoutIds.put(R.layout.activity_guess_record, LAYOUT_ACTIVITYGUESSRECORD);
    layoutIds.put(R.layout.activity_guessing, LAYOUT_ACTIVITYGUESSING);
    layoutIds.put(R.layout.activity_info_detail, LAYOUT_ACTIVITYINFODETAIL);
    layoutIds.put(R.layout.activity_infos_home, LAYOUT_ACTIVITYINFOSHOME);
    layoutIds.put(R.layout.activity_input_return_msg, LAYOUT_ACTIVITYINPUTRETURNMSG);
    layoutIds.put(R.layout.activity_integral_mall, LAYOUT_ACTIVITYINTEGRALMALL);
    layoutIds.put(R.layout.activity_invitefri, LAYOUT_ACTIVITYINVITEFRI);
    layoutIds.put(R.layout.activity_my_comm, LAYOUT_ACTIVITYMYCOMM);
    layoutIds.put(R.layout.activity_perfect_user_info, LAYOUT_ACTIVITYPERFECTUSERINFO);
    layoutIds.put(R.layout.activity_shop_pay_submit, LAYOUT_ACTIVITYSHOPPAYSUBMIT);
    layoutIds.put(R.layout.activity_shop_pay_success, LAYOUT_ACTIVITYSHOPPAYSUCCESS);
    layoutIds.put(R.layout.activity_shoppay_mk, LAYOUT_ACTIVITYSHOPPAYMK);
    layoutIds.put(R.layout.activity_staff_card, LAYOUT_ACTIVITYSTAFFCARD);
    layoutIds.put(R.layout.activity_transaction_detail, LAYOUT_ACTIVITYTRANSACTIONDETAIL);
    layoutIds.put(R.layout.activity_user_edit_info, LAYOUT_ACTIVITYUSEREDITINFO);
    layoutIds.put(R.layout.activity_user_taskwall, LAYOUT_ACTIVITYUSERTASKWALL);
    layoutIds.put(R.layout.activity_vc_bindcard_fromhome, LAYOUT_ACTIVITYVCBINDCARDFROMHOME);
    layoutIds.put(R.layout.activity_vc_bindcard_fromlogin, LAYOUT_ACTIVITYVCBINDCARDFROMLOGIN);
    layoutIds.put(R.layout.activity_vc_home, LAYOUT_ACTIVITYVCHOME);
    // Dialog entries start here at local id 32.
    layoutIds.put(R.layout.dialog_agent_guide, LAYOUT_DIALOGAGENTGUIDE);
    layoutIds.put(R.layout.dialog_book_size, LAYOUT_DIALOGBOOKSIZE);
    layoutIds.put(R.layout.dialog_clonetask, LAYOUT_DIALOGCLONETASK);
    layoutIds.put(R.layout.dialog_commissions, LAYOUT_DIALOGCOMMISSIONS);
    layoutIds.put(R.layout.dialog_delete_comm, LAYOUT_DIALOGDELETECOMM);
    layoutIds.put(R.layout.dialog_dig_digging, LAYOUT_DIALOGDIGDIGGING);
    layoutIds.put(R.layout.dialog_dig_sc_recharge, LAYOUT_DIALOGDIGSCRECHARGE);
    layoutIds.put(R.layout.dialog_dig_win, LAYOUT_DIALOGDIGWIN);
    layoutIds.put(R.layout.dialog_guess_cathectic, LAYOUT_DIALOGGUESSCATHECTIC);
    layoutIds.put(R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    layoutIds.put(R.layout.dialog_invite_qrcode, LAYOUT_DIALOGINVITEQRCODE);
    layoutIds.put(R.layout.dialog_purchase, LAYOUT_DIALOGPURCHASE);
    layoutIds.put(R.layout.dialog_security_code, LAYOUT_DIALOGSECURITYCODE);
    layoutIds.put(R.layout.dialog_send_code, LAYOUT_DIALOGSENDCODE);
    layoutIds.put(R.layout.dialog_upgrade_vip_sucess, LAYOUT_DIALOGUPGRADEVIPSUCESS);
    layoutIds.put(R.layout.dig_list_header_view, LAYOUT_DIGLISTHEADERVIEW);
    layoutIds.put(R.layout.dig_record_item, LAYOUT_DIGRECORDITEM);
    layoutIds.put(R.layout.dig_tool_bar, LAYOUT_DIGTOOLBAR);
    layoutIds.put(R.layout.fragment_guess_record, LAYOUT_FRAGMENTGUESSRECORD);
    layoutIds.put(R.layout.fragment_infos_tip, LAYOUT_FRAGMENTINFOSTIP);
    // item_ entries start at 52, inside the second block.
    layoutIds.put(R.layout.item_attach_p_detail, LAYOUT_ITEMATTACHPDETAIL);
    layoutIds.put(R.layout.item_attach_p_notice, LAYOUT_ITEMATTACHPNOTICE);
    layoutIds.put(R.layout.item_benefits, LAYOUT_ITEMBENEFITS);
    layoutIds.put(R.layout.item_benefits_header, LAYOUT_ITEMBENEFITSHEADER);
    layoutIds.put(R.layout.item_dig_list, LAYOUT_ITEMDIGLIST);
    layoutIds.put(R.layout.item_dig_sc_mapping, LAYOUT_ITEMDIGSCMAPPING);
    layoutIds.put(R.layout.item_exclusive, LAYOUT_ITEMEXCLUSIVE);
    layoutIds.put(R.layout.item_exclusive_header, LAYOUT_ITEMEXCLUSIVEHEADER);
    layoutIds.put(R.layout.item_guess_comm, LAYOUT_ITEMGUESSCOMM);
    layoutIds.put(R.layout.item_guess_dt_choose, LAYOUT_ITEMGUESSDTCHOOSE);
    layoutIds.put(R.layout.item_guess_dt_sec_user, LAYOUT_ITEMGUESSDTSECUSER);
    layoutIds.put(R.layout.item_guess_home_1, LAYOUT_ITEMGUESSHOME1);
    layoutIds.put(R.layout.item_guess_home_2, LAYOUT_ITEMGUESSHOME2);
    layoutIds.put(R.layout.item_guess_home_header, LAYOUT_ITEMGUESSHOMEHEADER);
    layoutIds.put(R.layout.item_guess_record_classify, LAYOUT_ITEMGUESSRECORDCLASSIFY);
    layoutIds.put(R.layout.item_guess_record_view, LAYOUT_ITEMGUESSRECORDVIEW);
    layoutIds.put(R.layout.item_info_comm, LAYOUT_ITEMINFOCOMM);
    layoutIds.put(R.layout.item_infos_classify, LAYOUT_ITEMINFOSCLASSIFY);
    layoutIds.put(R.layout.item_invite_fri, LAYOUT_ITEMINVITEFRI);
    layoutIds.put(R.layout.item_layout_mycomm, LAYOUT_ITEMLAYOUTMYCOMM);
    layoutIds.put(R.layout.item_new_tab, LAYOUT_ITEMNEWTAB);
    layoutIds.put(R.layout.item_ranking_list, LAYOUT_ITEMRANKINGLIST);
    layoutIds.put(R.layout.item_rankinglist_header, LAYOUT_ITEMRANKINGLISTHEADER);
    layoutIds.put(R.layout.item_shoppay_hos, LAYOUT_ITEMSHOPPAYHOS);
    layoutIds.put(R.layout.item_user_taskwall, LAYOUT_ITEMUSERTASKWALL);
    layoutIds.put(R.layout.item_vc_home_benefits, LAYOUT_ITEMVCHOMEBENEFITS);
    layoutIds.put(R.layout.itme_shop_pay_perferential_info, LAYOUT_ITMESHOPPAYPERFERENTIALINFO);
    // view_ entries take ids 79 to 98. All of them are bound by bindLayoutGroupTwo, and nine of
    // them are also bound by the array overload.
    layoutIds.put(R.layout.view_card_attached_detail_head, LAYOUT_VIEWCARDATTACHEDDETAILHEAD);
    layoutIds.put(R.layout.view_card_manager_header, LAYOUT_VIEWCARDMANAGERHEADER);
    layoutIds.put(R.layout.view_guess_dt_amuse_header, LAYOUT_VIEWGUESSDTAMUSEHEADER);
    layoutIds.put(R.layout.view_guess_dt_choose_grid, LAYOUT_VIEWGUESSDTCHOOSEGRID);
    layoutIds.put(R.layout.view_guess_dt_close, LAYOUT_VIEWGUESSDTCLOSE);
    layoutIds.put(R.layout.view_guess_dt_comm_bar, LAYOUT_VIEWGUESSDTCOMMBAR);
    layoutIds.put(R.layout.view_guess_dt_game_header, LAYOUT_VIEWGUESSDTGAMEHEADER);
    layoutIds.put(R.layout.view_guess_dt_rewark, LAYOUT_VIEWGUESSDTREWARK);
    layoutIds.put(R.layout.view_guess_dt_sec_userlist, LAYOUT_VIEWGUESSDTSECUSERLIST);
    layoutIds.put(R.layout.view_guess_dt_top, LAYOUT_VIEWGUESSDTTOP);
    layoutIds.put(R.layout.view_guess_dt_utils, LAYOUT_VIEWGUESSDTUTILS);
    layoutIds.put(R.layout.view_guess_top, LAYOUT_VIEWGUESSTOP);
    layoutIds.put(R.layout.view_integral_mall_header, LAYOUT_VIEWINTEGRALMALLHEADER);
    layoutIds.put(R.layout.view_integral_mall_top, LAYOUT_VIEWINTEGRALMALLTOP);
    layoutIds.put(R.layout.view_invite_fri_header, LAYOUT_VIEWINVITEFRIHEADER);
    layoutIds.put(R.layout.view_my_comm_header, LAYOUT_VIEWMYCOMMHEADER);
    layoutIds.put(R.layout.view_news_item, LAYOUT_VIEWNEWSITEM);
    layoutIds.put(R.layout.view_select_logistics_company, LAYOUT_VIEWSELECTLOGISTICSCOMPANY);
    layoutIds.put(R.layout.view_shop_pay_success_header, LAYOUT_VIEWSHOPPAYSUCCESSHEADER);
    // This last entry maps its resource id to 98, the largest value in the table.
    layoutIds.put(R.layout.view_vc_home_header, LAYOUT_VIEWVCHOMEHEADER);
  }

  /**
   * Returns a fresh list on each call holding two newly created mappers. The ArrayList is sized
   * for exactly those two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Written with its full package name because the simple name DataBinderMapper already refers
    // to the androidx superclass imported above.
    result.add(new android.databinding.DataBinderMapper());
    return result;
  }

  /**
   * Single-view lookup. It translates the resource id, requires a tag, then picks one of two group
   * methods by id block; that method compares the tag and constructs the binding. Returns null
   * when the resource id is not in layoutIds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id absent from the table, which is why no local
    // id uses 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view from an unlisted layout returns
      // null even if it carries no tag.
      final Object tag = view.getTag();
      // A null tag fails here with RuntimeException. A non-null tag that does not match fails
      // later with IllegalArgumentException from the group method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each group covers a block of 50 ids; ids start at 1
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked example: activity_shop_pay_submit has local id 22, and (22 - 1) / 50 = 0, so it
      // goes to bindLayoutGroupOne. view_vc_home_header has 98, and (98 - 1) / 50 = 1, so it goes
      // to bindLayoutGroupTwo. With ids capped at 98 no other index occurs, which is why there is
      // no default branch.
      switch(groupIndex) {
        case 0: {
          return bindLayoutGroupOne(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindLayoutGroupTwo(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown resource id. A group method's own null result is returned from its
    // case and does not come through here.
    return null;
  }

  /**
   * Multi-view lookup for layouts whose binding takes several root views. It shares layoutIds and
   * the tag rules with the single-view path but has its own switch, which lists only nine local
   * ids.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Checking before indexing view[0] turns a null or empty array into a null result instead of
    // an exception.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; tags on the remaining roots are not read here.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Any other known id falls out of this switch to null. For example, activity_coupon (local
      // id 6) binds through the single-view overload but gets null here.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMGUESSHOMEHEADER: {
          // String.equals returns false for any tag that is not an equal String, so a tag of
          // another type takes the exception path below.
          if ("layout/item_guess_home_header_0".equals(tag)) {
            return new GuessTopBinding(bindingComponent, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // was found as the tag.
          throw new IllegalArgumentException("The tag for item_guess_home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUESSRECORDVIEW: {
          if ("layout/item_guess_record_view_0".equals(tag)) {
            return new GuessRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_guess_record_view is invalid. Received: " + tag);
        }
        // view_guess_dt_top binds to QueueNewsBindingImpl on both paths. The class name does not
        // follow the layout name, so only this case and its twin in bindLayoutGroupTwo pair the
        // two.
        case  LAYOUT_VIEWGUESSDTTOP: {
          if ("layout/view_guess_dt_top_0".equals(tag)) {
            return new QueueNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_guess_dt_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGUESSTOP: {
          if ("layout/view_guess_top_0".equals(tag)) {
            return new GuessUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_guess_top is invalid. Received: " + tag);
        }
        // Local id 92, view_integral_mall_top, maps to UserInfoBinding here and in
        // bindLayoutGroupTwo.
        case  LAYOUT_VIEWINTEGRALMALLTOP: {
          if ("layout/view_integral_mall_top_0".equals(tag)) {
            return new UserInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_integral_mall_top is invalid. Received: " + tag);
        }
        // The remaining four cases are view_guess_dt_ layouts, with ids 81, 82, 85 and 86.
        case  LAYOUT_VIEWGUESSDTAMUSEHEADER: {
          if ("layout/view_guess_dt_amuse_header_0".equals(tag)) {
            return new GuessDtTopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_guess_dt_amuse_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGUESSDTCHOOSEGRID: {
          if ("layout/view_guess_dt_choose_grid_0".equals(tag)) {
            return new GuessDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_guess_dt_choose_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGUESSDTGAMEHEADER: {
          if ("layout/view_guess_dt_game_header_0".equals(tag)) {
            return new GuessDetailTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_guess_dt_game_header is invalid. Received: " + tag);
        }
        // This last case, view_guess_dt_rewark (86), passes the caller's array to
        // GuessRewardBinding as given.
        case  LAYOUT_VIEWGUESSDTREWARK: {
          if ("layout/view_guess_dt_rewark_0".equals(tag)) {
            return new GuessRewardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_guess_dt_rewark is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown resource id or for any known id outside the nine cases above.
    return null;
  }
  /**
   * Binds local ids 1 to 50 and expects the caller to have checked that tag is non-null. Each case
   * tests the tag against "layout/<layout name>_0" and, on a mismatch, throws
   * IllegalArgumentException quoting the received tag. Because it is public, a direct call with an
   * id outside 1 to 50 returns null.
   */
  public final ViewDataBinding bindLayoutGroupOne(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The lowest id is 1, and (1 - 1) / 50 = 0 routes it here. The "_0" ending belongs to the
      // expected literal, so a tag without it throws.
      case  LAYOUT_ACTIVITYATTACHCARDDETAIL: {
        if ("layout/activity_attachcard_detail_0".equals(tag)) {
          return new CardDetailTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_attachcard_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTACHCARDNOTICE: {
        if ("layout/activity_attachcard_notice_0".equals(tag)) {
          return new TimeAxisBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_attachcard_notice is invalid. Received: " + tag);
      }
      // activity_attachcard_p maps to RecyclerHeaderBinding. The binding class is chosen by this
      // case, not by any naming rule.
      case  LAYOUT_ACTIVITYATTACHCARDP: {
        if ("layout/activity_attachcard_p_0".equals(tag)) {
          return new RecyclerHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_attachcard_p is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBENEFITS: {
        if ("layout/activity_benefits_0".equals(tag)) {
          return new RefreshListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCASHAPRIZE: {
        if ("layout/activity_cash_a_prize_0".equals(tag)) {
          return new SharePosterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_a_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPON: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new BindUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      // Id 7. Every case either returns on a match or throws, so no case falls through into the
      // next.
      case  LAYOUT_ACTIVITYDIGCOMMENT: {
        if ("layout/activity_dig_comment_0".equals(tag)) {
          return new CommentPostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dig_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGDETAILS: {
        if ("layout/activity_dig_details_0".equals(tag)) {
          return new DigDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dig_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGLIST: {
        if ("layout/activity_dig_list_0".equals(tag)) {
          return new DigListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dig_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCLUSIVE: {
        if ("layout/activity_exclusive_0".equals(tag)) {
          return new EmptyRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_exclusive is invalid. Received: " + tag);
      }
      // Id 11. The tag comparison is exact and case-sensitive, so any differing character sends
      // the call to the exception.
      case  LAYOUT_ACTIVITYGUESSHOME: {
        if ("layout/activity_guess_home_0".equals(tag)) {
          return new HeaderFooterListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guess_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUESSRANKINGLIST: {
        if ("layout/activity_guess_ranking_list_0".equals(tag)) {
          return new RecyclerRefreshBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guess_ranking_list is invalid. Received: " + tag);
      }
      // Id 13. activity_guess_record builds GuessTopBindingImpl, a different class from the
      // GuessTopBinding that bindLayoutGroupTwo builds for item_guess_home_header.
      case  LAYOUT_ACTIVITYGUESSRECORD: {
        if ("layout/activity_guess_record_0".equals(tag)) {
          return new GuessTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guess_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUESSING: {
        if ("layout/activity_guessing_0".equals(tag)) {
          return new RefreshRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guessing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFODETAIL: {
        if ("layout/activity_info_detail_0".equals(tag)) {
          return new InfoDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOSHOME: {
        if ("layout/activity_infos_home_0".equals(tag)) {
          return new TabPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_infos_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTRETURNMSG: {
        if ("layout/activity_input_return_msg_0".equals(tag)) {
          return new ReturnGoodsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_return_msg is invalid. Received: " + tag);
      }
      // Id 18. activity_integral_mall uses RefreshListBindingImpl, while activity_vc_home (31)
      // uses VipRefreshListBindingImpl.
      case  LAYOUT_ACTIVITYINTEGRALMALL: {
        if ("layout/activity_integral_mall_0".equals(tag)) {
          return new RefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRI: {
        if ("layout/activity_invitefri_0".equals(tag)) {
          return new FriendInviteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitefri is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOMM: {
        if ("layout/activity_my_comm_0".equals(tag)) {
          return new InviteRefreshBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFECTUSERINFO: {
        if ("layout/activity_perfect_user_info_0".equals(tag)) {
          return new UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_user_info is invalid. Received: " + tag);
      }
      // Id 22 gives (22 - 1) / 50 = 0, which lands here. ShopPayBinding2 is built from the single
      // root view.
      case  LAYOUT_ACTIVITYSHOPPAYSUBMIT: {
        if ("layout/activity_shop_pay_submit_0".equals(tag)) {
          return new ShopPayBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_pay_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPPAYSUCCESS: {
        if ("layout/activity_shop_pay_success_0".equals(tag)) {
          return new ShopPayAfterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_pay_success is invalid. Received: " + tag);
      }
      // Id 24. activity_shoppay_mk builds TransactionDetailBinding, and
      // activity_transaction_detail (26) builds ShopPayTransactionDetailBinding. Each pairing is
      // fixed by its tag literal, not by the class name.
      case  LAYOUT_ACTIVITYSHOPPAYMK: {
        if ("layout/activity_shoppay_mk_0".equals(tag)) {
          return new TransactionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shoppay_mk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTAFFCARD: {
        if ("layout/activity_staff_card_0".equals(tag)) {
          return new TransactionCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_staff_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTIONDETAIL: {
        if ("layout/activity_transaction_detail_0".equals(tag)) {
          return new ShopPayTransactionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEREDITINFO: {
        if ("layout/activity_user_edit_info_0".equals(tag)) {
          return new AccountSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_edit_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERTASKWALL: {
        if ("layout/activity_user_taskwall_0".equals(tag)) {
          return new RecyclerListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_taskwall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVCBINDCARDFROMHOME: {
        if ("layout/activity_vc_bindcard_fromhome_0".equals(tag)) {
          return new InputCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vc_bindcard_fromhome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVCBINDCARDFROMLOGIN: {
        if ("layout/activity_vc_bindcard_fromlogin_0".equals(tag)) {
          return new ActivationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vc_bindcard_fromlogin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVCHOME: {
        if ("layout/activity_vc_home_0".equals(tag)) {
          return new VipRefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vc_home is invalid. Received: " + tag);
      }
      // Id 32 is the first dialog layout. Dialog ids run to 46 and are all bound in this method.
      case  LAYOUT_DIALOGAGENTGUIDE: {
        if ("layout/dialog_agent_guide_0".equals(tag)) {
          return new TextOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agent_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOOKSIZE: {
        if ("layout/dialog_book_size_0".equals(tag)) {
          return new PhoneSubmitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_book_size is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLONETASK: {
        if ("layout/dialog_clonetask_0".equals(tag)) {
          return new CloneTaskDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clonetask is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMISSIONS: {
        if ("layout/dialog_commissions_0".equals(tag)) {
          return new PointRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_commissions is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETECOMM: {
        if ("layout/dialog_delete_comm_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_comm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIGDIGGING: {
        if ("layout/dialog_dig_digging_0".equals(tag)) {
          return new DigAnimationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dig_digging is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIGSCRECHARGE: {
        if ("layout/dialog_dig_sc_recharge_0".equals(tag)) {
          return new DigRedeemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dig_sc_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIGWIN: {
        if ("layout/dialog_dig_win_0".equals(tag)) {
          return new DigWinGoodsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dig_win is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGUESSCATHECTIC: {
        if ("layout/dialog_guess_cathectic_0".equals(tag)) {
          return new GuessChooseDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guess_cathectic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGUIDE: {
        if ("layout/dialog_guide_0".equals(tag)) {
          return new PointsViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEQRCODE: {
        if ("layout/dialog_invite_qrcode_0".equals(tag)) {
          return new ShareQrBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPURCHASE: {
        if ("layout/dialog_purchase_0".equals(tag)) {
          return new DigPayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSECURITYCODE: {
        if ("layout/dialog_security_code_0".equals(tag)) {
          return new ScanCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_security_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSENDCODE: {
        if ("layout/dialog_send_code_0".equals(tag)) {
          return new SingleEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_code is invalid. Received: " + tag);
      }
      // Id 46 is the last dialog layout.
      case  LAYOUT_DIALOGUPGRADEVIPSUCESS: {
        if ("layout/dialog_upgrade_vip_sucess_0".equals(tag)) {
          return new VipCardHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgrade_vip_sucess is invalid. Received: " + tag);
      }
      // Ids 47 to 49 are the dig_ layouts, the last ones before the block boundary.
      case  LAYOUT_DIGLISTHEADERVIEW: {
        if ("layout/dig_list_header_view_0".equals(tag)) {
          return new ShowQueueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dig_list_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIGRECORDITEM: {
        if ("layout/dig_record_item_0".equals(tag)) {
          return new TreasureItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dig_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIGTOOLBAR: {
        if ("layout/dig_tool_bar_0".equals(tag)) {
          return new GoldShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dig_tool_bar is invalid. Received: " + tag);
      }
      // Id 50 is the last in this block, since (50 - 1) / 50 = 0. fragment_infos_tip, at 51, is
      // bound by bindLayoutGroupTwo instead.
      case  LAYOUT_FRAGMENTGUESSRECORD: {
        if ("layout/fragment_guess_record_0".equals(tag)) {
          return new RecyclerRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guess_record is invalid. Received: " + tag);
      }
    }
    // Reached only when the id has no case here, such as 51 passed by a direct caller.
    // getDataBinder does not route such ids to this method.
    return null;
  }

  /**
   * Binds local ids 51 to 98 with the same tag rule as bindLayoutGroupOne. For the nine ids the
   * View[] overload also accepts, the constructor gets the single view wrapped in a new
   * one-element array.
   */
  public final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51 gives (51 - 1) / 50 = 1, the first id routed here.
      case  LAYOUT_FRAGMENTINFOSTIP: {
        if ("layout/fragment_infos_tip_0".equals(tag)) {
          return new RecyclerRefreshBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infos_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHPDETAIL: {
        if ("layout/item_attach_p_detail_0".equals(tag)) {
          return new VipCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attach_p_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHPNOTICE: {
        if ("layout/item_attach_p_notice_0".equals(tag)) {
          return new CardNoticeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attach_p_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBENEFITS: {
        if ("layout/item_benefits_0".equals(tag)) {
          return new CouponItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBENEFITSHEADER: {
        if ("layout/item_benefits_header_0".equals(tag)) {
          return new PriceW6LinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_benefits_header is invalid. Received: " + tag);
      }
      // Id 56. item_dig_list builds GoodsCountdownBindingImpl from the single view.
      case  LAYOUT_ITEMDIGLIST: {
        if ("layout/item_dig_list_0".equals(tag)) {
          return new GoodsCountdownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dig_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIGSCMAPPING: {
        if ("layout/item_dig_sc_mapping_0".equals(tag)) {
          return new SelectableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dig_sc_mapping is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCLUSIVE: {
        if ("layout/item_exclusive_0".equals(tag)) {
          return new ImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_exclusive is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCLUSIVEHEADER: {
        if ("layout/item_exclusive_header_0".equals(tag)) {
          return new PriceW6AltLinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_exclusive_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUESSCOMM: {
        if ("layout/item_guess_comm_0".equals(tag)) {
          return new GuessCommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_comm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUESSDTCHOOSE: {
        if ("layout/item_guess_dt_choose_0".equals(tag)) {
          return new ChooseRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_dt_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUESSDTSECUSER: {
        if ("layout/item_guess_dt_sec_user_0".equals(tag)) {
          return new GuessRankItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_dt_sec_user is invalid. Received: " + tag);
      }
      // Ids 63 and 64 are two item_guess_home layouts with different binding classes,
      // MatchItemBinding and MemberItemBindingImpl.
      case  LAYOUT_ITEMGUESSHOME1: {
        if ("layout/item_guess_home_1_0".equals(tag)) {
          return new MatchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_home_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUESSHOME2: {
        if ("layout/item_guess_home_2_0".equals(tag)) {
          return new MemberItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_home_2 is invalid. Received: " + tag);
      }
      // Several cases in this group build their binding from a one-element view array. Those same
      // layouts are accepted by the multi-view path getDataBinder(View[]), and both paths must construct the same
      // class.
      case  LAYOUT_ITEMGUESSHOMEHEADER: {
        // A new one-element array is built on every call, so the constructor gets the same shape
        // of argument as it does from the View[] overload.
        if ("layout/item_guess_home_header_0".equals(tag)) {
          return new GuessTopBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_guess_home_header is invalid. Received: " + tag);
      }
      // Id 66 uses a plain single-view constructor, unlike its neighbours 65 and 67.
      case  LAYOUT_ITEMGUESSRECORDCLASSIFY: {
        if ("layout/item_guess_record_classify_0".equals(tag)) {
          return new ItemNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_record_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUESSRECORDVIEW: {
        if ("layout/item_guess_record_view_0".equals(tag)) {
          return new GuessRecordBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_guess_record_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFOCOMM: {
        if ("layout/item_info_comm_0".equals(tag)) {
          return new GuessCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_comm is invalid. Received: " + tag);
      }
      // Id 69 uses ItemNameBindingImpl, while 66 uses ItemNameBinding and 72 uses
      // ItemNameBinding3. Each layout's tag selects exactly one of these classes.
      case  LAYOUT_ITEMINFOSCLASSIFY: {
        if ("layout/item_infos_classify_0".equals(tag)) {
          return new ItemNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_infos_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVITEFRI: {
        if ("layout/item_invite_fri_0".equals(tag)) {
          return new FriendItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invite_fri is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTMYCOMM: {
        if ("layout/item_layout_mycomm_0".equals(tag)) {
          return new CommentOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_mycomm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWTAB: {
        if ("layout/item_new_tab_0".equals(tag)) {
          return new ItemNameBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKINGLIST: {
        if ("layout/item_ranking_list_0".equals(tag)) {
          return new RankItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_list is invalid. Received: " + tag);
      }
      // Id 74 builds NoViewBindingImpl from the single root view.
      case  LAYOUT_ITEMRANKINGLISTHEADER: {
        if ("layout/item_rankinglist_header_0".equals(tag)) {
          return new NoViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rankinglist_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPAYHOS: {
        if ("layout/item_shoppay_hos_0".equals(tag)) {
          return new ShopPayItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shoppay_hos is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERTASKWALL: {
        if ("layout/item_user_taskwall_0".equals(tag)) {
          return new TaskWallItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_taskwall is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVCHOMEBENEFITS: {
        if ("layout/item_vc_home_benefits_0".equals(tag)) {
          return new BenefitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vc_home_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_ITMESHOPPAYPERFERENTIALINFO: {
        if ("layout/itme_shop_pay_perferential_info_0".equals(tag)) {
          return new PreferentialPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for itme_shop_pay_perferential_info is invalid. Received: " + tag);
      }
      // Id 79 is the first view_ layout, and (79 - 1) / 50 = 1.
      case  LAYOUT_VIEWCARDATTACHEDDETAILHEAD: {
        if ("layout/view_card_attached_detail_head_0".equals(tag)) {
          return new VipCreditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_card_attached_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARDMANAGERHEADER: {
        if ("layout/view_card_manager_header_0".equals(tag)) {
          return new AttachedCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_card_manager_header is invalid. Received: " + tag);
      }
      // Id 81 is wrapped in an array, like the other eight multi-view layouts: 65, 67, 82, 85, 86,
      // 88, 90 and 92.
      case  LAYOUT_VIEWGUESSDTAMUSEHEADER: {
        if ("layout/view_guess_dt_amuse_header_0".equals(tag)) {
          return new GuessDtTopBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_amuse_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUESSDTCHOOSEGRID: {
        if ("layout/view_guess_dt_choose_grid_0".equals(tag)) {
          return new GuessDetailBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_choose_grid is invalid. Received: " + tag);
      }
      // Id 83 is a view_guess_dt_ layout that the View[] overload does not list. That overload
      // returns null for it, while this case binds it.
      case  LAYOUT_VIEWGUESSDTCLOSE: {
        if ("layout/view_guess_dt_close_0".equals(tag)) {
          return new GuessCloseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_close is invalid. Received: " + tag);
      }
      // Id 84 is bound only through the single-view path. The View[] overload returns null for it.
      case  LAYOUT_VIEWGUESSDTCOMMBAR: {
        if ("layout/view_guess_dt_comm_bar_0".equals(tag)) {
          return new GuessDtBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_comm_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUESSDTGAMEHEADER: {
        if ("layout/view_guess_dt_game_header_0".equals(tag)) {
          return new GuessDetailTopBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_game_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUESSDTREWARK: {
        if ("layout/view_guess_dt_rewark_0".equals(tag)) {
          return new GuessRewardBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_rewark is invalid. Received: " + tag);
      }
      // Id 87 is likewise single-view only; GuessSecUsersBinding gets the view directly.
      case  LAYOUT_VIEWGUESSDTSECUSERLIST: {
        if ("layout/view_guess_dt_sec_userlist_0".equals(tag)) {
          return new GuessSecUsersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_sec_userlist is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUESSDTTOP: {
        if ("layout/view_guess_dt_top_0".equals(tag)) {
          return new QueueNewsBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_top is invalid. Received: " + tag);
      }
      // Id 89 builds PlainBindingImpl from the single view. The View[] overload has no case for
      // it.
      case  LAYOUT_VIEWGUESSDTUTILS: {
        if ("layout/view_guess_dt_utils_0".equals(tag)) {
          return new PlainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_guess_dt_utils is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUESSTOP: {
        if ("layout/view_guess_top_0".equals(tag)) {
          return new GuessUserBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_guess_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTEGRALMALLHEADER: {
        if ("layout/view_integral_mall_header_0".equals(tag)) {
          return new IntegralMallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_integral_mall_header is invalid. Received: " + tag);
      }
      // Id 92 is the last id wrapped in an array before the constructor call.
      case  LAYOUT_VIEWINTEGRALMALLTOP: {
        if ("layout/view_integral_mall_top_0".equals(tag)) {
          return new UserInfoBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_integral_mall_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVITEFRIHEADER: {
        if ("layout/view_invite_fri_header_0".equals(tag)) {
          return new InviteFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_invite_fri_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYCOMMHEADER: {
        if ("layout/view_my_comm_header_0".equals(tag)) {
          return new ShowGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_my_comm_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWSITEM: {
        if ("layout/view_news_item_0".equals(tag)) {
          return new NewsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSELECTLOGISTICSCOMPANY: {
        if ("layout/view_select_logistics_company_0".equals(tag)) {
          return new SelectCompanyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_select_logistics_company is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPPAYSUCCESSHEADER: {
        if ("layout/view_shop_pay_success_header_0".equals(tag)) {
          return new PaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_pay_success_header is invalid. Received: " + tag);
      }
      // Id 98 is the highest id, and (98 - 1) / 50 = 1.
      case  LAYOUT_VIEWVCHOMEHEADER: {
        if ("layout/view_vc_home_header_0".equals(tag)) {
          return new VipCardHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vc_home_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, which getDataBinder never passes. A direct call
    // with, for example, 50 returns null.
    return null;
  }
}
