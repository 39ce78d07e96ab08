/*
 * Declares no members of its own, inheriting everything from EntryActivity.
 */
package com.teltera.lmbus.app.wxapi;

public class WXPayEntryActivity extends EntryActivity {
}
