/*
 * Maps layout resource ids and layout tag strings to binding objects, and maps numeric binding ids
 * back to variable names. getLayoutId turns a root-view tag such as "layout/view_news_item_0" into
 * its R.layout id. getDataBinder then takes that id with the inflated root view and returns the
 * matching binding, either from a binding class's static bind or by constructing one of the
 * app.binding classes. An unknown tag gives 0 and an unknown layout id gives null, so callers
 * learn of a miss only from those values.
 */
package android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.AttachcardDetailBinding;
import com.brivivio.mo2o.ItemAttachPNoticeBinding;
import com.brivivio.mo2o.PreferentialBinding;
import com.brivivio.mo2o.databinding.ActivityAttachcardNoticeBinding;
import com.brivivio.mo2o.databinding.ActivityInfoDetailBinding;
import com.brivivio.mo2o.databinding.ActivityShopPaySubmitBinding;
import com.brivivio.mo2o.databinding.ActivityShopPaySuccessBinding;
import com.brivivio.mo2o.databinding.ActivityTransactionDetailBinding;
import com.brivivio.mo2o.databinding.ActivityUserTaskwallBinding;
import com.brivivio.mo2o.databinding.DialogDeleteStaffCardBinding;
import com.brivivio.mo2o.databinding.DialogStaffCardSucBinding;
import com.brivivio.mo2o.databinding.ItemAttachPDetailBinding;
import com.brivivio.mo2o.databinding.ItemShoppayHosBinding;
import com.brivivio.mo2o.databinding.ItemUserTaskwallBinding;
import com.brivivio.mo2o.databinding.ViewCardAttachedDetailHeadBinding;
import com.brivivio.mo2o.databinding.ViewCardManagerHeaderBinding;
import com.brivivio.mo2o.databinding.ViewNewsCommentBinding;
import com.brivivio.mo2o.databinding.ViewNewsItemBinding;
import com.brivivio.mo2o.R;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;
  public DataBinderMapper() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
        case R.layout.activity_attachcard_detail:
          return AttachcardDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_attachcard_notice:
          return ActivityAttachcardNoticeBinding.bind(view, bindingComponent);
        case R.layout.activity_attachcard_p:
          return new app.binding.RecyclerHeaderBinding(bindingComponent, view);
        case R.layout.activity_info_detail:
          return ActivityInfoDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_shop_pay_submit:
          return ActivityShopPaySubmitBinding.bind(view, bindingComponent);
        case R.layout.activity_shop_pay_success:
          return ActivityShopPaySuccessBinding.bind(view, bindingComponent);
        case R.layout.activity_transaction_detail:
          return ActivityTransactionDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_user_taskwall:
          return ActivityUserTaskwallBinding.bind(view, bindingComponent);
        case R.layout.dialog_clonetask:
          return new app.binding.CloneTaskDialogBinding(bindingComponent, view);
        case R.layout.dialog_delete_staff_card:
          return DialogDeleteStaffCardBinding.bind(view, bindingComponent);
        case R.layout.dialog_staff_card_suc:
          return DialogStaffCardSucBinding.bind(view, bindingComponent);
        case R.layout.item_attach_p_detail:
          return ItemAttachPDetailBinding.bind(view, bindingComponent);
        case R.layout.item_attach_p_notice:
          return ItemAttachPNoticeBinding.bind(view, bindingComponent);
        case R.layout.item_shoppay_hos:
          return ItemShoppayHosBinding.bind(view, bindingComponent);
        case R.layout.item_user_taskwall:
          return ItemUserTaskwallBinding.bind(view, bindingComponent);
        case R.layout.itme_shop_pay_perferential_info:
          return PreferentialBinding.bind(view, bindingComponent);
        case R.layout.view_card_attached_detail_head:
          return ViewCardAttachedDetailHeadBinding.bind(view, bindingComponent);
        case R.layout.view_card_manager_header:
          return ViewCardManagerHeaderBinding.bind(view, bindingComponent);
        case R.layout.view_news_comment:
          return ViewNewsCommentBinding.bind(view, bindingComponent);
        case R.layout.view_news_item:
          return ViewNewsItemBinding.bind(view, bindingComponent);
        case R.layout.view_shop_pay_success_header:
          return new app.binding.PaymentBinding(bindingComponent, view);
    }
    // Any layout id not listed above, including a valid layout that has no binding, ends here as
    // null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The multi-root-view variant returns null for every layout id, so none of these layouts is
    // bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here, because calling hashCode on it would throw a
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      // Each constant is paired with the single tag its case compares. A new layout needs a case
      // whose constant is that tag's String.hashCode, or the tag never reaches its equals check.
      case -2144516453: {
        if(tag.equals("layout/view_news_item_0")) {
          return R.layout.view_news_item;
        }
        break;
      }
      case -2001972213: {
        if(tag.equals("layout/item_attach_p_notice_0")) {
          return R.layout.item_attach_p_notice;
        }
        break;
      }
      case -1953439842: {
        if(tag.equals("layout/view_card_attached_detail_head_0")) {
          return R.layout.view_card_attached_detail_head;
        }
        break;
      }
      case -1413341438: {
        if(tag.equals("layout/activity_attachcard_p_0")) {
          return R.layout.activity_attachcard_p;
        }
        break;
      }
      case -1364652876: {
        if(tag.equals("layout/dialog_staff_card_suc_0")) {
          return R.layout.dialog_staff_card_suc;
        }
        break;
      }
      case -920945784: {
        if(tag.equals("layout/activity_info_detail_0")) {
          return R.layout.activity_info_detail;
        }
        break;
      }
      case -163861642: {
        if(tag.equals("layout/itme_shop_pay_perferential_info_0")) {
          return R.layout.itme_shop_pay_perferential_info;
        }
        break;
      }
      case -160432311: {
        if(tag.equals("layout/item_shoppay_hos_0")) {
          return R.layout.item_shoppay_hos;
        }
        break;
      }
      case -48007262: {
        if(tag.equals("layout/dialog_delete_staff_card_0")) {
          return R.layout.dialog_delete_staff_card;
        }
        break;
      }
      case 291845886: {
        if(tag.equals("layout/activity_shop_pay_submit_0")) {
          return R.layout.activity_shop_pay_submit;
        }
        break;
      }
      case 348451461: {
        if(tag.equals("layout/view_shop_pay_success_header_0")) {
          return R.layout.view_shop_pay_success_header;
        }
        break;
      }
      case 529271169: {
        if(tag.equals("layout/activity_attachcard_detail_0")) {
          return R.layout.activity_attachcard_detail;
        }
        break;
      }
      case 595102858: {
        if(tag.equals("layout/view_card_manager_header_0")) {
          return R.layout.view_card_manager_header;
        }
        break;
      }
      case 997149273: {
        if(tag.equals("layout/view_news_comment_0")) {
          return R.layout.view_news_comment;
        }
        break;
      }
      case 1054796895: {
        if(tag.equals("layout/activity_shop_pay_success_0")) {
          return R.layout.activity_shop_pay_success;
        }
        break;
      }
      case 1069810248: {
        if(tag.equals("layout/activity_attachcard_notice_0")) {
          return R.layout.activity_attachcard_notice;
        }
        break;
      }
      case 1516603937: {
        if(tag.equals("layout/dialog_clonetask_0")) {
          return R.layout.dialog_clonetask;
        }
        break;
      }
      case 1640242765: {
        if(tag.equals("layout/item_user_taskwall_0")) {
          return R.layout.item_user_taskwall;
        }
        break;
      }
      case 1752456004: {
        if(tag.equals("layout/item_attach_p_detail_0")) {
          return R.layout.item_attach_p_detail;
        }
        break;
      }
      case 1802443534: {
        if(tag.equals("layout/activity_transaction_detail_0")) {
          return R.layout.activity_transaction_detail;
        }
        break;
      }
      case 1816966089: {
        if(tag.equals("layout/activity_user_taskwall_0")) {
          return R.layout.activity_user_taskwall;
        }
        break;
      }
    }
    // Reached for unknown tags and for hash collisions that fail the equals check. For example,
    // "layout/view_news_item_1" differs in its suffix and ends here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * The array sits in a nested class, so Java initializes it only when convertBrIdToString first
   * touches InnerBrLookup.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position is its id. Inserting or reordering entries changes the name returned
     * for every later id.
     */
    static String[] sKeys = new String[]{
      "_all",
      "benefit_state",
      "buyCars",
      "cardManagerEntity",
      "colorIndex",
      "generalEntity",
      "itemShopPayEntity",
      "messageCounts",
      "praise_count",
      "preferentialInfoEntity",
      "shopPayAfterEntity",
      "shopPayEntity",
      "staffCardDetailEntity",
      "task_state",
      "transactionDetailEntity"};
  }
}
