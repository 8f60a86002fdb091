/*
 * Declares an empty public class in package Ih, with no fields or methods.
 */
package Ih;

public class F_2 {
}
