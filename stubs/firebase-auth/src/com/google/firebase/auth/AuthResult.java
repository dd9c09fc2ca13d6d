// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), part of this project's
// stubs/: what a successful sign-in hands back (its content is unused by the app).
package com.google.firebase.auth;

public interface AuthResult {
}
