// Stand-in for firebase-auth's result of a sign-up or sign-in (see FirebaseAuth).
package com.google.firebase.auth;

public interface AuthResult {
}
