/*
 * Server hook to stop publishing; false means nothing was published.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish;

public interface IntegratedServerUnpublisher {
    boolean brecherBackport$unpublishServer();
}
