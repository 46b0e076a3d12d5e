package server;

import api.ConfigApi;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerMethodDefinition;
import io.grpc.ServerServiceDefinition;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which can't be had: a gRPC server on this machine's loopback
 * answering ConfigApi's calls from a data file (stubs/backend/backend.json): the settings, the
 * configs by category, the texts and the latest app version. Its access check (CheckUser) refuses
 * every user.
 */
public final class BackendServer {
    public static Server start(int port, Reader dataFile) throws IOException {
        JsonObject data = JsonParser.parseReader(dataFile).getAsJsonObject();
        ServerServiceDefinition service = ServerServiceDefinition.builder("quatanix.Backend")
                .addMethod(unary(ConfigApi.FETCH_CONFIG, request -> withMember("configList", data.get("settings"))))
                .addMethod(unary(ConfigApi.FETCH_CATEGORIES, request -> data.get("categories")))
                .addMethod(unary(ConfigApi.FETCH_TEXTS, request -> data.get("texts")))
                .addMethod(unary(ConfigApi.CHECK_USER, request -> withMember("problem", new JsonPrimitive("LBL_USER_NOT_FOUND"))))
                .addMethod(unary(ConfigApi.CHECK_UPDATE, request -> newerVersion(data.getAsJsonObject("update"), request)))
                .build();
        return NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                .addService(service).build().start();
    }

    private static ServerMethodDefinition<String, String> unary(MethodDescriptor<String, String> method, Function<JsonObject, JsonElement> answer) {
        return ServerMethodDefinition.create(method, ServerCalls.asyncUnaryCall((request, response) -> {
            response.onNext(answer.apply(JsonParser.parseString(request).getAsJsonObject()).toString());
            response.onCompleted();
        }));
    }

    private static JsonObject withMember(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonElement newerVersion(JsonObject update, JsonObject request) {
        return update.get("versionCode").getAsInt() > request.get("versionCode").getAsInt() ? update : JsonNull.INSTANCE;
    }
}
