/*
 * A panel that shows the selected contacts in an AddContactGridView, with a title bar, a count tip
 * and a confirm button, and can grow to a tall grid or shrink to a short strip. After
 * construction, setAddAttendeeModels must be called. It builds the adapter on the shared list and
 * wires the grid's tap callback, which removes the tapped contact, and its swipe callback, which
 * expands or contracts the panel. Swipes on the title bar and on the grid both end in
 * doExpandAnimation. That method animates the grid height and keeps isExpanded, the adapter's
 * expanded flag, the title visibility and the grid's scroll lock in step. The confirm button hands
 * the current list to the ContactViewListener.
 */
package com.huawei.contact.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.contact.adapter.AddContactItemAdapter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.List;

public class AddContactGridViewLayout extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener {
    public static final String TAG = AddContactGridViewLayout.class.getSimpleName();

    /**
     * The same list instance is handed to the adapter and, on confirm, to the listener.
     */
    public List<ContactModel> mAddAttendeeModels;

    public BaseActivity mContext;

    public TextView addContactTitle;

    public TextView addContactTip;

    public View addContactConfirmLayout;

    public View addContactConfirm;

    public View addContactTitleLayout;

    public ContactViewListener mListener;

    public AddContactItemAdapter addContactItemAdapter;

    public AddContactGridView addContactGridView;

    public float touchDownY;

    public float touchUpY;

    /**
     * Whether the grid is in its tall state; every swipe handler checks it, so a second swipe in
     * the same direction is ignored.
     */
    public boolean isExpanded;

    /**
     * Target height in pixels, computed when expanding and reset to 0 after contracting; the
     * contract animation starts from this value.
     */
    public int expandHeight = 0;


    public AddContactGridViewLayout(Context context) {
        super(context);
        init(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        mContext = ContactUtil.getActivity(context);
        // Without an activity nothing is inflated and the child view fields stay null, so every
        // later method depends on an activity context.
        if (null == mContext) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the findViewById calls
        // below search the newly added child.
        View rootView = inflater.inflate(R.layout.hwmconf_contact_add_gridview, this, false);
        addView(rootView);

        addContactTitleLayout = findViewById(R.id.hwmconf_contact_add_selected_contact_title_layout);
        addContactGridView = findViewById(R.id.hwmconf_contact_add_selected_contact_list);
        addContactTitle = findViewById(R.id.hwmconf_contact_add_selected_title);
        addContactTitle.getPaint().setFakeBoldText(true);
        addContactTip = findViewById(R.id.hwmconf_contact_add_selected_contact_tips);
        addContactConfirmLayout = findViewById(R.id.hwmconf_contact_add_selected_contact_confirm_layout);
        addContactConfirm = findViewById(R.id.hwmconf_contact_add_selected_contact_confirm);
        addContactConfirm.setOnClickListener(this);
        // Swipe handling for the title bar comes from onTouch in this class.
        addContactTitleLayout.setOnTouchListener(this);

    }

    /**
     * Must run before updateAttendeeList, doExpandAnimation or initSelectContactTipText, because
     * they read the adapter and list set here.
     */
    public void setAddAttendeeModels(List<ContactModel> models) {
        mAddAttendeeModels = models;
        addContactItemAdapter = new AddContactItemAdapter(Utils.getApp(), mAddAttendeeModels);
        addContactGridView.setAdapter(addContactItemAdapter);

        // Tapping a selected contact removes it from the list, refreshes the grid and tip, and
        // notifies the listener; it also contracts the panel once the list is empty. For this
        // reason setListener must have been called before the first tap.
        addContactGridView.setOnItemClickCallBack(new HwmCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof ContactModel) {
                    ContactModel contactModel = (ContactModel) object;
                    ContactUtil.deleteContactModel(contactModel, mAddAttendeeModels);
                    if (addContactItemAdapter != null) {
                        addContactItemAdapter.notifyDataSetChanged();
                        initSelectContactTipText();
                    }

                    mListener.onItemClicked();
                    if (mAddAttendeeModels.isEmpty()) {
                        doExpandAnimation(false);
                    }

                }
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {

            }
        });

