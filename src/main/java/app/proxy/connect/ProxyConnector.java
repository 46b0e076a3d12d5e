package app.proxy.connect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import logging.Logger2;

import routing.ProxyChain;

import settings.AddressGroup;
import settings.ProxyConfig;
import settings.TaskQueue;

import sockets.SocketFactory;

import split.SplitRules;
import split.SplitWriter;

import t5.m_2;

import tasks.ProxyAttemptTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

/**
 * Base for connectors that race every configured combination and keep the first socket whose reply
 * is accepted.
 */
public abstract class ProxyConnector {
    public final int port;
    public final ProxyConfig config;
    public final boolean allowRetry;

    public final AtomicInteger totalProcess;
    public final AtomicInteger finishedAttempts;
    public m_2 completed;
    public ExecutorService executorService;
    public Socket connectedSocket;
    public Logger2 logger;
    public Function1<Object, Object> socketProtector;

    /** HTTP status codes that count as a successful handshake. */
    public static final IntRange acceptedStatusCodes = new IntRange(101, 201);

    public ProxyConnector(ProxyConfig config, int port, boolean allowRetry) {
        this.config = config;
        this.port = port;
        this.allowRetry = allowRetry;
        totalProcess = new AtomicInteger(0);
        finishedAttempts = new AtomicInteger(0);
    }

    public abstract HandlerOutput connect();

    /** Completes with no result once every attempt has failed. */
    public static final void onAttemptFinished(ProxyConnector connector) {
        // Completes only when the finished count reaches the planned total exactly. If the total
        // in connectWith overstates the real number of attempts, the wait never ends on failure.
        if (connector.finishedAttempts.incrementAndGet() == connector.totalProcess.get()) {
            m_2 completed = connector.completed;
            if (completed == null) Intrinsics.throwUninitializedPropertyAccessException("completed");
            completed.L(null);
        }
    }

    public static final Socket openProtectedSocket(ProxyConnector connector, String host, int port) {
        Socket socket = new Socket();
        try {
            // Binding to port 0 lets the system pick a free local port. The 15 s read timeout
            // applies while waiting for the handshake reply.
            socket.bind(new InetSocketAddress(0));
            socket.setSoTimeout(15000);

            Function1<Object, Object> protector = connector.socketProtector;
            if (protector == null) Intrinsics.throwUninitializedPropertyAccessException("socketProtector");
            // The socket must be protected before connect so its traffic is not routed back
            // through the tunnel.
            if (!(Boolean) protector.invoke(socket)) throw new IllegalStateException("Failed to protect socket");

            socket.connect(new InetSocketAddress(host, port), 5000);
            return socket;
        } catch (Throwable e) {
            // A failed attempt closes its socket, bound or not, so it keeps no descriptor.
            closeQuietly(socket);
            throw sneakyThrow(e);
        }
    }

    public static final HandlerOutput sendPayload(ProxyConnector connector, Socket socket, String payload) {
        try {
            OutputStream outputStream = socket.getOutputStream();

            Iterable entries = SplitRules.splitMap.entrySet();
            Intrinsics.checkNotNullExpressionValue(entries, "splitMap.entries");

            Iterator iterator = entries.iterator();

            SplitWriter target = null;

            while (iterator.hasNext()) {
                Object entry = iterator.next();
                Object key = ((Map.Entry) entry).getKey();
                Intrinsics.checkNotNullExpressionValue(key, "it.key");

                // The first split rule whose key matches the payload decides how it is written.
                // Otherwise the payload is sent as a single UTF-8 write.
                if (StringsKt.contains(payload, (CharSequence) key, false)) {
                    target = (SplitWriter) ((Map.Entry) entry).getValue();
                    break;
                }
            }

            if (target != null) {
                Intrinsics.checkNotNullExpressionValue(outputStream, "writer");
                target.write(outputStream, payload);
            } else {
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                byte[] bytes = payload.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                outputStream.write(bytes);
                outputStream.flush();
            }

            try {
                String banner = connector.readBanner(socket);

                // After the handshake the read timeout is raised to 60 s for the established
                // session.
                socket.setSoTimeout(60000);

                return new HandlerOutput(socket, banner);
            } catch (Exception e) {
                // Closes the socket on a failed handshake so a failed attempt does not keep it
                // open, then lets the error reach the caller.
                if (!socket.isClosed()) {
                    socket.close();
                }
                throw e;
            }
        } catch (Throwable e) {
            // A failure before the banner read, such as a failed payload write, closes it too.
            closeQuietly(socket);
            throw sneakyThrow(e);
        }
    }

