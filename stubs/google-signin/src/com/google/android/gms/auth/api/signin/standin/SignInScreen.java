// Stand-in for Google's sign-in service, part of this project's stubs/: the account picker that
// GoogleSignInClient.getSignInIntent() opens (Play services, with Google's servers behind it), which
// cannot run here. The app uses the served play-services-auth as it is; a test plays the picker: it
// chooses an account (its id and id token) and hands the app the picker's answer, which
// GoogleSignIn.getSignedInAccountFromIntent reads.
package com.google.android.gms.auth.api.signin.standin;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class SignInScreen {

    private static String accountId;
    private static String accountIdToken;

    private SignInScreen() {
    }

    /** The account the picker hands back next. */
    public static void choose(String id, String idToken) {
        accountId = id;
        accountIdToken = idToken;
    }

    /**
     * An id token shaped like Google's (header.claims.signature), with these claims and no
     * signature: nothing here can sign as Google.
     */
    public static String idToken(String sub, String email, String givenName, String familyName) {
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("sub", sub)
                    .put("email", email).put("given_name", givenName).put("family_name", familyName);
            return part(new JSONObject().put("alg", "none").toString()) + "." + part(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picker's answer (RESULT_OK data) for the chosen account. */
    public static Intent answer() {
        try {
            JSONObject json = new JSONObject().put("id", accountId).put("tokenId", accountIdToken)
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", "standin-" + accountId).put("grantedScopes", new JSONArray());
            GoogleSignInAccount account = GoogleSignInAccount.zab(json.toString());
            return new Intent()
                    .putExtra("googleSignInAccount", account)
                    .putExtra("googleSignInStatus", new Status(CommonStatusCodes.SUCCESS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
