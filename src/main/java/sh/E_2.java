/*
 * Declares a public class whose only member is an empty static nested class.
 */
package sh;

public class E_2 {

    public static class a_2 {
    }
}
