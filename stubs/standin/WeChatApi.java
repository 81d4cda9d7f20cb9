// A stand-in for WeChat's web API (api.weixin.qq.com), which this machine cannot reach: an HTTPS
// server on 127.0.0.1 (okhttp's MockWebServer) that this JVM reaches as the tunnel of an HTTP
// proxy for that host, trusting its certificate (made here with the JDK's keytool). It exchanges
// the one-time codes WeChat hands to an app after a login the user confirmed for an access token
// and the account's open id, and answers the account's profile for a token.
package standin;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class WeChatApi {

    public static final String HOST = "api.weixin.qq.com";
    private static final String PASSWORD = "standin";

    /** A WeChat account. */
    public static class Account {
        public final String openId;
        public final String nickName;
        public final int sex;
        public final String headUrl;

        public Account(String openId, String nickName, int sex, String headUrl) {
            this.openId = openId;
            this.nickName = nickName;
            this.sex = sex;
            this.headUrl = headUrl;
        }
    }

    private final MockWebServer server = new MockWebServer();
    /** Codes not yet exchanged ("appId code"), and the tokens given for them. */
    private final Map<String, Account> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();

    /** Starts the server and routes this JVM's connections to WeChat's host to it. */
    public static WeChatApi start() {
        WeChatApi api = new WeChatApi();
        try {
            File dir = Files.createTempDirectory("wechat-api").toFile();
            File keys = new File(dir, "keys.p12");
            File cert = new File(dir, "cert.pem");
            File trust = new File(dir, "trust.p12");
            keytool("-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST, "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "api", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "api", "-file", cert.getPath(), "-storetype", "PKCS12",
                    "-keystore", trust.getPath(), "-storepass", PASSWORD);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            api.server.useHttps(tls.getSocketFactory(), true);
            api.server.setProtocolNegotiationEnabled(false);
            api.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return api.answer(request);
                }

                @Override
                public MockResponse peek() {
                    // A client first opens the tunnel (CONNECT), then speaks TLS in it.
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            api.server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        final ProxySelector previous = ProxySelector.getDefault();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", api.server.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return HOST.equals(uri.getHost()) ? Collections.singletonList(proxy) : previous.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return api;
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (InputStream out = p.getInputStream()) {
            while (out.read() >= 0) {
                // keytool's messages
            }
        }
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool " + args[0] + " failed");
        }
    }

    /** The user confirmed a login in WeChat for this app: the one-time code WeChat hands back. */
    public String authorise(String appId, Account account) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(appId + " " + code, account);
        return code;
    }

    private MockResponse answer(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        HttpUrl url = request.getRequestUrl();
        JsonObject out = new JsonObject();
        if (url.encodedPath().equals("/sns/oauth2/access_token")) {
            Account a = codes.remove(url.queryParameter("appid") + " " + url.queryParameter("code"));
            if (a == null) {
                return error(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, a);
            out.addProperty("access_token", token);
            out.addProperty("expires_in", 7200);
            out.addProperty("refresh_token", UUID.randomUUID().toString());
            out.addProperty("openid", a.openId);
            out.addProperty("scope", "snsapi_userinfo");
        } else if (url.encodedPath().equals("/sns/userinfo")) {
            Account a = tokens.get(String.valueOf(url.queryParameter("access_token")));
            if (a == null || !a.openId.equals(url.queryParameter("openid"))) {
                return error(40001, "invalid credential");
            }
            out.addProperty("openid", a.openId);
            out.addProperty("nickname", a.nickName);
            out.addProperty("sex", a.sex);
            out.addProperty("headimgurl", a.headUrl);
        } else {
            return new MockResponse().setResponseCode(404);
        }
        return json(out);
    }

    private static MockResponse error(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", code);
        out.addProperty("errmsg", message);
        return json(out);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }
}
