package app.util;

import java.lang.reflect.Array;
import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class ArrayUtils {

    @SafeVarargs
    public static <T> T[] concat(T[]... arrays) {
        // check for calling concat with no arrays
        if (arrays.length == 0) {
            // With no arguments this builds an empty array whose component type is T, taken from
            // the varargs array class.
            return (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);
        }
        int size = 0;
        for (int i = 0; i < arrays.length; i++) {
            size += arrays[i].length;
        }

        // Copying the first array sizes the result to the total and fills its head in one step, so
        // the loop only appends arrays from index 1.
        T[] result = Arrays.copyOf(arrays[0], size);

        // destPos starts past the first array and grows by each appended length; for lengths 2, 3,
        // 1 it takes 2, then 5.
        for (int i = 0, destPos = arrays[0].length, len = 0; i < arrays.length - 1; i++, destPos += len) {
            T[] a = arrays[i + 1];
            len = a.length;
            System.arraycopy(a, 0, result, destPos, len);
        }
        return result;
    }


    /**
     * A null array counts as containing nothing and yields false.
     */
    public static boolean containsInt(int[] args, int find) {
        if (args == null) return false;
        boolean found = false;
        for (int value : args) {
            if (value == find) {
                found = true;
                break;
            }
        }
        return found;
    }


    /**
     * Compares with Objects.equal, and a null array reads as length 0 so the result is false.
     */
    public static <T> boolean containsObject(T[] args, T find) {
        boolean found = false;
        int length = args != null ? args.length : 0;
        for (int i = 0; i < length; i++) {
            if (Objects.equal(args[i], find)) {
                if (i >= 0)
                    found = true;
                break;
            }
        }
        return found;
    }

}
