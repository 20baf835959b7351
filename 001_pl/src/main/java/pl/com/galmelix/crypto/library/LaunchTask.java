package pl.com.galmelix.crypto.library;

/**
 * Zadanie wątku zdarzeń Swing: odświeża interfejs właściciela wątku {@link UiUpdateThread}.
 */
final class LaunchTask implements Runnable {

    final UiUpdateThread thread;

    LaunchTask(final UiUpdateThread thread) {
        this.thread = thread;
    }

    public void run() {
        // The owner is looked up when the task runs, not when it is created.
        UiUpdateThread.getOwner(thread).updateUi();
    }
}
