/*
 * Runs a consumer thread that takes video frames from a shared blocking queue in order and pushes
 * each one to the data conference proxy, using the pushCastVideoFrame overload that matches the
 * frame type. The thread starts as soon as it is constructed. It stops only when it takes an
 * EmptyFrame, which serves as a stop marker.
 */
package com.huawei.hwmconf.sdk.videocapture;

import com.huawei.hwmconf.sdk.DataConferenceProxyFactory;
import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.LinkedBlockingQueue;

public class ProcessFrameWithQueue extends Thread{
    public static final String TAG = "ProcessFrameWithQueue";
    public final LinkedBlockingQueue<VideoFrame> mQueue;

    public ProcessFrameWithQueue(LinkedBlockingQueue<VideoFrame> mQueue, String name) {
        super(name);
        HCLog.i(TAG, " start ProcessFrameWithQueue thread name: " + name);
        this.mQueue = mQueue;
        // start is called last, after mQueue is assigned, so run never sees an unset queue.
        this.start();
    }

    @Override
    public void run() {
        while (true) {
            VideoFrame videoFrame = null;
            try {
                videoFrame = mQueue.take();
            }catch (InterruptedException e) {
                HCLog.e(TAG, " InterruptedException error: " + e.toString());
            }

            if (videoFrame instanceof EmptyFrame) {
                HCLog.i(TAG, " stop ProcessFrameWithQueue thread " + Thread.currentThread().getName() );
                break;
            }
            if (videoFrame != null) {
                processFrame(videoFrame);
            }
        }
    }

    /**
     * A frame of any other VideoFrame type is dropped without a push.
     */
    public final void processFrame(VideoFrame videoFrame) {
        if (videoFrame instanceof YuvByteBufferFrame) {
            YuvByteBufferFrame yuvFrame = (YuvByteBufferFrame) videoFrame;
            DataConferenceProxyFactory.getDataConferenceProxy().pushCastVideoFrame(
                    yuvFrame.getWidth(), yuvFrame.getHeight(),
                    yuvFrame.getyBuffer(), yuvFrame.getyPixelStride(), yuvFrame.getyRowStride(),
                    yuvFrame.getuBuffer(), yuvFrame.getuPixelStride(), yuvFrame.getuRowStride(),
                    yuvFrame.getvBuffer(), yuvFrame.getvPixelStride(), yuvFrame.getvRowStride());

        } else if (videoFrame instanceof TextureFrame) {
            TextureFrame textureFrame =(TextureFrame) videoFrame;
            DataConferenceProxyFactory.getDataConferenceProxy().pushCastVideoFrame(textureFrame.getEglContext(),
                    textureFrame.getTextureId(),
                    textureFrame.getWidth(),
                    textureFrame.getHeight());
        } else if (videoFrame instanceof ImageFrame) {
            ImageFrame imageFrame = (ImageFrame)videoFrame;
            DataConferenceProxyFactory.getDataConferenceProxy().pushCastVideoFrame(
                    imageFrame.getData(),
                    imageFrame.getWidth(),
                    imageFrame.getHeight(),
                    imageFrame.getCount(),
                    0, 0);
        }
    }
}
