package com.huawei.contact.view;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;

import java.util.List;

/**
 * What the contact pages report to their host: the page chosen, the search, and the contacts
 * picked as attendees.
 */
public interface ContactViewListener {
    void onClickMyFavourite();

    void onClickPhoneContact();

    void onClickEnterprise();

    void onClickHardTerminal();

    void onClickAddContactConfirm(List<ContactModel> list);

    void onClickSearch(ContactPageType type, String searchStr);

    void onItemClicked();

    void onClickSearchBack();

    void onClickAddAttendee(ContactModel model);

    void onDeleteAddAttendee(ContactModel model);

    void onDeleteAllAttendees(List<ContactModel> historyList);

    void onAddAllAttendees(List<ContactModel> modelList);

    void onOpenContactDetail(ContactModel model);

    void onScroll();
}
