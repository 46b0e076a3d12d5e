package viewmodel;

import callbacks.ResumeHandle;

/** Suspend block that sets the user's primary value. */
public final class SetPrimaryTask extends SetUserValueTask {
    public SetPrimaryTask(UserViewModel user, String value, ResumeHandle completion) {
        super(user, user.primary, value, completion);
    }
}
