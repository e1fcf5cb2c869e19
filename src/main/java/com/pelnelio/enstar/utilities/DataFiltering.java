/*
 * Orders items by a number read through a public no-argument getter built from fieldName, using a
 * top-down merge sort that returns a new list. mergesort splits the index range in half, sorts
 * each half recursively and merges the two, calling valueOf for every comparison. valueOf turns
 * the getter's result into a double and gives Double.MAX_VALUE for anything it cannot read, so
 * such items end up last.
 */
package com.pelnelio.enstar.utilities;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Sorts a list of data sets by one of their numeric text fields, named at construction ("distance"
 * reads getDistance(), "rate" reads getRate()), nearest / lowest first. A value that is not a
 * number sorts last.
 */
public class DataFiltering<T> {

    private final String fieldName;

    public DataFiltering(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The items from index low (inclusive) to high (exclusive), merge-sorted by the field; the
     * list given is left as it is.
     */
    public ArrayList<T> mergesort(List<T> items, int low, int high) {
        ArrayList<T> result = new ArrayList<>();
        if (items == null || low >= high) {
            return result;
        }
        if (high - low == 1) {
            result.add(items.get(low));
            return result;
        }
        // Example: values 3, 1, 2 over indexes 0 to 3 split at 1 into [3] and [1, 2]; the merge
        // then takes 1, then 2, then the remaining 3.
        int middle = (low + high) / 2;
        ArrayList<T> left = mergesort(items, low, middle);
        ArrayList<T> right = mergesort(items, middle, high);
        int i = 0;
        int j = 0;
        while (i < left.size() && j < right.size()) {
            // "<=" keeps equal items in their original order.
            if (valueOf(left.get(i)) <= valueOf(right.get(j))) {
                result.add(left.get(i++));
            } else {
                result.add(right.get(j++));
            }
        }
        while (i < left.size()) {
            result.add(left.get(i++));
        }
        while (j < right.size()) {
            result.add(right.get(j++));
        }
        return result;
    }

    private double valueOf(T item) {
        if (item == null || fieldName == null || fieldName.isEmpty()) {
            return Double.MAX_VALUE;
        }
        try {
            // For example, "distance" becomes getDistance. A getter that is not public is not
            // found, and its item sorts last.
            String getter = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
            Method method = item.getClass().getMethod(getter);
            Object value = method.invoke(item);
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            // Keeps only digits, dots and minus signs: "12.5 km" reads as 12.5, while "1.2.3"
            // fails to parse and becomes MAX_VALUE through the catch.
            String text = value == null ? "" : value.toString().replaceAll("[^0-9.\\-]", "");
            return text.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(text);
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }
}
