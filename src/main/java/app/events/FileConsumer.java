/*
 * Callback that receives one File for each call to accept.
 */
package app.events;

import java.io.File;

public interface FileConsumer {
    public void accept(File file);
}
