package com.huawei.contact.view;

import com.huawei.hwmconf.presentation.view.BaseJoinConfView;

/**
 * The contact detail screen as the join-by-id logic sees it, for joining the contact's meeting.
 */
public interface ContactDetailJoinConfView extends BaseJoinConfView {
}
