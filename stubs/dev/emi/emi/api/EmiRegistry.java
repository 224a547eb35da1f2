// Stand-in for EMI's EmiRegistry: where plugins register recipes and stacks (nothing this mod adds).
package dev.emi.emi.api;

/** Registration hooks for plugins. */
public interface EmiRegistry {
}
