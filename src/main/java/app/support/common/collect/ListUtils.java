package app.support.common.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** New modifiable lists. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> emptyList() {
        return new ArrayList<>();
    }

    @SafeVarargs
    public static <T> List<T> newArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
