/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaldarex.guild;

public class SwitchButton{
}
