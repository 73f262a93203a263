package com.vivo.unionsdk.f;

class r implements Runnable {
    final l unionManager;
    
    r( final l unionManager) {
        this.unionManager = unionManager;
    }
    
    public void run() {
        com.vivo.unionsdk.utils.l.驶("UnionManager", "HookThread: system exit!");
        l.access$20100(this.unionManager, this.unionManager.sessionId, 0L, "[JVM Exit]");
    }
}
