// Stand-in for the Minecraft 1.8 server's PacketPlayInArmAnimation: the client swung its arm.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInArmAnimation implements Packet {
}
