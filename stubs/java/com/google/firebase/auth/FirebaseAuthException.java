// Stand-in for firebase-auth's failure (see FirebaseAuth): a FirebaseException with its message.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    public FirebaseAuthException(String message) {
        super(message);
    }
}
