package com.huawei.contact.presenter;

import com.huawei.contact.view.ContactDetailJoinConfView;
import com.huawei.hwmconf.presentation.presenter.BaseJoinConfPresenter;

/**
 * Joins, from the contact detail screen, the meeting whose id the contact holds; the join itself
 * is the common join-by-id flow.
 */
public class ContactDetailJoinConfPresenter extends BaseJoinConfPresenter {
    public ContactDetailJoinConfPresenter(ContactDetailJoinConfView view) {
        super(view);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
