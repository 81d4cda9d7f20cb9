/*
 * Robolectric tests of the long-link client against a StandInServer started for each test. connect
 * brings up the server and the MarsServiceProxy link and waits for it, each test sends a visitor
 * login through RequestUtils.get and blocks on the result, and close tears both down. A correct
 * sign must give state 1 and a login info with a token, and a wrong sign any other state.
 */
package com.belrevel.common.http.mars;

import android.app.Application;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.mars.net.MarsServiceProxy;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.UserProto;
import com.google.protobuf.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The long link every job's request travels on: the client's framing, command ids and result decoding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongLinkTest {

    private StandInServer server;

    @Before
    public void connect() throws Exception {
        server = StandInServer.start();
        MarsServiceProxy.connect("127.0.0.1", server.port(), () -> { });
        // Polls every 20 ms for up to 10 seconds. The assert then fails the setup if the link
        // never came up.
        long end = System.currentTimeMillis() + 10000;
        while (!MarsServiceProxy.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(MarsServiceProxy.isConnected());
    }

    @After
    public void close() {
        MarsServiceProxy.disconnect();
        server.shutdown();
    }

    /**
     * Parameters go in as alternating key and value calls, in this order. The time value is fixed,
     * so a test can compute the matching sign.
     */
    private static ApiRequest.RequestBuilder visitorLogin(String deviceId, String sign) {
        return ApiRequest.RequestBuilder.newBuilder()
                .addParamKey("user_from").addParamValue("visitor")
                .addParamKey("deviceId").addParamValue(deviceId)
                .addParamKey("time").addParamValue("1700000000")
                .addParamKey("sign").addParamValue(sign).build();
    }

    @Test
    public void requestGoesOutUnderItsCommandAndTheAnswerComesBackTyped() throws Exception {
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("DEV1" + "1700000000" + StandInServer.APP_KEY).getBytes("UTF-8"))));
        // blockingFirst holds the test thread until the first result arrives over the link.
        JsonResultModel<Message> result = RequestUtils.<Message>get(visitorLogin("dev1", sign)).blockingFirst();

        assertEquals(1, result.getState());
        assertNotNull(server.lastReceived(ApiRequest.RequestBuilder.class));
        // The generic payload is cast to the login proto that a visitor login answers with.
        UserProto.UserLoginInfo info = (UserProto.UserLoginInfo) result.getData();
        assertTrue(info.getTickToken().length() > 0);
    }

    @Test
    public void aFailureStateComesBackAsAnUnsuccessfulResult() {
        JsonResultModel<Message> result = RequestUtils.<Message>get(visitorLogin("dev1", "bad")).blockingFirst();

        assertNotEquals(1, result.getState());
    }
}
