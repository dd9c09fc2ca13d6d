// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Names a type for {@link DataSnapshot#getValue}: subclass it as {@code new GenericTypeIndicator<X>() {}}. */
public abstract class GenericTypeIndicator<T> {

    Type type() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType)) {
            throw new IllegalStateException("GenericTypeIndicator must be subclassed with a type argument");
        }
        return ((ParameterizedType) sup).getActualTypeArguments()[0];
    }
}
