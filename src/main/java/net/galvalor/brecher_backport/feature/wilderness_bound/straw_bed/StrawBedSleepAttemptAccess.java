/*
 * Declares one boolean query that marks a sleep attempt as a straw-bed attempt.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed;

public interface StrawBedSleepAttemptAccess {
    boolean brecherBackport$isStrawBedSleepAttempt();
}