        // An upward swipe (true) expands only when contracted; a downward swipe (false) contracts
        // only when expanded.
        addContactGridView.setViewScrollCallback(new HwmCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof Boolean) {
                    Boolean isUp = (Boolean) object;
                    if (isUp && !isExpanded) {
                        doExpandAnimation(true);
                    } else if (!isUp && isExpanded) {
                        doExpandAnimation(false);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {

            }
        });

        // The grid ignores the listener passed here and installs its own wrapper, so null is
        // enough to route taps to the item callback above.
        addContactGridView.setOnItemClickListener(null);

        initSelectContactTipText();
    }

    public final void initSelectContactTipText() {
        // Example: with 3 contacts the tip reads the add-new string followed by "3/500"; the 500
        // is display text only, and this class does not limit the list size.
        if (!mAddAttendeeModels.isEmpty()) {
            addContactTip.setText(
                    Utils.getResContext().getString(R.string.hwmconf_contact_add_new)
                            + mAddAttendeeModels.size() + "/500");
            addContactTitleLayout.setVisibility(VISIBLE);
            addContactGridView.setVisibility(VISIBLE);
            addContactConfirm.setEnabled(true);
        } else {
            // With no contacts the whole selected section is hidden and confirm is disabled.
            addContactTip.setText(R.string.hwmconf_contact_add_empty);
            addContactTitleLayout.setVisibility(GONE);
            addContactTitle.setVisibility(GONE);
            addContactGridView.setVisibility(GONE);
            addContactConfirm.setEnabled(false);
        }
    }

    public void setListener(ContactViewListener listener) {
        this.mListener = listener;
    }

    public void updateAttendeeList() {
        this.initSelectContactTipText();
        this.addContactItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // 隐藏输入法
        Context context = getContext();
        // The soft keyboard is hidden on any click, even when no listener is set.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }

        if (mListener == null) {
            return;
        }
        int id = v.getId();
        // Only the confirm button is registered with this click listener, in init.
        if (R.id.hwmconf_contact_add_selected_contact_confirm == id) {
            mListener.onClickAddContactConfirm(mAddAttendeeModels);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Example: down at y=400 and up at y=330 (70 > 50) expands when contracted, and up at
        // y=470 contracts when expanded. Returning true for the down event is what lets the title
        // bar receive the later up event.
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        } else if (MotionEvent.ACTION_UP == action) {
            touchUpY = event.getY();
            if (touchDownY - touchUpY > 50.0f && !isExpanded) {
                doExpandAnimation(true);
                return false;
            } else if (touchUpY - touchDownY > 50.0f && isExpanded) {
                doExpandAnimation(false);
                return false;
            }
        }
        return true;
    }

    public void doExpandAnimation(boolean isToExpand) {
        // The state and the adapter flag are set first so the adapter renders the matching item
        // style; for an empty adapter they are rolled back below and nothing animates.
        isExpanded = isToExpand;
        addContactItemAdapter.setExpanded(isToExpand);
        mContext.hideSoftInput();


        if (isToExpand) {
            //没有item不展开

            if (addContactItemAdapter.getCount() == 0) {
                isExpanded = false;
                addContactItemAdapter.setExpanded(false);
                return;
            }

            addContactTitle.setVisibility(VISIBLE);

            //上划，展开动画
            //展开的动画，标题显示
            showAnimation(addContactTitle);

            // Measuring with an unspecified spec gives natural sizes, which getMeasuredHeight then
            // supplies to the target height below.
            this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            addContactConfirmLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            //容器大小
            addContactTitleLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            addContactTitle.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            //从contact 开始到底部控件结束
            expandHeight = (int) (LayoutUtil.getScreenHeight(mContext)
                    - (addContactConfirmLayout.getMeasuredHeight() * 2)
                    - addContactTitleLayout.getMeasuredHeight()         //"已选联系人"标题container
                    - (72 * LayoutUtil.getScreenDensity())
                    - LayoutUtil.getNavigationBarHeight(mContext));     //navibar

            // 联系人放大动画
            ValueAnimator expandAnimator = ValueAnimator.ofFloat(
                    addContactConfirmLayout.getMeasuredHeight(),
                    expandHeight);
            // The height animates from the confirm layout's measured height up to expandHeight;
            // the grid's params are cast to LinearLayout.LayoutParams, so the grid's parent in the
            // inflated layout must be a LinearLayout.
            expandAnimator.setDuration(250);
            expandAnimator.addUpdateListener((animation) -> {
                float value = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addContactGridView.getLayoutParams();
                params.height = (int) value;
                addContactGridView.setLayoutParams(params);
                addContactGridView.setVisibility(VISIBLE);
            });

            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When fully expanded, the grid scrolls back to the first item and its scroll
                    // lock is released, so the user can scroll the contacts.
                    super.onAnimationEnd(animation);
                    addContactGridView.setVisibility(VISIBLE);
                    addContactGridView.smoothScrollToPositionFromTop(0, 0);
                    addContactGridView.setDisableScroll(false);
                    addContactItemAdapter.notifyDataSetChanged();
                }
            });
            expandAnimator.setTarget(this);
            expandAnimator.start();

        } else {
            //收缩的动画

            addContactGridView.smoothScrollToPosition(addContactGridView.getCount());
            // The grid first scrolls toward its last item, then shrinks.
            this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Shrinks from expandHeight to 80 dp; with density 3 the end height is 240 pixels. If
            // the panel was never expanded, expandHeight is 0 and the grid grows from 0 instead.
            ValueAnimator contractAnimator = ValueAnimator.ofFloat(
                    expandHeight,
                    80 * LayoutUtil.getScreenDensity());
            contractAnimator.setDuration(250);
            contractAnimator.addUpdateListener((animation) -> {
                float value = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addContactGridView.getLayoutParams();
                params.height = (int) value;
                addContactGridView.setLayoutParams(params);
            });
            addContactItemAdapter.notifyDataSetChanged();
            contractAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end handler pins the height to exactly 80 dp and hides the grid only
                    // when no contacts remain. It also resets expandHeight and locks scrolling
                    // again, so moves on the grid become swipes once more.
                    super.onAnimationEnd(animation);

                    ViewGroup.LayoutParams contractParams = addContactGridView.getLayoutParams();
                    contractParams.height = (int) (80 * LayoutUtil.getScreenDensity());
                    addContactGridView.setLayoutParams(contractParams);
                    if (mAddAttendeeModels.isEmpty()) {
                        addContactGridView.setVisibility(GONE);
                    }
                    addContactTitle.setVisibility(GONE);
                    expandHeight = 0;
                    addContactGridView.setDisableScroll(true);
                }
            });
            hideAnimation(addContactTitle);
            contractAnimator.setTarget(this);
            contractAnimator.start();
        }
    }

    public AddContactGridView getAddContactGridView() {
        return addContactGridView;
    }

    public final void showAnimation(View view) {
        // A 250 ms fade from transparent to opaque, matching the length of the height animation.
        ObjectAnimator fadeInWaitingText = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeInWaitingText.setDuration(250);
        fadeInWaitingText.start();
    }

    public final void hideAnimation(View view) {
        ObjectAnimator fadeOutWaitingText = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOutWaitingText.setDuration(250);
        fadeOutWaitingText.start();
    }

    public void contractGridView(boolean isVisible) {
        // Note the inverted flag: true hides the grid and false shows it.
        addContactGridView.setVisibility(isVisible ? GONE : VISIBLE);
    }
}
