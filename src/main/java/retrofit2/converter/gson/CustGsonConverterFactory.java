/*
 * Converts Retrofit replies and arguments for the shop server. Each reply is parsed once into a
 * JSON tree and checked for a non-zero error code, then bound to the declared type. Request bodies
 * go out as raw text for String arguments, and as JSON for everything else; both directions use
 * one shared Gson.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the shop server's replies. A reply whose "retvalue" is not "0" becomes an
 * error whose message is the reply's "msg"; a reply without "retvalue" is parsed as it is. String
 * parts go out as plain text, other request bodies as JSON.
 */
public final class CustGsonConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");
    /**
     * Built with Gson defaults by create() and shared by both directions.
     */
    private final Gson gson;

    private CustGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustGsonConverterFactory create() {
        return new CustGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The whole body is read into one string, so a reply must fit in memory.
        return value -> {
            try {
                String body = value.string();
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    JsonElement retvalue = object.get("retvalue");
                    // retvalue is compared as text, so both a number 0 and a string "0" pass. For
                    // example, {"retvalue":1,"msg":"x"} throws IOException("x"). A missing or null
                    // retvalue skips the check.
                    if (retvalue != null && !retvalue.isJsonNull() && !"0".equals(retvalue.getAsString())) {
                        JsonElement msg = object.get("msg");
                        // When msg is missing or null, a fixed message is used instead; an object
                        // or array msg is sent as its JSON text.
                        throw new IOException(msg == null || msg.isJsonNull() ? "请求失败"
                                : msg.isJsonPrimitive() ? msg.getAsString() : msg.toString());
                    }
                }
                // Binding from the parsed tree avoids a second read of the body. The target type
                // receives the whole object, including retvalue and msg.
                return gson.fromJson(json, type);
            } finally {
                // Closing in finally frees the response whether binding succeeds or throws.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only an exact String type is sent as text/plain, so such a part goes out raw rather than
        // as a quoted JSON string.
        if (type == String.class) {
            return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
        }
        // Every other type is written as JSON by the package's Gson request converter, using the
        // type's adapter.
        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
