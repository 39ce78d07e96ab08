/*
 * Lets a ListView adapter redraw one row in place: updateSingle delegates to the current state, an
 * OnSingleAttach bound to this adapter after construction or onAttachedToWindow, and the shared
 * no-op OnSingleDetach after onDetachedToWindow. The attach state finds the visible child for the
 * item and calls getView with it as the view to reuse.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.huawei.hwmlogger.HCLog;

public abstract class SingleUpdateAdapter extends BaseAdapter {
  public static final String TAG = SingleUpdateAdapter.class.getSimpleName();

  public static OnSingleState stateDetach = new OnSingleDetach();

  public OnSingleState stateAttach;

  public OnSingleState stateCurrent;

  public void onAttachedToWindow() {
    stateCurrent = stateAttach;
  }

  public void onDetachedToWindow() {
    stateCurrent = stateDetach;
  }

  public void updateSingle(ListView listView, int itemPos) {
    stateCurrent.updateSingle(listView, itemPos);
  }

  public static class OnSingleAttach implements OnSingleState {
    public BaseAdapter baseAdapter;

    public OnSingleAttach(BaseAdapter baseAdapter) {
      this.baseAdapter = baseAdapter;
    }

    @Override
    public void updateSingle(ListView listView, int itemPos) {
      if (listView == null) {
        HCLog.e(TAG, " no available ListView ");
        return;
      }
      // INVALID_POSITION is -1, so any negative item position is rejected.
      if (listView.INVALID_POSITION >= itemPos) {
        HCLog.e(TAG, " no item ");
        return;
      }
      // The first and last visible positions are both shifted by the header count.
      int firstItemPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
      int lastItemPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
      if (itemPos < firstItemPosition || itemPos > lastItemPosition) {
        HCLog.i(TAG, " not visible ");
        return;
      }
      // Example: first visible 3 with one header gives firstItemPosition 2, last visible 8 gives
      // 7; itemPos 5 passes and maps to child index 3, clamped to the last child when the list
      // holds fewer children.
      int childIndex = itemPos - firstItemPosition;
      int lastViewIndex = listView.getChildCount() - 1;
      View targetView = listView.getChildAt(lastViewIndex <= childIndex ? lastViewIndex : childIndex);
      if (targetView != null) {
        baseAdapter.getView(itemPos, targetView, listView);
      }
    }
  }

  public static class OnSingleDetach implements OnSingleState {
    private OnSingleDetach() {}

    @Override
    public void updateSingle(ListView listView, int itemPos) {}
  }

  public interface OnSingleState {
    void updateSingle(ListView listView, int itemPos);
  }

  {
    stateCurrent = stateAttach = new SingleUpdateAdapter.OnSingleAttach(this);
  }
}
