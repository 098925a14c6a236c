/*
 * One row of the shared-items list. Every constructor inflates the same layout through init and
 * wires up the views. setData fills the avatar, names, time, the collapsible text and a photo grid
 * from a MineShareEntity. Tapping a photo opens a preview, and tapping the avatar opens that
 * user's page through the activity jump manager. setData must run before the avatar can be tapped,
 * because onClick reads the stored entity.
 */
package com.brivivio.mo2o.dalvivel.share.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrilor.photopicker.activity.PhotoPreviewActivity;
import com.calrilor.photopicker.widget.NinePhotoLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description：一元购展示分享的widget的item
 */
public class ItemOYShareView extends LinearLayout implements View.OnClickListener{
    NinePhotoLayout bgaNinePhotoLayout;
    OpenCloseTextView openCloseTextView;
    /**
     * A grid with one image opens a single-image preview of the tapped image. A grid with more
     * opens a multi-image preview at the tapped position. An empty grid does nothing.
     */
    NinePhotoLayout.Delegate ninClick = new NinePhotoLayout.Delegate(){

        @Override
        public void onClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
            if(ninePhotoLayout.getItemCount() == 1) {
                getContext().startActivity(PhotoPreviewActivity.newSingleIntent(getContext(), null, ninePhotoLayout.getCurrentClickItem()));
            } else if(ninePhotoLayout.getItemCount() > 1) {
                getContext().startActivity(PhotoPreviewActivity.newMultipleIntent(getContext(), null,
                        ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
            }
        }

        @Override
        public boolean onLongClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
            return false;
        }
    };

    public ItemOYShareView(Context context) {
        super(context);
        init();
    }

    public ItemOYShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ItemOYShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ItemOYShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Inflates into this view with attach set to true, so findViewById works right after. The four
     * fields used here are declared below this method but are assigned only here.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_share,this,true);
        openCloseTextView=(OpenCloseTextView)findViewById(R.id.opanclose_textview);
        bgaNinePhotoLayout=(NinePhotoLayout)findViewById(R.id.moment_photos);
        bgaNinePhotoLayout.setDelegate(ninClick);
        imgHeadPortrait=(ImageView)findViewById(R.id.img_head_portrait);
        imgHeadPortrait.setOnClickListener(this);
        txtUserName=(TextView)findViewById(R.id.txt_user_name);
        txtGoodsName=(TextView)findViewById(R.id.txt_goods_name);
        txtPublishTime=(TextView)findViewById(R.id.txt_publish_time);
    }

    private ImageView imgHeadPortrait;
    private TextView txtUserName;
    private TextView txtGoodsName;
    private TextView txtPublishTime;

    /**
     * Stays null until setData; onClick reads it without a check.
     */
    MineShareEntity entity;

    /**
     * The entity is stored first so a later avatar tap uses the row shown now; the avatar falls
     * back to a default drawable.
     */
    public void setData(MineShareEntity entity){
        this.entity=entity;
        GlideUtil.loadImageR(entity.get_portrait_path(),imgHeadPortrait,R.drawable.usr_headerbox_cev_img);
        txtUserName.setText(entity.get_real_name());
        txtGoodsName.setText(entity.get_goods_name());
        // Hands the entity to OpenCloseTextView as its text source, which keeps the expanded or
        // collapsed state per entity.
        openCloseTextView.setCev(entity);
        // Formats the share time with the TimeUtil.F_N_MMddHHMM2 pattern.
        txtPublishTime.setText(TimeUtil.getDateStr(entity.get_format_share_time(),TimeUtil.F_N_MMddHHMM2));
        ArrayList<String> ss =new ArrayList<>();
        // A null or empty share image list gives an empty photo grid.
        List<ShareImageEntity> data = entity.get_share_image_array();
        if (data != null)
        for (ShareImageEntity imageEntity : data) {
            ss.add(imageEntity.get_image_path());
        }
        bgaNinePhotoLayout.setData(ss);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_head_portrait:
                HashMap<String,String> hashMap=new HashMap<>();
                String use = entity.get_user_id();
                hashMap.put("userId",use);
                // "enable" is "1" only when the tapped user is the logged-in member, otherwise
                // "0".
                hashMap.put("enable",use.equals(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId())?"1":"0");
                hashMap.put("title",getContext().getResources().getString(R.string.tt_one_yuan));
                MainApplicationUtil.getActivityJumpManager().gotoOYMIne(getContext(), hashMap);
                break;
            default:
                break;
        }
    }
}
