/*
 * Item model for popup menus that extends View but mainly carries plain fields read by list
 * adapters: label text, checked and unchecked labels, icons, layout, colour, badges and grouping
 * flags. It is built through constructors and setters. The setters up to setHasMessageRemind
 * return this for chaining, while the later ones return void and end a chain. It overrides getId,
 * setId, getTag and setTag so these read and write its own fields instead of the View's.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwmsdk.R;

public class PopWindowItem extends View {
    /**
     * Read and written by the overridden getId and setId, so setId never reaches the View's own
     * id; it stays 0 unless set there or by the three-argument constructor.
     */
    public int id;

    // popwindow名词
    public String itemName;

    // popwindow tag
    public Object tag;

    // 选中popwindow名词
    public String itemCheckedName;

    // 不选中popwindow名词
    public String itemUnCheckedName;

    //popwindow内容
    public String itemContextName;

    // popwindow图标
    public int itemImageRes;

    //itemlayout
    public int itemLayoutRes;

    // PopwindowItem的类型
    public String popWindowItemType = "";

    //勾选图标
    public int checkItemImageRes = 0;

    // 名词是否打开
    public boolean isEnable = true;

    // 名词是否选中
    public boolean isChecked = false;

    // 名词字体颜色
    public int textColor = 0;

    // 自定义数据
    public String strData;
    /**
     * Plain flag, false by default; nothing in this class acts on it beyond the getter and setter.
     */
    public boolean isGoRouteOtherPage = false;

    /**
     * Defaults to false; set through setHasMessageRemind, which returns this.
     */
    public boolean hasMessageRemind = false;

    // 红点提示
    public boolean isShowRedDot = false;

    // 自定义语言缩写
    public String customLanguageAbbreviation;

    // 是否是新增分组
    public boolean isNewGroup = false;

    // 是否含有新标签
    public boolean hasNewTag = false;

    //是否含有条目图标
    public boolean hasItemIcon = true;

    //是否含有条目勾
    public boolean hasRightMark = false;

    //是否含有条目白色勾
    public boolean hasWhiteRightMark = false;

    /**
     * Defaults to true, so an item is treated as closing by default unless setDismissDialog(false)
     * is called.
     */
    public boolean isDismissDialog = true;

    //是否含有新功能推荐角标
    public boolean hasNewFeatureRemind = false;

    //用户头像
    public Drawable userProfileDrawable;

    /**
     * Independent of userProfileDrawable; setting the drawable does not set this flag, so callers
     * set both.
     */
    public boolean isUserProfile = false;

    //popwindow下划线的颜色
    public  int  lineColor;

    /**
     * The XML-style constructors leave every item field at its default, with itemName null and id
     * 0.
     */
    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public PopWindowItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The int argument becomes the item id, not the icon; itemImageRes stays 0 until
     * setItemImageRes is called.
     */
    public PopWindowItem(Context context, String itemName, int res) {
        super(context);
        this.itemName = itemName;
        this.id = res;
    }

    /**
     * Only the label is set, so id is 0 and getId cannot tell such items apart.
     */
    public PopWindowItem(Context context, String str) {
        super(context);
        this.itemName = str;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Same value as getItemName.
     */
    public String getName() {
        return itemName;
    }

    /**
     * Returns this so calls chain, as in new PopWindowItem(ctx,
     * "A").setItemImageRes(r).setChecked(true).
     */
    public PopWindowItem setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public PopWindowItem setItemImageRes(int res) {
        this.itemImageRes = res;
        return this;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public int getItemImageRes() {
        return itemImageRes;
    }

    public int getItemLayoutRes() {
        return itemLayoutRes;
    }

    public PopWindowItem setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        return this;
    }

    public String getPopWindowItemType() {
        return popWindowItemType;
    }

    public PopWindowItem setPopWindowItemType(String popWindowItemType) {
        this.popWindowItemType = popWindowItemType;
        return this;
    }

    public String getItemContextName() {
        return itemContextName;
    }

    public PopWindowItem setItemContextName(String itemContextName) {
        this.itemContextName = itemContextName;
        return this;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public PopWindowItem setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public PopWindowItem setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public String getItemCheckedName() {
        return itemCheckedName;
    }

    public PopWindowItem setItemCheckedName(String itemCheckedName) {
        this.itemCheckedName = itemCheckedName;
        return this;
    }

    public String getItemUnCheckedName() {
        return itemUnCheckedName;
    }

    public PopWindowItem setItemUnCheckedName(String itemUnCheckedName) {
        this.itemUnCheckedName = itemUnCheckedName;
        return this;
    }

    /**
     * A stored 0 means unset and yields the default colour resource id. Any other value is
     * returned unchanged, so the caller may receive either a resource id or whatever was passed to
     * setTextColor.
     */
    public int getTextColor() {
        if (textColor == 0) {
            return R.color.hwmconf_popupwindow_item_text_bg;
        } else {
            return textColor;
        }
    }

    public PopWindowItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public boolean isGoRouteOtherPage() {
        return isGoRouteOtherPage;
    }

    public PopWindowItem setGoRouteOtherPage(boolean goRouteOtherPage) {
        isGoRouteOtherPage = goRouteOtherPage;
        return this;
    }

    public PopWindowItem setCheckItemImageRes(int checkItemImageRes) {
        this.checkItemImageRes = checkItemImageRes;
        return this;
    }

    public int getCheckItemImageRes() {
        return checkItemImageRes;
    }

    public PopWindowItem setHasMessageRemind(boolean hasMessageRemind) {
        this.hasMessageRemind = hasMessageRemind;
        return this;
    }

    public boolean isHasMessageRemind() {
        return hasMessageRemind;
    }

    /**
     * Backed by the tag field, so this tag is separate from the View's keyed tags.
     */
    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * From here on the setters return void, so a fluent chain must end before them.
     */
    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public boolean isNewGroup() {
        return isNewGroup;
    }

    public void setNewGroup(boolean newGroup) {
        isNewGroup = newGroup;
    }

    public boolean isHasNewTag() {
        return hasNewTag;
    }

    public void setHasNewTag(boolean hasNewTag) {
        this.hasNewTag = hasNewTag;
    }

    public boolean isHasItemIcon() {
        return hasItemIcon;
    }

    public void setHasItemIcon(boolean hasItemIcon) {
        this.hasItemIcon = hasItemIcon;
    }

    public boolean isHasRightMark() {
        return hasRightMark;
    }

    public void setHasRightMark(boolean hasRightMark) {
        this.hasRightMark = hasRightMark;
    }

    public boolean isHasWhiteRightMark() {
        return hasWhiteRightMark;
    }

    public void setHasWhiteRightMark(boolean hasWhiteRightMark) {
        this.hasWhiteRightMark = hasWhiteRightMark;
    }

    public void setUserProfileDrawable(Drawable userProfileDrawable) {
        this.userProfileDrawable = userProfileDrawable;
    }

    public Drawable getUserProfileDrawable() {
        return userProfileDrawable;
    }

    public boolean isUserProfile() {
        return isUserProfile;
    }

    public void setUserProfile(boolean userProfile) {
        isUserProfile = userProfile;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isDismissDialog() {
        return isDismissDialog;
    }

    public void setDismissDialog(boolean dismissDialog) {
        isDismissDialog = dismissDialog;
    }

    public boolean isHasNewFeatureRemind() {
        return hasNewFeatureRemind;
    }

    public void setHasNewFeatureRemind(boolean hasNewFeatureRemind) {
        this.hasNewFeatureRemind = hasNewFeatureRemind;
    }

    public String getCustomLanguageAbbreviation() {
        return customLanguageAbbreviation;
    }

    public void setCustomLanguageAbbreviation(String customLanguageAbbreviation) {
        this.customLanguageAbbreviation = customLanguageAbbreviation;
    }
}
