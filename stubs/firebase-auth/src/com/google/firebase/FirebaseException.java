// Stand-in for Firebase (com.google.firebase:firebase-common), part of this project's stubs/: the error
// type of Firebase's callbacks. Only what ChangePhoneDialog and FragmentSignup call.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
