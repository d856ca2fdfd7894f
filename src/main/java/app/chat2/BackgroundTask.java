/*
 * Abstract Runnable with no members of its own; subclasses supply run().
 */
package app.chat2;

public abstract class BackgroundTask
  implements Runnable
{
}
