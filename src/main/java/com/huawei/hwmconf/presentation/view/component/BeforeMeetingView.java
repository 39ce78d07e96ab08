/*
 * Webinar pre-meeting panel showing a waiting-attendee count and an enable button. Every
 * constructor builds the same content through init, which fills in the count once when this user
 * is host and audience joining is not allowed. Button clicks are forwarded to the listener given
 * to setBeforeMeetingClickListener, and callers refresh the count through
 * updateAttendeeWaitingSize.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

public class BeforeMeetingView extends FrameLayout {

    public TextView mAttendeeWaitingNumTV;
    public Button mEnableViewBtn;
    public BeforeMeetingClickListener mClickListener;


    public BeforeMeetingView(Context context) {
        super(context);
        init(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setBeforeMeetingClickListener(BeforeMeetingClickListener listener) {
        mClickListener = listener;
    }

    public final void init(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.hwmconf_webinar_before_meeting_view, this, false);
        this.addView(view);

        mAttendeeWaitingNumTV = (TextView) findViewById(R.id.hwmconf_webinar_enable_and_text);
        mEnableViewBtn = (Button) findViewById(R.id.hwmconf_webinar_enable_view);
        // mClickListener is read at click time, so a listener set after construction is still the
        // one called.
        mEnableViewBtn.setOnClickListener(__ -> mClickListener.enableViewListener());
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // The initial count is filled only for the host while audience joining is off; otherwise
        // the text keeps the layout's content until updateAttendeeWaitingSize is called.
        if (!NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin() && confRole == ConfRole.ROLE_HOST) {
            updateAttendeeWaitingSize(NativeSDK.getConfStateApi().getAudienceSizeInfo().getActualAudienceSize());
        }
    }

    public void updateAttendeeWaitingSize(int attendeeNum) {
        if (mAttendeeWaitingNumTV != null) {
            // The number is formatted into a string resource, e.g. 12 replaces the resource's
            // placeholder; nothing happens if the text view was not found.
            mAttendeeWaitingNumTV.setText(
                    String.format(Utils.getResContext().getString(R.string.hwmconf_weninar_enable_attendee_view_and_view),
                            attendeeNum));
        }
    }

    public interface BeforeMeetingClickListener {
        void enableViewListener();
    }
}
