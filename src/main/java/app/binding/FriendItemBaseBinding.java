/*
 * Abstract base for a friend list row; it keeps the avatar image and the name text view as final
 * fields, which a subclass supplies from its mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class FriendItemBaseBinding extends ViewDataBinding {
  public final CircleImageView civFriendAvatar;
  public final TextView tvFriendName;

  public FriendItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civFriendAvatar, TextView tvFriendName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civFriendAvatar = civFriendAvatar;
    this.tvFriendName = tvFriendName;
  }

}
