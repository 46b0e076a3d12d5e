package model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A VPN profile of a category: how it is listed, and the tunnel's settings that startSsh reads. */
public final class Item {
    public int id;
    public String name;
    public String description;
    private String mode;
    public int status;
    public int sorter;
    public String icon;
    public Auth auth;
    public JsonObject server;
    public JsonObject proxy;
    public JsonObject dns_server;
    public JsonArray udp_ports;
    public String payload;
    public String sni;
    public String tls_version;

    public final String getMode() {
        return mode;
    }

    /** The profile as the JSON that VpnServiceManager.startSsh takes. */
    public final String toJson() {
        return new Gson().toJson(this);
    }

    /** The profile's credentials; empty ones are filled from the stored user. */
    public static final class Auth {
        public String username;
        public String password;
        public String v2rayUUID;
    }
}
