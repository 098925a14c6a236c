package app.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the collection list: items fade and slide as they are added, removed or moved.
 */
public class CollectAslistAnimator extends DefaultItemAnimator {
}
