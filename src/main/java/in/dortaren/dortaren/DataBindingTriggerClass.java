/*
 * Declares an empty public class that has no fields or methods.
 */
package in.dortaren.dortaren;

public class DataBindingTriggerClass {
}
