package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;

/**
 * Parses JSON text into an {@link Element} tree.
 */
public final class JsonParser {
    /**
     * @deprecated No need to instantiate this class, use the static methods instead.
     */
    @Deprecated
    public JsonParser() {
    }

    /**
     * Parses the specified JSON string into an element tree. The string
     * must be completely consumed or else an {@link JsonSyntaxException} will be thrown. For
     * lenient parsing of a single value, refer to
     * {@link #parseJsonReader(TokenReader)}.
     *
     * @param json a JSON string.
     * @return an element corresponding to the JSON string.
     * @throws JsonSyntaxException if the string is not valid JSON,
     * or if the parsed value is followed by further content.
     */
    public static JsonElement parseString(String json) throws JsonSyntaxException {
        // The whole string must be consumed, as in parseReader.
        return parseReader(new StringReader(json));
    }

    /**
     * Parses the JSON from the specified reader into an element tree. Unlike
     * {@link #parseJsonReader(TokenReader)}, it ensures that
     * the entirety of the reader is consumed as a JSON.
     *
     * @param json the reader to parse.
     * @return an element corresponding to the JSON read.
     * @throws JsonIOException     if there was a problem reading from the Reader.
     * @throws JsonSyntaxException if the JSON is not well formed, or if there is
     *                             trailing data.
     */
    public static JsonElement parseReader(Reader json) throws JsonIOException, JsonSyntaxException {
        try {
            JsonReader reader = new JsonReader(json);
            JsonElement element = parseJsonReader(reader);
            // Trailing content is checked only when the value read is not JSON null.
            if (!element.isJsonNull() && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            // A number that cannot be parsed counts as a syntax error, not an IO error.
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Reads one element from the given reader, leniently. This method is different from
     * {@link #parseReader(Reader)} in that that method ensures the
     * entire stream is consumed whereas this method does not. This allows
     * multiple elements to be read from one stream. The reader's lenient
     * setting is restored afterwards.
     *
     * @param reader the {@code TokenReader} instance.
     * @return an element read from the reader
     * @throws JsonIOException     if there was a problem reading from the Reader
     * @throws JsonSyntaxException if the input is not valid JSON
     */
    public static JsonElement parseJsonReader(JsonReader reader) throws JsonIOException, JsonSyntaxException {
        // The caller's lenient flag is saved and restored in finally, so it survives both success
        // and failure.
        boolean lenient = reader.isLenient();
        reader.setLenient(true);
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setLenient(lenient);
        }
    }

    /**
     * The deprecated instance methods only forward to the static ones.
     */
    @Deprecated
    public JsonElement parseLegacy(JsonReader reader) throws JsonIOException, JsonSyntaxException {
        return parseJsonReader(reader);
    }

    @Deprecated
    public JsonElement parseLegacyReader(Reader json) throws JsonIOException, JsonSyntaxException {
        return parseReader(json);
    }

    @Deprecated
    public JsonElement parseLegacyString(String json) throws JsonSyntaxException {
        return parseString(json);
    }
}
