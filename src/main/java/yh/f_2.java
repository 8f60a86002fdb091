/*
 * Declares a public class in package yh that has no members.
 */
package yh;

public class f_2 {
}
