package app.common.base.event.bus;

/** Sent on "key_update_dynamic" when a post is published or its upload changes state. */
public class UpdateDynamicEvent {
    private final String pid;
    private final int status;
    private final int progress;

    public UpdateDynamicEvent(String pid, int status, int progress) {
        this.pid = pid;
        this.status = status;
        this.progress = progress;
    }

    public String getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
