/*
 * Plays a looping frame-by-frame animation on an ImageView from an XML resource whose item tags
 * name raw image resources and their durations. loadFromXml hands parsing to a task on
 * Foundation's thread handle, reads every frame's bytes, creates the shared main-looper handler
 * once, and posts the listener with the frames. animateRawManually decodes and shows one frame,
 * then schedules PLAY_NEXT_FRAME after that frame's duration. The handler advances to the next
 * index and wraps to 0, so playback loops until stop removes the pending message. Animation calls
 * made before the handler exists return without effect.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FrameAnimation {

    public static final String TAG = FrameAnimation.class.getSimpleName();

    public static final int PLAY_NEXT_FRAME = 291;

    /**
     * 播放动画后操作handler
     */
    public Handler handler;

    /**
     * Frame list from the latest animateRawManually call; the handler reads it when advancing, so
     * passing a new list redirects an ongoing loop.
     */
    private List<MyFrame> playingFrames;

    /**
     * 资源加载完成后主线程回调
     */
    public interface OnDrawableLoadedListener {
        void onDrawableLoaded(List<MyFrame> frames);
    }

    /**
     * 异步加载资源文件，xml方式
     *
     * @param resourseId 资源文件ID
     * @param context 上下文
     * @param listener 资源加载完成回调监听
     */
    public void loadRaw(final int resourseId, final Context context, final OnDrawableLoadedListener listener) {
        loadFromXml(resourseId, context, listener);
    }

    public final void loadFromXml(final int resourseId, final Context context, final OnDrawableLoadedListener listener) {
        // The task does the parsing and resource reads; only the listener callback goes back
        // through handler to the main looper.
        Foundation.getThreadHandle().start(() -> {
            final List<FrameAnimation.MyFrame> frames = new ArrayList<>();
            try (XmlResourceParser parser = context.getResources().getXml(resourseId)) {
                int eventCode = parser.getEventType();
                while (eventCode != XmlPullParser.END_DOCUMENT) {
                    switch (eventCode) {
                        case XmlPullParser.START_TAG:
                            // Only item start tags become frames; other elements are skipped, and
                            // a parse error keeps the frames gathered so far.
                            if (parser.getName().equals("item")) {
                                frames.add(getMyFrame(context, parser));
                            }
                            break;
                        default:
                            break;
                    }
                    eventCode = parser.next();
                }
            } catch (IOException | XmlPullParserException e) {
                HCLog.e(TAG, "Exception");
            }

            // Only the first call creates the handler, and it cycles through the frame list last
            // passed to animateRawManually.
            initHandler(context, frames);

            handler.post(() -> {
                // 资源加载完成后主线程回调
                if (listener != null) {
                    listener.onDrawableLoaded(frames);
                }
            });
        });
    }

    /**
     * Synchronized so that concurrent loads create at most one handler, bound to the main looper.
     */
    public final synchronized void initHandler(Context context, final List<FrameAnimation.MyFrame> frames) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == PLAY_NEXT_FRAME) {
                        int current = msg.arg1;
                        ImageView imageView = (ImageView) msg.obj;
                        // With three frames the indices run 0, 1, 2, 0 and so on.
                        if (current + 1 < playingFrames.size()) {
                            animateRawManually(playingFrames, imageView, current + 1);
                        } else {
                            animateRawManually(playingFrames, imageView, 0);
                        }
                    }
                }
            };
        }
    }

    /**
     * Builds a frame from an item's attributes: duration defaults to 1000 ms when absent or
     * unparsable, and bytes stays null when there is no drawable attribute.
     */
    public final FrameAnimation.MyFrame getMyFrame(Context context, XmlResourceParser parser) throws IOException {
        int duration = 1000;
        byte[] bytes = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeName(i).equals("drawable")) {
                String resourcePath = parser.getAttributeValue(i);
                // A resource reference attribute in compiled XML reads as "@" followed by the
                // numeric id, so the first character is dropped before conversion.
                int b彩蛋ResourceId = StringUtil.string2Int(resourcePath.substring(1));

                try (InputStream inputStream = context.getResources().openRawResource(b彩蛋ResourceId)) {
                    bytes = toByteArray(inputStream);
                }

            } else if (parser.getAttributeName(i).equals("duration")) {
                duration = parser.getAttributeIntValue(i, 1000);
            }
        }
        FrameAnimation.MyFrame frame = new FrameAnimation.MyFrame();
        frame.bytes = bytes;
        frame.duration = duration;
        return frame;
    }

    /**
     * 动画播放
     *
     * @param frames 要播放动画的资源
     * @param view 播放animation对象ImageView宿主
     */
    public void animateRawManually(final List<MyFrame> frames, final ImageView view) {
        animateRawManually(frames, view, 0);
    }

    public final void animateRawManually(final List<MyFrame> frames, final ImageView view, int current) {
        if (handler == null) {
            return;
        }
        // Stored before the frame is shown so the handler continues with this list.
        playingFrames = frames;
        FrameAnimation.MyFrame frame = frames.get(current);
        try {
            // A decode failure is only logged, and the next frame is still scheduled.
            view.setImageDrawable(new BitmapDrawable(view.getResources(),
                            BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length)));
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "animateRawManually failed:" + e);
        }
        Message msg = Message.obtain();
        msg.what = PLAY_NEXT_FRAME;
        msg.arg1 = current;
        msg.obj = view;
        // The delay is the frame's own duration in milliseconds.
        handler.sendMessageDelayed(msg, frame.duration);
    }

    /**
     * 停止播放动画
     */
    public void stop() {
        if (handler != null) {
            // Removing pending messages ends the loop; the last frame shown stays on the view.
            handler.removeMessages(PLAY_NEXT_FRAME);
        }
    }

    /**
     * 单帧数据承载对象
     */
    public static class MyFrame {
        public int duration;
        public byte[] bytes;
    }

    /**
     * Copies the stream in 8 KB chunks until end of stream; any failure is logged and rethrown,
     * and closing in is left to the caller.
     */
    public byte[] toByteArray(InputStream in) throws IOException {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buff = new byte[8192]; //表示 io 缓冲区 8K
            int len;
            while (-1 != (len = in.read(buff))) {
                out.write(buff, 0, len);
            }
            return out.toByteArray();
        } catch (Throwable e) {
            HCLog.e(TAG, e.toString());
            throw e;
        }
    }
}
