/*
 * Screen for choosing a virtual background for the local camera preview, with a camera mirror
 * switch and a cloud virtual background switch. Item taps from the adapter arrive in this activity
 * and become presenter calls. The presenter updates the screen through the VirtualBackgroundView
 * methods implemented here, many of which post their work to the UI thread. Importing a custom
 * image runs a permission check, then the system picker, then validation in onActivityResult, then
 * a file copy on a worker thread, then addVirtualBackgroundItem on the main thread. The
 * isVisibleToUser flag, set in onResume and cleared in onPause, gates the delayed preview updates.
 * setPresenter must run before initData, which builds the adapter around the presenter.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.OnCompoundButtonCheckChangeListener;
import com.huawei.hwmconf.presentation.adapter.VirtualBackgroundAdapter;
import com.huawei.hwmconf.presentation.eventbus.ImagePickerState;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.presenter.VirtualBackgroundPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.VirtualBackgroundView;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.SDKERR;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=virtualbg")
@SuppressWarnings({ "PMD.ControlStatementBraceRule", "PMD.CheckResultRule" })
public class VirtualBackgroundActivity extends InMeetingBaseActivity implements View.OnClickListener,
        VirtualBackgroundAdapter.VirtualListener, VirtualBackgroundView {
    public static final String TAG = VirtualBackgroundActivity.class.getSimpleName();

    // onActivityResult matches this code to recognise the image picker result and ignores every
    // other request code.
    private static final int REQUEST_QR_SELECT_PICTURE_REQUEST_CODE = 11;

    // Passed with the storage permission request in requestPermission; the grant or denial comes
    // back through the listener given there.
    private static final int REQUEST_REQUEST_PERMISSION = 12;

    public Switch mMirrorSwitch;

    public RecyclerView mVirtualBgRV;

    public VirtualBackgroundAdapter mVirtualBdAdapter;

    public VirtualBackgroundPresenter mVirtualBdPresenter;

    public Button mDeleteBtn;

    public ImageView mBackAndSaveImage;

    public RelativeLayout mCloudVirtualBgContainer;

    public Switch mCloudVirtualBgSwitch;

    public FrameLayout mLocalViewFL;

    public View mDivideLine;

    public RelativeLayout mMirrorContainer;

    public Button mCompleteBtn;

    // True between onResume and onPause; the delayed preview runnables read it when they run, so a
    // pause during their delay stops them from touching the preview container.
    public boolean isVisibleToUser;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_virtual_background;
    }

    @Override
    public void initView() {

        mLocalViewFL = findViewById(R.id.hwmconf_virtual_video_local_view);

        mBackAndSaveImage = findViewById(R.id.hwmconf_virtual_back);

        mVirtualBgRV = findViewById(R.id.hwmconf_virtual_recycle_view);

        mMirrorSwitch = findViewById(R.id.hwmconf_virtual_mirror_switch);

        mMirrorContainer = findViewById(R.id.hwmconf_virtual_mirror_container);

        mCloudVirtualBgSwitch = findViewById(R.id.hwmconf_cloud_virtual_background_switch);

        mCloudVirtualBgContainer = findViewById(R.id.hwmconf_cloud_virtual_background_container);

        mDivideLine = findViewById(R.id.hwmconf_divide_line);

        mDeleteBtn = findViewById(R.id.hwmconf_virtual_delete);

        mCompleteBtn = findViewById(R.id.hwmconf_virtual_complete);

        // 设置布局管理器
        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (mVirtualBgRV != null) {
            mVirtualBgRV.setLayoutManager(layoutManager);
            mVirtualBgRV.setHasFixedSize(true);
            // Keeps up to 20 off-screen item views bound, so scrolling back through the background
            // strip does not rebind them.
            mVirtualBgRV.setItemViewCacheSize(20);
        }

        // The back arrow and the complete button both lead to onBackPressed, and the delete button
        // opens a confirmation dialog (see onClick).
        mBackAndSaveImage.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
    }

    @Override
    public void setPresenter() {
        // Must run before initData, which passes this presenter to the adapter and calls
        // updateSwitchVisible on it without a null check.
        mVirtualBdPresenter = new VirtualBackgroundPresenter(this);
    }

    @Override
    public void initData() {
        // The activity is passed as the VirtualListener, so it can receive the adapter's picker
        // and selection callbacks.
        mVirtualBdAdapter = new VirtualBackgroundAdapter(mVirtualBdPresenter, this);
        if (mVirtualBgRV != null) {
            mVirtualBgRV.setAdapter(mVirtualBdAdapter);
        }
        if (mMirrorSwitch != null) {
            mMirrorSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
                @Override
                public void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView == null) {
                        return;
                    }
                    // The preference is written only when the SDK accepts the mirror change; on
                    // failure the switch is set back so it shows the mirror state actually in
                    // effect.
                    SDKERR sdkerr = VideoMirrorUtil.controlCameraMirrorType(isChecked);
                    if (sdkerr == SDKERR.SDKERR_SUCCESS) {
                        PreferenceUtils.save("mjet_preferences",
                                "ENABLE_OR_DISABLE_MIRROR", isChecked, VirtualBackgroundActivity.this);
                    } else {
                        // 镜像和服务端不同步,回显
                        mMirrorSwitch.setChecked(!isChecked);
                    }
                    // Reports the requested value even when the SDK rejected it.
                    videoMirrorTrack(isChecked);
                }
            });
        }

        mVirtualBdPresenter.updateSwitchVisible();
    }

    // Each tracking method below reports one analytics click event under the VirtualBackground
    // page; a JSONException while building parameters is only logged, so tracking never interrupts
    // the UI flow.
    public final void addVrbkTrack() {
        Foundation.getUTHandle().addUTUiUserClick("VirtualBackground", "AddVrbk", null);
    }

    public final void delVrbkTrack() {
        Foundation.getUTHandle().addUTUiUserClick("VirtualBackground", "DelVrbk", null);
    }

    // Uses the same event name as addVrbkTrack but carries a vrbk_id parameter; addVrbkFailedTrack
    // sends the same event with a status parameter instead.
    public final void addVrbkSuccessTrack(String vrbkId) {
        try {
            JSONObject params = new JSONObject();
            params.put("vrbk_id", vrbkId);
            Foundation.getUTHandle().addUTUiUserClick("VirtualBackground", "AddVrbk", params);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addVrbkSuccess track failed]: " + e);
        }
    }

    public final void changeVrbkTrack(String vrbkId) {
        try {
            JSONObject params = new JSONObject();
            params.put("vrbk_id", vrbkId);
            Foundation.getUTHandle().addUTUiUserClick("VirtualBackground", "Change VRBK", params);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addVrbkFailed track failed]: " + e);
        }
    }

    public final void addVrbkFailedTrack(String des) {
        try {
            JSONObject params = new JSONObject();
            params.put("status", des);
            Foundation.getUTHandle().addUTUiUserClick("VirtualBackground", "AddVrbk", params);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addVrbkFailed track failed]: " + e);
        }
    }

    public final void videoMirrorTrack(boolean isMirror) {
        // ut日志上报，将是否开启镜像埋点
        try {
            JSONObject params = new JSONObject();
            // Encoded as 1 for mirrored and 0 for not mirrored.
            params.put("status", isMirror ? 1 : 0);
            Foundation.getUTHandle().addUTUiUserClick("VirtualBackground", "VideoMirrorSwitch", params);
        } catch (JSONException e) {
            HCLog.e(TAG, "[video mirror track failed]: " + e);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hwmconf_virtual_back || view.getId() == R.id.hwmconf_virtual_complete) {
            onBackPressed();
        } else if (view.getId() == R.id.hwmconf_virtual_delete) {
            // Guards against a delete tap arriving before initData has created the adapter.
            if (mVirtualBdAdapter == null) {
                return;
            }
            // The dialog text embeds the name of the item the adapter marked for deletion; nothing
            // is removed unless the confirm button is pressed.
            showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_virtual_del_virtual_bg,
                    mVirtualBdAdapter.getChooseDeleteItem().getName()),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, index) -> {
                        // removeVirtualBackgroundItem also moves the selection to index 1 and
                        // hides the delete button when entries remain.
                        removeVirtualBackgroundItem();
                        dialog.dismiss();
                        delVrbkTrack();
                    });
        }
    }

    @Override
    public void onShowPicture() {
        // Tracked before the permission check, so the event counts attempts even when the picker
        // never opens.
        addVrbkTrack();
        getCustomPicture();
    }

    @Override
    public void isShowDeleteButton(boolean isShowDeleteButton) {
        // Wrapped in runOnUiThread so callers on any thread can change the button's visibility.
        runOnUiThread(() -> mDeleteBtn.setVisibility(isShowDeleteButton ? View.VISIBLE : View.GONE));
    }

    @Override
    public void setVirtualBackground(int index) {
        HCLog.i(TAG, "on user click setVirtualBackground, index :" + index);
        if (mVirtualBdPresenter != null && mVirtualBdPresenter.getTotalBackgrounds() != null) {
            // The adapter's index is used directly as a position in the presenter's list.
            VirtualBackgroundItem virtualBackgroundItem = mVirtualBdPresenter.getTotalBackgrounds().get(index);
            // An item that fails checkImage drops the selection to index 1, hides the delete
            // button, resets the presenter's background and shows the image-deleted message. If
            // that message is empty, the method returns early and skips the list refresh, the
            // tracking and updateSwitchVisible below.
            if (!mVirtualBdPresenter.checkImage(virtualBackgroundItem)) {
                mVirtualBdAdapter.setClickIndex(1);
                isShowDeleteButton(false);
                mVirtualBdPresenter.resetVirtualBackground();
                String des = VirtualBackgroundUtils.getDescriptionFromResult(ImageCheckResult.RESULT_IMAGE_DELETED);
                if (TextUtils.isEmpty(des)) {
                    return;
                }
                showMassage(des);
            } else {
                mVirtualBdPresenter.setVirtualBackgroundByClick(virtualBackgroundItem);
            }
            // Runs after either branch so the list's selection mark matches the presenter's state.
            updateVirtualBackgroundItems(mVirtualBdPresenter.getTotalBackgrounds());
            changeVrbkTrack("name: " + virtualBackgroundItem.getName() + " ,type: " + virtualBackgroundItem.getType());
        }
        // Runs even when the presenter has no background list.
        mVirtualBdPresenter.updateSwitchVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posted before any check, so the picker-open state set in goSystemAlbum is cleared for
        // cancelled and unrelated results too.
        EventBus.getDefault().post(new ImagePickerState(false));
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QR_SELECT_PICTURE_REQUEST_CODE) {
                if (data == null) {
                    return;
                }

                // Resolves the content URI to a file path through the MediaStore DATA column.
                // picPath stays null when the cursor is null or empty or has no such column, and
                // validateImage receives both the path and the URI.
                Uri uri = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                String picPath = null;
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        HCLog.e(TAG, "onActivityResult, cursor is available.");
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex != -1) {
                            picPath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
                ImageCheckResult imageCheckResult = VirtualBackgroundUtils.validateImage(this, picPath, uri);
                if (imageCheckResult == ImageCheckResult.RESULT_OK) {
                    // Copied into an effectively final local so the lambdas below can use it.
                    String oldPicPath = picPath;

                    // The copy runs on a worker thread, and its result is handed back to the main
                    // thread before the adapter and presenter are touched.
                    Foundation.getThreadHandle().start(() -> {
                        // A random UUID name gives each imported image its own file, such as
                        // virtualBackground/<uuid>.jpg under the directory from
                        // FileUtil.getFileDirPath.
                        String fileName = UUID.randomUUID().toString();
                        String newPicPath = FileUtil.getFileDirPath(Utils.getApp()) + File.separator + "virtualBackground"
                                + File.separator + fileName + ".jpg";
                        boolean isSuccess = FileUtil.copyFile(VirtualBackgroundActivity.this, uri, newPicPath);
                        HwmContext.getInstance().runOnMainThread(() -> {
                            if (isSuccess) {
                                addVirtualBackgroundItem(newPicPath);
                            } else {
                                // When the copy fails, the item points at the path read from
                                // MediaStore instead of a private copy.
                                addVirtualBackgroundItem(oldPicPath);
                            }
                        });
                    });
                } else {
                    // Only the image-deleted result resets the current background and moves the
                    // selection to the item the reset returns; any other failure is reported
                    // without changing the selection.
                    if (mVirtualBdPresenter != null && imageCheckResult == ImageCheckResult.RESULT_IMAGE_DELETED) {
                        VirtualBackgroundItem virtualBackgroundItem = mVirtualBdPresenter.resetVirtualBackground();
                        mVirtualBdAdapter.setClickIndex(mVirtualBdPresenter.getIndex(virtualBackgroundItem));
                    }
                    String des = VirtualBackgroundUtils.getDescriptionFromResult(imageCheckResult);
                    // Tracked before the empty check, so a failure is recorded even when no
                    // message exists for it.
                    addVrbkFailedTrack(des);
                    if (TextUtils.isEmpty(des)) {
                        HCLog.e(TAG, "onActivityResult des is null !");
                        return;
                    }
                    showMassage(des);
                    HCLog.e(TAG, "onActivityResult image is invalid !");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first. If a conference or call is still active, the in-meeting
        // screen is then started with the return-to-conference action, in a new task because this
        // activity is finishing.
        finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(this, intent);
        }
    }

    @Override
    public void destroy() {
        if (mVirtualBdPresenter != null) {
            // The presenter is torn down before the base class destroy runs.
            mVirtualBdPresenter.onDestroy();
        }
        super.destroy();
    }

    /**
     * show message
     */
    public final void showMassage(String desc) {
        // Posted through the global handler so callers on any thread can show the toast; the
        // duration of 10000 is passed as is rather than a Toast length constant.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> ToastBuilder.getInstance()
                .setContextReference(Utils.getApp()).setText(desc).setDuration(10000).showToast());
    }

    @Override
    public void updateVirtualBackgroundItems(List<VirtualBackgroundItem> backgrounds) {
        // Serialises the whole list with Gson for the log on every call.
        HCLog.i(TAG, "updateVirtualBackgroundItems. items = " + new Gson().toJson(backgrounds));
        // Does nothing until both the adapter and the presenter exist.
        if (mVirtualBdAdapter == null || mVirtualBdPresenter == null) {
            return;
        }
        runOnUiThread(() -> mVirtualBdAdapter.updateVirtualBackgroundItems(backgrounds));
    }

    public final void addVirtualBackgroundItem(String path) {
        HCLog.i(TAG, "addVirtualBackgroundItem " + path);
        VirtualBackgroundType type = VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE;
        List<VirtualBackgroundItem> items = new ArrayList<>();
        // A new user-customised item with an empty name and the given file path.
        VirtualBackgroundItem backgroundItem = new VirtualBackgroundItem(type.getType(), "", path, -1);
        if (mVirtualBdPresenter != null) {
            // addItem returns the updated list, and the new item is applied as the active
            // background right away.
            items = mVirtualBdPresenter.addItem(backgroundItem);
            mVirtualBdPresenter.setVirtualBackground(backgroundItem);
        }
        // The selection and list refresh happen only when addItem returned a non-empty list; with
        // a null or empty list the background is still applied above, but the strip is left
        // unchanged.
        if (items != null && !items.isEmpty()) {
            int index = mVirtualBdPresenter.getIndex(backgroundItem);
            mVirtualBdAdapter.setClickIndex(index);
            updateVirtualBackgroundItems(items);
            addVrbkSuccessTrack("index: " + index + ", type: " + type.getType());
        }
    }

    public final void removeVirtualBackgroundItem() {
        List<VirtualBackgroundItem> items = new ArrayList<>();
        if (mVirtualBdAdapter != null && mVirtualBdPresenter != null) {
            // After removal, the entry at position 1 becomes active if at least two entries
            // remain; that is the same slot that updateViewResetVirtual selects.
            items = mVirtualBdPresenter.removeItem(mVirtualBdAdapter.getChooseDeleteItem());
            if (mVirtualBdPresenter.getTotalBackgrounds() != null
                    && mVirtualBdPresenter.getTotalBackgrounds().size() > 1) {
                mVirtualBdPresenter.setVirtualBackground(mVirtualBdPresenter.getTotalBackgrounds().get(1));
            }
        }
        // The UI moves to index 1 and hides the delete button only when the returned list has more
        // than one entry; with zero or one entry the adapter is left as it was.
        if (items != null && items.size() > 1) {
            mVirtualBdAdapter.setClickIndex(1);
            isShowDeleteButton(false);
            updateVirtualBackgroundItems(items);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the presenter check, so the delayed preview runnables are allowed to run from
        // this point.
        isVisibleToUser = true;
        if (mVirtualBdPresenter == null) {
            return;
        }
        // Restores the saved selection. A saved item that still passes checkImage is selected and
        // applied again. A saved item whose image fails selects index 1 and resets. When nothing
        // is saved, index 0 is selected and nothing is applied.
        VirtualBackgroundItem virtualBackgroundItem = mVirtualBdPresenter.getVirtualStatus();
        if (virtualBackgroundItem != null) {
            virtualBackgroundItem = mVirtualBdPresenter.checkImage(virtualBackgroundItem) ? virtualBackgroundItem
                    : null;
            mVirtualBdAdapter
                    .setClickIndex(virtualBackgroundItem == null ? 1 : mVirtualBdPresenter.getIndex(virtualBackgroundItem));
            updateVirtualBackgroundItems(mVirtualBdPresenter.getTotalBackgrounds());
            if (virtualBackgroundItem != null) {
                mVirtualBdPresenter.setVirtualBackground(virtualBackgroundItem);
            } else {
                mVirtualBdPresenter.resetVirtualBackground();
            }
        } else {
            mVirtualBdAdapter.setClickIndex(0);
            updateVirtualBackgroundItems(mVirtualBdPresenter.getTotalBackgrounds());
            HCLog.i(TAG, "VirtualBdPresenter getVirtualStatus() is null");
        }
        // Mirroring defaults to on when nothing has been saved, and the stored value is applied to
        // the camera again on every resume.
        boolean isMirroring = PreferenceUtils.read("mjet_preferences",
                "ENABLE_OR_DISABLE_MIRROR", true, this);
        VideoMirrorUtil.controlCameraMirrorType(isMirroring);
        if (mMirrorSwitch != null) {
            mMirrorSwitch.setChecked(isMirroring);
        }
        // Refreshes the preview last, after the selection and mirror state have been restored.
        mVirtualBdPresenter.updateVirtualBackgroundView();
    }

    @Override
    public void onPause() {
        isVisibleToUser = false;
        // The preview views are removed on pause; the next preview update builds the contents of
        // the container again.
        if (mLocalViewFL != null) {
            mLocalViewFL.removeAllViews();
        }
        super.onPause();
    }

    /**
     * start picture selector
     */
    public void getCustomPicture() {
        HCLog.i(TAG, "user click to Album.");
        // Opens the picker directly when storage permission is held; otherwise the picker opens
        // only after the user grants it.
        if (permissionsGranted()) {
            goSystemAlbum();
        } else {
            requestPermission();
        }
    }

    public final void requestPermission() {
        PermissionUtil.requestPermission(this, "STORAGE_PERMISSION", REQUEST_REQUEST_PERMISSION,
                new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        goSystemAlbum();
                    }

                    @Override
                    public void onDeny() {
                        // Denial only writes a log entry; the user sees no message.
                        HCLog.e(TAG, "permission denied：" + "STORAGE_PERMISSION");
                    }
                });
    }

    public final boolean permissionsGranted() {
        return CLPermissionHelper.hasPermissionWithType(getActivity(), "STORAGE_PERMISSION");
    }

    public void goSystemAlbum() {
        // Marks the picker as open; onActivityResult posts the matching false state.
        EventBus.getDefault().post(new ImagePickerState(true));
        Intent qrIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        qrIntent.setType("image/*");
        try {
            // Any exception from the launch is caught and reported to the user with a toast.
            SecurityUtils.safeStartActivityForResult(this, qrIntent, REQUEST_QR_SELECT_PICTURE_REQUEST_CODE);
        } catch (Exception e) {
            showMassage(Utils.getApp().getString(R.string.hwmconf_projection_control_fail));
            HCLog.e(TAG, "goSystemAlbum failed:" + e);
        }
    }

    @Override
    public boolean isRegisterOrientationChangedListener() {
        return true;
    }

    @Override
    public void showVirtualBgSurfaceView() {
        // The visibility check runs when the delayed runnable executes, not when it is posted, so
        // a pause within the delay of 500 stops it.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (!isVisibleToUser) {
                HCLog.i(TAG, "showLocalSurfaceView not visible");
                return;
            }

            // The surface is added again and a high-resolution local watch request is started only
            // when the presenter reports that the preview needs refreshing.
            if (mVirtualBdPresenter.needRefreshSurfaceView()) {
                SurfaceView surfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
                LayoutUtil.addViewToContain(surfaceView, mLocalViewFL);
                RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        }, 500);

    }

    @Override
    public void showVirtualBgImageView() {
        HwmContext.getInstance().runOnMainThread(() -> {
            if (!isVisibleToUser) {
                HCLog.i(TAG, "showVirtualBgImageView not visible");
                return;
            }

            // Removes any surface view first, so the container holds only the still image.
            mLocalViewFL.removeAllViews();

            ImageView imageView = new ImageView(getActivity());
            imageView.setImageBitmap(mVirtualBdPresenter.getVirtualBitmap());
            // CENTER_CROP fills the preview area by cropping the bitmap instead of leaving empty
            // bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutUtil.addViewToContain(imageView, mLocalViewFL);
        }, 500);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Returns the preview SurfaceView only when it is the container's sole child; an image
        // view, an empty container or several children all give null.
        if (mLocalViewFL.getChildCount() == 1) {
            View view = mLocalViewFL.getChildAt(0);
            if (view instanceof SurfaceView) {
                return (SurfaceView) view;
            }
        }

        return null;
    }

    @Override
    public void setMirrorSwitchVisible(boolean visible) {
        runOnUiThread(() -> {
            if (mMirrorContainer != null) {
                mMirrorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setCloudVirtualBgSwitchVisible(boolean visible) {
        runOnUiThread(() -> {
            if (mCloudVirtualBgContainer != null) {
                mCloudVirtualBgContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void forceEnableCloudVirtualBgSwitch() {
        runOnUiThread(() -> {
            if (mCloudVirtualBgSwitch != null) {
                // Locks the switch: it is disabled and shown as checked, and taps on the container
                // then show the open-menu toast through CloudVirtualBgClickListener.
                mCloudVirtualBgSwitch.setEnabled(false);
                mCloudVirtualBgSwitch.setChecked(true);
                // Inside the lambda, this still refers to the activity.
                mCloudVirtualBgContainer.setOnClickListener(new CloudVirtualBgClickListener(this));
            }
        });
    }

    @Override
    public void enableCloudVirtualBgSwitch() {
        runOnUiThread(() -> {
            if (mCloudVirtualBgSwitch != null && mVirtualBdPresenter != null) {
                // Unlocks the switch, shows the presenter's current value and forwards later
                // toggles to the presenter.
                mCloudVirtualBgSwitch.setEnabled(true);
                mCloudVirtualBgSwitch.setChecked(mVirtualBdPresenter.isEnableCloudVirtualBackground());
                // The listener is attached after setChecked, so showing the stored value does not
                // send it back to the presenter.
                mCloudVirtualBgSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
                    @Override
                    public void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (mVirtualBdPresenter != null) {
                            mVirtualBdPresenter.setEnableCloudVirtualBackground(isChecked);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void updateDivideLine() {
        runOnUiThread(() -> {
            // The divider shows when either option row is visible; for example, if the cloud row
            // is hidden and the mirror row is visible, the divider stays visible.
            boolean isShowBg = mCloudVirtualBgContainer.getVisibility() == View.VISIBLE
                    || mMirrorContainer.getVisibility() == View.VISIBLE;
            mDivideLine.setVisibility(isShowBg ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void updateViewResetVirtual() {
        // 重置时强制选择普通虚拟背景模式
        // 取消删除按钮选中态
        isShowDeleteButton(false);

        // 取消导入按钮选中态，选择第一个普通背景
        if (mVirtualBdAdapter != null) {
            mVirtualBdAdapter.setClickIndex(1);
        }
    }
}
