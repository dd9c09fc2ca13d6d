// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

/** Hears the data at a place (see {@link Query#addValueEventListener}). */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /** Never called by this in-process store: nothing refuses a read. */
    void onCancelled(DatabaseError error);
}
