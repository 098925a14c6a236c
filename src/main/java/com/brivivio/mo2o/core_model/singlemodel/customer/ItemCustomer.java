/*
 * The constructor gives every field except showTime a default, and getImg_path also turns a null
 * or empty path into "". The realmGet$ and realmSet$ pairs at the bottom only touch the fields, so
 * a Realm proxy subclass can override them to read and write the stored row. Code that reads the
 * public fields directly skips that override.
 */
package com.brivivio.mo2o.core_model.singlemodel.customer;

import android.text.TextUtils;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Message item stored through Realm (RealmObject); every getter and setter goes through the realmGet$ and
 * realmSet$ accessors.
 */
public class ItemCustomer
  extends RealmObject
{
    public String Id;
    public String admin_id;
    public String comment;
    public String goods_info_str;
    public int imgHeight;
    public int imgWidth;
    public String img_path;
    public String memberid;
    /**
     * The one field the constructor leaves unset, so it stays null until setShowTime is called.
     */
    public Date showTime;
    public String srv_contentid;
    public String srv_type;
    /**
     * Plain int with default 0; this class defines no values for it.
     */
    public int state;
    public String stime;
    public Date stimeDate;

    /**
     * Runs for plain instances and proxies alike. The defaults go through realmSet$, so a proxy's
     * overrides receive them too.
     */
    public ItemCustomer()
    {
        // Let the database proxy set up its object context before the defaults are written
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Ids default to the text "0" rather than null, so getId and the other id getters return
        // "0" on a fresh object.
        realmSet$Id("0");
        realmSet$admin_id("0");
        realmSet$comment("");
        realmSet$memberid("0");
        realmSet$srv_contentid("0");
        // Default type is "CH", the same text as MsgType.CH.
        realmSet$srv_type("CH");
        realmSet$stime("");
        // Stamped with the construction time, while stime starts as an empty string. The two are
        // set independently afterwards.
        realmSet$stimeDate(new Date());
        realmSet$goods_info_str("");
        realmSet$img_path("");
        realmSet$imgWidth(0);
        realmSet$imgHeight(0);
        realmSet$state(0);
    }

    public String getAdmin_id()
    {
        return realmGet$admin_id();
    }

    public String getComment()
    {
        return realmGet$comment();
    }

    public String getGoods_info_str()
    {
        return realmGet$goods_info_str();
    }

    public String getId()
    {
        return realmGet$Id();
    }

    public int getImgHeight()
    {
        return realmGet$imgHeight();
    }

    public int getImgWidth()
    {
        return realmGet$imgWidth();
    }

    public String getImg_path()
    {
        // TextUtils.isEmpty is true for both null and "", so a null path comes back as "".
        if (TextUtils.isEmpty(realmGet$img_path())) {
            return "";
        }
        // Reads the accessor a second time instead of reusing the first value, and each call goes
        // back through realmGet$.
        return realmGet$img_path();
    }

    public String getMemberid()
    {
        return realmGet$memberid();
    }

    /**
     * May return null, since showTime has no default.
     */
    public Date getShowTime()
    {
        return realmGet$showTime();
    }

    public String getSrv_contentid()
    {
        return realmGet$srv_contentid();
    }

    public String getSrv_type()
    {
        return realmGet$srv_type();
    }

    public int getState()
    {
        return realmGet$state();
    }

    public String getStime()
    {
        return realmGet$stime();
    }

    public Date getStimeDate()
    {
        return realmGet$stimeDate();
    }

    public void setAdmin_id(String adminId)
    {
        realmSet$admin_id(adminId);
    }

    public void setComment(String comment)
    {
        realmSet$comment(comment);
    }

    public void setGoods_info_str(String goodsInfoStr)
    {
        realmSet$goods_info_str(goodsInfoStr);
    }

    /**
     * No check is made: null or any text is stored, replacing the "0" default.
     */
    public void setId(String id)
    {
        realmSet$Id(id);
    }

    public void setImgHeight(int imgHeight)
    {
        realmSet$imgHeight(imgHeight);
    }

    public void setImgWidth(int imgWidth)
    {
        realmSet$imgWidth(imgWidth);
    }

    public void setImg_path(String imgPath)
    {
        realmSet$img_path(imgPath);
    }

    public void setMemberid(String memberid)
    {
        realmSet$memberid(memberid);
    }

    public void setShowTime(Date showTime)
    {
        realmSet$showTime(showTime);
    }

    public void setSrv_contentid(String srvContentid)
    {
        realmSet$srv_contentid(srvContentid);
    }

    public void setSrv_type(String srvType)
    {
        realmSet$srv_type(srvType);
    }

    /**
     * Any int is accepted; there is no range check.
     */
    public void setState(int state)
    {
        realmSet$state(state);
    }

    public void setStime(String stime)
    {
        realmSet$stime(stime);
    }

    public void setStimeDate(Date stimeDate)
    {
        realmSet$stimeDate(stimeDate);
    }

    /**
     * Bottom layer of the accessor chain. On a plain object these readers just return the field.
     */
    public String realmGet$Id()
    {
        return this.Id;
    }

    public String realmGet$admin_id()
    {
        return this.admin_id;
    }

    public String realmGet$comment()
    {
        return this.comment;
    }

    public String realmGet$goods_info_str()
    {
        return this.goods_info_str;
    }

    public int realmGet$imgHeight()
    {
        return this.imgHeight;
    }

    public int realmGet$imgWidth()
    {
        return this.imgWidth;
    }

    public String realmGet$img_path()
    {
        return this.img_path;
    }

    public String realmGet$memberid()
    {
        return this.memberid;
    }

    public Date realmGet$showTime()
    {
        return this.showTime;
    }

    public String realmGet$srv_contentid()
    {
        return this.srv_contentid;
    }

    public String realmGet$srv_type()
    {
        return this.srv_type;
    }

    public int realmGet$state()
    {
        return this.state;
    }

    public String realmGet$stime()
    {
        return this.stime;
    }

    public Date realmGet$stimeDate()
    {
        return this.stimeDate;
    }

    /**
     * The writers mirror the readers: each assigns its argument unchanged, null included. The
     * constructor and every public setter funnel through them.
     */
    public void realmSet$Id(String id)
    {
        this.Id = id;
    }

    public void realmSet$admin_id(String admin_id)
    {
        this.admin_id = admin_id;
    }

    public void realmSet$comment(String comment)
    {
        this.comment = comment;
    }

    public void realmSet$goods_info_str(String goods_info_str)
    {
        this.goods_info_str = goods_info_str;
    }

    public void realmSet$imgHeight(int imgHeight)
    {
        this.imgHeight = imgHeight;
    }

    public void realmSet$imgWidth(int imgWidth)
    {
        this.imgWidth = imgWidth;
    }

    public void realmSet$img_path(String img_path)
    {
        this.img_path = img_path;
    }

    public void realmSet$memberid(String memberid)
    {
        this.memberid = memberid;
    }

    public void realmSet$showTime(Date showTime)
    {
        this.showTime = showTime;
    }

    public void realmSet$srv_contentid(String srv_contentid)
    {
        this.srv_contentid = srv_contentid;
    }

    public void realmSet$srv_type(String srv_type)
    {
        this.srv_type = srv_type;
    }

    public void realmSet$state(int state)
    {
        this.state = state;
    }

    public void realmSet$stime(String stime)
    {
        this.stime = stime;
    }

    public void realmSet$stimeDate(Date stimeDate)
    {
        this.stimeDate = stimeDate;
    }
}
