/*
 * A share dialog that lays out share targets in rows of four icons, with an optional contacts
 * entry and a cancel footer. The constructor runs init, which inflates the layout, builds a fixed
 * PopupDialogStyle, binds the views, loads the animations and lays out the current shareItems.
 * addItems only appends to shareItems, so loadShareItems has to run again before the new items
 * appear. setLandscape and setContactsShow change which views show() animates and what height
 * setBottomLayoutHeight computes. show() and dismiss() start their animations before handing off
 * to the base dialog, while clear() closes the dialog without exit animations.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class SharePopupDialog extends ShowInterceptDialog {

    public static final String TAG = "SharePopupDialog";

    public Context mContext;

    public Animation showBgAnimation;

    public Animation hideBgAnimation;

    public Animation showAnimation;

    public Animation hideAnimation;

    /**
     * onCreate copies this into the window gravity; initConfig sets it to BOTTOM again.
     */
    public int mGravity = Gravity.BOTTOM;

    /**
     * init overwrites this with the style width, which is MATCH_PARENT; the value -3 would select
     * the default for the gravity instead.
     */
    public int mWindowWidth = WindowManager.LayoutParams.MATCH_PARENT;

    public int mWindowHeight = WindowManager.LayoutParams.MATCH_PARENT;

    /**
     * Read only by loadShareItems and setBottomLayoutHeight; addItems appends to it and does not
     * check for duplicates.
     */
    public List<ShareItem> shareItems = new ArrayList<ShareItem>();

    /**
     * Items per row. The row-building loop, the filler weight and the height formula all depend on
     * it.
     */
    public static final int ONE_LINE_ITEMS_NUM = 4;

    /**
     * Base height in dp of the item area, before extra rows and contacts are added.
     */
    public static final int DEFAULT_BOTTOM_LAYOUT_HEIGHT = 128;

    /**
     * Extra height in dp added while showContact is true.
     */
    public static final int DEFAULT_CONTACT_HEIGHT = 105;

    public ViewGroup shareBottomLayout;

    public SharePopupItemClickHook sharePopupItemClickHook;

    public View mPopupDialogLayout;
    //内容区域容器
    public FrameLayout mPopupDialogContainerView;

    public LinearLayout topArea;

    public LinearLayout areaLeft;

    public LinearLayout bottomArea;

    public LinearLayout areaRight;

    public TextView footText;

    public View customBottomLayout;

    /**
     * Selects the right or bottom animations, and whether show() animates areaRight or the
     * container; change it through setLandscape so the animations reload.
     */
    public boolean isLandscape = false;

    public LinearLayout shareContactsArea;

    public LinearLayout shareContactsLayout;

    /**
     * Read only when setBottomLayoutHeight runs.
     */
    public boolean showContact = false;

    public PopupDialogStyle mPopupDialogStyle;

    public SharePopupDialog(Context context) {
        super(context);
        init(context);
    }

    public void setContactsOnClickListener(View.OnClickListener contactsOnClickListener) {
        // Clicking the contacts entry runs the given listener, if it is not null, and then
        // dismisses the dialog.
        shareContactsLayout.setOnClickListener(new SharePopupDialog$1(this, contactsOnClickListener));
    }

    public void setContactsShow(boolean isContactsVisible){
        // Only visibility changes here; the extra contacts height is added the next time
        // setBottomLayoutHeight runs.
        showContact = isContactsVisible;
        shareContactsArea.setVisibility(isContactsVisible ? View.VISIBLE : View.GONE);
    }

    public void setLandscape(boolean isLandscape) {
        // Set the field first, because initAnimation picks the right-side or bottom animations
        // from it.
        this.isLandscape = isLandscape;
        initAnimation(mContext);
        // The left and bottom areas are shown only in landscape.
        areaLeft.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        bottomArea.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        topArea.setBackgroundColor(mContext.getResources()
                .getColor(isLandscape ? R.color.hwmconf_white : R.color.hwmconf_transparent));
    }

    @Override
    public void show() {

        // In landscape the right area slides in; otherwise the main container does.
        if (isLandscape) {
            if (null != areaRight) {
                areaRight.startAnimation(showAnimation);
            }
        } else {
            if (null != mPopupDialogContainerView) {
                mPopupDialogContainerView.startAnimation(showAnimation);
            }
        }
        if (null != mPopupDialogLayout) {
            mPopupDialogLayout.startAnimation(showBgAnimation);
        }
        // The animations are started before the base show, so they are already set on the views
        // when the window appears.
        super.show();
    }

    @Override
    public void dismiss() {

        // The background and container exit animations start, and then the base dismiss runs
        // straight away.
        if (null != mPopupDialogLayout) {
            mPopupDialogLayout.startAnimation(hideBgAnimation);
        }
        if (null != mPopupDialogContainerView) {
            mPopupDialogContainerView.startAnimation(hideAnimation);
        }
        super.dismiss();
    }

    public final void initConfig(View view) {
        mGravity = Gravity.BOTTOM;
        // The dialog can be cancelled by the back key or by a touch outside it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
    }

    // -3 falls back to the default size chosen for the gravity
    public final int getWidthParams(int width) {
        return mWindowWidth == -3 ? width : mWindowWidth;
    }

    /**
     * Works like getWidthParams: -3 falls back to the height passed in.
     */
    public final int getHeightParams(int height) {
        return mWindowHeight == -3 ? height : mWindowHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getWindow can return null here, so the gravity and size are applied only when a window
        // exists.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = mGravity;
            configWindowLayoutParams(window, windowParams);
        }
    }

    public final void configWindowLayoutParams(Window window, WindowManager.LayoutParams windowParams) {
        windowParams.gravity = mGravity;
        // With the defaults (BOTTOM, and mWindowWidth and mWindowHeight both MATCH_PARENT), width
        // is MATCH_PARENT and getHeightParams(WRAP_CONTENT) also returns MATCH_PARENT, because the
        // stored height is not -3; so the window covers the screen.
        if (mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM) {
            windowParams.width = getWidthParams(WindowManager.LayoutParams.MATCH_PARENT);
            windowParams.height = getHeightParams(WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (mGravity == Gravity.LEFT || mGravity == Gravity.RIGHT) {
            windowParams.width = getWidthParams(WindowManager.LayoutParams.WRAP_CONTENT);
            windowParams.height = getHeightParams(WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            windowParams.width = getWidthParams(WindowManager.LayoutParams.WRAP_CONTENT);
            windowParams.height = getHeightParams(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The attributes are written back, because changes to the object from getAttributes do not
        // reach the window until setAttributes is called.
        window.setAttributes(windowParams);
    }

    public final void init(Context context) {

        this.mContext = context;
        // The layout is inflated with no parent; initConfig then makes it the dialog content.
        View contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_layout_dialog_default_share, null, false);
        mPopupDialogStyle = buildPopupDialogStyle();
        initConfig(contentView);
        // The view lookups must come before any use of footText, shareBottomLayout or the mask
        // layout below.
        initLayout(contentView);
        // isLandscape is still false at this point, so the bottom enter and exit animations load.
        initAnimation(context);
        // The style sizes (MATCH_PARENT) replace the field defaults before onCreate reads them.
        mWindowWidth = mPopupDialogStyle.getmWidth();
        mWindowHeight = mPopupDialogStyle.getmHeight();
        // The mask layout is made visible only when the style asks for it; otherwise it keeps the
        // visibility set in the layout.
        if (mPopupDialogStyle.isShowMask()) {
            mPopupDialogLayout.setVisibility(View.VISIBLE);
        }
        // A click on the root layout dismisses the dialog, with the exit animations.
        contentView.findViewById(R.id.hwmconf_dialog_root_layout).setOnClickListener(v -> dismiss());
        footText.setOnClickListener(v -> dismiss());
        initFootText();

        // A resource id of 0 means no background is set, so the layout keeps its own.
        if (mPopupDialogStyle.getBackgroundRes() != 0) {
            shareBottomLayout.setBackgroundResource(mPopupDialogStyle.getBackgroundRes());
        }

        // During construction shareItems is still empty and showContact is false, so this only
        // sets the item area to 128 dp and adds no rows.
        loadShareItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Immersive full-screen layout flags are set on each start, so the dialog draws under
            // the system bars.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The display cutout mode exists only from API 28, so it is set only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch event, when not in multi-window mode, this installs the slide-to-dismiss
        // listener and copies the style's touch setting onto the container.
        if (mPopupDialogContainerView instanceof PopupDialogContainerView && MultiWindowModeUtils.notInMultiWindowMode()) {
            ((PopupDialogContainerView) mPopupDialogContainerView).setOnSlideListener(() -> dismiss());
            ((PopupDialogContainerView) mPopupDialogContainerView).setEnableTouchEvent(mPopupDialogStyle.isEnableTouchEvent());
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void initFootText() {
        // The footer is shown only when the style has a foot layout; here it always does.
        footText.setVisibility(mPopupDialogStyle.isHasFootLayout() ? View.VISIBLE : View.GONE);
        // An empty string keeps the text from the layout.
        if (!TextUtils.isEmpty(mPopupDialogStyle.getFootTextStr())) {
            footText.setText(mPopupDialogStyle.getFootTextStr());
        }
    }

    public final PopupDialogStyle buildPopupDialogStyle() {
        // A fixed style: footer on, full-size window, mask on, cancel text from resources, and a
        // white background.
        PopupDialogStyle popupDialogStyle = new PopupDialogStyle();
        popupDialogStyle.setHasFootLayout(true); //是否有取消的底部按钮
        popupDialogStyle.setmWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupDialogStyle.setmHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupDialogStyle.setShowMask(true); //是否有遮罩层
        popupDialogStyle.setFootTextStr(Utils.getResContext().getString(R.string.hwmconf_cancel_text));
        popupDialogStyle.setBackgroundRes(R.color.hwmconf_white);
        return popupDialogStyle;
    }

    public final void initLayout(View view) {
        // The casts assume each id matches a view of that type in the layout; a mismatch throws
        // ClassCastException during construction.
        mPopupDialogLayout = view.findViewById(R.id.hwmconf_dialog_layout);
        shareBottomLayout = (ViewGroup) view.findViewById(R.id.popupdialog_container_layout);
        mPopupDialogContainerView = (FrameLayout) view.findViewById(R.id.popupdialog_main_container);
        footText = view.findViewById(R.id.popupdialog_foot_text);
        topArea = (LinearLayout) view.findViewById(R.id.share_area_top);
        areaLeft = view.findViewById(R.id.share_area_left);
        bottomArea = view.findViewById(R.id.share_area_bottom);
        areaRight = view.findViewById(R.id.share_area_right);
        shareContactsArea = (LinearLayout) view.findViewById(R.id.share_contacts_area);
        shareContactsLayout = (LinearLayout) view.findViewById(R.id.contacts_invite);
    }

    public void initAnimation(Context context) {

        // Landscape uses the right-side enter animation; portrait uses the bottom one.
        showAnimation = AnimationUtils.loadAnimation(context,
                isLandscape ? R.anim.hwmconf_enter_right : R.anim.hwmconf_enter_bottom);
        // setFillAfter(true) keeps each animation's last frame after it ends, so views stay where
        // the animation leaves them.
        showAnimation.setFillAfter(true);

        hideAnimation = AnimationUtils.loadAnimation(context,
                isLandscape ? R.anim.hwmconf_exit_right : R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);

        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);

        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    public void clear() {
        // The base dismiss is called directly, so none of this class's exit animations start.
        super.dismiss();
        if (showBgAnimation != null) {
            showBgAnimation.setAnimationListener(null);
        }
    }

    public void loadShareItems() {

        // The height is set from the current item count before any row is added.
        setBottomLayoutHeight();

        LinearLayout linearLayout = null;

        for (int k = 0; k < shareItems.size(); k++) {
            // A new row starts at items 0, 4, 8 and so on; every item in between goes into the
            // current row.
            if (k % ONE_LINE_ITEMS_NUM == 0) {
                linearLayout = (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.hwmconf_comui_popupwindow_share_layout, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 1;
                // Rows are inserted at child index k/4 + 1; for example, 6 items give rows at
                // index 1 and 2. shareBottomLayout must already have a child at index 0, or
                // addView throws.
                shareBottomLayout.addView(linearLayout, (k / ONE_LINE_ITEMS_NUM) + 1, layoutParams);
            }
            final ShareItem item = shareItems.get(k);
            View shareItemView = LayoutInflater.from(mContext).inflate(R.layout.hwmconf_comui_popupwindow_share_item, null);
            // An id of 0 keeps the id from the item layout.
            if (item.getId() != 0) {
                shareItemView.setId(item.getId());
            }
            ImageView img = (ImageView) shareItemView.findViewById(R.id.share_item_image);
            TextView textView = (TextView) shareItemView.findViewById(R.id.share_item_desc);
            // The icon's parent takes the item id and a SharePopupDialog$2 listener, so a click
            // anywhere in it goes through the UiHook advice to the item's listener.
            img.setBackgroundResource(item.getIconRes());
            ((ViewGroup) img.getParent()).setId(item.getId());
            ((ViewGroup) img.getParent()).setOnClickListener(new SharePopupDialog$2(this, item));
            textView.setText(item.getDesc());
            // Each item gets weight 1 at zero width, so a full row divides its width into four
            // equal parts.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;

            if (shareItemView.getParent() != null) {
                ((ViewGroup) shareItemView.getParent()).removeView(shareItemView);
            }
            if (null != linearLayout) {
                linearLayout.addView(shareItemView, layoutParams);
            }
        }

        int lastItem;
        // The last row is padded with a blank view. For 6 items, lastItem = 5 % 4 = 1, so the
        // filler weight is 4 - 1 - 1 = 2 and the two items keep quarter widths. For 8 items,
        // lastItem is 3 and no filler is added. For an empty list, lastItem is -1 and linearLayout
        // is null, so nothing is added.
        if ((lastItem = (shareItems.size() - 1) % ONE_LINE_ITEMS_NUM) != ONE_LINE_ITEMS_NUM - 1) {
            View view = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = ONE_LINE_ITEMS_NUM - 1 - lastItem;
            if (null != linearLayout) {
                linearLayout.addView(view, layoutParams);
            }
        }
    }

    /**
     * Height in dp is 128, plus 96 for each row of four items after the first, plus 105 when
     * contacts show. Examples: 6 items give 128 + 1*96 = 224; 8 items give 128 + 1*96 = 224;
     * 3 items with contacts give 233.
     */
    public final void setBottomLayoutHeight() {
        // The cast requires shareBottomLayout to sit in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shareBottomLayout.getLayoutParams();
        // With four items or fewer only the base height (plus contacts) applies; the row term
        // counts only the rows after the first.
        if (shareItems.size() > ONE_LINE_ITEMS_NUM) {
            params.height =
                    (int) LayoutUtil.convertDpToPixel(mContext, DEFAULT_BOTTOM_LAYOUT_HEIGHT
                            + (shareItems.size() - 1) / ONE_LINE_ITEMS_NUM * 96
                            + (showContact ? DEFAULT_CONTACT_HEIGHT : 0));
        } else {
            params.height =
                    (int) LayoutUtil.convertDpToPixel(mContext, DEFAULT_BOTTOM_LAYOUT_HEIGHT + (showContact ? DEFAULT_CONTACT_HEIGHT : 0));
        }
        // The params are set again so the new height takes effect.
        shareBottomLayout.setLayoutParams(params);
    }

    public void addItems(List<IShareModel> models) {
        // Each model adds one item. Its label text is resolved now from resources, and its click
        // listener calls the hook (if set), then the model's share action, then dismiss.
        for (final IShareModel model : models) {
            shareItems.add(new ShareItem(model.getPopupWinItemId(), model.getPopupWinIconRes(), Utils.getResContext().getString
                    (model.getPopupWinItemNameRes()), v -> {
                if(sharePopupItemClickHook != null){
                    sharePopupItemClickHook.beforeItemClick(model);
                }
                // The action receives the dialog's own context, not the resource context used for
                // the label.
                model.handleShareAction(mContext);
                dismiss();
            }));
        }
    }

    public SharePopupItemClickHook getSharePopupItemClickHook() {
        return sharePopupItemClickHook;
    }

    public void setSharePopupItemClickHook(SharePopupItemClickHook sharePopupItemClickHook) {
        this.sharePopupItemClickHook = sharePopupItemClickHook;
    }

    /**
     * Called with the model just before that model's share action runs. Only items created by
     * addItems call it, and only when a hook has been set.
     */
    public interface SharePopupItemClickHook{
        void beforeItemClick(IShareModel shareModel);
    }
}
