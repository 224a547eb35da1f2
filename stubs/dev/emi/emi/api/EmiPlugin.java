// Stand-in for EMI's EmiPlugin: an EMI plugin, called as EMI loads.
package dev.emi.emi.api;

/** An EMI plugin. */
public interface EmiPlugin {
    /** Called first, before any plugin registers content. */
    default void initialize(EmiInitRegistry registry) {
    }

    /** Registers the plugin's content. */
    void register(EmiRegistry registry);
}
