/*
 * Binds a chat-style message list in which getCustomerViewType maps each ItemCustomer to one of
 * seven holder kinds, by whether the message is the user's own (admin_id "0") and by its srv_type.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all use the same numbers 1 to 7, so the
 * three switches must stay in step or a holder cast fails. Text-bearing holders share one
 * HtmlSpanner and one Linkifier built in the constructor, and both colour links through
 * textPaintStyle. Image holders report clicks back here, and a click opens a gallery of all image
 * messages.
 */
package app.customer.list;

import android.content.Context;
import android.os.Environment;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;
import com.calrilor.photopicker.activity.PhotoPreviewActivity;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.core.MainApplication;
import app.download.ImageTagHandler;
import app.html.span.HtmlSpanner;
import app.html.span.tag.AnchorTagHandler;
import app.html.span.tag.LineBreakTagHandler;
import app.html.span.tag.base.TagHandler;
import app.linkify.Linkifier;
import app.linkify.rule.DelegatingRule;
import app.linkify.rule.RuleSet;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import chat.item.FriendGoodsHolder;
import chat.item.FriendImageHolder;
import chat.item.FriendTextHolder;
import chat.item.MineGoodsHolder;
import chat.item.MineImageHolder;
import chat.item.MineOrderHolder;
import chat.item.MineStrHolder;
import chat.listener.OnItemClickListener;
import chat.listener.OnRetryListener;

