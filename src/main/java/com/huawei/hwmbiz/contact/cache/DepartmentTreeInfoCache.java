/*
 * Builds and serves a cached department tree together with paged department contacts. forceLoad
 * downloads every department once, indexes them by code in a DepartmentTreeInfoModel, records the
 * root code, and calls getDepartmentCode to find the user's own department. The getters read the
 * tree through getCacheDataAsyncBlock. getDepartmentInfo, getDepartmentContact and
 * downloadMoreDepartmentContact also write downloaded data back into the tree's maps in place, so
 * later calls see it. getMoreDepartmentContact picks the next step: a first-page download, another
 * page, or the cached entry. Every Observable here emits through onNext and none calls onComplete.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope;
import com.huawei.hwmbiz.contact.api.impl.DepartmentInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentTreeInfoModel;
import com.huawei.hwmbiz.eventbus.DepartmentContactUpdateState;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/*
 * 部门详情信息缓存
 */
public class DepartmentTreeInfoCache extends AbsCache<DepartmentTreeInfoModel> {
    public static final String TAG = "DepartmentTreeInfoCache";

    /**
     * Page size passed to DepartmentInfoImpl.setPageSize in forceLoad.
     * downloadMoreDepartmentContact reads the size back from DepartmentInfoImpl.getPageSize and
     * not from this field, so a change here only reaches paging through a later forceLoad.
     */
    public int pageSize = 500;

    public Application application;

    /**
     * Returns the instance that ApiFactory hands out for this class. The method is synchronized,
     * so concurrent callers pass through one at a time.
     */
    public static synchronized DepartmentTreeInfoCache getInstance(Application application) {
        return ApiFactory.getInstance()
            .<DepartmentTreeInfoCache>getCacheInstane(DepartmentTreeInfoCache.class, application);
    }

    public DepartmentTreeInfoCache(Application application) {
        super("MyInfoCache");
        this.application = application;
    }

    @Override
    public Observable<DepartmentTreeInfoModel> forceLoad() {
        // The department download is chained after setPageSize in a flatMap, so it only starts
        // once the page size has been applied. It is requested with a null department code.
        return Observable.create((ObservableOnSubscribe<DepartmentTreeInfoModel>)emitter ->
            DepartmentInfoImpl.getInstance(application)
                .setPageSize(pageSize)
                .flatMap(aVoid -> DepartmentInfoImpl.getInstance(application)
                    .downloadDepartmentInfo(null))
                .subscribe(departmentInfoModels -> {
                    HCLog.i(TAG, "start to init department tree info.");
                    DepartmentTreeInfoModel departmentTreeInfoModel = new DepartmentTreeInfoModel();
                    Map<String, DepartmentInfoModel> allDepartmentInfoList = new HashMap<>();
                    String rootDepartmentCode = "";
                    // Indexes every department by its code, so a duplicate code keeps the last
                    // model seen. A department whose parent code is empty is taken as the root; if
                    // several have an empty parent, the last one wins.
                    for (DepartmentInfoModel model : departmentInfoModels) {
                        // 规范：ROOT部门编号。
                        if (model.getParentCode().equals("")) {
                            rootDepartmentCode = model.getDeptCode();
                            departmentTreeInfoModel.setRootDepartmentCode(rootDepartmentCode);
                        }
                        allDepartmentInfoList.put(model.getDeptCode(), model);
                    }
                    departmentTreeInfoModel.setDepartmentInfoModelHashMap(allDepartmentInfoList);
                    // The root code is passed both as the starting point and as the fallback
                    // result. If no own-department path is found, the root code itself is stored
                    // as the user's department.
                    departmentTreeInfoModel.setMyDepartmentCode(
                        getDepartmentCode(rootDepartmentCode, allDepartmentInfoList, rootDepartmentCode));
                    HCLog.i(TAG, "Succeed to init Department Tree.");
                    // A download failure is passed on through onError. On success only onNext is
                    // called, so subscribers never see completion.
                    emitter.onNext(departmentTreeInfoModel);
                }, throwable -> {
                    HCLog.e(TAG, "Failed to init Department Tree: " + throwable.toString());
                    emitter.onError(throwable);
                })
        );
    }

