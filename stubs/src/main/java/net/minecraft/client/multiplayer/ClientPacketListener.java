// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    private final ClientAdvancements advancements = new ClientAdvancements();

    public ClientAdvancements getAdvancements() { return advancements; }
}
