/*
 * An autocomplete chat input that replaces the system paste with its own. Clipboard text is split
 * into emotion and plain pieces, emotion pieces become spans through the parser, and the result
 * replaces the current selection. Pastes that would push the text past maxMessageLength are
 * trimmed. dealPasteText chooses between trimming and a plain insert through
 * dealWithEditableNotNull, and both rebuild the whole text with setText and then move the cursor.
 * Scroll changes and Enter key releases go to optional listeners, and action modes pass through
 * CustomViewUtils.
 */
package com.huawei.hwmchat.view.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.huawei.hwmchat.util.CustomViewUtils;
import com.huawei.hwmchat.util.EmotionParseUtil;
import com.huawei.hwmchat.util.SpannableStringParser;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

public class SpanPasteEditText extends AppCompatAutoCompleteTextView {
    public static final String TAG = "SpanPasteEditText";

    /**
     * Limit checked by dealPasteText against the length the text would have after a paste.
     */
    public int maxMessageLength = 3000;
    public OnScrollListener onScrollListener;
    public OnKeyClickListener onKeyClickListener;
    public Context context;
    public SpannableStringParser parser;

    public SpanPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parser = new SpannableStringParser();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both startActionMode variants pass the mode from super through CustomViewUtils before
        // returning it.
        return CustomViewUtils.resolveEditTextActionMode(super.startActionMode(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return CustomViewUtils.resolveEditTextActionMode(super.startActionMode(callback, type));
    }

    public void setMaxMessageLength(int length){
        this.maxMessageLength = length;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted. When the clipboard holds at least one item, the first item's
        // text is pasted and true is returned even if that text is null, so the default paste
        // never runs. A missing or empty clip falls back to super.
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                if (clipboard.hasPrimaryClip()) {
                    ClipData pasteData = clipboard.getPrimaryClip();
                    if (pasteData != null && pasteData.getItemCount() > 0) {
                        ClipData.Item items = clipboard.getPrimaryClip().getItemAt(0);
                        if (items.getText() != null) {
                            String text = items.getText().toString();
                            dealPasteText(text);
                        }
                        return true;
                    }
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public final void dealPasteText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder spannableString = parseEmotion(text);
        if (spannableString == null) {
            return;
        }

        // Selection ends can be reversed, so they are ordered; the range minPos..maxPos is what
        // the paste replaces.
        int minPos = Math.min(getSelectionStart(), getSelectionEnd());
        int maxPos = Math.max(getSelectionStart(), getSelectionEnd());
        // Length after paste is the current length minus the selected range plus the pasted
        // length. For example, 2990 chars with nothing selected and 20 pasted give 3010 > 3000, so
        // the trimming path runs.
        if (length() - (maxPos - minPos) + spannableString.length() > maxMessageLength) {
            Editable editable = getEditableText();
            if (editable != null) {
                try {
                    CharSequence topText = editable.subSequence(0, minPos);
                    CharSequence endText = editable.subSequence(maxPos, length());
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // A paste that alone reaches the limit is cut to the room left by the text
                    // before and after the selection.
                    if (spannableString.length() >= maxMessageLength) {
                        builder.append(topText)
                                .append(spannableString.subSequence(0,
                                        maxMessageLength - topText.length() - endText.length()))
                                .append(endText);
                    } else if (maxMessageLength - topText.length() - endText.length() <= spannableString.length()
                            && spannableString.length() < maxMessageLength) {
                        // Keep only the room left by the text around the selection. For example,
                        // with a limit of 3000 and 2990 chars outside the selection, 10 pasted chars
                        // are kept.
                        builder.append(topText)
                                .append(spannableString.subSequence(0,
                                        maxMessageLength - topText.length() - endText.length()))
                                .append(endText);
                    } else if (maxMessageLength - topText.length() > spannableString.length()) {
                        builder.append(topText).append(spannableString).append(endText);
                    }
                    setText(builder);
                    setSelection(maxMessageLength);
                } catch (Exception e) {
                    HCLog.e(TAG, " dealPasteText error ");
                }
            }
        } else {
            // Within the limit, the selected range is deleted first and the paste is then inserted
            // at minPos.
            Editable editable = getEditableText();
            if (editable != null) {
                editable.delete(minPos, maxPos);
            }
            dealWithEditableNotNull(spannableString, minPos);
        }
    }

    /**
     * Returns null only when the text yields no items. Null items are skipped, face items go
     * through the parser, and other text is appended as it is. A face that parses to null adds
     * nothing.
     */
    public final SpannableStringBuilder parseEmotion(String text) {
        List<EmotionParseUtil.TextItem> textItems = EmotionParseUtil.parseEmotionList(text);
        if (textItems.isEmpty()) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for(EmotionParseUtil.TextItem item : textItems){
            if(item == null){
                continue;
            }
            if(item.isFace && item.text != null && parser != null){
                CharSequence newText = parser.parseEmotion(item.text.toString());
                sb.append(newText == null ? "" : newText);
            }else if(item.text != null){
                sb.append(item.text);
            }
        }
        return sb;
    }

    /**
     * Rebuilds the text as before + paste + after and puts the cursor just past the pasted part,
     * capped at the text length. For example, minPos 5 and a 4-char paste put the cursor at 9.
     */
    public final void dealWithEditableNotNull(SpannableStringBuilder spannableString, int minPos) {
        Editable editable = getEditableText();
        if (editable != null) {
            try {
                CharSequence topText = editable.subSequence(0, minPos);
                // The tail starts at minPos because the caller has already deleted the selection.
                CharSequence endText = editable.subSequence(minPos, length());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(topText).append(spannableString).append(endText);
                setText(builder);
                int newPos = minPos + spannableString.length();
                newPos = newPos > builder.length() ? builder.length() : newPos;
                setSelection(newPos);
            } catch (Exception e) {
                HCLog.e(TAG, " dealWithEditableNotNull error");
            }
        }
    }

    public interface OnScrollListener {
        void onScrollChange();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public interface OnKeyClickListener {
        void onEnterClick();
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        if (onScrollListener != null) {
            onScrollListener.onScrollChange();
        }
    }

    /**
     * When a listener is set, the Enter release is consumed by it and default handling is skipped.
     * Other keys, or Enter without a listener, go to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        HCLog.i(TAG, " onKeyUp keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_ENTER && onKeyClickListener != null) {
            onKeyClickListener.onEnterClick();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
