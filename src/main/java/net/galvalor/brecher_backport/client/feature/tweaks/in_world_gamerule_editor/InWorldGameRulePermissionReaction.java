/*
 * Lets open screens react to gaining or losing gamemaster permission.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor;

public interface InWorldGameRulePermissionReaction {
    void brecherBackport$onGamemasterPermissionChanged(boolean hasPermission);
}
