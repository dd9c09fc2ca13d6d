// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), part of this project's
// stubs/: phone verification with no SMS service. verifyPhoneNumber "sends" a random six-digit code,
// which a test reads with codeSentTo(phone), and answers onCodeSent on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> the code sent with it */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> lastCodeByPhone = new ConcurrentHashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(verificationId, code);
        lastCodeByPhone.put(options.phoneNumber, code);
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        new Handler(Looper.getMainLooper()).post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The last code "sent" to phoneNumber (dial code and digits, as the app gave it), or null. */
    public static String codeSentTo(String phoneNumber) {
        return lastCodeByPhone.get(phoneNumber);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
