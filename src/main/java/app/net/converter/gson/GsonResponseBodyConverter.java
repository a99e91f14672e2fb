/*
 * Turns one HTTP response body into a value of type T by streaming its characters through a strict
 * JsonReader into the adapter chosen by the factory. The body is closed whether the read succeeds
 * or throws.
 */
package app.net.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = this.gson;
        // The body's own reader: BOM-aware, in the declared charset (UTF-8 by default), and reused
        // if the body was read as characters before.
        Reader reader = value.charStream();
        Objects.requireNonNull(gson);
        JsonReader jsonReader = new JsonReader(reader);
        // Strict mode rejects input that is not standard JSON, such as unquoted names or
        // single-quoted strings.
        jsonReader.setLenient(false);
        try {
            T result = adapter.read(jsonReader);
            // Anything other than whitespace after the first value makes the call fail instead of
            // returning a partly matched result; for example {"a":1}{"b":2} does not yield the
            // first object.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the body even when the adapter or the trailing-content
            // check throws.
            value.close();
        }
    }
}
