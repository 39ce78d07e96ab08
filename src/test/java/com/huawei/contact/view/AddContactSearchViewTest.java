package com.huawei.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.teltera.lmbus.app.Launcher;
import com.teltera.lmbus.app.plugin.MeetingSignInTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Show all" of the enterprise search results, and the paging of that list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class AddContactSearchViewTest {
    private static void awaitLoaded(AddContactSearchView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.isInLoadingAll; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(view.isInLoadingAll);
    }

    @Test
    public void showingAllAgainAfterANewKeyPagesOnFromTheFirstPage() throws Exception {
        Launcher app = new Launcher();
        app.start();
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        AddContactSearchView view = new AddContactSearchView(app.front());

        view.getKeyword("Zhang");
        view.doShowAllClicked(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT);
        awaitLoaded(view);
        assertEquals(1, view.pageIndex);

        // A new key hides the panel without closing it; "show all" then starts again at page 0.
        view.getKeyword("Zhang San");
        view.doShowAllClicked(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT);
        awaitLoaded(view);
        assertEquals(1, view.pageIndex);
    }
}
