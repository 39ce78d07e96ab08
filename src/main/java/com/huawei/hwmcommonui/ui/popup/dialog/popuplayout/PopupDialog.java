/*
 * Shows a list of PopWindowItems in a RecyclerView, laid out from a PopupDialogStyle. The style
 * can add a profile row, title, foot text, head and bottom views and a grey mask. init picks the
 * portrait or landscape layout, wires the views, caps the list height and builds the list through
 * initChildList. onCreate later applies gravity and size to the window through configWindow. show
 * and dismiss start a background fade and a slide chosen by mGravity before calling the
 * superclass. Item clicks from the adapter pass through UiHook's around advice into
 * onItemClicked_aroundBody0, which may dismiss and then forwards to popupDialogItemCallBack.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.dialog.adapter.PopupDialogListAdapter;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.MaxHeightRecyclerView;
import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PopupDialog extends ShowInterceptDialog implements PopupDialogListAdapter.Listener {
    public static final String TAG = PopupDialog.class.getSimpleName();

    public Animation showAnimation;

    public Animation hideAnimation;

    public Animation showAnimationRight;

    public Animation hideAnimationRight;

    public Animation showBgAnimation;

    public Animation hideBgAnimation;

    public PopupDialogListAdapter popupDialogListAdapter;

    // 整个提示框
    public FrameLayout mPopupDialogContainerView;
    // 整个提示框加上灰色背景的布局
    public View mPopupDialogLayout;
    // 灰色背景界面中间设一个透明的壳，点击这个壳，侧边弹框消失
    public View mPopupDialogEmptyLayout;

    // 内容布局
    public ViewGroup mPopupDialogContainerLayout;
    // 列表
    public RecyclerView mPopupDialogRecyclerView;

    public PopupDialogItemCallBack popupDialogItemCallBack;

    /**
     * Drives window gravity, the default width and height in configWindowLayoutParams, and which
     * slide animation show and dismiss use. configWindow reads it in onCreate, so setWindowGravity
     * must run before the dialog is first shown to move the window.
     */
    public int mGravity = Gravity.BOTTOM;
    // -3 表示未设置宽高
    public int mWindowWidth = -3;
    /**
     * init overwrites both sentinels with the style's getmWidth and getmHeight, so a style value
     * of -3 keeps the gravity-based default.
     */
    public int mWindowHeight = -3;

    public TextView footText;

    // 中间标题文本和布局
    public TextView titleText;

    public View customTitleLayout;

    public View customBottomLayout;

    // 整个布局
    public View titleLayout;

    // 标题文本外面那条线
    public View footView;

    /**
     * Copied from the style in init and pushed to PopupDialogContainerView on every touch in
     * dispatchTouchEvent.
     */
    public boolean enableDispatchEvent = true;
    /**
     * When true, init makes the mask and its empty shell visible; when false their visibility
     * stays as the layout defines it.
     */
    public boolean showMask = false;

    /**
     * Both are inflated with the content layout as parent only for layout params;
     * addHeadOrRootView attaches them when the style asks for a head or bottom.
     */
    public View topView;
    public View bottomView;

    public PopupDialog(Context context, int themeResId, List<PopWindowItem> popWindowItems, PopupDialogStyle style) {
        super(context, themeResId);
        init(context, popWindowItems, style);
    }

    public PopupDialog(Context context, List<PopWindowItem> popWindowItems, PopupDialogStyle style) {
        super(context);
        init(context, popWindowItems, style);
    }

    public PopupDialog(Context context, boolean cancelable, OnCancelListener cancelListener,
                       List<PopWindowItem> popWindowItems, PopupDialogStyle style) {
        super(context, cancelable, cancelListener);
        init(context, popWindowItems, style);
    }

    /**
     * Non-null only when the inflated layout contains this container; together with a custom title
     * or bottom view, it switches addHeadOrRootView and getOtherHeight to the landscape branch.
     */
    public ViewGroup mPopupLandspaceContainer;

    public View proFileView;
    public View proFileViewForward;

    public ImageView proFileIcon;
    public TextView proFileTextView;
    public View proFileDivider;

    public final void init(Context context, List<PopWindowItem> popWindowItems, PopupDialogStyle dialogStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Touch and mask flags, animations and size are stored before inflation because later
        // steps and configWindow read them.
        this.enableDispatchEvent = dialogStyle.isEnableTouchEvent();
        showMask = dialogStyle.isShowMask();
        initAnimation(context);
        setWindowWidth(dialogStyle.getmWidth());
        setWindowHeight(dialogStyle.getmHeight());

        View root = inflater.inflate(R.layout.hwmconf_layout_dialog_default, null, false);
        if (LayoutUtil.useLandscapeLayout()) {
            // The portrait layout is inflated first and simply replaced when the landscape layout
            // is wanted.
            root = inflater.inflate(R.layout.hwmconf_layout_dialog_default_landspace, null, false);
        }

        mPopupDialogLayout = root.findViewById(R.id.hwmconf_dialog_layout);
        mPopupDialogEmptyLayout = root.findViewById(R.id.hwmconf_dialog_empty_layout);
        if (showMask) {
            mPopupDialogLayout.setVisibility(View.VISIBLE);
            mPopupDialogEmptyLayout.setVisibility(View.VISIBLE);
        }
        // A tap that no child consumes goes to the overridden dismiss, so the hide animations
        // still run.
        root.findViewById(R.id.hwmconf_dialog_root_layout).setOnClickListener((v) -> {
            dismiss();
        });

        mPopupDialogContainerLayout =  root.findViewById(R.id.popupdialog_container_layout);
        mPopupDialogRecyclerView = root.findViewById(R.id.hwmconf_popupdialog_recyclerview);
        if (mPopupDialogRecyclerView instanceof MaxHeightRecyclerView) {
            // The cap is four fifths of the window height minus the other parts' height. For
            // example, a 2000px window with a title (38dp) and a foot (48dp) gives 1600px minus
            // dp2px(86).
            int maxDispalyHeight = 4 * LayoutUtil.getDisplayWindowHeight(context) / 5;
            ((MaxHeightRecyclerView) mPopupDialogRecyclerView).setMaxHeight(maxDispalyHeight - DensityUtil.dp2px(getOtherHeight(dialogStyle)));
        }

        mPopupDialogRecyclerView.setHasFixedSize(true);
        // Clears any attach listeners already on the view, so the list starts with none of them.
        mPopupDialogRecyclerView.clearOnChildAttachStateChangeListeners();
        mPopupDialogRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPopupDialogContainerView = root.findViewById(R.id.popupdialog_main_container);

        // 标题和按钮布局
        titleLayout = root.findViewById(R.id.popupdialog_title);
        titleText = root.findViewById(R.id.popupdialog_title_text);
        proFileView = root.findViewById(R.id.hwmconf_popupdialog_profile_layout);
        proFileViewForward =  root.findViewById(R.id.hwmconf_popupdialog_profile_forward);
        proFileTextView = root.findViewById(R.id.hwmconf_popupdialog_profile_name_text);
        proFileIcon = root.findViewById(R.id.hwmconf_popupdialog_profile_icon);
        proFileDivider = root.findViewById(R.id.popupdialog_title_div);
        footView = root.findViewById(R.id.popupdialog_foot);
        footText = root.findViewById(R.id.popupdialog_foot_text);
        footText.setOnClickListener(v -> {
            dismiss();
        });

        topView = inflater.inflate(R.layout.hwmconf_popupdialog_top, mPopupDialogContainerLayout, false);
        bottomView = inflater.inflate(R.layout.hwmconf_popupdialog_bottom, mPopupDialogContainerLayout, false);

        mPopupLandspaceContainer = root.findViewById(R.id.popupdialog_landspace_container);
        // Runs after every view reference above is found, because it fills the profile row, title,
        // foot and head or bottom views.
        initChildList(popWindowItems, context, dialogStyle);

        if (dialogStyle.getBackgroundRes() != 0) {
            mPopupDialogContainerLayout.setBackgroundResource(dialogStyle.getBackgroundRes());
        }
        setCanceledOnTouchOutside(true);
        setContentView(root);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Reapplied on each start: the dialog's decor lays out fullscreen and immersive. From
            // Android P on, the window may also extend into short-edge display cutouts.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(layoutParams);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 由于可以改变的container不一定是自定义控件，所以这里需要差一下
        if (mPopupDialogContainerView instanceof PopupDialogContainerView
            && MultiWindowModeUtils.notInMultiWindowMode()) {
            PopupDialogContainerView dialogContainerView = (PopupDialogContainerView) mPopupDialogContainerView;
            dialogContainerView.setOnSlideListener(() -> {
                dismiss();
            });
            dialogContainerView.setEnableTouchEvent(enableDispatchEvent);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void initChildList(List<PopWindowItem> list, final Context context, PopupDialogStyle style) {
        // A null list is treated as empty, so the adapter never gets null from this path.
        if (null == list) {
            list = new ArrayList<>();
        }

        if (style.getProfileItem() != null) {
            // A profile row replaces the title. The flag is cleared on the passed style object
            // itself, which makes addTitleAndFoot hide the title layout; the profile item always
            // gets index 0.
            style.setHasTitleLayout(false);
            initUserProfile(style.getProfileItem(), style, 0);
        }

        // Passing this as the adapter's listener routes item clicks back to onItemClicked.
        popupDialogListAdapter = new PopupDialogListAdapter(this);
        popupDialogListAdapter.setItemList(list);
        popupDialogListAdapter.setMessageNumber(style.getMessageNum());
        mPopupDialogRecyclerView.setAdapter(popupDialogListAdapter);
        popupDialogListAdapter.notifyDataSetChanged();
        //添加头或底部
        addHeadOrRootView(style);
        // 添加标题
        addTitleAndFoot(style);
    }

    public final void initUserProfile(PopWindowItem item, PopupDialogStyle style, int index) {
        if (item.isEnable()) {
            // Only enabled items get a click handler and the forward arrow. With no callback set,
            // a click neither dismisses nor forwards; with one, the dialog dismisses before the
            // callback runs.
            proFileView.setOnClickListener((v) -> {
                if (popupDialogItemCallBack != null) {
                    dismiss();
                    popupDialogItemCallBack.onItemClicked(item, index);
                }
            });
            proFileViewForward.setVisibility(View.VISIBLE);
        }

        proFileView.setEnabled(item.isEnable());
        proFileView.setVisibility(View.VISIBLE);
        // A drawable on the item wins over its image resource id.
        if (item.getUserProfileDrawable() != null) {
            proFileIcon.setImageDrawable(item.getUserProfileDrawable());
        } else {
            proFileIcon.setImageResource(item.getItemImageRes());
        }
        // The profile row shows the style's title text, not text from the item.
        proFileTextView.setText(style.getTitleTextStr());
        proFileDivider.setVisibility(View.VISIBLE);

    }

    public final void addHeadOrRootView(PopupDialogStyle style) {
        if (style.isHasHeadLayout()) {
            if (mPopupLandspaceContainer != null && customTitleLayout != null) {
                // The custom title goes to the top of the landscape container at a fixed 62dp, the
                // same height getOtherHeight counts. Otherwise topView becomes the first child of
                // the content layout.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(62));
                mPopupLandspaceContainer.addView(customTitleLayout, 0, lp);
            } else {
                mPopupDialogContainerLayout.addView(topView, 0);
            }
        }
        if (style.isHasRootLayout()) {
            if (mPopupLandspaceContainer != null && customBottomLayout != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(97));
                // A custom bottom view hides the foot line and is appended at 97dp, matching
                // getOtherHeight; otherwise bottomView is appended to the content layout.
                footView.setVisibility(View.GONE);
                mPopupLandspaceContainer.addView(customBottomLayout, lp);
            } else {
                mPopupDialogContainerLayout.addView(bottomView);
            }
        }
    }

    public final void addTitleAndFoot(PopupDialogStyle style) {

        // The background is set even when the title layout ends up hidden.
        titleLayout.setBackgroundResource(R.color.hwmconf_tab_bg);
        titleLayout.setVisibility(style.isHasTitleLayout() ? View.VISIBLE : View.GONE);
        // An empty title or foot string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(style.getTitleTextStr())) {
            titleText.setText(style.getTitleTextStr());
        }

        footText.setVisibility(style.isHasFootLayout() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(style.getFootTextStr())) {
            footText.setText(style.getFootTextStr());
        }
    }

    /**
     * 设置消息数目
     * @param messageNumber 消息数目
     */
    public void setMessageNum(int messageNumber) {
        if (popupDialogListAdapter != null) {
            popupDialogListAdapter.updateMessageNum(messageNumber);
        }
    }

    /**
     * 设置列表
     *  @param list 列表
     */
    public void setItemList(List<PopWindowItem> list) {
        if (popupDialogListAdapter != null) {
            popupDialogListAdapter.setItemList(list);
        }
    }

    /**
     * 更新选中状态
     *  @param position 要更新的位置
     */
    public void updateSelectedItem(int position) {
        if (popupDialogListAdapter != null) {
            popupDialogListAdapter.updateSelectedStatus(position);
        }
    }

    /**
     * 设置出现位置
     *
     * @param gravity 位置
     */
    public void setWindowGravity(int gravity) {
        // Only stored; it takes effect when onCreate calls configWindow, and it also changes the
        // animations used by later show and dismiss calls.
        mGravity = gravity;
    }

    /**
     * 设置窗体的宽度
     *
     * @param width 宽度
     */
    public final void setWindowWidth(int width) {
        mWindowWidth = width;
    }

    /**
     * 设置窗体的高度
     *
     * @param height 高度
     */
    public final void setWindowHeight(int height) {
        mWindowHeight = height;
    }


    @SuppressWarnings("AbbreviationAsWordInName")
    public final void configWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = mGravity;
        configWindowLayoutParams(window, params);
    }

    public final void configWindowLayoutParams(Window window, WindowManager.LayoutParams lp) {
        lp.gravity = mGravity;
        // Comparisons are exact, so combined gravities fall to the last branch. Without explicit
        // sizes, BOTTOM gives MATCH_PARENT by WRAP_CONTENT, RIGHT gives WRAP_CONTENT by
        // MATCH_PARENT, and CENTER gives WRAP_CONTENT by WRAP_CONTENT.
        if (mGravity == Gravity.BOTTOM || mGravity == Gravity.TOP) {
            lp.width = getWidthParams(ViewGroup.LayoutParams.MATCH_PARENT);
            lp.height = getHeightParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (mGravity == Gravity.LEFT || mGravity == Gravity.RIGHT) {
            lp.width = getWidthParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = getHeightParams(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = getWidthParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = getHeightParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        window.setAttributes(lp);
    }

    public final int getWidthParams(int id) {
        // -3 differs from MATCH_PARENT (-1) and WRAP_CONTENT (-2), so it marks unset without
        // clashing with either constant; any other value, those two included, is returned as
        // given.
        if (mWindowWidth != -3) {
            return mWindowWidth;
        }
        return id;
    }

    public final int getHeightParams(int id) {
        if (mWindowHeight != -3) {
            return mWindowHeight;
        }
        return id;
    }

    public void setItemCallBack(PopupDialogItemCallBack popupDialogItemCallBack) {
        this.popupDialogItemCallBack = popupDialogItemCallBack;
    }

    /**
     * 设置 show 动画监听
     *
     * @param listener 监听
     */
    public void setShowAnimationListener(Animation.AnimationListener listener) {
        // Only the background fade gets the listener, so callers learn when the fade started in
        // show ends.
        if (showBgAnimation != null) {
            showBgAnimation.setAnimationListener(listener);
        }
    }

    /**
     * 清除引用
     */
    public void clear() {
        // Calls the superclass dismiss directly, so no hide animation starts; it then detaches the
        // listener from the show fade.
        super.dismiss();
        setShowAnimationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window attributes are set once the dialog is being
        // created.
        configWindow();
    }

    public final void initAnimation(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        // Fill-after keeps each animation's last frame on the view after it ends; the same applies
        // to all six animations.
        showAnimation.setFillAfter(true);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);

        showAnimationRight = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_right);
        showAnimationRight.setFillAfter(true);
        hideAnimationRight = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_right);
        hideAnimationRight.setFillAfter(true);

        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);
        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    // 点中某一条的响应函数，经 UiHook 切面转发到 onItemClicked_aroundBody0
    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int popWindowItemIndex) {
        try {
            // The join point records this dialog as both caller and target, with the item and
            // boxed index as arguments. The closure carries the same values plus the join point,
            // and UiHook's around advice decides when the body in onItemClicked_aroundBody0 runs.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedJoinPoint, this, this, popWindowItem,
                    Conversions.intObject(popWindowItemIndex));
            UiHook hook = UiHook.aspectOf();
            Object[] closureArgs = {this, popWindowItem, Conversions.intObject(popWindowItemIndex), joinPoint};
            hook.aroundJoinClickPoint(new PopupDialog$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable unchanged, checked ones included,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    private static final JoinPoint.StaticPart onItemClickedJoinPoint;
    static {
        Factory factory = new Factory("PopupDialog.java", PopupDialog.class);
        onItemClickedJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialog", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:popWindowItemIndex", "", "void"), 384);
    }

    /**
     * Static, so the dialog arrives as a parameter. A null item is logged and ignored, and an item
     * marked to dismiss closes the dialog before the callback runs.
     */
    public static final void onItemClicked_aroundBody0(PopupDialog dialog, PopWindowItem popWindowItem, int index, JoinPoint joinPoint) {
        if (popWindowItem == null) {
            HCLog.e(TAG, " The popWindowItem parameter is null. ");
            return;
        }
        if (popWindowItem.isDismissDialog()) {
            dialog.dismiss();
        }

        if (dialog.popupDialogItemCallBack != null) {
            dialog.popupDialogItemCallBack.onItemClicked(popWindowItem, index);
        }
    }

    @Override
    public void show() {
        // 显示整个灰色背景
        if (mPopupDialogLayout != null) {
            // The fade and slide start before super.show, so they play as the window appears.
            mPopupDialogLayout.startAnimation(showBgAnimation);
        }
        if (mPopupDialogContainerView != null) {
            // 显示侧边弹框
            if (mGravity == Gravity.BOTTOM) {
                // For BOTTOM the content is padded by the navigation bar height only when that bar
                // is shown and on the bottom. Otherwise the padding is reset to 0, and a call to
                // show sets it anew each time.
                int navigationHeight = 0;
                if (LayoutUtil.isNavigationBarShow(getContext()) && LayoutUtil.isNavigationBarOnBottom(getContext())) {
                    navigationHeight = LayoutUtil.getNavigationBarHeight(getContext());
                }
                mPopupDialogContainerLayout.setPadding(0, 0, 0 , navigationHeight);
                mPopupDialogContainerView.startAnimation(showAnimation);
            } else if (mGravity == Gravity.RIGHT){
                mPopupDialogContainerView.startAnimation(showAnimationRight);
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // 隐藏整个灰色背景
        if (mPopupDialogLayout != null) {
            mPopupDialogLayout.startAnimation(hideBgAnimation);
        }
        if (mPopupDialogContainerView != null) {
            // 隐藏侧边弹框
            if (mGravity == Gravity.BOTTOM){
                mPopupDialogContainerView.startAnimation(hideAnimation);
            }  else if (mGravity == Gravity.RIGHT){
                mPopupDialogContainerView.startAnimation(hideAnimationRight);
            }
        }
        super.dismiss();
    }

    public final int getOtherHeight(PopupDialogStyle style) {
        int result = 0;
        if (style == null) {
            return result;
        }

        // Heights are in dp and a profile item wins over the title flag. For example, a profile
        // (64+18) plus a foot (48) plus a plain head (4+16) gives 150, while a title with a foot
        // and nothing else gives 86; a null style gives 0.
        result = (style.getProfileItem() != null ? 64 + 18 : (style.isHasTitleLayout() ? 38 : 0))
                + (style.isHasFootLayout() ? 48 : 0);

        if (style.isHasHeadLayout()) {
            if (mPopupLandspaceContainer != null && customTitleLayout != null) {
                result += 62;
            } else {
                result +=  (4+16);
            }
        }
        if (style.isHasRootLayout()) {
            if (mPopupLandspaceContainer != null && customBottomLayout != null) {
                result += 97;
            } else {
                result +=  16;
            }
        }
        return result;
    }

    public void updatePortrait(Drawable newPortrait) {
        if (proFileIcon != null) {
            proFileIcon.setImageDrawable(newPortrait);
        }

        // Replaces only the icon drawable, then calls invalidateOptionsMenu.
        invalidateOptionsMenu();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
