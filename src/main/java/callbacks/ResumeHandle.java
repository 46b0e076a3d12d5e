package callbacks;

/** The continuation a SuspendBlock is created with and completes. */
public interface ResumeHandle {
}
