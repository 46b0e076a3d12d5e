package api;

import channels.GetGRPCChannel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import model.Category;
import model.RemoteConfig;

import text.TextEntity;

/**
 * The app's backend over the gRPC channel: its settings, configs and texts, the user check and the
 * app update. Requests and answers are JSON messages.
 */
public final class ConfigApi {
    static {
        // The native library gives the channel's host and port (GetGRPCChannelImpl).
        System.loadLibrary("grpcchannel");
    }

    public static final MethodDescriptor.Marshaller<String> JSON = new MethodDescriptor.Marshaller<String>() {
        @Override
        public InputStream stream(String value) {
            return new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String parse(InputStream stream) {
            try {
                return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };
    public static final MethodDescriptor<String, String> FETCH_CONFIG = method("FetchConfig");
    public static final MethodDescriptor<String, String> FETCH_CATEGORIES = method("FetchCategories");
    public static final MethodDescriptor<String, String> FETCH_TEXTS = method("FetchTexts");
    public static final MethodDescriptor<String, String> CHECK_USER = method("CheckUser");
    public static final MethodDescriptor<String, String> CHECK_UPDATE = method("CheckUpdate");

    /** A number in a setting's value keeps its text (12 stays 12), so it is stored as the backend gave it. */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    public final GetGRPCChannel channels;

    public ConfigApi(GetGRPCChannel channels) {
        this.channels = channels;
    }

    private static MethodDescriptor<String, String> method(String name) {
        return MethodDescriptor.<String, String>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("quatanix.Backend/" + name).setRequestMarshaller(JSON).setResponseMarshaller(JSON).build();
    }

    private String call(MethodDescriptor<String, String> method, Object request) {
        return ClientCalls.blockingUnaryCall(channels.getGrpcChannel().channel, method, CallOptions.DEFAULT, gson.toJson(request));
    }

    public final RemoteConfig fetchConfig() {
        return gson.fromJson(call(FETCH_CONFIG, new JsonObject()), RemoteConfig.class);
    }

    public final List<Category> fetchCategories() {
        return gson.fromJson(call(FETCH_CATEGORIES, new JsonObject()), new TypeToken<List<Category>>() {}.getType());
    }

    public final Texts fetchTexts() {
        return gson.fromJson(call(FETCH_TEXTS, new JsonObject()), Texts.class);
    }

    /** Null when the backend knows the user and lets it connect, else the text key of the reason. */
    public final String checkUser(String username, String password) {
        JsonObject request = new JsonObject();
        request.addProperty("username", username);
        request.addProperty("password", password);
        JsonObject answer = gson.fromJson(call(CHECK_USER, request), JsonObject.class);
        return answer.has("problem") ? answer.get("problem").getAsString() : null;
    }

    /** The backend's update when it is newer than that version, else null. */
    public final AppUpdate checkUpdate(int versionCode) {
        JsonObject request = new JsonObject();
        request.addProperty("versionCode", versionCode);
        return gson.fromJson(call(CHECK_UPDATE, request), AppUpdate.class);
    }

    /** The backend's texts and their version. */
    public static final class Texts {
        public int version;
        public List<TextEntity> texts;
    }
}
