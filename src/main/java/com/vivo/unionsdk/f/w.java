/*
 * Configuration-change callback holding an l instance. When l.access$16300(unionManager, false)
 * returns true, it notifies the manager's configListener and sends a ConfigurationChangedCommand,
 * tagged with the app package name, through CommandClient.
 */
package com.vivo.unionsdk.f;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;

class w implements ComponentCallbacks {
    final l unionManager;
    
    w( final l unionManager) {
        this.unionManager = unionManager;
    }
    
    public void onConfigurationChanged( final Configuration configuration) {
        if (l.access$16300(this.unionManager, false)) {
            this.unionManager.configListener.notifyChanged(configuration);
            CommandClient.getInstance().sendCommandToServer(this.unionManager.context.getPackageName(), new ConfigurationChangedCommand());
        }
    }
    
    /**
     * Low-memory events are ignored.
     */
    public void onLowMemory() {
    }
}
