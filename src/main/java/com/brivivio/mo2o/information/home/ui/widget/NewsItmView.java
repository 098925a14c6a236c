/*
 * Inflates the row with data binding in the constructor, so binding is ready before setData is
 * called. setData hands the whole entity to the binding, then starts the thumbnail load into the
 * binding's imageView.
 */
package com.brivivio.mo2o.information.home.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.info.infolist.GeneralEntity;

import app.binding.GeneralInfoBinding;

/**
 * 资讯列表项：标题、时间、点赞数由绑定填写，缩略图按 image_path 加载
 */
public class NewsItmView extends FrameLayout {

    public GeneralInfoBinding binding;

    public NewsItmView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_news_item, this, true);
    }

    public void setData(GeneralEntity entity) {
        binding.bindEntity(entity);
        ImageLoader.display(binding.imageView, entity.getImage_path());
    }
}
