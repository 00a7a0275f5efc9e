/*
 * For example, encode("hi") gives "aGk="; the text must not be null, because getBytes is called on
 * it.
 */
package app.startup.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Request bodies travel Base64-encoded (UTF-8 text, standard alphabet, no line breaks). */
public class CodecUtils {

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
