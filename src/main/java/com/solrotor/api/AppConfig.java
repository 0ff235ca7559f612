/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.solrotor.api;

public class AppConfig {
}
