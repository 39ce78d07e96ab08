/*
 * Picks an audio route number from two tiers of AudioAction entries. The first tier is a list
 * built from inputs above 1 and extended by plug events. The second is a single action built from
 * inputs of 0 or 1. The route is the audio mode of the last list entry, or of the second-tier
 * action when the list is empty. init resets both tiers and must run before the click and plug
 * methods, since userClickForChange reads the second-tier action without a null check; each method
 * that mutates the tiers is synchronized on the instance.
 */
package com.huawei.hwrouter.audiorouter;

import com.huawei.hwrouter.audiorouter.entity.AudioAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioDirector {
    public static final String TAG = "audioDirector ";
    /**
     * Kept in arrival order; the tail entry is the active route, so appending a device makes it
     * win.
     */
    public final List<AudioAction> mFirstPriorityActions = new ArrayList();
    /**
     * Fallback used only while the list is empty; init and getAudioRouter replace a null here with
     * AudioAction(1, 0).
     */
    public AudioAction mSecondPriorityAction;

    public synchronized int init(List<Integer> list) {
        int audioRouter;
        LogUI.i(TAG, "init : mFirstPriorityActions size is " + this.mFirstPriorityActions.size() + " content = " + this.mFirstPriorityActions.toString());
        // Both tiers are rebuilt from scratch on each init, so earlier plug events are discarded.
        if (this.mFirstPriorityActions.size() > 0) {
            this.mFirstPriorityActions.clear();
        }
        this.mSecondPriorityAction = null;
        if (!CustomUtil.isListEmpty(list)) {
            LogUI.i(TAG, "init : inputs is " + list.toString());
            // Inputs of 1 or below overwrite the second tier, so the last one wins: [1, 0] leaves
            // AudioAction(0, 1). Larger inputs are appended in input order.
            for (Integer mode : list) {
                int modeValue = mode.intValue();
                if (modeValue <= 1) {
                    if (mode.intValue() == 1) {
                        this.mSecondPriorityAction = new AudioAction(1, 0);
                    } else {
                        this.mSecondPriorityAction = new AudioAction(0, 1);
                    }
                } else {
                    this.mFirstPriorityActions.add(new AudioAction(modeValue, 0));
                }
            }
        } else {
            LogUI.i(TAG, "init : inputs is null!!");
        }
        // When the tail's mode is 2, positions 0 and 1 are swapped; with exactly two entries this
        // moves the mode-2 entry to the front, so the other entry becomes the route.
        if (this.mFirstPriorityActions.size() > 1) {
            LogUI.i(TAG, "init : mFirstPriorityActions size = " + this.mFirstPriorityActions.size());
            List<AudioAction> actions = this.mFirstPriorityActions;
            if (actions.get(actions.size() - 1).getAudioMode() == 2) {
                Collections.swap(this.mFirstPriorityActions, 0, 1);
            }
        }
        // No input of 0 or 1 was given (or the list was null or empty), so a default second-tier
        // action is supplied.
        if (this.mSecondPriorityAction == null) {
            this.mSecondPriorityAction = new AudioAction(1, 0);
        }
        audioRouter = getAudioRouter();
        LogUI.i(TAG, "init : getAudioMode is " + audioRouter);
        return audioRouter;
    }

    public synchronized int getAudioRouter() {
        int audioMode;
        // Only the list tail counts; earlier entries wait until later ones are unplugged.
        if (!CustomUtil.isListEmpty(this.mFirstPriorityActions)) {
            List<AudioAction> actions = this.mFirstPriorityActions;
            audioMode = actions.get(actions.size() - 1).getAudioMode();
        } else {
            if (this.mSecondPriorityAction == null) {
                LogUI.i(TAG, "getAudioRouter : mSecondPriorityAction == null!! ");
                this.mSecondPriorityAction = new AudioAction(1, 0);
            }
            audioMode = this.mSecondPriorityAction.getAudioMode();
        }
        LogUI.i(TAG, "getAudioRouter : getAudioMode is " + audioMode);
        return audioMode;
    }

    /**
     * Returns whatever changeMode yields on the active action: the list tail, or the second-tier
     * action when the list is empty.
     */
    public synchronized int userClickForChange() {
        int changeMode;
        if (!CustomUtil.isListEmpty(this.mFirstPriorityActions)) {
            List<AudioAction> actions = this.mFirstPriorityActions;
            changeMode = actions.get(actions.size() - 1).changeMode();
        } else {
            changeMode = this.mSecondPriorityAction.changeMode();
        }
        return changeMode;
    }

    /**
     * plugState 1 means inserted, 0 means extracted; any other value returns -1 with no state
     * change.
     */
    public int devicePlugForChange(int mode, int plugState) {
        if (plugState == 1) {
            return handleInsertPlugin(mode);
        }
        if (plugState == 0) {
            return handleExtractPlugin(mode);
        }
        return -1;
    }

    /**
     * Returns a route number only when removal leaves one to report, and -1 when the entry is
     * unknown or the caller must query the route again. The entry is always removed once found.
     */
    public final synchronized int handleExtractPlugin(int mode) {
        int index = indexOf(mode);
        int result = 1;
        LogUI.i(TAG, "handleExtractPlugin : mFirstPriorityActions = " + this.mFirstPriorityActions.toString() + " index = " + index + " mode  = " + mode);
        if (index == -1) {
            LogUI.i(TAG, "handleExtractPlugin : index = " + index + " must return!!!! ");
            return -1;
        }
        if (this.mFirstPriorityActions.size() > 1) {
            // Removing an entry other than the first.
            if (index > 0) {
                // Entry above 1: after removal the new tail is returned as the route.
                if (this.mFirstPriorityActions.get(index).getAudioMode() > 1) {
                    this.mFirstPriorityActions.remove(index);
                    List<AudioAction> actions = this.mFirstPriorityActions;
                    int audioMode = actions.get(actions.size() - 1).getAudioMode();
                    LogUI.i(TAG, "handleExtractPlugin : actionMode1 = " + audioMode);
                    return audioMode;
                }
                // Entry of 1 or below: after removal its predecessor, if above 1, is toggled with
                // changeMode.
                this.mFirstPriorityActions.remove(index);
                if (this.mFirstPriorityActions.get(index - 1).getAudioMode() > 1) {
                    this.mFirstPriorityActions.get(index - 1).changeMode();
                }
                LogUI.i(TAG, "handleExtractPlugin : actionMode2 = -1");
                return -1;
            } else if (this.mSecondPriorityAction != null && this.mFirstPriorityActions.get(index).getUnPluginMode() != this.mSecondPriorityAction.getAudioMode()) {
                this.mSecondPriorityAction.changeMode();
            }
        } else if (this.mFirstPriorityActions.get(index).getAudioMode() > 1) {
            this.mFirstPriorityActions.remove(index);
            AudioAction audioAction = this.mSecondPriorityAction;
            if (audioAction != null) {
                result = audioAction.getAudioMode();
            }
            LogUI.i(TAG, "handleExtractPlugin : actionMode4 = " + result);
            return result;
        } else {
            // Sole entry of 1 or below: the second-tier action is toggled unless it is null or in
            // mode 0.
            this.mFirstPriorityActions.remove(index);
            if (isNotSpeakerMode()) {
                this.mSecondPriorityAction.changeMode();
            }
            LogUI.i(TAG, "handleExtractPlugin : actionMode5 = -1");
            return -1;
        }
        this.mFirstPriorityActions.remove(index);
        LogUI.i(TAG, "handleExtractPlugin : actionMode3 = -1");
        return -1;
    }

    public final boolean isNotSpeakerMode() {
        AudioAction audioAction = this.mSecondPriorityAction;
        return audioAction != null && audioAction.getAudioMode() != 0;
    }

    /**
     * Any existing entry with the same plugin mode is removed first, so re-plugging moves the
     * device to the tail without leaving a duplicate. The inserted mode is returned as the new
     * route.
     */
    public final synchronized int handleInsertPlugin(int mode) {
        int index = indexOf(mode);
        LogUI.i(TAG, "handleInsertPlugin : mFirstPriorityActions size = " + this.mFirstPriorityActions.toString() + " index = " + index + " mode  = " + mode);
        if (index != -1) {
            try {
                this.mFirstPriorityActions.remove(index);
            } catch (Exception e) {
                LogUI.i(TAG, "handleInsertPlugin : error == " + e.getMessage());
            }
        }
        this.mFirstPriorityActions.add(new AudioAction(mode, 0));
        return mode;
    }

    /**
     * Linear scan returning the first entry whose plugin mode matches, or -1 for an empty list or
     * no match.
     */
    public final synchronized int indexOf(int pluginMode) {
        if (CustomUtil.isListEmpty(this.mFirstPriorityActions)) {
            LogUI.i(TAG, "indexOf : List is Empty !!");
            return -1;
        }
        for (int index = 0; index < this.mFirstPriorityActions.size(); index++) {
            if (this.mFirstPriorityActions.get(index).getPluginMode() == pluginMode) {
                return index;
            }
        }
        return -1;
    }
}
