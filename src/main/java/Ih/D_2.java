/*
 * Declares a public class in package Ih that has no members.
 */
package Ih;

public class D_2 {
}
