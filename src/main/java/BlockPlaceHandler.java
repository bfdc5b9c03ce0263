/*
 * Marks a player as placing a block whenever a block-place packet arrives; handle casts the
 * generic packet and passes it to handleBlockPlace, ignoring the timestamp.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;

public class BlockPlaceHandler extends PacketCheck {
   public BlockPlaceHandler(Class packetClass) {
      super(packetClass);
   }

   public void handleBlockPlace(PlayerData data, PacketPlayInBlockPlace place, long timestamp) {
      data.setPlacingBlock((2401 & 6084) != 0);
   }

   @Override
   public void handle(PlayerData data, Packet packet, long timestamp) {
      this.handleBlockPlace(data, (PacketPlayInBlockPlace)packet, timestamp);
   }
}
