/*
 * Hosts the Capacitor web bridge and registers MeetingPlugin before super.onCreate, where the
 * bridge that loads plugins is set up.
 */
package com.teltera.lmbus.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.teltera.lmbus.app.plugin.MeetingPlugin;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(MeetingPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
