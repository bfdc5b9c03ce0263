// Stand-in for the Minecraft 1.8 server's NetworkManager: the "packet_handler" of the player's channel,
// an EmbeddedChannel here, that moves the entity to each position and look the client sends.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager extends SimpleChannelInboundHandler<Packet> {

    public final EmbeddedChannel channel;
    private final EntityPlayer player;

    public NetworkManager(EntityPlayer player) {
        this.player = player;
        this.channel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel channel) {
                channel.pipeline().addLast("packet_handler", NetworkManager.this);
            }
        });
    }

    /**
     * The real manager hands each packet to the connection's listener; this one copies a flying
     * packet's position and look onto the entity and ignores every other packet.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet packet) {
        if (packet instanceof PacketPlayInFlying) {
            PacketPlayInFlying flying = (PacketPlayInFlying) packet;
            if (flying.g()) {
                player.locX = flying.a();
                player.locY = flying.b();
                player.locZ = flying.c();
            }
            if (flying.h()) {
                player.yaw = flying.d();
                player.pitch = flying.e();
            }
        }
    }
}
