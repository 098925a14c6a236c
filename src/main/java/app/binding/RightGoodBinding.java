/*
 * Abstract holder for a card's views: five image views, five layouts, six text views and one
 * RightGoodView. A subclass passes seventeen views in a fixed order and the constructor stores
 * them in sixteen fields under other names. Since many arguments share a type, order at the call
 * site is the only check that each view lands in the right field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.information.detail.ui.widget.RightGoodView;

public abstract class RightGoodBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final CircleImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView coverImage;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout actionLayout;
    public final TextView titleText;
    public final BaseStrTextView contentText;
    public final TextView dateText;
    public final TextView authorText;
    public final TextView countText;
    public final TextView viewsText;
    public final RightGoodView goodView;

    /**
     * Fields take arguments by position with renames: userAnswer becomes leftIcon, picDivider
     * rightIcon, typeIcon avatarImage, rightGood badgeImage, questionBg coverImage, questionTop
     * headerLayout and userRight bodyLayout.
     */
    public RightGoodBinding(Object bindingComponent, View root_view, int localFieldCount
            , ImageView userAnswer
            , ImageView picDivider
            , CircleImageView typeIcon
            , ImageView rightGood
            , ImageView questionBg
            , LinearLayout questionTop
            , LinearLayout userRight
            , LinearLayout score
            , LinearLayout answerTime
            , RelativeLayout quesType
            , TextView actName
            , BaseStrTextView quesTitle
            , TextView actTime
            , TextView score2
            , TextView doCount
            , TextView accuracy
            , RightGoodView rightGoodView
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.leftIcon = userAnswer;
        this.rightIcon = picDivider;
        this.avatarImage = typeIcon;
        this.badgeImage = rightGood;
        this.coverImage = questionBg;
        this.headerLayout = questionTop;
        this.bodyLayout = userRight;
        // footerLayout takes answerTime, the ninth argument, and quesType, the tenth, goes to
        // actionLayout.
        this.footerLayout = answerTime;
        this.actionLayout = quesType;
        this.titleText = actName;
        this.contentText = quesTitle;
        // actTime, score2, doCount and accuracy go to dateText, authorText, countText and
        // viewsText, in that order.
        this.dateText = actTime;
        this.authorText = score2;
        this.countText = doCount;
        this.viewsText = accuracy;
        this.goodView = rightGoodView;
    }

}
