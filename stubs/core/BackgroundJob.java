// Stand-in for a Facebook SDK background job: counts its runs.
package core;

public final class BackgroundJob {
    public static int runs;

    public static synchronized void execute() {
        runs++;
    }
}
