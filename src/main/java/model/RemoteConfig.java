package model;

import java.util.List;

/** The settings the backend gives: name, type and value of each. */
public final class RemoteConfig {
    public List<Setting> configList;

    public static final class Setting {
        public String name;
        public String type;
        public Object value;
    }
}
