/*
 * Background thread whose run only queues a LaunchTask, built with this thread, on the Swing event
 * dispatch thread.
 */
package pl.com.galmelix.crypto.library;

import javax.swing.SwingUtilities;

public class UiUpdateThread extends Thread
{
  final AppController owner;

  public UiUpdateThread(AppController owner) {
    this.owner = owner;
  }
  public void run() {
    SwingUtilities.invokeLater(new LaunchTask(this));
  }

  /**
   * Static accessor that returns the given thread's owner.
   */
  static AppController getOwner(UiUpdateThread thread) {
    return thread.owner;
  }
}
