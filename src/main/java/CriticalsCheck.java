/*
 * Detects a block-place packet arriving after an attack but before the next movement packet: an
 * attack sets attackFlag, any flying packet clears it, and a block place with attackFlag set
 * records a violation and flags once the count passes its threshold.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction;

public class CriticalsCheck extends PacketCheck2 {
   public boolean attackFlag;
   private static final String moduleName = "".intern();

   public CriticalsCheck() {
      super(moduleName, CheckMode.SELECTIVE);
   }

   @Override
   public void check(Packet packet, PlayerData data, long timestamp) {
      // A zero flowFlag makes the attack branch return before the flying test, which an attack
      // packet cannot match anyway.
      int flag = RotationCheck.flowFlag;
      if (!(packet instanceof PacketPlayInBlockPlace)) {
         if (packet instanceof PacketPlayInUseEntity && ((PacketPlayInUseEntity)packet).a() == EnumEntityUseAction.ATTACK) {
            this.attackFlag = (16641 & ~28558) != 0;
            if (flag == 0) {
               return;
            }
         }

         // a new movement tick clears the attack state
         if (packet instanceof PacketPlayInFlying) {
            this.attackFlag = (4896 & 8332) != 0;
         }

      } else {
         // block place after an attack in the same tick, counted over the last 60 seconds
         if (!this.attackFlag || this.addViolation(data, 60000L) <= (1282 & 4110)) {
            return;
         }

         this.flag(data);
         if (flag == 0) {
            return;
         }

      }
   }
}
