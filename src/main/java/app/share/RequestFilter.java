package app.share;

/** Whom a game request may go to. */
public enum RequestFilter {
    /** People who do not use the app yet. */
    APP_NON_USERS
}
