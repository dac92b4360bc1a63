package app.insets;

/**
 * From API 30 on: the same platform builder as on API 29.
 */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
