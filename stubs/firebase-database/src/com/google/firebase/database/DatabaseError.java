// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

/** Why a listener was cancelled; this store never cancels one. */
public class DatabaseError {

    private DatabaseError() {
    }
}
