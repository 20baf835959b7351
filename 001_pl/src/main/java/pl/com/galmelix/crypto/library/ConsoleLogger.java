/*
 * Logger that writes each message as one line to standard output.
 */
package pl.com.galmelix.crypto.library;

public class ConsoleLogger
  implements Logger
{
  public void log(String message)
  {
    System.out.println(message);
  }
}
