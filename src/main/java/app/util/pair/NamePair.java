/*
 * Mutable pair of two strings; both fields are public, and the getters return them unchanged.
 */
package app.util.pair;

public class NamePair {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
