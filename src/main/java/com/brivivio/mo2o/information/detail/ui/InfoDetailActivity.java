/*
 * Shows the detail screen for one information article: its HTML body in an embedded web view, plus
 * title, counts, praise state, an image pager, related goods, recommendations, hot comments and a
 * scrolling barrage of comments. onCreate wires the views and adapters, then starts the header
 * refresh, whose listener calls refreshInfo(true) and loadBarrageList. Every request goes through
 * ApiClient as a bolts Task continued on the UI thread, so the bind methods touch views directly.
 * The latest goods, recommendation and hot-comment lists are kept in fields, and
 * updateSectionVisibility reads them when the page finishes loading. CommentPresenter calls back
 * through onCommented, onDataChanged and onPraised.
 */
package com.brivivio.mo2o.information.detail.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import appframe.view.BarrageBoxView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.info.infolist.GeneralEntity;
import com.brivivio.mo2o.core_model.info.infomsg.CommedEntity;
import com.brivivio.mo2o.core_model.info.infomsg.InfoBarrageEntity;
import com.brivivio.mo2o.core_model.info.infomsg.InfoBarrageListResult;
import com.brivivio.mo2o.core_model.info.infomsg.InfoContentEntity;
import com.brivivio.mo2o.core_model.info.infomsg.InfoContentResult;
import com.brivivio.mo2o.core_model.info.infomsg.InfoEntity;
import com.brivivio.mo2o.core_model.info.infomsg.InfoGood;
import com.brivivio.mo2o.core_model.info.infomsg.InfoImg;
import com.brivivio.mo2o.core_model.info.infomsg.InfoMsgEntity;
import com.brivivio.mo2o.core_model.info.infomsg.InfoMsgResult;
import com.brivivio.mo2o.core_model.info.infomsg.InfoRecommended;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskTipsEntity;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskTipsResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.information.detail.ui.widget.GoodsHorizontalScrollView;
import com.brivivio.mo2o.information.detail.ui.widget.RelatedGoodsView;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import androidx.databinding.DataBindingUtil;

import app.anim.ActivityIntentHelper;
import app.prefs.PrefsHelper;
import app.list.ListAdapter2;