    /**
     * Walks down from the root along children flagged as self node and returns the deepest one
     * reached. Example: root R is a self node with children [A, B]. B is a self node, not a leaf,
     * with children [C]. C is a self node and a leaf. Pass one picks B, pass two picks C and
     * empties the list, so the result is C. If the root code is empty, or the root is not flagged,
     * the passed departmentCode comes back unchanged after an error log.
     */
    public final String getDepartmentCode(String rootDepartmentCode,
                                          Map<String, DepartmentInfoModel> allDepartmentInfoList,
                                          String departmentCode) {
        if (rootDepartmentCode.equals("")) {
            HCLog.e(TAG, "Failed to get Root Department Code.");
        } else if (allDepartmentInfoList.get(rootDepartmentCode).getSelfNode()) {
            List<String> childDepartmentCodeList = allDepartmentInfoList.get(rootDepartmentCode).getChildDeptsCode();
            // Each pass scans the current level for the first child flagged as self node. That
            // child becomes the candidate, and its children become the next level, or an empty
            // list if it is a leaf, which ends the loop.
            while (childDepartmentCodeList.size() > 0) {
                String thisDepartmentCode = departmentCode;
                for (String code : childDepartmentCodeList) {
                    // Every code listed as a child must be a key in the map; otherwise get returns
                    // null and this call throws NullPointerException.
                    if (allDepartmentInfoList.get(code).getSelfNode()) {
                        thisDepartmentCode = allDepartmentInfoList.get(code).getDeptCode();
                        if (allDepartmentInfoList.get(code).getLeafNode()) {
                            childDepartmentCodeList = new ArrayList<>();
                        } else {
                            childDepartmentCodeList = allDepartmentInfoList.get(code).getChildDeptsCode();
                        }
                        break;
                    }
                }
                // If no child at this level was flagged, the candidate still equals the last
                // accepted code, so the walk stops here and returns that code.
                if (thisDepartmentCode.equals(departmentCode)) {
                    return thisDepartmentCode;
                } else {
                    departmentCode = thisDepartmentCode;
                }
            }
        } else {
            HCLog.e(TAG, "Failed to get My Department Code.");
        }
        return departmentCode;
    }

    /**
     * No work is needed before new tree data replaces the cache.
     */
    @Override
    public void beforeSetNewCacheData(DepartmentTreeInfoModel cacheData) {
        // 不需要处理回调
    }

    /**
     * 获取自己的部门信息
     *
     * @return 部门信息
     */
    public Observable<DepartmentInfoModel> getMyDepartment() {
        // Resolves the stored own-department code against the code-to-model map. A missing key
        // becomes an onError. A failure reading the cache is only logged, so in that case the
        // subscriber receives no event at all.
        return Observable.create((ObservableOnSubscribe<DepartmentInfoModel>)emitter ->
            getCacheDataAsyncBlock().subscribe(val -> {
                String departmentCode = val.getMyDepartmentCode();
                Map<String, DepartmentInfoModel> allDepartmentInfoList = val.getDepartmentInfoModelHashMap();
                if (allDepartmentInfoList.containsKey(departmentCode)) {
                    emitter.onNext(allDepartmentInfoList.get(departmentCode));
                } else {
                    emitter.onError(new Throwable("failed to get my Department."));
                }
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            })
        );
    }

