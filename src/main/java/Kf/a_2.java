/*
 * Declares a public interface in package Kf that has no methods.
 */
package Kf;

public interface a_2 {
}
