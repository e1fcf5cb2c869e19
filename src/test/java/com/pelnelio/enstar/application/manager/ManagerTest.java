/*
 * Robolectric tests that send requests through the app's request layer to a StandInServer started
 * on AppTestSupport.PORT. Each test then checks three things: what reached the listener (read
 * through Answers.await), the ordered request log from server.requests(), and the server's store
 * or the app database. Each test starts its own server. tearDown stops whatever is still running
 * and resets AppTestSupport, so no session, language or token carries over into the next test.
 */
package com.pelnelio.enstar.application.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.AppTestSupport.Answers;
import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests through the app's managers (Manager, CallSCMApi, RequestHandler, AccessTokenManager)
 * to the stand-in server: their credentials, the answers parsed into AppData and the errors handed
 * to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    /**
     * Set by each test that needs a server; the down-server test sets it back to null after
     * stopping it, so tearDown does not stop it a second time.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // The null check covers tests that stop the server themselves and tests that never start
        // one, such as the network-failure tests at the end.
        if (server != null) {
            server.stop();
        }
        // Runs after the server is stopped, even when no server was started, so shared app state
        // is cleared for every test.
        AppTestSupport.reset();
    }

    /**
     * Paths are appended straight to this base, and the resulting calls show up in
     * server.requests() as "/Account/GetSetValidationMob" and the like, so the base leads to the
     * local server.
     */
    private static String api() {
        return Constant.Companion.getBASE_URLlocal_API();
    }

    @Test
    public void beforeLoginARequestGoesWithAGetIdTokenAndItsAnswerIsParsedIntoTheDatabase() throws Exception {
        // The server must be up before any manager call; otherwise the call takes the
        // service-unavailable path checked in the second test.
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("EN");
        Answers answers = new Answers();

        new LoginAccountManager(new LoginParser(), answers).postValidationText("VALIDATION_TAG", "", "EN");

        // await(n) waits for the n-th answer the listener got and returns it, formatted as "data
        // TAG" on success or "error TAG: message" on failure.
        assertEquals("data VALIDATION_TAG", answers.await(1));
        assertTrue(answers.data.isSucceeded());
        // The log order proves the GetId call is made first and the validation call only after it,
        // both answered 200.
        assertEquals(Arrays.asList("POST /UserLogin/GetId -> 200", "POST /Account/GetSetValidationMob -> 200"), server.requests());
        // The parsed answer is written into the Room database: the password field's maximum length
        // arrives as "15".
        assertEquals("15", ScmDBHelper.getInstance(AppTestSupport.context()).getMaxLength("Password"));
    }

    @Test
    public void refusalsErrorStatusesAndAServerThatIsDownReachTheListenerAsMessages() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("EN");
        Answers answers = new Answers();
        LoginAccountManager manager = new LoginAccountManager(new LoginParser(), answers);

        // An unknown user id makes the server refuse, and its message reaches
        // onRequestFormatException or a sibling error callback as "error TITLE: ...".
        manager.postForgotPasswordRequest("TITLE", "nobody", "");
        assertEquals("error TITLE: There is no user with this user ID.", answers.await(1));

        manager.changePassword("CHANGE_PASSWORD", "1001", "Summer#2024", "Autumn#2025");
        // With no login there is no session, so the server denies the call; the stored password
        // below stays unchanged, showing nothing was applied.
        assertEquals("error CHANGE_PASSWORD: Authorization has been denied for this request.", answers.await(2));
        assertEquals("Summer#2024", server.store().user("1001").get("Password"));

        // An unregistered path is answered with the server's own "No service at ..." text, which
        // the listener receives unchanged.
        manager.postData("NO_SUCH_TAG", null, api() + "Nowhere/Nothing", new HashMap<String, Object>(), false, false);
        assertEquals("error NO_SUCH_TAG: No service at /Nowhere/Nothing", answers.await(3));

        // Stopping the server here and clearing the field makes the next call fail to connect;
        // that failure is mapped to the generic unavailable message, the fourth answer.
        server.stop();
        server = null;
        manager.postValidationText("VALIDATION_TAG", "", "EN");
        assertEquals("error VALIDATION_TAG: We apologize for the inconvenience but the service is currently unavailable, please try again later.",
                answers.await(4));
    }

    @Test
    public void afterLoginRequestsGoWithTheSessionOfTheLoginAnswerUntilItEnds() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // logIn leaves a live session in the app, which the following changePassword call carries.
        AppTestSupport.logIn("jsmith", "Summer#2024");
        Answers answers = new Answers();
        LoginAccountManager manager = new LoginAccountManager(new LoginParser(), answers);

        manager.changePassword("CHANGE_PASSWORD", "1001", "Summer#2024", "Autumn#2025");
        assertEquals("data CHANGE_PASSWORD", answers.await(1));
        assertEquals("Autumn#2025", server.store().user("1001").get("Password"));

        manager.chengeUserId("CHANGE_USER_ID_TAG", "janesmith", "jsmith");
        // A successful user id change still arrives on the error path, with a message asking the
        // user to log in again, while the store shows the new name.
        assertEquals("error CHANGE_USER_ID_TAG: Your user ID has been changed. Please log in with your new user ID.", answers.await(2));
        assertEquals("janesmith", server.store().user("1001").get("UserName"));

        // Ending the sessions on the server side alone is enough: the app still sends the old
        // session, which is now refused, and the password stays as it was.
        server.store().closeSessions("1001");
        manager.changePassword("CHANGE_PASSWORD", "1001", "Autumn#2025", "Winter#2026");
        assertEquals("error CHANGE_PASSWORD: Authorization has been denied for this request.", answers.await(3));
        assertEquals("Autumn#2025", server.store().user("1001").get("Password"));
    }

    @Test
    public void aCallThatNeedsAnAccessTokenFetchesItAndGoesWithTheBearerToken() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("EN");
        Answers answers = new Answers();
        // Form fields for the token endpoint, using the password grant.
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "enstarapp");
        form.put("password", "enstarapp-secret");
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", "EN");
        params.put("LastUpdatedDate", "");

        // The seventh argument true asks for an access token; the form goes to the last argument's
        // token URL first, and the request log below shows that order.
        new CallSCMApi(AppTestSupport.context(), new LoginParser(), answers, "VALIDATION_TAG")
                .post(api() + "Account/GetSetValidationMob", params, false, false, form, true, new HashMap<String, String>(), api() + "token");

        assertEquals("data VALIDATION_TAG", answers.await(1));
        assertEquals(Arrays.asList("POST /token -> 200", "POST /Account/GetSetValidationMob -> 200"), server.requests());
    }

    @Test
    public void aPutThatNeedsAnAccessTokenFetchesItAndGoesWithTheBearerToken() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("EN");
        Answers answers = new Answers();
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "enstarapp");
        form.put("password", "enstarapp-secret");
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", "EN");
        params.put("LastUpdatedDate", "");

        // Same as the post test but with put; the token is still fetched by POST while the API
        // call itself goes as PUT.
        new CallSCMApi(AppTestSupport.context(), new LoginParser(), answers, "VALIDATION_TAG")
                .put(api() + "Account/GetSetValidationMob", params, false, false, form, true, new HashMap<String, String>(), api() + "token");

        assertEquals("data VALIDATION_TAG", answers.await(1));
        assertEquals(Arrays.asList("POST /token -> 200", "PUT /Account/GetSetValidationMob -> 200"), server.requests());
    }

    @Test
    public void anEncryptedValueWithAPlusAndAPercentSignReachesTheServerAsGiven() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // An extra open route that answers with the Password parameter exactly as the server
        // decoded it.
        server.router().add("Echo/Password", Router.Access.OPEN, (q, s) -> Reply.done(q.param("Password")));
        AppTestSupport.chooseLanguage("EN");
        Answers answers = new Answers();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Password", "Save+50%now");

        // The fifth argument true sends the parameters through the encrypted path that the test's
        // name refers to.
        new LoginAccountManager(new LoginParser(), answers).postData("ECHO_TAG", null, api() + "Echo/Password", params, true, false);

        // The echo arrives on the error path; matching "Save+50%now" exactly shows that '+' did
        // not become a space and '%' was not read as an escape.
        assertEquals("error ECHO_TAG: Save+50%now", answers.await(1));
    }

    @Test
    public void anEncryptedCallThatFailsOnTheNetworkIsReportedOnTheMainThread() throws Exception {
        AppTestSupport.chooseLanguage("EN");
        // A thread-safe list, because the callbacks may be recorded on another thread while the
        // test thread polls it.
        List<String> got = new CopyOnWriteArrayList<>();
        OnAPIResponseListener listener = new OnAPIResponseListener() {
            @Override
            public void onAPIResponse(AppData appData, String tag) {
                got.add("data " + tag);
            }

            @Override
            public void onRequestFormatException(String message, String tag) {
                got.add("error " + tag);
            }

            @Override
            public void onInternalServerError(String message, String tag) {
                // Records which thread delivered the failure, so the assertion can require the
                // main looper.
                got.add("error " + tag + (Looper.myLooper() == Looper.getMainLooper() ? " on the main thread" : " off the main thread"));
            }

            @Override
            public void onAPIParsingException(JSONException e, String tag) {
                got.add("error " + tag);
            }
        };

        // No server is started in this test, so the connection fails and the failure must come
        // back through onInternalServerError.
        new RequestHandler(AppTestSupport.context(), new LoginParser(), listener, "VALIDATION_TAG", OkHttpSingletonClient.getOkHttpClientInstance())
                .setHeaderandPostData(api() + "Account/GetSetValidationMob", "{}", null, true);

        // Polls for up to ten seconds until the first callback lands.
        AppTestSupport.waitFor(() -> !got.isEmpty(), 10_000);
        assertEquals(Arrays.asList("error VALIDATION_TAG on the main thread"), got);
    }

    @Test
    public void anEncryptedCallWithoutAListenerThatFailsOnTheNetworkBreaksNothing() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // The previous default handler is kept so the finally block can restore it for the rest of
        // the test run.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // With a null listener, the network failure must be swallowed rather than thrown on
            // the background thread.
            new RequestHandler(AppTestSupport.context(), new LoginParser(), null, "VALIDATION_TAG", OkHttpSingletonClient.getOkHttpClientInstance())
                    .setHeaderandPostData(api() + "Account/GetSetValidationMob", "{}", null, true);
            // Gives a background failure up to three seconds to reach the capturing handler.
            AppTestSupport.waitFor(() -> !uncaught.isEmpty(), 3_000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // An empty list means no thread died with an uncaught exception.
        assertEquals(Collections.emptyList(), uncaught);
    }
}
