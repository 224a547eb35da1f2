/*
 * Tracks which entity ids are marked as shaking within a single level object; most calls first
 * empty the set when a different level is passed.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions;

import java.util.HashSet;
import java.util.Set;

import net.galvalor.brecher_backport.network.PowderSnowShakePayload;

public final class PowderSnowClientState {
    private final Set<Integer> shaking = new HashSet<>();
    private Object level;

    public void levelChanged(Object current) {
        // The comparison is by reference, so a different but equal object still clears the set.
        if (level != current) { shaking.clear(); level = current; }
    }

    public void apply(Object current, PowderSnowShakePayload payload, boolean enabled, boolean knownEntity) {
        levelChanged(current);
        if (!enabled) { shaking.clear(); return; }
        if (current == null || !knownEntity) return;
        if (payload.shaking()) shaking.add(payload.entityId());
        else shaking.remove(payload.entityId());
    }

    public boolean shaking(Object current, int id) {
        levelChanged(current);
        return shaking.contains(id);
    }

    public void remove(Object current, int id) {
        // remove never resets on a new level; it only acts when current is the level already
        // tracked.
        if (level == current)
            shaking.remove(id);
    }
}
