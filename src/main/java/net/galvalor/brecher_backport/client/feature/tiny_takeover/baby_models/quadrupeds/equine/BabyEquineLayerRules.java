/*
 * Decides baby llama decor: replacement needs both enabled and baby, and the trader decor also
 * needs traderLlama.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

public final class BabyEquineLayerRules {
    private BabyEquineLayerRules() {
    }

    public static boolean replaceLlamaDecor(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    public static boolean renderBabyTraderDecor(boolean enabled, boolean baby, boolean traderLlama) {
        return replaceLlamaDecor(enabled, baby) && traderLlama;
    }
}
