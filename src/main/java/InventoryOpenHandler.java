/*
 * Records that a player opened their inventory, based on client command packets; handle casts each
 * packet and forwards it to handleClientCommand.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand.EnumClientCommand;

public class InventoryOpenHandler extends PacketCheck {
   public InventoryOpenHandler(Class packetClass) {
      super(packetClass);
   }

   public void handleClientCommand(PlayerData data, PacketPlayInClientCommand command, long timestamp) {
      // Other client commands, such as respawn requests, leave the inventory flag unchanged.
      if (command.a() == EnumClientCommand.OPEN_INVENTORY_ACHIEVEMENT) {
         data.setInventoryOpen((8179 & ~8145) != 0);
      }

   }

   @Override
   public void handle(PlayerData data, Packet packet, long timestamp) {
      this.handleClientCommand(data, (PacketPlayInClientCommand)packet, timestamp);
   }
}
