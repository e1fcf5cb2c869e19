/*
 * Calls the app's WebServicesPost helpers and LoginAccountManager directly, with no screen,
 * against a StandInServer, checking the encrypted .svc requests and how their answers are parsed
 * into the app's dataset types. The static helpers block and return parsed lists, while the
 * manager reports through an Answers object that the test waits on. The second test adds an echo
 * route to check that a value with '+' and '%' arrives unchanged. tearDown stops the server and
 * resets shared state.
 */
package com.pelnelio.enstar.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.AppTestSupport.Answers;
import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.dataset.GetCity_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The .svc calls with their encrypted bodies: through WebServicesPost and through a manager. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesPostTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theFormsLookupsAnswerTheEncryptedSvcRequestsOfBothKinds() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // The question text checked below is the English one, so the language is chosen before any
        // request.
        AppTestSupport.chooseLanguage("EN");

        ArrayList<Securityquestion_dataset> questions = WebServicesPost.GetSecurityQuestion();
        assertEquals(5, questions.size());
        assertEquals("1", questions.get(0).getQuestionId());
        assertEquals("What was the name of your first pet?", questions.get(0).getQuestion());
        ArrayList<GetCity_dataset> cities = WebServicesPost.GetCityName();
        assertEquals(Arrays.asList("Chatham", "Rochester", "Sherman", "Springfield"), cityNames(cities));
        // The partial zip "6270" is answered with the matching codes in the order listed.
        assertEquals(Arrays.asList("62701", "62702", "62703", "62704"), zips(WebServicesPost.GetZipCode("6270")));

        Answers answers = new Answers();
        // The manager answers through the Answers callback; await(1) waits for one answer and
        // returns its tag, "data" followed by the request's tag ZIP_CODE.
        new LoginAccountManager(new LoginParser(), answers).postGetZipTaskRequest("ZIP_CODE", "626");
        assertEquals("data ZIP_CODE", answers.await(1));
        @SuppressWarnings("unchecked")
        ArrayList<ZipCode_dataset> typed = (ArrayList<ZipCode_dataset>) answers.data.getData();
        assertEquals(Arrays.asList("62629", "62684"), zips(typed));
        // The last entry in the server's request log shows that the manager posted to
        // GetAutoFillZipCodeMob and got 200.
        assertEquals("POST /UserAccount.svc/GetAutoFillZipCodeMob -> 200", server.requests().get(server.requests().size() - 1));
    }

    @Test
    public void anEncryptedSvcValueWithAPlusAndAPercentSignReachesTheServerAsGiven() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // An OPEN route needs no session; it answers with the Password parameter exactly as the
        // server decoded it.
        server.router().add("Echo.svc/Password", Router.Access.OPEN, (q, s) -> Reply.done(q.param("Password")));
        AppTestSupport.chooseLanguage("EN");
        Hashtable<String, String> params = new Hashtable<>();
        // In form encoding '+' can become a space and '%' starts an escape, so an unescaped value
        // would arrive changed.
        params.put("Password", "Save+50%now");

        // getUrl builds the body from params, executeMultipartPost posts it to service Echo with
        // method Password, and convertStreamToString reads the reply.
        String answer = WebServicesPost.convertStreamToString(WebServicesPost.executeMultipartPost(
                Constant.Companion.getBASE_URLlocal(), "Echo", "Password", WebServicesPost.getUrl(params)));

        // The value arrives inside the reply's envelope, so containment is checked instead of
        // equality.
        assertTrue(answer, answer.contains("Save+50%now"));
    }

    /**
     * City names in list order, for comparison with an expected list.
     */
    private static List<String> cityNames(List<GetCity_dataset> cities) {
        List<String> names = new ArrayList<>();
        for (GetCity_dataset c : cities) {
            names.add(c.getCityName());
        }
        return names;
    }

    /**
     * Zip values in list order; used for both the static call's result and the manager's typed
     * list.
     */
    private static List<String> zips(List<ZipCode_dataset> zips) {
        List<String> out = new ArrayList<>();
        for (ZipCode_dataset z : zips) {
            out.add(z.getZipCode_value());
        }
        return out;
    }
}
