/*
 * Binds a row layout to a GeneralEntity, writing its praise count, title and edit time into three
 * text views. bindEntity stores the entity, registers it as observed field 0 and sets dirty bit
 * 0x1; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags, then, if
 * either bit is set, reads the entity once, replaces null values with fallbacks and writes the
 * text. A whole-object change notification from the entity returns through onFieldChange and
 * onChangeEntity, which sets bit 0x1 again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BR;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.info.infolist.GeneralEntity;

public class NewsItemBinding extends GeneralInfoBinding 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image at slot 4 is found by id; slots 0 to 3 are tagged views, which is why the
     * constructor resets their four tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_item_news, 4);
    }

    // StateFields
    public long mDirtyFlags = -1;
    
    public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the entity uses the only one, id 0,
        // through updateRegistration in bindEntity.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.containerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept separate from 0x1, the entity bit, and either one passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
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
    public void bindEntity(GeneralEntity Entity) {
        // Registering under local id 0 replaces any earlier entity's registration, so later
        // notifications arrive in onFieldChange as case 0.
        updateRegistration(0, Entity);
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        // notifyPropertyChanged informs this binding's own listeners, and requestRebind schedules
        // executeBindings to apply the new values.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered field; any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((GeneralEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEntity(GeneralEntity Entity, int fieldId) {
        // Only a whole-object notification (BR._all) marks the entity dirty. Notifications naming
        // a single property return false and set no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked block. A bit set after this point stays
            // in mDirtyFlags, so hasPendingBindings reports it for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvTitleJavaLangStringPraise_count = null;
        java.lang.String entityPraise_count = null;
        java.lang.String txtFirstTipJavaLangStringTitle = null;
        java.lang.String entityTitle = null;
        java.lang.String txtTimeJavaLangStringEdit_time = null;
        com.brivivio.mo2o.core_model.info.infolist.GeneralEntity entity = this.entity;
        java.lang.String entityEdit_time = null;

        // The 0x3 mask accepts either cause. For example, invalidateAll alone (0x2) still re-reads
        // the current entity.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity all three values stay null, and the fallbacks below become
                // "0", "" and "".
                if (entity != null) {
                    // read entity.praise_count
                    entityPraise_count = entity.getPraise_count();
                    // read entity.edit_time
                    entityEdit_time = entity.getEdit_time();
                    // read entity.title
                    entityTitle = entity.getTitle();
                }

                // read entity.praise_count == null
                boolean entityPraise_countJavaLangObjectNull = (entityPraise_count) == (null);
                // read entity.edit_time == null
                boolean entityEdit_timeJavaLangObjectNull = (entityEdit_time) == (null);
                // read entity.title == null
                boolean entityTitleJavaLangObjectNull = (entityTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(entityPraise_countJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityEdit_timeJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read entity.praise_count == null ? "0" : entity.praise_count
                tvTitleJavaLangStringPraise_count = ((entityPraise_countJavaLangObjectNull) ? ("0") : (entityPraise_count));
                // read entity.edit_time == null ? "" : entity.edit_time
                txtTimeJavaLangStringEdit_time = ((entityEdit_timeJavaLangObjectNull) ? ("") : (entityEdit_time));
                // read entity.title == null ? "" : entity.title
                txtFirstTipJavaLangStringTitle = ((entityTitleJavaLangObjectNull) ? ("") : (entityTitle));
        }
        // Text is written only when a bit was set. The praise count goes to subtitleText. For
        // example, praise_count null, title "Launch" and edit_time "3h" give subtitleText "0",
        // titleText "Launch" and timeText "3h".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, tvTitleJavaLangStringPraise_count);
            TextViewBindingAdapter.setText(this.titleText, txtFirstTipJavaLangStringTitle);
            TextViewBindingAdapter.setText(this.timeText, txtTimeJavaLangStringEdit_time);
        }
    }
}
