/*
 * Collects the views of the friend invite screen as final fields: a friend list, an empty-state
 * view, an ad area and invite texts. A concrete binding such as FriendInviteBinding finds each
 * view and passes it here. This constructor stores them after the base ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.calrilor.pullrefreshview.layout.FlingLayout;

public abstract class FriendInviteBaseBinding extends ViewDataBinding {
    @NonNull
    public final BaseStrTextView titleText;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final FlingLayout flingLayout;
    @NonNull
    public final View dividerView;
    /**
     * Written with its full package because the imported simple name FlingLayout already refers to
     * the pull-refresh layout class.
     */
    @NonNull
    public final com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout friendFlingLayout;
    @NonNull
    public final RecyclerView friendList;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView inviteWxText;
    @NonNull
    public final TextView inviteWxjText;
    @NonNull
    public final AutoLayoutView adLayout;

    /**
     * Argument order must match what subclasses pass. The two FlingLayout parameters share a
     * simple name but are different types, so swapping them fails to compile.
     */
    public FriendInviteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseStrTextView titleText
        , EmptyView emptyView
        , FlingLayout flingLayout
        , View dividerView
        , com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout friendFlingLayout
        , RecyclerView friendList
        , TextView countText
        , TextView inviteWxText
        , TextView inviteWxjText
        , AutoLayoutView adLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.emptyView = emptyView;
        this.flingLayout = flingLayout;
        this.dividerView = dividerView;
        this.friendFlingLayout = friendFlingLayout;
        this.friendList = friendList;
        this.countText = countText;
        this.inviteWxText = inviteWxText;
        this.inviteWxjText = inviteWxjText;
        this.adLayout = adLayout;
    }

}
