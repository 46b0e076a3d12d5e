package account;

/** The version of the stored configs (a row of the configs' version table). */
public final class UserVersionEntity {
    public final int vid;
    public final int value;

    public UserVersionEntity(int vid, int value) {
        this.vid = vid;
        this.value = value;
    }
}
