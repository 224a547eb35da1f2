/*
 * An immutable stopwatch reading whose elapsed time is the accumulated base plus the time since
 * the start; a clock reading behind the start adds nothing.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch;

/**
 * An accumulated interval plus the segment running since {@code startedAtMillis}.
 */
public record StopwatchValue(long startedAtMillis, long accumulatedMillis) {

    public StopwatchValue(long startedAtMillis) {
        this(startedAtMillis, 0L);
    }

    public long elapsedMillis(long nowMillis) {
        // For example, started 1000 and accumulated 500 give 2500 at now 3000, and 500 at now 800.
        return this.accumulatedMillis + Math.max(0L, nowMillis - this.startedAtMillis);
    }

    public double elapsedSeconds(long nowMillis) {
        return this.elapsedMillis(nowMillis) / 1000.0D;
    }
}
