// Stand-in for the maker's 5G kit InteractionArg: one request to the modem service (its operation, the serial
// number its answer carries back, and its parameters).
package com.huawei.hms5gkit.agentservice.interaction.model;

public class InteractionArg {
    private final int type;
    private final int sn;
    private Object args;

    public InteractionArg(int type, int sn) {
        this.type = type;
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public int getSn() {
        return sn;
    }

    public Object getArgs() {
        return args;
    }

    public void setArgs(Object args) {
        this.args = args;
    }
}
