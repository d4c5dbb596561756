/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package fr.evdebex.souvenirs;

public class DataBindingTriggerClass {
}
