package app.net.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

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
        // Reuse the body's cached reader, or open a BOM-aware one in the declared charset (UTF-8 by default)
        Reader reader = value.reader;
        if (reader == null) {
            BufferedSource source = value.source();
            MediaType contentType = value.contentType();
            Charset charset;
            // A content type without a charset parameter yields the UTF-8 default from charset();
            // a missing content type takes the same default.
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }
            reader = new ResponseBody.BomAwareReader(source, charset);
            // Stored on the body so later reads reuse this reader instead of wrapping the source a
            // second time.
            value.reader = reader;
        }
        Objects.requireNonNull(gson);
        JsonReader jsonReader = new JsonReader(reader);
        // Strict mode makes malformed JSON throw during reading rather than being accepted.
        jsonReader.setLenient(false);
        try {
            T result = adapter.read(jsonReader);
            // Anything left after the first value, such as a second value, makes the call fail
            // instead of being dropped.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on every failure, so the body is always released once convert
            // returns or throws.
            value.close();
        }
    }
}
