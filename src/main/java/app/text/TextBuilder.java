/*
 * Every call clears and returns the same builder, so each result must become a String before the
 * next call.
 */
package app.text;

/** One StringBuilder reused for building short strings on the main thread. */
public class TextBuilder {

    private static final StringBuilder builder = new StringBuilder();

    public static StringBuilder of(final String text) {
        builder.setLength(0);
        return builder.append(text);
    }
}