    public final HandlerOutput connectWith(ProxyChain chain, TaskQueue sniList, SocketFactory factory) {
        completed = new m_2();

        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        Intrinsics.checkNotNullExpressionValue(cachedThreadPool, "newCachedThreadPool()");
        executorService = cachedThreadPool;

        int totalProxies = config.items.size();

        AddressGroup group = chain != null ? chain.servers : null;
        int subtotalOne = group != null ? group.items.size() : 1;

        int subtotalTwo = chain != null ? chain.payloads.items.size() : 1;

        int subtotalThree = sniList != null ? sniList.items.size() : 1;

        // Planned attempts are the product of proxies, servers, payloads and SNIs. A missing list
        // counts as 1. For example, 2 proxies, 3 servers, 2 payloads and no SNI list give 12.
        totalProcess.set(totalProxies * subtotalOne * subtotalTwo * subtotalThree);
        finishedAttempts.set(0);

        Integer proxyCount = totalProxies;
        Integer serverCount = group != null ? group.items.size() : null;
        Integer payloadCount = chain != null ? chain.payloads.items.size() : null;
        Integer sniCount = sniList != null ? sniList.items.size() : null;

        if (proxyCount != null) {
            Logger2 logger = getLogger();
            String[] args = {StringsKt.padStart(String.valueOf(proxyCount.intValue()), 2, '0')};
            logger.log("LBL_QUANTITY_PROXY", args);
        }

        if (payloadCount != null) {
            Logger2 logger = getLogger();
            String[] args = {StringsKt.padStart(String.valueOf(payloadCount.intValue()), 2, '0')};
            logger.log("LBL_QUANTITY_PAYLOAD", args);
        }

        if (sniCount != null) {
            Logger2 logger = getLogger();
            String[] args = {StringsKt.padStart(String.valueOf(sniCount.intValue()), 2, '0')};
            logger.log("LBL_QUANTITY_SNI", args);
        }

        if (serverCount != null) {
            Logger2 logger = getLogger();
            String[] args = {StringsKt.padStart(String.valueOf(serverCount.intValue()), 2, '0')};
            logger.log("LBL_QUANTITY_SERVER", args);
        }

        String total = totalProcess.toString();

        Logger2 logger = getLogger();
        String[] args = {StringsKt.padStart(total, 2, '0')};
        logger.log("LBL_QUANTITY_PROCESS", args);

        ExecutorService service = executorService;
        if (service == null) Intrinsics.throwUninitializedPropertyAccessException("executorService");
        // The first task is submitted and the calling thread then blocks until a result or the
        // all-failed null arrives.
        Future<?> future = service.submit(new ProxyAttemptTask(this, chain, sniList, factory, 1));

        try {
            m_2 completed = this.completed;
            if (completed == null) Intrinsics.throwUninitializedPropertyAccessException("completed");
            HandlerOutput result = (HandlerOutput) completed.get();
            if (result == null) throw new RuntimeException("No successful socket connection");

            Socket socket = result.socket;
            Intrinsics.checkNotNullParameter(socket, "<set-?>");
            connectedSocket = socket;

            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        } finally {
            // Runs on success and failure alike: stops the starter task and interrupts every
            // attempt still running.
            future.cancel(true);

            ExecutorService service2 = executorService;
            if (service2 == null) Intrinsics.throwUninitializedPropertyAccessException("executorService");
            service2.shutdownNow();
        }
    }

    /**
     * Bit 1 drops the chain, bit 2 the SNI list and bit 4 the factory. For example, a mask of 6
     * keeps only the chain.
     */
    public static HandlerOutput connectDefaults(ProxyConnector connector, ProxyChain chain, TaskQueue sniList, SocketFactory factory, int mask) {
        if ((mask & 1) != 0) chain = null;
        if ((mask & 2) != 0) sniList = null;
        if ((mask & 4) != 0) factory = null;
        return connector.connectWith(chain, sniList, factory);
    }

    public final Logger2 getLogger() {
        Logger2 logger = this.logger;
        if (logger == null) Intrinsics.throwUninitializedPropertyAccessException("logger");
        return logger;
    }

    /** Reads until an SSH banner or an HTTP status line with an accepted code arrives. */
    public final String readBanner(Socket socket) throws IOException {
        for (;;) {
            // Each read is decoded on its own, so a status line split across two reads is not
            // matched.
            byte[] buf = new byte[8192];
            InputStream input = socket.getInputStream();
            int len = input.read(buf, 0, 8192);

            Charset charset = Charsets.UTF_8;
            String response = new String(buf, 0, len, charset);

            if (StringsKt.startsWith(response, "SSH-", false)) {
                return response;
            }

            Iterator iterator = ((List) StringsKt.lines(response)).iterator();

            while (iterator.hasNext()) {
                String line = (String) iterator.next();

                String pattern = "(HTTP/\\d\\.\\d \\d{3} .+)$";
                Pattern compiled = Pattern.compile(pattern);
                Intrinsics.checkNotNullExpressionValue(compiled, "compile(pattern)");

                Intrinsics.checkNotNullParameter(line, "input");
                Matcher matcher = compiled.matcher(line);
                Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");

                boolean matched = matcher.find(0);

                s9.g_2 regexMatcher = !matched ? null : new s9.g_2(matcher, line);

                String groupValue = regexMatcher != null ? (String) ((s9.e_2) regexMatcher.a()).get(1) : null;

                if (groupValue != null && StringsKt.startsWith(groupValue, "HTTP", false)) {
                    Logger2 logger = getLogger();
                    logger.log("<b>" + groupValue + "</b>", null);

                    List splitted = StringsKt.split(groupValue, new String[]{" "}, false, 0);
                    Integer code = StringsKt.toIntOrNull((String) splitted.get(1));

                    int statusCode = code != null ? code : -1;

                    IntRange range = acceptedStatusCodes;
                    int start = range.getFirst();
                    int end = range.getLast();

                    boolean inRange = true;
                    // The accepted range is inclusive at both ends, so both 101 and 201 are
                    // accepted.
                    if (statusCode > end || start > statusCode) {
                        inRange = false;
                    }

                    if (inRange) {
                        return response;
                    }
                }
            }
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
