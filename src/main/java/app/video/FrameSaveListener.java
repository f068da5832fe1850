package app.video;

/** Told when a frame saved by VideoRenderer.saveFrame is written (its callers only pass it on). */
public interface FrameSaveListener {
}
