/*
 * Builds read-only lists from varargs. Zero elements give the shared empty list, one gives a
 * singleton, and more give an unmodifiable view.
 */
package app.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListFactory {

    
    @Deprecated
    public static <T> List<T> listOf(T... elements) {
        switch (elements.length) {
            case 0:
                return emptyList();
            case 1:
                return singletonList(elements[0]);
            default:
                // Arrays.asList wraps the given array without copying, so later writes to an
                // explicitly passed array show through the returned list.
                return Collections.unmodifiableList(Arrays.asList(elements));
        }
    }

    
    @SuppressWarnings("unchecked")
    @Deprecated
    public static <T> List<T> emptyList() {
        return (List)Collections.emptyList();
    }

    
    @Deprecated
    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }
}
