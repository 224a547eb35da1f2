/*
 * Picks a baby rabbit animation. Idle head tilt wins when idleTimeout ≤ 0 and the rabbit is
 * neither leashed nor noAi. Otherwise the result is HOP if jumpTicks > 0, else NONE. For example,
 * (0, false, false, 5) gives IDLE_HEAD_TILT even mid-jump.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

public final class BabyRabbitAnimationRules {
    private BabyRabbitAnimationRules() {
    }

    public static Decision select(int idleTimeout, boolean leashed, boolean noAi, int jumpTicks) {
        if (idleTimeout <= 0 && !leashed && !noAi) {
            return Decision.IDLE_HEAD_TILT;
        }
        return jumpTicks > 0 ? Decision.HOP : Decision.NONE;
    }

    public enum Decision {
        IDLE_HEAD_TILT,
        HOP,
        NONE
    }
}
