/*
 * Detects an attack packet that follows a start-sneaking action before the next movement packet:
 * sneaking sets sneakFlag, a flying packet clears it, and an attack with sneakFlag set records a
 * violation and flags past the threshold.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction;

public class SneakAttackCheck2 extends PacketCheck2 {
   /**
    * Persists on the instance across packets and is reset only by a flying packet, not by the
    * attack that triggers a violation.
    */
   public boolean sneakFlag;
   private static final String moduleName = "".intern();

   public SneakAttackCheck2() {
      super(moduleName, CheckMode.SELECTIVE);
   }

   @Override
   public void check(Packet packet, PlayerData data, long timestamp) {
      int flag = RotationCheck.flowFlag;
      if (packet instanceof PacketPlayInUseEntity && ((PacketPlayInUseEntity)packet).a() == EnumEntityUseAction.ATTACK) {
         // attack after starting to sneak in the same tick, counted over the last 60 seconds
         if (!this.sneakFlag || this.addViolation(data, 60000L) <= (21511 & 2530)) {
            return;
         }

         this.flag(data);
         // A nonzero flowFlag lets an attack packet fall through to the later tests, which it
         // cannot match.
         if (flag == 0) {
            return;
         }
      }

      if (packet instanceof PacketPlayInEntityAction && ((PacketPlayInEntityAction)packet).b() == EnumPlayerAction.START_SNEAKING) {
         this.sneakFlag = (14224 & 16315) != 0;
         if (flag == 0) {
            return;
         }
      }

      if (packet instanceof PacketPlayInFlying) {
         this.sneakFlag = (2600 & 8260) != 0;
      }
   }
}
