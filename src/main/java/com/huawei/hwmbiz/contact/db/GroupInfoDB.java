/*
 * Declares local storage for group records (GroupInfoDaoModel) and their members
 * (GroupMemberDaoModel), each as an RxJava Observable. It covers adding, listing and deleting
 * groups, and adding, listing and deleting a group's members.
 */
package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.GroupInfoDaoModel;
import com.huawei.hwmbiz.contact.cache.model.GroupMemberDaoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface GroupInfoDB extends UnClearableApi {
    Observable<Boolean> addGroupInfo(GroupInfoDaoModel groupInfo);

    Observable<List<GroupInfoDaoModel>> queryAllGroupInfo();

    Observable<List<GroupInfoDaoModel>> queryGroupInfo(String confId);

    Observable<Boolean> deleteGroupInfo(String confid);

    Observable<Boolean> addGroupMemberList(List<GroupMemberDaoModel> groupMemberDaoModelList);

    /**
     * Removes the member with this account from the group named by confid.
     */
    Observable<Boolean> deleteGroupMember(String confid, String account);

    Observable<Boolean> deleteAllGroupMember(String groupId);

    Observable<List<GroupMemberDaoModel>> queryGroupMember(String groupId);
}
