// Stand-in for the Minecraft 1.8 server's Packet: a packet that the client sends.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
