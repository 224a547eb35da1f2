// Stand-in for EMI's @EmiEntrypoint: marks a class EMI loads as a plugin (on loaders without entrypoints).
package dev.emi.emi.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** EMI constructs every class with this annotation that implements {@link EmiPlugin}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EmiEntrypoint {
}
