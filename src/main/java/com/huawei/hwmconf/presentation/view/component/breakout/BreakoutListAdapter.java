/*
 * Binds the list of breakout groups to rows showing each group's name and the actions the current
 * user may take on it. A row's state is chosen in this order: the group the user is already in,
 * then the stopping state, then the normal actions. In the normal state a host sees a member count
 * and can accept or reject help requests, and a participant sees an accept-invitation button for
 * the assigned group. The attendee and help-request maps are taken from BreakOutConfHelper in the
 * constructor and refreshed by onAttendeeChanged. Clicks are routed through MyOnClickListener to a
 * BreakoutItemClickListener set by the caller.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutSubConfInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BreakoutListAdapter extends RecyclerView.Adapter<BreakoutListAdapter.ItemViewHolder> {


    /**
     * The adapter's own list: the constructor adds the given entries, so later changes to the
     * caller's list are not seen here, and positions index into this list.
     */
    public List<BreakoutSubConfInfo> breakoutList = new ArrayList<>();
    //主持人可看到的参会人员map
    public Map<String, List<BreakoutConfAttendeeInfo>> attendeeMap;
    /**
     * Maps a breakout ID to the attendee asking for help; it drives the host's accept and reject
     * buttons.
     */
    public Map<String, BreakoutConfAttendeeInfo> requestHelpMap;
    public boolean isHost;
    public BreakoutItemClickListener listener;
    /**
     * Set by setStopping and never cleared in this class; while true, every row except the joined
     * group shows no actions.
     */
    public boolean isStopping;

    public BreakoutListAdapter(List<BreakoutSubConfInfo> breakoutList, boolean isHost) {
        this.isHost = isHost;
        if (breakoutList != null) {
            this.breakoutList.addAll(breakoutList);
        }
        // Both maps are snapshots taken here and replaced only by onAttendeeChanged.
        attendeeMap = BreakOutConfHelper.getBreakoutAttendeesMap(true);
        requestHelpMap = BreakOutConfHelper.getHelpRequestMap(true);
    }

    public void setListener(BreakoutItemClickListener listener) {
        this.listener = listener;
    }

    public void onRoleChanged(boolean isHost) {
        // Only stores the flag; rows change after the caller triggers a rebind, for example
        // through notifyDataSetChanged.
        this.isHost = isHost;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_breakout_list_item_layout,
                parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        BreakoutSubConfInfo breakoutSubConfInfo = breakoutList.get(position);
        holder.nameTv.setText(breakoutSubConfInfo.getBreakoutName());

        if (isHost) {
            List<BreakoutConfAttendeeInfo> breakoutConfAttendeeInfos = attendeeMap.get(breakoutSubConfInfo.getBreakoutID());
            // A group with no entry in attendeeMap counts as 0 people; the count is put into the
            // people format string and wrapped in parentheses.
            int num = breakoutConfAttendeeInfos == null ? 0 : breakoutConfAttendeeInfos.size();
            String numStr = "(" + String.format(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_people), num) + ")";
            holder.numTv.setText(numStr);
            holder.numTv.setVisibility(View.VISIBLE);
        } else {
            holder.numTv.setVisibility(View.GONE);
        }

        //处于分组会议中且为当前所在分组时，显示已加入的状态
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF
                && Objects.equals(breakoutSubConfInfo.getBreakoutID(), ConfUIState.getInstance().getBreakoutId())) {
            onBindJoinedView(holder);
        } else if (isStopping) {
            //分组正在结束时隐藏所有操作View
            onBindPureStoppingStateView(holder);
        } else {
            // Every branch sets the visibility of each action view, because a recycled holder
            // keeps whatever state its previous row left.
            holder.hasJoinedTv.setVisibility(View.GONE);
            MyOnClickListener myOnClickListener = new MyOnClickListener(position);
            // Help buttons and the join button exclude each other: a host sees accept and reject
            // for a group with a pending help request, and join for any other group.
            boolean isInHelpRequestingGroup = isInHelpRequestingGroup(breakoutSubConfInfo);
            holder.rejectBtn.setVisibility(isInHelpRequestingGroup ? View.VISIBLE : View.GONE);
            holder.acceptBtn.setVisibility(isInHelpRequestingGroup ? View.VISIBLE : View.GONE);
            holder.rejectBtn.setOnClickListener(myOnClickListener);
            holder.acceptBtn.setOnClickListener(myOnClickListener);

            holder.joinBtn.setVisibility(isInHelpRequestingGroup ? View.GONE : View.VISIBLE);
            holder.joinBtn.setOnClickListener(myOnClickListener);

            //参会者已被分配到该分组时显示接受邀请按钮
            boolean showAcceptButton = !isHost && Objects.equals(breakoutSubConfInfo.getBreakoutID(), BreakOutConfHelper.getMyAssignedBreakoutId());
            holder.acceptInvitationBtn.setVisibility(showAcceptButton ? View.VISIBLE : View.GONE);
            holder.acceptInvitationBtn.setOnClickListener(myOnClickListener);
            // showAcceptButton needs a non-host and the help buttons need a host, so at most one
            // of these sets is visible, and join is hidden whenever either set is shown.
            if (showAcceptButton) {
                holder.joinBtn.setVisibility(View.GONE);
            }
        }
        // Only the last row hides its divider; with a single group, that row is both the first and
        // the last.
        holder.divider.setVisibility(position == breakoutList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public final boolean isInHelpRequestingGroup(BreakoutSubConfInfo breakoutSubConfInfo) {
        // Always false for non-hosts, whatever requestHelpMap holds.
        return isHost && requestHelpMap.containsKey(breakoutSubConfInfo.getBreakoutID());
    }

    //全部操作View都隐藏，由hasJoinedTv显示当前加入的状态
    public final void onBindJoinedView(ItemViewHolder holder) {
        holder.rejectBtn.setVisibility(View.GONE);
        holder.acceptBtn.setVisibility(View.GONE);
        holder.joinBtn.setVisibility(View.GONE);
        holder.acceptInvitationBtn.setVisibility(View.GONE);
        holder.hasJoinedTv.setVisibility(View.VISIBLE);
    }

    public final void onBindPureStoppingStateView(ItemViewHolder holder) {
        holder.rejectBtn.setVisibility(View.GONE);
        holder.acceptBtn.setVisibility(View.GONE);
        holder.joinBtn.setVisibility(View.GONE);
        holder.acceptInvitationBtn.setVisibility(View.GONE);
        holder.hasJoinedTv.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return breakoutList.size();
    }

    public void onAttendeeChanged() {
        // Like onRoleChanged, this does not notify the RecyclerView, so bound rows keep their old
        // counts and buttons until they are rebound.
        attendeeMap = BreakOutConfHelper.getBreakoutAttendeesMap(true);
        requestHelpMap = BreakOutConfHelper.getHelpRequestMap(true);
    }

    public void setStopping() {
        // Does not refresh rows by itself; rows bound earlier keep their buttons until they are
        // rebound.
        isStopping = true;
    }

    /**
     * One instance is created per bind and serves all four buttons of that row, telling them apart
     * by view ID.
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Position at bind time; breakoutList is read at this index when a button is clicked.
         */
        public int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until setListener has supplied a listener.
            if (listener == null) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.breakout_list_reject_btn) {
                // Passes the help-request attendee currently mapped to the row's group, or null if
                // requestHelpMap no longer holds that group.
                BreakoutConfAttendeeInfo rejectAttendee = requestHelpMap.get(breakoutList.get(position).getBreakoutID());
                listener.onClickReject(rejectAttendee);
            } else if (viewId == R.id.breakout_list_accept_btn) {
                BreakoutConfAttendeeInfo acceptAttendee = requestHelpMap.get(breakoutList.get(position).getBreakoutID());
                listener.onClickAccept(acceptAttendee);
            } else if (viewId == R.id.breakout_list_join_room_btn) {
                listener.onClickJoin(position);
            } else if (viewId == R.id.breakout_list_accept_invitation_btn) {
                listener.onclickAcceptInvitation(position);
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView numTv;
        public View rejectBtn;
        public View acceptBtn;
        /**
         * 加入分组
         */
        public View joinBtn;
        public View hasJoinedTv;
        public View acceptInvitationBtn;
        public View divider;

        /**
         * Views are looked up once per inflated row and reused on every later bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.breakout_list_item_name_tv);
            numTv = itemView.findViewById(R.id.breakout_list_item_num_tv);
            rejectBtn = itemView.findViewById(R.id.breakout_list_reject_btn);
            acceptBtn = itemView.findViewById(R.id.breakout_list_accept_btn);
            joinBtn = itemView.findViewById(R.id.breakout_list_join_room_btn);
            hasJoinedTv = itemView.findViewById(R.id.breakout_list_has_joined_room_tv);
            acceptInvitationBtn = itemView.findViewById(R.id.breakout_list_accept_invitation_btn);
            divider = itemView.findViewById(R.id.divider_line);
        }
    }

    /**
     * Accept and reject receive the attendee asking for help; join and accept-invitation receive
     * the row position in breakoutList.
     */
    public interface BreakoutItemClickListener {

        void onClickAccept(BreakoutConfAttendeeInfo acceptAttendee);

        void onClickReject(BreakoutConfAttendeeInfo rejectAttendee);

        void onClickJoin(int position);

        void onclickAcceptInvitation(int position);
    }
}