import app.span.BaseTagHandler;
import app.span.LinkCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerListAdapter extends DefaultItemsAdapter implements OnItemClickListener{

    public UserInfosGeter userInfo;
    public OnRetryListener retryListener;

    public CustomerListAdapter(Context context, List<? extends ItemCustomer> items,
                               OnRetryListener retryListener) {
        super(items);
        this.retryListener = retryListener;

        // The user info getter is fetched once here and read again on each bind for the
        // own-message portrait path.
        userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
        // Default image width is a quarter of the screen, for example 270 px on a 1080 px wide
        // screen.
        defaultWidth = DisplayUtils.getScreenWidth(context) / 4;

        HtmlSpanner spanner = HtmlSpanner.create();
        spanner.addHandler(new LineBreakTagHandler());
        BaseTagHandler tagHandler = new AnchorTagHandler();

        // The anchor handler and the rule set below share textPaintStyle, so HTML anchors and
        // linkified text get the same colour.
        tagHandler.setPaintListener(textPaintStyle);
        spanner.addHandler((TagHandler) tagHandler);
        imageOptions = spanner;
        Linkifier linkifier = Linkifier.create();
        RuleSet ruleSet = new RuleSet();
        ruleSet.setCallback(textPaintStyle);
        linkifier.addRules(ruleSet.getRules());
        DelegatingRule delegatingRule = new DelegatingRule();
        delegatingRule.setDelegate(new ImageTagHandler(context));
        linkifier.addRule(delegatingRule);
        imageLoader = linkifier;
    }

    /**
     * Holds the HtmlSpanner built in the constructor and is passed to the text and order holders
     * on each bind.
     */
    public HtmlSpanner imageOptions;
    public Linkifier imageLoader;
    public int defaultWidth;
    /**
     * customWidth replaces defaultWidth only when it is greater than zero; it stays 0 unless set
     * from outside.
     */
    public int customWidth;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemCustomer item = (ItemCustomer) itemAt(position);
        // The holder was created for this same type number, so each cast matches; a type outside 1
        // to 7 falls through and binds nothing.
        int type = getCustomerViewType(item);
        switch (type){
            case 1:
                ((MineStrHolder)holder).bind(userInfo.getPortrait_path(), item, imageOptions, imageLoader);
                break;
            case 2:
                ((MineGoodsHolder)holder).bind(userInfo.getPortrait_path(), item);
                break;
            case 3:
                ((MineImageHolder)holder).bind(userInfo.getPortrait_path(), item, getImageWidth());
                break;
            case 4:
                ((MineOrderHolder)holder).bind(userInfo.getPortrait_path(), item, imageOptions, imageLoader);
                break;
            case 5:
                ((FriendTextHolder)holder).bind(item, imageOptions, imageLoader);
                break;
            case 6:
                ((FriendGoodsHolder)holder).bind(item);
                break;
            case 7:
                ((FriendImageHolder)holder).bind(item, getImageWidth());
                break;
        }
    }

    public final int getImageWidth(){
        return customWidth > 0 ? customWidth : defaultWidth;
    }

    /**
     * Own messages map GO to 2, IM to 3, OR to 4 and anything else to 1; friend messages map GO to
     * 6, IM to 7 and anything else to 5, so an OR message from a friend shows as text. Comparisons
     * ignore case, so srv_type "im" with admin_id "0" gives 3; a null admin_id or srv_type throws.
     */
    public int getCustomerViewType(ItemCustomer item){
        if(item.getAdmin_id().equalsIgnoreCase("0")){
            //自己
            if(item.getSrv_type().equalsIgnoreCase("GO")){
                return 2;
            }
            else if(item.getSrv_type().equalsIgnoreCase("IM")){
                return 3;
            }
            else if(item.getSrv_type().equalsIgnoreCase("OR")){
                return 4;
            }
            return 1;
        }
        else{
            //朋友
            if(item.getSrv_type().equalsIgnoreCase("GO")){
                return 6;
            }
            else if(item.getSrv_type().equalsIgnoreCase("IM")){
                return 7;
            }
            return 5;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                MineStrHolder mineStrHolder = new MineStrHolder(parent);
                mineStrHolder.setRetryListener(retryListener);
                return mineStrHolder;
            case 2:
                MineGoodsHolder mineGoodsHolder = new MineGoodsHolder(parent);
                mineGoodsHolder.setRetryListener(retryListener);
                return mineGoodsHolder;
            case 3:
                MineImageHolder imageHolder = new MineImageHolder(parent);
                imageHolder.setRetryListener(retryListener);
                imageHolder.setItemClickListener(this);
                return imageHolder;
            case 4:
                MineOrderHolder orderHolder = new MineOrderHolder(parent);
                orderHolder.setRetryListener(retryListener);
                return orderHolder;
            case 5:
                return new FriendTextHolder(parent);
            case 6:
                return new FriendGoodsHolder(parent);
            case 7:
                FriendImageHolder friendImageHolder = new FriendImageHolder(parent);
                friendImageHolder.setItemClickListener(this);
                return friendImageHolder;
        }
        // Any other view type falls back to a plain own-text holder with no retry listener.
        return new MineStrHolder(parent);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Collects the paths of all IM items in list order and finds where the clicked one sits
        // among them: with IM items at positions 2, 5 and 9, a click at 5 gives targetIndex 1.
        // This match is case-sensitive, and a click on a non-IM position leaves targetIndex at 0.
        int total = getItemCount();
        ArrayList<String> imagePaths = new ArrayList<>();
        int targetIndex = 0;
        for(int i=0; i<total; i++){
            ItemCustomer item = (ItemCustomer) itemAt(i);
            if(item != null && "IM".equals(item.getSrv_type())){
                if(i == position){
                    targetIndex = imagePaths.size();
                }
                imagePaths.add(item.getImg_path());
            }
        }
        Context context = v.getContext();
        // getExternalFilesDir can return null when shared storage is unavailable, and then new
        // File(null, "pic") becomes the relative path "pic".
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        context.startActivity(PhotoPreviewActivity.newMultipleIntent(context,
                new File(externalFilesDir, "pic"), imagePaths ,targetIndex));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the item count report type 1, the own-text layout.
        if(position < getItemCount()){
            return getCustomerViewType((ItemCustomer) itemAt(position));
        }
        return 1;
    }

    //----------------- 样式生成 ----------------------------------------------------
    public LinkCallback textPaintStyle = new LinkCallback() {
        @Override
        public void onPaint(Class<? extends BaseTagHandler> tagClass, TextPaint paint, String data, HashMap<String, Object> attachData) {
            int color = MainApplication.getInstance().getResources().getColor(R.color.btntextcolor);
            paint.setColor(color);
        }
    };
}
