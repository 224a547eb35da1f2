/*
 * Enumerates three model kinds, NORMAL, WARM and COLD, with no data or behavior.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

public enum FarmAnimalModelKind {
    NORMAL,
    WARM,
    COLD
}
