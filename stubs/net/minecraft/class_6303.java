// Stand-in for Minecraft 1.21.1's CustomTestProvider (net.minecraft.test.CustomTestProvider, intermediary class_6303).
package net.minecraft;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that returns a collection of test functions. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface class_6303 {
}