    /**
     * 获取自己的部门编号
     *
     * @return 部门编号
     */
    public Observable<String> getMyDepartmentCode() {
        // Unlike getMyDepartment, a failure reading the cache is forwarded to the subscriber
        // through onError.
        return Observable.create((ObservableOnSubscribe<String>)emitter ->
            getCacheDataAsyncBlock().subscribe(
                val -> emitter.onNext(val.getMyDepartmentCode()),
                throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                })
        );
    }

    /**
     * 获取根部门信息
     *
     * @return 部门信息
     */
    public Observable<DepartmentInfoModel> getRootDepartment() {
        // Same lookup as getMyDepartment, keyed by the root code. A root code absent from the map
        // yields an error, while cache read failures are only logged.
        return Observable.create((ObservableOnSubscribe<DepartmentInfoModel>)emitter ->
            getCacheDataAsyncBlock().subscribe(val -> {
                String rootDepartmentCode = val.getRootDepartmentCode();
                Map<String, DepartmentInfoModel> allDepartmentInfoList = val.getDepartmentInfoModelHashMap();
                if (allDepartmentInfoList.containsKey(rootDepartmentCode)) {
                    emitter.onNext(allDepartmentInfoList.get(rootDepartmentCode));
                } else {
                    emitter.onError(new Throwable("failed to get root Department."));
                }
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            })
        );
    }

    /**
     * 获取根部门编号
     *
     * @return 部门编号
     */
    public Observable<String> getRootDepartmentCode() {
        // Cache read failures are only logged, so the subscriber then receives nothing.
        return Observable.create((ObservableOnSubscribe<String>)emitter ->
            getCacheDataAsyncBlock().subscribe(
                val -> emitter.onNext(val.getRootDepartmentCode()),
                throwable -> {
                    HCLog.e(TAG, throwable.toString());
                })
        );
    }

    /**
     * 获取部门信息
     *
     * @param departmentCode 部门编号
     * @return 部门信息
     */
    public Observable<DepartmentInfoModel> getDepartmentInfo(String departmentCode) {
        // Serves a cached leaf department directly. For any other code it downloads department
        // info for that code, merges the result into the cached map, and emits the map entry for
        // the code.
        return Observable.create((ObservableOnSubscribe<DepartmentInfoModel>)emitter ->
            getCacheDataAsyncBlock().subscribe(
                val -> {
                    DepartmentInfoModel departmentInfoModel =
                        val.getDepartmentInfoModelHashMap().get(departmentCode);
                    // A non-leaf department or a code missing from the cache both lead to
                    // downloadDepartmentInfo for that code. Only a cached leaf skips the network.
                    if (departmentInfoModel != null && departmentInfoModel.getLeafNode()) {
                        emitter.onNext(departmentInfoModel);
                    } else {
                        DepartmentInfoImpl.getInstance(application)
                            .downloadDepartmentInfo(departmentCode)
                            .subscribe(departmentInfoModelList -> {
                                Map<String, DepartmentInfoModel> allDepartmentList =
                                    val.getDepartmentInfoModelHashMap();
                                // Downloaded models replace the cached ones in the shared map.
                                // When a code was already cached, its parent code, parent name and
                                // parent model are copied onto the new model first, so links built
                                // earlier survive. Example: cached B has parent R; a downloaded B
                                // keeps parent R whatever the response held.
                                for (DepartmentInfoModel infoModel : departmentInfoModelList) {
                                    if (allDepartmentList.containsKey(infoModel.getDeptCode())) {
                                        infoModel.setParentCode(allDepartmentList.get(infoModel.getDeptCode())
                                            .getParentCode());
                                        infoModel.setParentName(allDepartmentList.get(infoModel.getDeptCode())
                                            .getParentName());
                                        infoModel.setParentDeptInfoModel(allDepartmentList.get(infoModel.getDeptCode())
                                            .getParentDeptInfoModel());
                                    }
                                    allDepartmentList.put(infoModel.getDeptCode(), infoModel);
                                }
                                // This is the freshly downloaded model if the response contained
                                // the requested code, otherwise the earlier cached entry. Download
                                // failures are only logged.
                                DepartmentInfoModel department = allDepartmentList.get(departmentCode);
                                emitter.onNext(department);
                            }, throwable -> {
                                HCLog.e(TAG, throwable.toString());
                            });
                    }
                },
                throwable -> {
                    HCLog.e(TAG, throwable.toString());
                })
        );
    }

    /**
     * 获取部门联系人
     *
     * @param departmentCode 部门编号
     * @return 部门联系人信息
     */
    public Observable<DepartmentContactInfoModel> getDepartmentContact(String departmentCode) {
        // Shorthand for the ALL search scope. Errors from the inner call are logged and not
        // forwarded.
        return Observable.create((ObservableOnSubscribe<DepartmentContactInfoModel>)emitter ->
            getDepartmentContact(departmentCode, CorporateContactSearchScope.ALL)
                .subscribe(
                    emitter::onNext,
                    throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    })
        );
    }

    /**
     * 获取部门联系人
     *
     * @param departmentCode 部门编号
     * @param searchScope 搜索级别
     * @return 部门联系人信息
     */
    public Observable<DepartmentContactInfoModel> getDepartmentContact(String departmentCode,
                                                                       CorporateContactSearchScope searchScope) {
        // One-element holder that lets the lambdas share the cached tree. It holds the same object
        // as departmentTreeInfoModel, so setContactMap below writes back into the cached tree.
        DepartmentTreeInfoModel[] departmentTreeInfoModels = new DepartmentTreeInfoModel[1];
        return Observable.create((ObservableOnSubscribe<DepartmentContactInfoModel>)emitter ->
            getCacheDataAsyncBlock().subscribe(
                departmentTreeInfoModel -> {
                    departmentTreeInfoModels[0] = departmentTreeInfoModel;
                    // Stays -1 when nothing usable is cached: no entry, a null entry, or a cached
                    // count of -1 for the chosen scope. Any other count, even 0, serves the cached
                    // entry without a download. NORMAL_USER reads the ordinary count,
                    // HARD_TERMINAL the terminal count, and every other scope the total count.
                    int searchCount = -1;
                    if (departmentTreeInfoModel.getContactMap().containsKey(departmentCode)) {
                        DepartmentContactInfoModel departmentContactInfoModel =
                            departmentTreeInfoModel.getContactMap().get(departmentCode);
                        if (departmentContactInfoModel != null) {
                            searchCount = (searchScope == CorporateContactSearchScope.NORMAL_USER)
                                ? departmentContactInfoModel.getAllLevelOrdinaryCount()
                                : ((searchScope == CorporateContactSearchScope.HARD_TERMINAL)
                                ? departmentContactInfoModel.getAllLevelTerminalCount()
                                : departmentContactInfoModel.getAllLevelTotalCount());
                        }
                    }
                    if (searchCount == -1) {
                        // Fetches page 1 for the scope and stores it in the contact map under the
                        // code the response reports. It then emits the result and posts
                        // DepartmentContactUpdateState for the requested code. Emitting inside map
                        // lets the subscriber get the contacts before the head-portrait downloads
                        // below run.
                        DepartmentInfoImpl.getInstance(application)
                            .downloadDepartmentContactInfo(departmentCode, 1, searchScope)
                            .map(contactInfoModel -> {
                                Map<String, DepartmentContactInfoModel> allDepartmentContactList =
                                    departmentTreeInfoModel.getContactMap();
                                allDepartmentContactList.put(contactInfoModel.getDeptCode(), contactInfoModel);
                                departmentTreeInfoModels[0].setContactMap(allDepartmentContactList);
                                emitter.onNext(contactInfoModel);
                                EventBus.getDefault().post(new DepartmentContactUpdateState(departmentCode));
                                // The scope-matching contact list is flattened and a head portrait
                                // is downloaded per contact account. Those results and errors are
                                // only logged and never reach the emitter.
                                return (searchScope == CorporateContactSearchScope.NORMAL_USER)
                                    ? contactInfoModel.getAllLevelOrdinaryList()
                                    : ((searchScope == CorporateContactSearchScope.HARD_TERMINAL)
                                    ? contactInfoModel.getAllLevelTerminalList()
                                    : contactInfoModel.getAllLevelTotalList());
                            })
                            .flatMap(departmentContactList -> Observable.fromIterable(departmentContactList))
                            .flatMap(contact -> HeadPortraitInfoImpl.getInstance(application)
                                .downloadHeadPortrait(contact.getAccount()))
                            .subscribe(
                                val -> {
                                    HCLog.i(TAG, "downloadHeadPortrait");
                                },
                                throwable -> {
                                    HCLog.e(TAG, throwable.toString());
                                });
                    } else {
                        emitter.onNext(departmentTreeInfoModel.getContactMap().get(departmentCode));
                    }
                },
                throwable -> {
                    HCLog.e(TAG, throwable.toString());
                })
        );
    }

    /**
     * 获取更多部门联系人
     *
     * @param departmentCode 部门编号
     * @return 部门联系人信息
     */
    public Observable<DepartmentContactInfoModel> getMoreDepartmentContact(String departmentCode) {
        // Shorthand for the ALL search scope. Errors from the inner call are only logged.
        return Observable.create((ObservableOnSubscribe<DepartmentContactInfoModel>)emitter ->
            getMoreDepartmentContact(departmentCode, CorporateContactSearchScope.ALL)
                .subscribe(
                    emitter::onNext,
                    throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    })
        );
    }

    /**
     * Emits true unless the cached entry for the scope has a known count (not -1) that its cached
     * list already reaches. Example: count 1200 with 1000 cached gives true; count 1000 with 1000
     * cached gives false. A missing or null entry gives true.
     */
    public final Observable<Boolean> needDownloadDepartmentContact(String departmentCode,
                                                                   CorporateContactSearchScope searchScope) {
        return Observable.create((ObservableOnSubscribe<Boolean>)emitter ->
            getCacheDataAsyncBlock().subscribe(
                departmentTreeInfoModel -> {
                    boolean needDownloadDepartmentContact = true;
                    if (departmentTreeInfoModel.getContactMap().containsKey(departmentCode)) {
                        DepartmentContactInfoModel departmentContactInfoModel =
                            departmentTreeInfoModel.getContactMap().get(departmentCode);
                        if (departmentContactInfoModel != null) {
                            if (searchScope == CorporateContactSearchScope.NORMAL_USER) {
                                needDownloadDepartmentContact = !(departmentContactInfoModel.getAllLevelOrdinaryCount()
                                    != -1 && departmentContactInfoModel.getAllLevelOrdinaryCount()
                                    <= departmentContactInfoModel.getAllLevelOrdinaryList().size());
                            } else if (searchScope == CorporateContactSearchScope.HARD_TERMINAL) {
                                needDownloadDepartmentContact = !(departmentContactInfoModel.getAllLevelTerminalCount()
                                    != -1 && departmentContactInfoModel.getAllLevelTerminalCount()
                                    <= departmentContactInfoModel.getAllLevelTerminalList().size());
                            } else {
                                needDownloadDepartmentContact = !(departmentContactInfoModel.getAllLevelTotalCount()
                                    != -1 && departmentContactInfoModel.getAllLevelTotalCount()
                                    <= departmentContactInfoModel.getAllLevelTotalList().size());
                            }
                        }
                    }
                    emitter.onNext(needDownloadDepartmentContact);
                },
                throwable -> {
                    HCLog.e(TAG, throwable.toString());
                })
        );
    }

    public final Observable<DepartmentContactInfoModel> downloadMoreDepartmentContact(String departmentCode,
                                                                                      CorporateContactSearchScope searchScope) {
        // Holder so the later map stages can reach the cached tree captured in the first flatMap.
        DepartmentTreeInfoModel[] departmentTreeInfoModels = new DepartmentTreeInfoModel[1];
        return Observable.create((ObservableOnSubscribe<DepartmentContactInfoModel>)emitter ->
            getCacheDataAsyncBlock()
                .flatMap(departmentTreeInfoModel -> {
                    departmentTreeInfoModels[0] = departmentTreeInfoModel;
                    // The page size comes from DepartmentInfoImpl. The next lambda's pageSize
                    // parameter is this value and shadows the field of the same name.
                    return DepartmentInfoImpl.getInstance(application).getPageSize();
                })
                .map(pageSize -> {
                    // Next page number is 1 plus the number of full pages already cached for the
                    // scope, or 1 when nothing is cached. Example: 1000 cached contacts with page
                    // size 500 gives 1 + 2 = 3. A page size of 0 would make this division throw
                    // ArithmeticException.
                    int getPageNumber = 1;
                    DepartmentContactInfoModel departmentContactInfoModel =
                        departmentTreeInfoModels[0].getContactMap().get(departmentCode);
                    if (departmentContactInfoModel != null) {
                        if (searchScope == CorporateContactSearchScope.NORMAL_USER) {
                            getPageNumber += departmentContactInfoModel.getAllLevelOrdinaryList().size() / pageSize;
                        } else if (searchScope == CorporateContactSearchScope.HARD_TERMINAL) {
                            getPageNumber += departmentContactInfoModel.getAllLevelTerminalList().size() / pageSize;
                        } else {
                            getPageNumber += departmentContactInfoModel.getAllLevelTotalList().size() / pageSize;
                        }
                    }
                    return getPageNumber;
                })
                .flatMap(pageCount -> DepartmentInfoImpl.getInstance(application)
                    .downloadDepartmentContactInfo(departmentCode, pageCount, searchScope))
                .map(moreDepartmentContactInfoModel -> {
                    // Merges the new page into the cached entry for the scope. The count is
                    // replaced by the response's count, and the page's contacts are appended to
                    // the cached list, which is the same list object set back afterwards.
                    DepartmentContactInfoModel beforeDepartmentContactInfoModel =
                        departmentTreeInfoModels[0].getContactMap().get(departmentCode);
                    if (beforeDepartmentContactInfoModel != null) {
                        if (searchScope == CorporateContactSearchScope.NORMAL_USER) {
                            beforeDepartmentContactInfoModel.setAllLevelOrdinaryCount(
                                moreDepartmentContactInfoModel.getAllLevelOrdinaryCount());
                            List<CorporateContactInfoModel> contactList =
                                beforeDepartmentContactInfoModel.getAllLevelOrdinaryList();
                            contactList.addAll(moreDepartmentContactInfoModel.getAllLevelOrdinaryList());
                            beforeDepartmentContactInfoModel.setAllLevelOrdinaryList(contactList);
                        } else if (searchScope == CorporateContactSearchScope.HARD_TERMINAL) {
                            beforeDepartmentContactInfoModel.setAllLevelTerminalCount(
                                moreDepartmentContactInfoModel.getAllLevelTerminalCount());
                            List<CorporateContactInfoModel> contactList =
                                beforeDepartmentContactInfoModel.getAllLevelTerminalList();
                            contactList.addAll(moreDepartmentContactInfoModel.getAllLevelTerminalList());
                            beforeDepartmentContactInfoModel.setAllLevelTerminalList(contactList);
                        } else {
                            beforeDepartmentContactInfoModel.setAllLevelTotalCount(
                                moreDepartmentContactInfoModel.getAllLevelTotalCount());
                            List<CorporateContactInfoModel> contactList =
                                beforeDepartmentContactInfoModel.getAllLevelTotalList();
                            contactList.addAll(moreDepartmentContactInfoModel.getAllLevelTotalList());
                            beforeDepartmentContactInfoModel.setAllLevelTotalList(contactList);
                        }
                    } else {
                        HCLog.i(TAG, "failed to get contactInfoModel.");
                    }
                    // The subscriber receives the whole merged entry, not just the new page. The
                    // update event is posted after the merge, so listeners see the appended
                    // contacts.
                    emitter.onNext(beforeDepartmentContactInfoModel);
                    EventBus.getDefault().post(new DepartmentContactUpdateState(departmentCode));
                    // Only the new page's contacts go on to head-portrait downloads, whose results
                    // are only logged.
                    return (searchScope == CorporateContactSearchScope.NORMAL_USER)
                        ? moreDepartmentContactInfoModel.getAllLevelOrdinaryList()
                        : ((searchScope == CorporateContactSearchScope.HARD_TERMINAL)
                        ? moreDepartmentContactInfoModel.getAllLevelTerminalList()
                        : moreDepartmentContactInfoModel.getAllLevelTotalList());
                })
                .flatMap(moreContactList -> Observable.fromIterable(moreContactList))
                .flatMap(contactInfoModel -> HeadPortraitInfoImpl.getInstance(application)
                    .downloadHeadPortrait(contactInfoModel.getAccount()))
                .subscribe(
                    contactHeadPortraitModel -> {
                        HCLog.i(TAG, "");
                    },
                    throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    })
        );
    }

    /**
     * 获取更多部门联系人
     *
     * @param departmentCode 部门编号
     * @param searchScope 搜索级别
     * @return 部门联系人信息
     */
    public synchronized Observable<DepartmentContactInfoModel> getMoreDepartmentContact(
            String departmentCode, CorporateContactSearchScope searchScope) {
        // The synchronized modifier covers only building the Observable; the chain below runs on
        // subscription, outside that lock. A department already in the contact map is either
        // extended with another page or served from cache. An unknown department gets its first
        // page.
        return Observable.create((ObservableOnSubscribe<DepartmentContactInfoModel>)emitter ->
            getCacheDataAsyncBlock()
                .flatMap(departmentTreeInfoModel -> {
                    if (departmentTreeInfoModel.getContactMap().containsKey(departmentCode)) {
                        return needDownloadDepartmentContact(departmentCode, searchScope)
                            .flatMap(isNeedToNext -> {
                                // needDownloadDepartmentContact re-reads the cache and decides
                                // whether the cached list is still short of the known count.
                                if (isNeedToNext) {
                                    // 缓存的联系人少于总人数或总数未知，需要继续下载
                                    return downloadMoreDepartmentContact(departmentCode, searchScope);
                                } else {
                                    // 缓存里已包含全部联系人
                                    return Observable.just(Objects.requireNonNull(departmentTreeInfoModel
                                        .getContactMap().get(departmentCode)));
                                }
                            });
                    } else {
                        // No contact entry yet, so the first page is fetched through
                        // getDepartmentContact.
                        return getDepartmentContact(departmentCode, searchScope);
                    }
                })
                .subscribe(
                    emitter::onNext,
                    throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    })
        );
    }
}
