/*
 * An immutable set of role fields, all strings, fixed in the constructor and read through getters.
 */
package com.garrino.game.mypay.model;

/**
 * 下单时上报的角色信息。
 */
public class RoleInfoBean {
    private String balance;
    private String vip;
    private String level;
    private String party;
    private String roleId;
    private String roleName;
    private String serverName;

    /**
     * The order is balance, vip, level, party, roleId, roleName, serverName. They are all Strings,
     * so a swapped pair compiles silently.
     */
    public RoleInfoBean(String balance, String vip, String level, String party, String roleId,
                        String roleName, String serverName) {
        // No validation; nulls are kept as passed.
        this.balance = balance;
        this.vip = vip;
        this.level = level;
        this.party = party;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
    }

    public String getBalance() {
        return balance;
    }

    public String getVip() {
        return vip;
    }

    public String getLevel() {
        return level;
    }

    public String getParty() {
        return party;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }
}
