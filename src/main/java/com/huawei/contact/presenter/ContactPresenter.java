/*
 * Implements ContactViewListener by passing every callback, with its arguments unchanged, to
 * another ContactViewListener given at construction, so the contact page's clicks, searches,
 * attendee selection and scrolling reach that listener through the presenter. The stored listener
 * is its only state.
 */
package com.huawei.contact.presenter;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.view.ContactViewListener;

import java.util.List;

/*
* 会议Contact Presenter
*/
public class ContactPresenter implements ContactViewListener {
    /**
     * Public and reassignable; each callback reads it at call time, so it must be non-null before
     * any event arrives or that call throws NullPointerException.
     */
    public ContactViewListener contactView;

    public ContactPresenter(ContactViewListener contactViewListener) {
        this.contactView = contactViewListener;
    }

    @Override
    public void onClickMyFavourite() {
        contactView.onClickMyFavourite();
    }

    @Override
    public void onClickPhoneContact() {
        contactView.onClickPhoneContact();
    }

    @Override
    public void onClickEnterprise() {
        contactView.onClickEnterprise();
    }

    @Override
    public void onClickHardTerminal() {
        contactView.onClickHardTerminal();
    }

    @Override
    public void onClickAddContactConfirm(List<ContactModel> list) {
        contactView.onClickAddContactConfirm(list);
    }

    @Override
    public void onClickSearch(ContactPageType type, String searchStr) {
        contactView.onClickSearch(type, searchStr);
    }

    @Override
    public void onItemClicked() {
        contactView.onItemClicked();
    }

    @Override
    public void onClickSearchBack() {
        contactView.onClickSearchBack();
    }

    @Override
    public void onClickAddAttendee(ContactModel model) {
        contactView.onClickAddAttendee(model);
    }

    @Override
    public void onDeleteAddAttendee(ContactModel model) {
        contactView.onDeleteAddAttendee(model);
    }

    @Override
    public void onDeleteAllAttendees(List<ContactModel> historyList) {
        contactView.onDeleteAllAttendees(historyList);
    }

    @Override
    public void onAddAllAttendees(List<ContactModel> modelList) {
        contactView.onAddAllAttendees(modelList);
    }

    @Override
    public void onOpenContactDetail(ContactModel model) {
        contactView.onOpenContactDetail(model);
    }

    @Override
    public void onScroll() {
        contactView.onScroll();
    }
}
