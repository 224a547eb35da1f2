/*
 * Lets resetBabyAge set a class_7110 entity's age to 0.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

public interface GoldenDandelionTadpoleAccess {
    void brecherBackport$setTadpoleAge(int age);
}
