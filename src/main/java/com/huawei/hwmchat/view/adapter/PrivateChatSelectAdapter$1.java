/*
 * Handles taps on a private chat select row: onClick packs itself, the view and a join point into
 * a closure and hands it to the UiHook aspect, and the real work in onClick_aroundBody0 runs when
 * the hook proceeds through that closure. That body reads the holder's current position, picks the
 * attendee from the adapter's filtered list, records it as the private chat target and refreshes
 * the list.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivateChatSelectAdapter$1 implements View.OnClickListener {

  public static JoinPoint.StaticPart ajc$tjp_0;

  public final PrivateChatSelectViewHolder viewHolder;

  public final PrivateChatSelectAdapter adapter;

  static {
    ajc$preClinit();
  }

  public PrivateChatSelectAdapter$1(PrivateChatSelectAdapter adapter, PrivateChatSelectViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }

  public static void ajc$preClinit() {
    Factory factory = new Factory("PrivateChatSelectAdapter.java", PrivateChatSelectAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.adapter.PrivateChatSelectAdapter$1", "android.view.View", "view", "", "void"), 109);
  }

  /**
   * Skips NO_POSITION (holder not bound) and positions past the filtered list, which can shrink
   * after binding. The target is set only when a listener exists, and notifyDataSetChanged runs
   * before the callback so the check mark moves first.
   */
  public static final void onClick_aroundBody0(PrivateChatSelectAdapter$1 listener, View view, JoinPoint joinPoint) {
    int position = listener.viewHolder.getBindingAdapterPosition();
    if (position != RecyclerView.NO_POSITION && position < listener.adapter.mFilterList.size()) {
      AttendeeInfo attendeeInfo = listener.adapter.mFilterList.get(position);
      if (listener.adapter.mListener != null) {
        PrivateChatManager.INSTANCE.setPrivateChatTarget(attendeeInfo);
        listener.adapter.notifyDataSetChanged();
        listener.adapter.mListener.onItemClicked(attendeeInfo);
      }
    }
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      UiHook uiHook = UiHook.aspectOf();
      Object[] args = new Object[] {this, view, joinPoint};
      uiHook.aroundJoinClickPoint(new PrivateChatSelectAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Casting to the generic T lets a checked Throwable leave onClick unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
