package app.util.events;

import java.nio.charset.Charset;

/**
 * Lookup the {@link Charset} by name, but return a default if the name is {@code null}.
 */
public class CharsetLookup {

    /**
     * Returns a mapped {@code Charset} for the given name.
     * @param charsetName The name of the charset, or {@code null} for the platform default.
     * @return The mapped {@code Charset}, never {@code null}.
     * @throws java.nio.charset.UnsupportedCharsetException If no support for the named charset is available in this instance of the Java virtual machine
     * @throws java.nio.charset.IllegalCharsetNameException If the given charset name is illegal
     */
    public static Charset toCharset(final String charsetName) {
        // Only null falls back to the JVM default, so results vary by platform; an unknown or
        // malformed name throws instead of defaulting.
        return charsetName == null ? Charset.defaultCharset() : Charset.forName(charsetName);
    }
}