import bolts.Task;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import app.binding.InfoDetailBinding;
import app.list2.CommentTree;
import app.api.ApiClient;
import app.api.url.ApiRootUrl;
import app.account.login.UserLoginManager;
import app.webbridge.WebBridgeBase;
import app.webview.HitTestWebViewClient;
import app.holder.CuterToast;
import app.core.ui.common.json.JsonUtils;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import info.comment.CommentPresenter;
import info.comment.goods.GoodsItemView;
import com.mall.app.info.comment.ui.widget.item.CommentItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoDetailActivity extends TitleBarActivity implements View.OnClickListener, GoodsHorizontalScrollView.ItemClickListener, BarrageBoxView.OnItemClickListener ,CommentPresenter.CommentListener {

    /**
     * Also serves as the preferences file name for prefs, so the barrage on/off choice is shared
     * by every instance of this screen.
     */
    public static final String CLASS_NAME = InfoDetailActivity.class.getCanonicalName();

    /**
     * Set in readIntentExtras; its member id is sent with the message, barrage, praise and
     * task-tip requests.
     */
    public UserInfosGeter userInfos;

    public InfoDetailBinding binding;

    public CommentPresenter presenter;


    /**
     * Only present when the screen was opened through startWithEntity; start() leaves it null.
     * setPraised and setPraiseCount write praise changes into it, and onDestroy calls notifyChange
     * on it.
     */
    public GeneralEntity generalEntity;

    /**
     * Taken from the "cateId" extra, defaulting to "0"; it keys every request and the comment
     * presenter.
     */
    public String cateId;

    /**
     * Stays null until the first message response arrives; onItemClick indexes it with the
     * position reported by the goods scroller.
     */
    public List<InfoGood> goodsList;

    public List<InfoRecommended> recommendedList;

    /**
     * Hot comments wrapped by the presenter; updateSectionVisibility reads it to decide whether
     * the comment box shows.
     */
    public List<CommentTree.CommentNode<CommentItemView.CommentItemData>> hotCommentList;

    /**
     * Holds "isOpenBarrage" as "1" or "0"; a missing value is read as "1", so the barrage starts
     * open.
     */
    public PrefsHelper prefs;

    public BarrageBoxView.OnCreateViewImpt barrageCreator = new BarrageBoxView.OnCreateViewImpt() {
        @Override
        public View createView(View reuseView, Object data) {
            // Reuses the view the barrage box hands back and inflates a new one only when there is
            // none; the parent is passed so layout params apply, but the view is not attached.
            if (null == reuseView) {
                reuseView = LayoutInflater.from(InfoDetailActivity.this).inflate(R.layout.item_infos_barrage, binding.barrageBoxView, false);
            }
            // The cast holds because the barrage box is only fed InfoBarrageEntity objects, from
            // loadBarrageList and onCommented.
            InfoBarrageEntity entity = (InfoBarrageEntity) data;

            CircleImageView icon = (CircleImageView) reuseView.findViewById(R.id.icon);
            ImageLoader.display(icon, entity.getPortrait_path(), R.drawable.ic_new_head);

            TextView name = (TextView) reuseView.findViewById(R.id.name);
            name.setText(entity.getContent());
            return reuseView;
        }
    } ;

    public ListView recommendListView;
    public RecommendAdapter recommendAdapter;

    public HotCommentAdapter hotCommentAdapter;
    public ListView hotCommentListView;


    /**
     * Created in code rather than in the layout, added to boxWebview, and removed and reset in
     * onDestroy.
     */
    public WebView webView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_info_detail);
        // Blanks the title until bindTitleInfo replaces it with the category name.
        setTitle("");
        // Must run before the presenter is built further down, because the presenter takes cateId.
        readIntentExtras();
        binding.btnMoreComment.setOnClickListener(this);
        binding.txtCommentCount.setOnClickListener(this);
        binding.leftGoodView.setOnClickListener(this);
        binding.btnShowComment.setOnClickListener(this);
        binding.btnShowCommEdit.setOnClickListener(this);

        webView= createWebView();
        binding.boxWebview.addView(webView);

        // Each goods item becomes a GoodsItemView, and its clicks arrive at onItemClick with the
        // item position.
        binding.goodsHorizontalScrollView.setCreatItemView(new GoodsHorizontalScrollView.ItemViewCreator() {
            @Override
            public View createView(Object data) {
                GoodsItemView item = new GoodsItemView(InfoDetailActivity.this);
                item.setData((InfoGood) data);
                return item;
            }
        }) ;
        binding.goodsHorizontalScrollView.setItemClickListener(this);

        hotCommentListView = (ListView) findViewById(R.id.hot_comm_list_view);
        hotCommentAdapter = new HotCommentAdapter();
        hotCommentListView.setAdapter(hotCommentAdapter);

        recommendListView = (ListView) findViewById(R.id.recommend_list_view);
        recommendAdapter = new RecommendAdapter();
        recommendListView.setAdapter(recommendAdapter);

        binding.barrageBoxView.setOnCreateViewImpt(barrageCreator);
        binding.barrageBoxView.setOnItemClickListener(this);
        binding.barrageBoxView.start(); //开始运行弹幕
        // Created before the first refresh, since loadBarrageList leads to showBarrage, which
        // reads it.
        prefs = new PrefsHelper(this, CLASS_NAME);
        binding.header.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(BaseHeaderView refreshLayout) {
                // A pull reloads the full content, the messages and the barrage, not only the
                // counts.
                refreshInfo(true);
                loadBarrageList();
            }
        });

        binding.header.setRefreshOffset(400);
        // Built after readIntentExtras so it receives the real cateId rather than null.
        presenter=new CommentPresenter(this,cateId,false);
        presenter.setListener(this);
        // The first load goes through the header's refresh, like a pull.
        binding.header.startRefresh(400);
    }

    @Override
    public void onDestroy() {
        // Tells observers of the entity passed in by the caller about any praise state or count
        // changed here.
        if (generalEntity != null) {
            generalEntity.notifyChange();
        }
        // The view is detached and reset before the reference is dropped, so nothing uses it after
        // the page is gone.
        binding.boxWebview.removeView(webView);
        webView.resetPage(true);
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Passing false refreshes only the counts, praise state and hot comments; the body,
        // images, title, goods and recommendations stay as loaded. For example, returning from the
        // comment list updates the comment count without reloading the HTML.
        refreshInfo(false);

        // 刷新弹幕
        loadBarrageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    public final void readIntentExtras() {
        // Falls back to "0" when the extra is absent.
        cateId = getExtraString("cateId", "0");
        // Null when the caller used start() instead of startWithEntity.
        generalEntity = (GeneralEntity) ActivityIntentHelper.getExtraObject(this.getIntent(), "itemInfosData");
        userInfos = UserLoginManager.getInstance(this)
                .getUserInfosGeter();
    }

    /**
     * 刷新数据
     */
    public final void refreshInfo(boolean refreshContent) {
        // The body comes from a separate request. A null or failed result is ignored and the web
        // view keeps its current page.
        if (refreshContent) {
            ApiClient.getInstance(this)
                    .getInfoContent(cateId)
                    .continueWith(new LoggingContinuation<InfoContentResult, Object>() {
                        @Override
                        public Object onSuccess(InfoContentResult result) {
                            if (result != null) {
                                if (result.isSucceed()) {
                                    loadContent(result);
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
        // Always sent. Its callback stops the header refresh first, whatever the outcome, so the
        // pull animation ends even when the response is null or fails.
        ApiClient.getInstance(this)
                .getInfoMsg(cateId, userInfos.getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String resultJson) {
                        binding.header.stopRefresh();

                        if (null != resultJson) {
                            // The response arrives as raw JSON and is parsed here; a null string
                            // skips all binding.
                            InfoMsgResult result = JsonUtils.fromJson(
                                    resultJson, InfoMsgResult.class);
                            if (result.isSucceed()) {
                                InfoMsgEntity entity = result.getData();
                                bindInfoCounts(entity);
                                bindHotCommentList(entity);
                                // The static parts are rebound only on a full refresh, matching
                                // the content request above.
                                if (refreshContent) {
                                    bindImageList(entity);
                                    bindTitleInfo(entity);
                                    bindGoodList(entity);
                                    bindRecommendList(entity);
                                }
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * 绑定评论数和点赞状态
     */
    public final void bindInfoCounts(InfoMsgEntity entity) {
        // The second argument false sets the praise state without animation, because this is
        // loaded data rather than a user tap.
        InfoEntity infoEntity = entity.getCurrent_infoEntity().getInfoEntity();
        // 资讯评论总数，赞
        binding.txtCommentCount.setText(infoEntity.getComment_count());
        setPraised(infoEntity.isUserHadPraise(), false);
        setPraiseCount(infoEntity.getPraise_count());
    }

    public final void bindHotCommentList(InfoMsgEntity entity) {
        // The presenter wraps the raw comments into tree nodes, which the adapter and
        // scrollToComment work from.
        hotCommentList = presenter
                .wrapItems(entity.getListInfoHotComment());
        hotCommentAdapter.setItems(hotCommentList);
    }

    public final void bindGoodList(InfoMsgEntity entity) {
        goodsList=entity.getListInfoGoods();
        binding.goodsHorizontalScrollView.setData(goodsList);
    }

    public final void bindRecommendList(InfoMsgEntity entity) {
        recommendedList
                = entity.getListInfoRecommended();
        recommendAdapter
                .setItems(recommendedList);
    }

    /**
     * 设置点赞状态
     */
    public void setPraised(boolean isPraised, boolean isPraise) {
        // isPraised is the new state; isPraise is passed to setSelectedAnimated, and togglePraise
        // passes true while bindInfoCounts passes false. The state is mirrored into generalEntity
        // as "1" or "0".
        binding.leftGoodView.setSelectedAnimated(isPraised, isPraise);
        if(generalEntity!=null){
            generalEntity.setIs_self_praise(isPraised?"1":"0");
        }
    }


    public void setPraiseCount(String count) {
        // The count stays the server's string and is shown and stored without parsing.
        binding.leftGoodView.setText(count);
        if(generalEntity!=null){
            generalEntity.setPraise_count(count);
        }
    }


    public final void loadBarrageList() {
        ApiClient.getInstance(InfoDetailActivity.this)
                .getInfoBarrageList(cateId, userInfos.getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String resultJson) {
                        if (null != resultJson) {
                            InfoBarrageListResult listResult = JsonUtils.fromJson(resultJson, InfoBarrageListResult.class);
                            if (listResult.isSucceed()) {
                                // The list replaces the barrage box contents, then showBarrage
                                // applies the saved open or closed choice, or hides the barrage
                                // when the list is empty.
                                List<InfoBarrageEntity> barrlist = listResult.getData();
                                // 设置弹幕数据
                                binding.barrageBoxView.set(barrlist);
                                showBarrage(barrlist);
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void loadTaskTips() {
        // Guests get no tips, and no request is sent.
        if (!userInfos.isLogined()) {
            return;
        }
        ApiClient.getInstance(this)
                .getNotReadUserTaskTips(userInfos.getMemberId())
                .continueWith(new LoggingContinuation<TaskTipsResult, Object>() {
                    @Override
                    public Object onSuccess(TaskTipsResult result) {
                        // Errors from this background request are not shown to the user.
                        setShowErrors(false);
                        if (result != null && result.isSucceed() && result.getData() != null && !result.getData().isEmpty()) {
                            Iterator<TaskTipsEntity> iterator = result.getData().iterator();
                            // 只提示第一条任务
                            if (iterator.hasNext()) {
                                TaskTipsEntity entity = iterator.next();
                                // Only the first unread tip is checked, and it is shown only when
                                // its task type is "3" or "4"; other types show nothing.
                                if ("4".equals(entity.getTask_type()) || "3".equals(entity.getTask_type())) {
                                    CuterToast.create(InfoDetailActivity.this, entity.getTips_title(), entity.getTips_given(),
                                            FuncType.TASK_WALL).show();
                                }
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public final void showBarrage(List<InfoBarrageEntity> list) {
        // With no barrage entries the barrage is hidden and its toggle button disabled; the saved
        // preference is left as it is.
        if (null == list || list.isEmpty()) {
            hideBarrage();
        }
        else {
            // Without a saved value this defaults to "1", so on first use the barrage opens.
            // Neither branch animates.
            String isOpenBarrage = prefs.getStringOrDefault("isOpenBarrage", "1");
            if ("1".equals(isOpenBarrage)) {
                openBarrage(false);
            }
            else {
                closeBarrage(false);
            }
        }
    }

    public final void openBarrage(boolean showAnim) {
        // Opening saves "1", so the choice outlives this screen.
        binding.barrageBoxView.setBarrageOpen(showAnim);
        binding.btnShowComment.setEnabled(true);
        binding.btnShowComment.setSelected(true);
        prefs.putString("isOpenBarrage", "1");
    }

    public final void closeBarrage(boolean showAnim) {
        // Closing keeps the button enabled but unselected and saves "0".
        binding.barrageBoxView.setBarrageVisible(showAnim);
        binding.btnShowComment.setEnabled(true);
        binding.btnShowComment.setSelected(false);
        prefs.putString("isOpenBarrage", "0");
    }

    public final void hideBarrage() {
        // Unlike closeBarrage, this does not touch the saved preference, so an article with no
        // barrage does not change the user's choice.
        binding.barrageBoxView.setBarrageVisible(false);
        binding.btnShowComment.setEnabled(false);
    }

    public final void bindImageList(InfoMsgEntity entity) {

        List<InfoImg> imgList = entity.getCurrent_infoEntity()
                .getListInfoImg();

        // With no images the method returns at once, and the pager keeps whatever images it had.
        if(imgList==null||imgList.isEmpty())
            return;

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < imgList.size(); i++) {
            // Only images of type "1" (any case) go to the pager. For types "1", "2", "1" the
            // pager gets the first and third paths.
            if ("1".equalsIgnoreCase(imgList.get(i).getImage_type())) {
                list.add(imgList.get(i).getImage_path());
            }
        }
        String[] imgUrls = new String[list.size()];
        list.toArray(imgUrls);
        binding.autoADImgPager.setImages(imgUrls);
    }


    public final void loadContent(InfoContentResult result) {
        List<InfoContentEntity> list = result.getData();
        InfoContentEntity entity = null;

        // webview 设置 html内容
        if (list.size() != 0) {
            entity = list.get(0);
        } else {
            entity = new InfoContentEntity();
        }
        String source = entity.getContent();
        // The API root is the base URL, so relative links and images in the HTML resolve against
        // it.
        webView.loadDataWithBaseURL(ApiRootUrl.getApiRoot(), source, "text/html", "UTF-8", null);
    }

    public final void bindTitleInfo(InfoMsgEntity entity) {
        binding.txtTitleDesc.setText(entity.getCurrent_infoEntity().getInfoEntity().getTitle());
        binding.txtUpdateTime.setText(entity.getCurrent_infoEntity().getInfoEntity().getEdit_time());

        // 来源
        binding. txtInfosDetailFrom
                .setText(entity.getCurrent_infoEntity().getInfoEntity().getSource());
        binding. txtInfosDetailEditer
                .setText(entity.getCurrent_infoEntity().getInfoEntity().getEditor());

        // The screen title becomes the article's category name, replacing the blank set in
        // onCreate.
        setTitle(entity.getCurrent_infoEntity().getInfoEntity().getCat_name());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final WebView createWebView() {
        WebView w = new WebView(this);

        w.setVerticalScrollBarEnabled(false);
        w.setHorizontalScrollBarEnabled(false);
        // Exposes a WebBridgeBase to the page's JavaScript under the name "app".
        w.addScriptInterface(new WebBridgeBase(this), "app");
        w.setWebViewClient(new HitTestWebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                // Section visibility is decided only after the page has loaded, using the lists
                // from the latest message response; a list that arrives later is not shown until
                // the next page load.
                super.onPageFinished(view, url);
                // 页面加载完成后更新各区域的显示
                updateSectionVisibility();
            }
        });
        return w;
    }

    public static void start(Context context, String cate_id) {

        // The target class goes through FuncRouter.resolveRedirect rather than being used
        // directly.
        Intent it = new Intent(context, FuncRouter.resolveRedirect(InfoDetailActivity.class));
        it.putExtra("cateId", cate_id);
        context.startActivity(it);
    }

    public static void startWithEntity(Context context, String catId, GeneralEntity infoEntity) {

        // Besides the id, the list entity is attached so that praise changes made here flow back
        // to it.
        Intent it = new Intent(context, FuncRouter.resolveRedirect(InfoDetailActivity.class));
        it.putExtra("cateId", catId);
        ActivityIntentHelper.putExtraObject(it, "itemInfosData", infoEntity);
        context.startActivity(it);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The barrage button flips between open and closed with animation; the new state is saved
        // by openBarrage or closeBarrage.
        if (id == R.id.btn_show_comment) {
            // 是否打开弹幕
            if (binding.barrageBoxView.isBarrageOpen()) {
                closeBarrage(true);
            }
            else {
                openBarrage(true);
            }
        } else if (id == R.id.btn_show_comm_edit) {
            // Passes null to the presenter's reload.
            presenter.reload(null);
        } else if(id==R.id.txt_praise_count){
            if (UserLoginManager.getInstance(InfoDetailActivity.this)
                    .isLoggedIn()) {
                // The selected state means already praised, so "1" cancels and "0" praises, as
                // togglePraise expects. A guest is sent to login instead.
                if (binding.
                        leftGoodView.isSelected()) {
                    togglePraise("1");
                } else {
                    togglePraise("0");
                }
            } else {
                UserLoginActivity.showLoginRequired(InfoDetailActivity.this);
            }
        } else if(id==R.id.txt_comment_count){
            // An empty id never matches a comment, so this always opens the full comment list.
            scrollToComment("") ;
        } else if(id==R.id.btn_more_comment){
            scrollToComment("") ;
        }
    }

    @Override
    public void onItemUpdated(CommentTree.CommentNode<CommentItemView.CommentItemData> node) {
    }

    @Override
    public void onDataChanged() {
        // The presenter changed node data in place, so only a redraw is needed.
        hotCommentAdapter.notifyDataSetChanged();
    }


    /**
     * 点赞："0" 点赞，"1" 取消点赞
     */
    public final void togglePraise(final String praiseType) {

        // A null response returns quietly. On success the server's count replaces the shown one.
        // Praising ("0") also checks task tips, shows the success toast and animates to selected;
        // cancelling animates back. A failure shows the server message.
        ApiClient.getInstance(InfoDetailActivity.this)
                .postInfoPraise(cateId, userInfos.getMemberId(), praiseType)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String raw) {

                        if (raw == null)
                            return null;

                        SimpleData result = JsonUtils.fromJson(raw, SimpleData.class);
                        if (result.isSucceed()) {
                            String netCount = result.getData();

                            setPraiseCount(netCount);
                            if ("0".equalsIgnoreCase(praiseType)) {
                                loadTaskTips();
                                showToast(getString(R.string.do_praise_success));
                                setPraised(true, true);
                            } else {
                                showToast(getString(R.string.do_praise_cancel));
                                setPraised(false, true);
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position matches goodsList because the same list was handed to the scroller in
        // bindGoodList.
        InfoGood good = goodsList.get(position);
        GoodsDetailActivity.startFromProductSn(this, good.getProduct_sn(), good.getGoods_id(), "-1");
    }

    @Override
    public void onBarrageClick(Object data, View view) {
        // A barrage entry's id is its comment id; onCommented sets it for new comments.
        InfoBarrageEntity entity = (InfoBarrageEntity) data;
        scrollToComment(entity.getId());
    }

    public final void scrollToComment(String commentId){

        int position=-1;
        // An empty id keeps position at -1, which always leads to the comment list screen.
        if(!TextUtils.isEmpty(commentId)){
            position=presenter.getItems().indexOfComment(commentId);
        }
        if(position<0){
            // A comment not among the hot comments opens the comment list, which receives the id.
            InfoCommentActivity.start(InfoDetailActivity.this, cateId,commentId);
        }else{
            // The scroll target is the comment row's window y minus the container's window y. For
            // example, a container at 200 and a row at 1100 give a scroll to 900.
            int[] currentLoration = new int[2];
            int[] listtViewloration = new int[2];
            binding.boxScrollviewCev.getLocationInWindow(currentLoration);
            View child=hotCommentListView.getChildAt(position);
            if(child!=null){
                child.getLocationInWindow(listtViewloration);
            }else{
                // When the row has no child view at that index, the list's top is used instead, so
                // the scroll still reaches the comment section.
                hotCommentListView.getLocationInWindow(listtViewloration);
            }
            int ho = listtViewloration[1] - currentLoration[1];
            binding.scrollView.smoothScrollTo(0, ho);
        }
    }


    @Override
    public void onCommented(CommedEntity entity) {
        // 更新评论总数
        binding. txtCommentCount.setText(entity.getInfoCommentNum());
        // 是否将评论加入到弹幕
        boolean showBar = "1".equals(prefs.getStringOrDefault("isOpenBarrage", "1"));
        if (showBar) {
            // 判断弹幕是否打开，没有打开就打开
            if (!binding.barrageBoxView.isBarrageOpen()) {
                openBarrage(false);
            }
        }else {
            closeBarrage(false);
        }

        // 将评论本身加入到弹幕
        InfoBarrageEntity bEntity = new InfoBarrageEntity();
        bEntity.setContent(entity.getCev());
        bEntity.setPortrait_path(entity.getUser_portrait_path());
        bEntity.setId(entity.getInfoCommentId());
        binding. barrageBoxView.addBarrage(bEntity);
        // Commenting can complete a task, so the tips are checked.
        loadTaskTips();
    }

    public final void updateSectionVisibility() {
        // Each box shows only when its list is non-null and non-empty; before the first response
        // every list is null, so all three boxes are hidden.
        if(goodsList!=null&&!goodsList.isEmpty()){
            binding.boxRelated.setVisibility(View.VISIBLE);
        }else{
            binding.boxRelated.setVisibility(View.GONE);
        }

        if(hotCommentList!=null&&!hotCommentList.isEmpty()){
            binding.boxComment.setVisibility(View.VISIBLE);
        }else{
            binding.boxComment.setVisibility(View.GONE);
        }

        if(recommendedList!=null&&!recommendedList.isEmpty()){
            binding.boxRecommend.setVisibility(View.VISIBLE);
        }else{
            binding.boxRecommend.setVisibility(View.GONE);
        }


    }

    // ========================== ListAdapter
    public class RecommendAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is built for every row; convertView is not reused.
            RelatedGoodsView view = new RelatedGoodsView(parent.getContext());
            view.setData((InfoRecommended) getItem(position));
            return view;
        }
    }

    public class HotCommentAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentItemView view = new CommentItemView(parent.getContext(), null);
            // Each row is bound to the shared presenter, so actions on a comment are handled there
            // and reported back through this activity's listener methods.
            view.setCommentPresenter(presenter);
            @SuppressWarnings("unchecked")
            CommentTree.CommentNode<CommentItemView.CommentItemData> node = (CommentTree.CommentNode<CommentItemView.CommentItemData>) getItem(position);
            view.setData(node);
            return view;
        }
    }

    @Override
    public void onPraised() {
        // Praising a comment can complete a task, so the unread tips are fetched.
        loadTaskTips();
    }
}
