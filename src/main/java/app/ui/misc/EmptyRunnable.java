/*
 * Abstract Runnable with no members, leaving run to subclasses.
 */
package app.ui.misc;

public abstract class EmptyRunnable implements Runnable {
}
