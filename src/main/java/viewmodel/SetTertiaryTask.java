package viewmodel;

import callbacks.ResumeHandle;

/** Suspend block that sets the user's tertiary value. */
public final class SetTertiaryTask extends SetUserValueTask {
    public SetTertiaryTask(UserViewModel user, String value, ResumeHandle completion) {
        super(user, user.tertiary, value, completion);
    }
}
