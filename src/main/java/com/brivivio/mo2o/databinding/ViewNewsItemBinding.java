/*
 * Binds a news list item layout to a GeneralEntity by copying its image path, title, edit time and
 * praise count into views taken from the inflated root. Setting the entity, or a change notice
 * from it, sets bits in a dirty mask and asks for a rebind. executeBindings later takes and clears
 * that mask under the lock and updates only the views whose bits are set. Bit 0x1 covers every
 * view, 0x2 (field id 8) only the praise count, and 0x4 is the full refresh set by invalidateAll.
 * Static inflate and bind methods build instances, and bind rejects a view whose tag does not name
 * this layout.
 */
package com.brivivio.mo2o.databinding;

import com.brivivio.mo2o.core_base.utils.GlideBindUtils;

public class ViewNewsItemBinding extends androidx.databinding.ViewDataBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.ImageView imgItemNews;
    public final android.widget.LinearLayout linBoxCev;
    public final android.widget.TextView tvGoodsNum;
    public final android.widget.TextView tvNewsDesc;
    public final android.widget.TextView tvNewsTime;
    // variables
    private com.brivivio.mo2o.core_model.info.infolist.GeneralEntity mGeneralEntity;
    // dirty flag
    private  long mDirtyFlags = -1;

    public ViewNewsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observed field slots; setGeneralEntity uses slot 0 for the
        // entity.
        super(bindingComponent, root, 1);
        // mapBindings fills five slots from the root: 0 is the root LinearLayout, 1 the image, 2
        // the title text, 3 the time text and 4 the praise count text; each view's tag is cleared
        // once it has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgItemNews = (android.widget.ImageView) bindings[1];
        this.imgItemNews.setTag(null);
        this.linBoxCev = (android.widget.LinearLayout) bindings[0];
        this.linBoxCev.setTag(null);
        this.tvGoodsNum = (android.widget.TextView) bindings[4];
        this.tvGoodsNum.setTag(null);
        this.tvNewsDesc = (android.widget.TextView) bindings[2];
        this.tvNewsDesc.setTag(null);
        this.tvNewsTime = (android.widget.TextView) bindings[3];
        this.tvNewsTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views even if no entity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 lies inside both the 0x5 and 0x7 masks, so
                // every view is refreshed anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable id 5 is accepted; any other id returns false and leaves the binding
            // unchanged.
            case 5 :
                setGeneralEntity((com.brivivio.mo2o.core_model.info.infolist.GeneralEntity) variable);
                return true;
        }
        return false;
    }

    public void setGeneralEntity(com.brivivio.mo2o.core_model.info.infolist.GeneralEntity GeneralEntity) {
        // Moves the change listener from the old entity to this one, so later changes on it reach
        // onFieldChange as slot 0.
        updateRegistration(0, GeneralEntity);
        this.mGeneralEntity = GeneralEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.brivivio.mo2o.core_model.info.infolist.GeneralEntity getGeneralEntity() {
        return mGeneralEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGeneralEntity((com.brivivio.mo2o.core_model.info.infolist.GeneralEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and sets 0x1, refreshing all views; field id 8
     * sets 0x2, which refreshes only the praise count; any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeGeneralEntity(com.brivivio.mo2o.core_model.info.infolist.GeneralEntity GeneralEntity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set while this pass runs are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivivio.mo2o.core_model.info.infolist.GeneralEntity GeneralEntity = mGeneralEntity;
        java.lang.String praiseCount = null;
        java.lang.String title = null;
        java.lang.String editTime = null;
        java.lang.String imagePath = null;
        boolean praiseCountIsNull = false;
        boolean titleIsNull = false;
        boolean editTimeIsNull = false;
        java.lang.String praiseCountText = null;
        java.lang.String titleText = null;
        java.lang.String editTimeText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (GeneralEntity != null) {
                // read generalEntity.praise_count
                praiseCount = GeneralEntity.getPraise_count();
            }

            // With a null entity the count stays null, so it is treated as missing and later shown
            // as "0".
            praiseCountIsNull = praiseCount == null;
            if((dirtyFlags & 0x7L) != 0) {
                if(praiseCountIsNull) {
                        // Bits 0x8 to 0x100 record which null branch was taken; they go only into
                        // the local copy, and the text choices below read the booleans instead.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // On a pass with only 0x2 set, title, time and image are not read, and their views
            // keep what they showed.
            if ((dirtyFlags & 0x5L) != 0) {
                if (GeneralEntity != null) {
                    // read generalEntity.title
                    title = GeneralEntity.getTitle();
                    // read generalEntity.edit_time
                    editTime = GeneralEntity.getEdit_time();
                    // read generalEntity.image_path
                    imagePath = GeneralEntity.getImage_path();
                }

                titleIsNull = title == null;
                editTimeIsNull = editTime == null;
                if((dirtyFlags & 0x5L) != 0) {
                    if(titleIsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(editTimeIsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
                // missing edit time and title are shown as empty text
                editTimeText = ((editTimeIsNull) ? ("") : (editTime));
                titleText = ((titleIsNull) ? ("") : (title));
        }
        // Example: a count of "12" is shown as "12", while a null count, or a null entity, shows
        // "0".
        if ((dirtyFlags & 0x7L) != 0) {
                // missing praise count is shown as "0"
                praiseCountText = ((praiseCountIsNull) ? ("0") : (praiseCount));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // imagePath is null when the entity is null; what that does is up to
            // GlideBindUtils.loadImage.
            GlideBindUtils.loadImage(this.imgItemNews, imagePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsDesc, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsTime, editTimeText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Kept apart from the block above because a praise-count change (0x2 alone) must
            // update this view without touching the others.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsNum, praiseCountText);
        }
    }

    public static com.brivivio.mo2o.databinding.ViewNewsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brivivio.mo2o.databinding.ViewNewsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding.
        return androidx.databinding.DataBindingUtil.<ViewNewsItemBinding>inflate(inflater, com.brivivio.mo2o.R.layout.view_news_item, root, attachToRoot, bindingComponent);
    }
    public static com.brivivio.mo2o.databinding.ViewNewsItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brivivio.mo2o.databinding.ViewNewsItemBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is still
        // checked.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.view_news_item, null, false), bindingComponent);
    }
    public static com.brivivio.mo2o.databinding.ViewNewsItemBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brivivio.mo2o.databinding.ViewNewsItemBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The root view of this layout must carry this exact tag; any other view, including one of
        // a different layout, throws and shows the tag it found.
        if (!"layout/view_news_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.brivivio.mo2o.databinding.ViewNewsItemBinding(bindingComponent, view);
    }
}
