/*
 * Declares a public class in package sh that has no members.
 */
package sh;

public class C_2 {
}
