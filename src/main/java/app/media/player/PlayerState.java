/*
 * Lists six player states, from STATE_DEFAULT through STATE_COMPLETE, carrying no data.
 */
package app.media.player;

public enum PlayerState {
    STATE_DEFAULT,
    STATE_PLAY,
    STATE_PAUSE,
    STATE_STOP,
    STATE_ERROR,
    STATE_COMPLETE;

    PlayerState() {
    }
}
