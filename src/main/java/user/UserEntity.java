package user;

/** The stored user: the credentials the tunnel and the backend's user check take. */
public final class UserEntity {
    public final int uid;
    public final String username;
    public final String password;
    public final String uuid;

    public UserEntity(int uid, String username, String password, String uuid) {
        this.uid = uid;
        this.username = username;
        this.password = password;
        this.uuid = uuid;
    }
}
