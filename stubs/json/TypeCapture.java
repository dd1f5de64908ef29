/* Stand-in (Gson TypeToken): the name the merged classes give a type token. Gson only accepts direct subclasses of its own TypeToken, so this reads the type argument of a subclass itself. */
package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeCapture<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
