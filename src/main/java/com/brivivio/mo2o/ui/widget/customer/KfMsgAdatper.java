/*
 * ListView adapter for a customer-service chat, in which each ItemCustomer falls into one of six
 * view types by sender and content. getItemViewType(ItemCustomer) is the single classifier:
 * createView picks the layout from it, and bindData picks which fields to fill. The framework also
 * sees the type through getItemViewType(int), so a convertView passed to getView was created for
 * the same type. getView therefore inflates only when no view is given, and otherwise just
 * rebinds.
 */
package com.brivivio.mo2o.ui.widget.customer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import java.util.List;

/**
 * <p/>  6种聊天内容
 */

public class KfMsgAdatper extends BaseAdapter {
    /**
     * Held by reference, not copied; changes to the list show once the adapter is notified.
     */
    List<ItemCustomer> datas;
    public KfMsgAdatper(List<ItemCustomer> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCustomer data = datas.get(position);
        if(convertView == null){
            convertView = createView(parent,data);
        }
        // Binding runs on every call, because a recycled view still shows the previous row's
        // content.
        bindData(convertView,data);
        return convertView;
    }

    private View createView(ViewGroup parent, ItemCustomer data){
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Own messages use the item_mine_* layouts and the other side's messages use item_fri_*.
        switch (getItemViewType(data)) {
            case 1://------自己    文字-----
                view = inflater.inflate(R.layout.item_mine_str_kf, parent, false);
                break;
            case 2://------自己    商品-------
                view = inflater.inflate(R.layout.item_mine_goods_kf, parent, false);
                break;
            case 3://------自己    图片----
                view = inflater.inflate(R.layout.item_mine_img_kf, parent, false);
                break;
            case 4://------对方  文字-----
                view = inflater.inflate(R.layout.item_fri_str_kf, parent, false);
                break;
            case 5://------对方   商品-------
                view = inflater.inflate(R.layout.item_fri_goods_kf, parent, false);
                break;
            case 6://------对方   图片----
                view = inflater.inflate(R.layout.item_fri_img_kf, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.item_fri_str_kf, parent, false);
                break;
        }

        return view;
    }



    private View bindData(View view, ItemCustomer data){
        TextView timeTv = (TextView) view.findViewById(R.id.tv_msg_time);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_user_headimg);
        int type = getItemViewType(data);
        // Only own messages get an avatar here, loaded from the logged-in user's portrait with
        // img_header_man as placeholder; the other side's avatar view keeps whatever the layout
        // provides.
        if(type <= 3){
            UserInfosGeter infosGeter = LoginManager.getInstance(view.getContext()).getUserInfosGeter();
            GlideUtil.loadImage(infosGeter.getPortrait_path(),imageView,R.drawable.img_header_man);
        }
        timeTv.setText(data.getStime());
        ImageView msgCev = (ImageView) view.findViewById(R.id.img_msg_cev);
        switch (type) {
            case 1:
            case 4:{
                TextView msgCevTv = (TextView) view.findViewById(R.id.tv_msg_cev);
                msgCevTv.setText(data.getComment());
                break;
            }
            case 2:
            case 5:{
                // goods_info_str holds four fields joined by "__": "Tea__T01__9.9__pic" shows Tea
                // and T01, shows the price as ￥9.9, and loads the image from pic.
                String[] cmd = data.getGoods_info_str().split("__");
                TextView tvGoods = (TextView) view.findViewById(R.id.txt_goods);
                TextView tvCode = (TextView) view.findViewById(R.id.txt_code);
                TextView tvPrice = (TextView) view.findViewById(R.id.txt_price);
                ImageView imgGoods = (ImageView) view.findViewById(R.id.img_goods);
                tvGoods.setText(""+cmd[0]);
                tvCode.setText(""+cmd[1]);
                tvPrice.setText("￥"+cmd[2]);
                GlideUtil.loadImage(cmd[3],imgGoods);
                break;
            }
            case 3:
            case 6:
                GlideUtil.loadImage(data.getImg_path(),msgCev);
                break;
        }


        return view;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        // A position past the end falls back to type 1.
        if(position < getCount()){
            ItemCustomer data = datas.get(position);
            type = getItemViewType(data);
        }
        return type;
    }

    public int getItemViewType(ItemCustomer data){
        int type = 1;
        // admin_id decides the sender and srv_type the content: GO is goods, IM is an image, and
        // any other value is text; matching ignores case.
        if (data.getAdmin_id().equalsIgnoreCase("0")) {
            // 0 表示会员，即自己发出的消息
            if (data.getSrv_type().equalsIgnoreCase("GO")) {
               type = 2;
            } else if (data.getSrv_type().equalsIgnoreCase("IM")) {
               type = 3;
            } else {
                type = 1;
            }
        } else {
            // 对方发出的消息
            if (data.getSrv_type().equalsIgnoreCase("GO")) {
                type = 5;
            } else if (data.getSrv_type().equalsIgnoreCase("IM")) {
                type = 6;
            } else {
                type = 4;
            }
        }
        return type;
    }

    // 类型取值为 1~6，须小于此数
    @Override
    public int getViewTypeCount() {
        return 7;
    }
}
