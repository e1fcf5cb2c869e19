/*
 * Checks how PaymentToken.Companion.mapToResult turns a token service's JSON answer into a Result,
 * either a Failure or a Success, with no network involved. The same test shows that the token
 * handed out is one shared object: a later answer changes the token that an earlier Success
 * returned.
 */
package com.pelnelio.enstar.Billing.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The payment token's rules (PaymentAuthTokenTask hands the token service's answer to
 * PaymentToken.mapToResult). Nothing in the app starts the task, so only its rules run here.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTokenTest {

    /**
     * An answer without access_token fails; one with it succeeds, lasting expires_in seconds
     * (3600 when missing) from the token's creation; every answer updates the one shared token.
     */
    @Test
    public void anAnswerWithAnAccessTokenGivesATokenThatExpires() throws Exception {
        // There is no access_token key, so the answer is a Failure with a fixed message, whatever
        // error the service sent.
        Result<PaymentToken> refused = PaymentToken.Companion.mapToResult(new JSONObject("{\"error\":\"invalid_client\"}"));
        assertTrue(refused instanceof Failure);
        assertEquals("Token not received", ((Failure) refused).getError());

        Result<PaymentToken> first = PaymentToken.Companion.mapToResult(new JSONObject("{\"access_token\":\"abc\",\"token_type\":\"bearer\"}"));
        PaymentToken token = ((Success<PaymentToken>) first).getData();
        assertEquals("abc", token.getAccessToken());
        assertEquals("bearer", token.getTokenType());
        // expires_in is absent, so the default of 3600 applies.
        assertEquals(3600, token.getExpiresIn());
        assertFalse(token.isExpired());

        // The result is not kept; the next line reads the earlier token object, which now holds
        // "def".
        PaymentToken.Companion.mapToResult(new JSONObject("{\"access_token\":\"def\",\"expires_in\":60}"));
        assertEquals("def", token.getAccessToken());
        // Moving the creation time back 61 seconds puts it past the 60 second lifetime just set,
        // so isExpired turns true.
        token.setCreationTime(System.currentTimeMillis() - 61_000);
        assertTrue(token.isExpired());
    }
}
