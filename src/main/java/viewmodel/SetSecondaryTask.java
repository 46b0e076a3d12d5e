package viewmodel;

import callbacks.ResumeHandle;

/** Suspend block that sets the user's secondary value. */
public final class SetSecondaryTask extends SetUserValueTask {
    public SetSecondaryTask(UserViewModel user, String value, ResumeHandle completion) {
        super(user, user.secondary, value, completion);
    }
}
