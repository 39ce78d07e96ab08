/*
 * Splits meeting attendees into gallery pages in which the local user always occupies the first
 * slot. Entries from index 1 of the list fill the remaining slots in list order, up to the
 * configured per-page maximum, and pages are numbered from 1. The local user's entry comes from
 * the SDK's self info, not from the list, and index 0 is never read.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingAttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Four Video Of One page contain self
 *
 */
public class FourVideoContainSelfStrategy implements GalleryVideoStrategy {
    public static final String TAG = FourVideoContainSelfStrategy.class.getSimpleName();

    /**
     * Create all the attendeesInfo displayed in the gallery
     * Four Video Of One page contain self user id
     *
     * @param attendeeSet attendeeSet
     * @return All gallery video pager entities in this meeting
     */
    @Override
    public List<GalleryVideoPagerEntity> getGalleryVideoPagerEntities(List<AttendeeInfo> attendeeSet) {
        if (attendeeSet == null || attendeeSet.isEmpty()) {
            HCLog.w(TAG, " attendeeSet is empty ");
            return Collections.emptyList();
        }
        int size = attendeeSet.size();
        int page = 1;
        List<GalleryVideoPagerEntity> listAll = new ArrayList<>();
        // One self entity is built per call and the same instance is placed at the head of every
        // page.
        ConfAttendeeEntity selfAttendeeEntity = getSelfEntity();
        int maxUserNumInOneGalleryPage = ConfUIState.getInstance().getMaxUserNumInOneGalleryPage();
        // Example with 6 attendees and a maximum of 4 per page: page 1 holds self plus indexes 1
        // to 3, page 2 holds self plus indexes 4 and 5. With a single attendee the loop never runs
        // and an empty list is returned.
        for (int i = 1; i < size; ) {
            List<ConfAttendeeEntity> attendeeEntities = new ArrayList<>();
            attendeeEntities.add(selfAttendeeEntity);
            //Add other attendeeInfo
            for (int j = 1; j < maxUserNumInOneGalleryPage; ) {
                // Stops filling when the attendees run out, so the last page can be shorter than
                // the maximum.
                if (i >= size) {
                    break;
                }
                MeetingAttendeeBaseInfo info = attendeeSet.get(i);
                ConfAttendeeEntity attendeeEntity = new ConfAttendeeEntity();
                attendeeEntity.setUserId(info.getUserId());
                attendeeEntity.setSelf(false);
                attendeeEntities.add(attendeeEntity);
                i++;
                j++;
            }
            GalleryVideoPagerEntity entity = new GalleryVideoPagerEntity(attendeeEntities, page);
            page++;
            listAll.add(entity);
        }
        return listAll;
    }

    public final ConfAttendeeEntity getSelfEntity() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // First item in the attendee list is the current user.
        ConfAttendeeEntity entity = new ConfAttendeeEntity();
        entity.setSelf(true);
        // With no self info from the SDK, the entity keeps only the self flag and no user id.
        if (selfConstantInfo != null) {
            entity.setUserId(selfConstantInfo.getUserId());
        }
        return entity;
    }

}
