// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), part of this project's
// stubs/: the failure of a sign-in with a wrong verification code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String detailMessage) {
        super(detailMessage);
    }
}
