package app.video;

/** The playing video a VideoRenderer shows (its callers only pass it on). */
public interface VideoSource {
}
