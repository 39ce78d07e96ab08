/*
 * Adds no members; all behavior is inherited from EntryActivity under this class name.
 */
package com.teltera.lmbus.app.wxapi;

public class WXEntryActivity extends EntryActivity {
}
