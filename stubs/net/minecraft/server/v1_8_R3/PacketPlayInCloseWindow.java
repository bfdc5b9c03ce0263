// Stand-in for the Minecraft 1.8 server's PacketPlayInCloseWindow: the client closed a window.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInCloseWindow implements Packet {
}
